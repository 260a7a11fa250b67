/*
 * Wraps one private SharedPreferences file with typed getters and putters. getInstance builds a
 * new wrapper on every call, but each one opens the same named file through the application
 * context, so a value written through one wrapper is read by any other. Writes use apply, so
 * memory updates at once and the disk copy follows later.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class AppPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The platform call returns a nullable type, so the Elvis operator turns a null into the
     * default and callers always get a non-null String.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * Passing null removes the key, as SharedPreferences.Editor treats a null string.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        const val PREFS_NAME = "zip_screen_lock_prefs"

        @JvmStatic
        fun getInstance(context: Context): AppPreferences = AppPreferences(context)
    }
}
