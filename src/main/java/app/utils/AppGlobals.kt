package app.utils

import android.content.Context

object AppGlobals {

    lateinit var context: Context

    @JvmStatic
    val globalContext: Context
        get() = context

    const val LANGUAGE_KEY = "select_language"

    const val randomKey = "zip_style"
    const val zipStyleKey = randomKey
    const val selectionKey = randomKey

    const val themeKey = "row_style"
    const val rowStyleKey = themeKey

    const val imageKey = "wallpaper_path"
    const val wallpaperPathKey = imageKey
    const val WALLPAPER_PATH_KEY = imageKey
    const val IMAGE_PATH_KEY = imageKey
    const val CURRENT_BG_KEY = imageKey
    const val SELECTED_WALLPAPER = imageKey

    const val cardSpacing = 275
}
