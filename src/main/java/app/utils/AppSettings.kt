/*
 * Each property reads or writes its own key in the app_settings preferences, which are looked up
 * through AppGlobals.context on every access.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's lock settings, kept in preferences: the zipper sound and the vibration while dragging.
 */
object AppSettings {

    private const val PREFS_NAME = "app_settings"
    private const val KEY_SOUND = "sound_enabled"
    private const val KEY_VIBRATION = "vibration_enabled"

    /**
     * AppGlobals.context must be set first, or the lateinit access throws.
     */
    private fun prefs(): SharedPreferences =
        AppGlobals.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    var soundEnabled: Boolean
        get() = prefs().getBoolean(KEY_SOUND, true)
        set(value) {
            // apply updates the in-memory value at once and writes to disk in the background.
            prefs().edit().putBoolean(KEY_SOUND, value).apply()
        }

    @JvmStatic
    var vibrationEnabled: Boolean
        get() = prefs().getBoolean(KEY_VIBRATION, true)
        set(value) {
            prefs().edit().putBoolean(KEY_VIBRATION, value).apply()
        }
}
