package miui;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * Reads an AppOps operation by its number, which is how MIUI's own permissions (pop-up windows,
 * background start, show on lock screen) are exposed.
 */
public final class MiuiPermissionChecker {
    public static final MiuiPermissionChecker INSTANCE = new MiuiPermissionChecker();

    private MiuiPermissionChecker() {
    }

    public final boolean isGranted(Context context, int op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        try {
            // The int-op overload of checkOpNoThrow isn't public API, so it is called by
            // reflection. Any failure reads as not granted.
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = checkOp.invoke(appOps, op, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; the default, ignored and errored modes all return false.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
