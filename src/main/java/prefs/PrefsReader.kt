/*
 * Static helpers over AppPreferences for Java callers: index and int reads with defaults 1 and 0,
 * plus int and path writes. setZipStyle and setRowStyle perform the same putInt. readStringPref
 * opens the same file directly, so a missing key gives null rather than a default.
 */
package prefs

import android.content.Context

object PrefsReader {

    @JvmStatic
    fun setZipStyle(key: String, index: Int, context: Context) = AppPreferences.getInstance(context).putInt(key, index)

    @JvmStatic
    fun setRowStyle(key: String, index: Int, context: Context) = AppPreferences.getInstance(context).putInt(key, index)

    /**
     * A missing key yields 1 here, while readIntPref yields 0 for the same missing key.
     */
    @JvmStatic
    fun readIndexPref(key: String, context: Context): Int = AppPreferences.getInstance(context).getInt(key, 1)

    @JvmStatic
    fun readIntPref(key: String, context: Context): Int = AppPreferences.getInstance(context).getInt(key, 0)

    @JvmStatic
    fun savePath(key: String, path: String?, context: Context) = AppPreferences.getInstance(context).putString(key, path)

    @JvmStatic
    fun readStringPref(key: String, context: Context): String? =
        context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
}
