package prefs

import android.content.Context
import u4.AppPreferences

object PrefsReader {

    @JvmStatic
    fun setZipStyle(key: String, index: Int, context: Context) = AppPreferences.getInstance(context).putInt(key, index)

    @JvmStatic
    fun setRowStyle(key: String, index: Int, context: Context) = AppPreferences.getInstance(context).putInt(key, index)

    @JvmStatic
    fun saveSelection(key: String, index: Int, context: Context) = AppPreferences.getInstance(context).putInt(key, index)

    @JvmStatic
    fun readIndexPref(key: String, context: Context): Int = AppPreferences.getInstance(context).getInt(key, 1)

    @JvmStatic
    fun readIntPref(key: String, context: Context): Int = AppPreferences.getInstance(context).getInt(key, 0)

    @JvmStatic
    fun savePath(key: String, path: String, context: Context) = AppPreferences.getInstance(context).putString(key, path)

    @JvmStatic
    fun save(key: String, value: String?, context: Context) = AppPreferences.getInstance(context).putString(key, value)

    @JvmStatic
    fun putString(key: String, value: String?, context: Context) = AppPreferences.getInstance(context).putString(key, value)

    @JvmStatic
    fun getString(key: String, context: Context): String? = readStringPref(key, context)

    @JvmStatic
    fun readStringPref(key: String, context: Context): String? =
        context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
}
