/*
 * Holds an app-wide Context plus preference keys and an animation duration shared as constants.
 */
package app.utils

import android.content.Context

object AppGlobals {

    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    const val LANGUAGE_KEY = "select_language"

    const val zipStyleKey = "zip_style"

    const val rowStyleKey = "row_style"

    const val wallpaperPathKey = "wallpaper_path"

    const val zipperAnimationDuration = 275
}
