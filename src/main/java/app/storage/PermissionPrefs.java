/*
 * Reads and writes one boolean, the auto-start flag, in a private SharedPreferences file named
 * "permissions_prefs", through a single shared instance.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionPrefs {
    public static final PermissionPrefs instance = new PermissionPrefs();

    private PermissionPrefs() {
    }

    private final SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public final boolean isAutoStartEnabled(Context context) {
        // Returns false until setAutoStartEnabled has stored a value.
        return getPrefs(context).getBoolean("auto_start_permission", false);
    }

    public final void setAutoStartEnabled(Context context, boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background without
        // reporting failure.
        getPrefs(context).edit().putBoolean("auto_start_permission", enabled).apply();
    }
}
