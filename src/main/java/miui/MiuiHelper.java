package miui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Detects Xiaomi's MIUI and opens its per-app permission editor.
 */
public final class MiuiHelper {
    public static final MiuiHelper INSTANCE = new MiuiHelper();

    private MiuiHelper() {
    }

    /**
     * MIUI sets ro.miui.ui.version.name; other systems leave it empty.
     */
    public final boolean isMiui() {
        try {
            // SystemProperties is a hidden class reached by reflection. Any failure, including a
            // blocked call, counts as not MIUI.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object name = systemProperties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // A null or empty name counts as not MIUI.
            return !TextUtils.isEmpty((String) name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens MIUI's "other permissions" editor for this app through the launcher, so its result
     * reaches the launcher's callback. Falls back to the app details page.
     */
    public final void openPermissionEditor(Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            details.setData(Uri.fromParts("package", activity.getPackageName(), null));
            launcher.launch(details);
        }
    }
}
