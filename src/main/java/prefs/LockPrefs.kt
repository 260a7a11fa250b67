package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether the zipper lock is on: the lock service shows the lock on screen off/on only while it is.
 */
class LockPrefs {

    companion object {
        private const val PREFS_NAME = "lock_prefs"
        private const val KEY_ENABLED = "lock_enabled"

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun setEnabled(context: Context, enabled: Boolean) {
            prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()
        }

        /**
         * Off until setEnabled(true) is first called. apply saves in the background, but a read
         * right after still sees the new value.
         */
        fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, false)
    }
}
