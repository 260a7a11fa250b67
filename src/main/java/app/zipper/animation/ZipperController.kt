/*
 * Controls a zipper handle that the user drags up and down and that then animates itself fully
 * open or closed. While it moves, every frame restyles the row groups held in DensityUtil. init
 * must run first, because it sets up the vibrator, settings and player, and the drag code uses the
 * player with !!. initZipper then builds the handle from BitmapCache.randomBitmap and connects its
 * drag and animate callbacks to this object. A drag start cancels any running animation. A drag
 * end picks animateOpen or animateClose, and each animation frame passes the handle through
 * applyStyle to the style chosen by the style field. All state is kept in this object, so only one
 * zipper exists at a time.
 */
package app.zipper.animation

import android.content.Context
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import app.bitmap.BitmapCache
import app.utils.AppGlobals
import app.utils.AppSettings
import app.utils.DensityUtil
import app.utils.ScreenSize
import app.utils.SlideshowPrefs
import com.example.zipscreenlock.ZipperViews.canvaszipper.adapters.ShapeFactory
import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZImage
import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZShape
import com.example.zipscreenlock.R

object ZipperController {

    enum class AnimationStyle {
        Type1,
        Type2,
        Type3
    }

    /**
     * Y position of the handle at the previous drag move, compared with the release position to
     * tell whether the last movement was toward opening.
     */
    private var lastPosition = 0.0
    /**
     * Neither this field nor easing is used by animateOpen or animateClose. easing only shapes the
     * curves in applyStyleThree.
     */
    var duration = 550
    var easing: Easing = Easing.easeinOutbounce
    private var zipper: ZImage? = null
    var player: MediaPlayer? = null
    lateinit var settings: SlideshowPrefs
    /**
     * Defaults to Type3, and nothing shown here changes it, so applyStyleThree is the style that
     * runs.
     */
    private var style = AnimationStyle.Type3
    private var dragging = false
    private var animation: ZipAnimation? = null
    private var vibrator: Vibrator? = null

    /**
     * The vertical bounce, in pixels, that applyStyleThree gives row images while the handle
     * passes.
     */
    private var offset = 40.0

    /**
     * Evaluated when the object is first accessed, so themeBitmap must already be set by then. The
     * integer division truncates first: a width of 1099 gives 1099/100 = 10, and 10*18 = 180.
     */
    private var widthOffset = (BitmapCache.themeBitmap!!.width / 100 * 18).toDouble()

    /**
     * Cancelling the running animation lets the finger take over from it. The zipper sound loops
     * only when sound is enabled, and onDragEnd stops it.
     */
    private fun onDragStart(rawX: Double, rawY: Double) {
        dragging = true
        animation?.cancel()
        if (AppSettings.soundEnabled) {
            player!!.start()
            player!!.isLooping = true
        }
    }

    private fun onDragEnd(rawX: Double, rawY: Double) {
        // Animate open or closed depending on position and drag direction
        dragging = false
        // The threshold is a quarter of ScreenSize.width. With width 1080, a release at y 400
        // after a move from 390 opens, while a release from 410 closes. Any release at y 270 or
        // less always closes.
        if (zipper!!.y > ScreenSize.width / 4.0) {
            if (zipper!!.y >= lastPosition)
                animateOpen()
            else
                animateClose()
        } else {
            animateClose()
        }
        // Rewinding to 0 makes the next drag play the sound from its start.
        if (player!!.isPlaying) {
            player!!.pause()
            player!!.seekTo(0)
        }
    }

    private fun onDragMove(shape: ZShape, rawX: Double, rawY: Double) {
        // Follow the drag vertically
        if (dragging && !(rawY <= shape.height / 2.0)) {
            // The old y is stored before the update, so onDragEnd compares the final position with
            // the one just before it.
            lastPosition = shape.y
            shape.y = rawY - (shape.height / 2.0)
            // When vibration is on, every accepted move event fires a 100 ms pulse.
            if (AppSettings.vibrationEnabled) {
                vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }

    private fun applyStyle(shape: ZShape) {
        when (style) {
            AnimationStyle.Type1 -> {
                applyStyleOne(shape.y)
            }
            AnimationStyle.Type2 -> {
                applyStyleTwo(shape.y)
            }
            AnimationStyle.Type3 -> {
                applyStyleThree(shape.y)
            }
        }
    }

    fun initZipper() {
        // If randomBitmap is null, zipper keeps its previous value, which is null the first time
        // and then fails at the !! below.
        BitmapCache.randomBitmap?.let { bitmap ->
            zipper = ZImage(
                    0.0,
                    0.0,
                    bitmap.width.toDouble(),
                    bitmap.height.toDouble(),
                    bitmap
            )
        }

        ShapeFactory.createShape()!!.attachTo(zipper)

        // Centres the handle on ScreenSize.height and shifts it left by half of widthOffset. With
        // height 2000, handle width 200 and widthOffset 180, x is 1000 - 100 - 90 = 810.
        zipper!!.x = ((ScreenSize.height / 2.0) - (zipper!!.width / 2.0)) - (widthOffset / 2.0)

        zipper!!.setOnDragStart { rawX, rawY -> onDragStart(rawX, rawY) }
        zipper!!.setOnDragEnd { rawX, rawY -> onDragEnd(rawX, rawY) }
        zipper!!.setOnDragMove { shape, rawX, rawY -> onDragMove(shape, rawX, rawY) }
        zipper!!.setOnAnimate { shape ->
            applyStyle(shape)
        }
    }

    /**
     * The open target is twice ScreenSize.width and takes twice the base duration. Close returns y
     * to 0 in the base duration. Both replace the animation that onDragStart cancels.
     */
    fun animateOpen() {
        animation = ZipAnimation(
            zipper!!,
            zipper!!.y,
            ScreenSize.width.toDouble() * 2,
            (AppGlobals.zipperAnimationDuration * 2).toDouble(),
            Easing.easeOutQuad,
            0.0
        )
    }

    fun animateClose() {
        animation = ZipAnimation(
            zipper!!,
            zipper!!.y,
            0.0,
            AppGlobals.zipperAnimationDuration.toDouble(),
            Easing.easeOutQuad,
            0.0
        )
    }

    /**
     * Pass-through style driven by the handle position handleY: rows behind the handle are pushed
     * aside by their distance to it, and the others reset to their resting place.
     */
    fun applyStyleOne(handleY: Double) {
        // Left rows slide out to the left
        for (group in DensityUtil.leftRows!!) {
            // Each frame subtracts handleY from the current x. For example, x 100 with handleY 300
            // and rowGap 10 gives -210.
            if (handleY > group.x) {
                group.x = (group.x - handleY) - DensityUtil.rowGap
            } else {
                group.x = -DensityUtil.rowGap
                group.rotation = 0.0
            }
        }

        // Right rows slide out to the right
        for (group in DensityUtil.rightRows!!) {
            // Once the handle passes a right row, that row is pushed past centre by the distance
            // between them. With height 2000, x 1010, handleY 1200 and rowGap 10, x becomes 1000 +
            // 190 + 10 = 1200.
            var start = ScreenSize.height / 2.0
            if (handleY > group.x)
                start += handleY - group.x
            group.x = start + DensityUtil.rowGap
        }
    }

    fun applyStyleTwo(handleY: Double) {
        // Left rows narrow their spread
        val sep = ScreenSize.width.toDouble() / DensityUtil.leftRows!!.size
        for (group in DensityUtil.leftRows!!) {
            if (handleY > group.x) {
                // progress grows from 0 at the row toward 1 at the screen width. With x 80 and
                // handleY 580, progress is 500/1000 = 0.5, so spread becomes 135.
                val progress = (handleY - group.x) / (ScreenSize.width - group.x)
                group.spread = sep - (sep * progress)
            } else {
                group.spread = sep
            }
        }

        // Right rows narrow their spread
        for (group in DensityUtil.rightRows!!) {
            // A right row only starts narrowing once the handle is past its middle, not its top
            // edge.
            if (handleY > group.x + (group.height / 2.0)) {
                val progress = (handleY - group.x) / (ScreenSize.width - group.x)
                group.spread = sep - (sep * progress)
            } else {
                group.spread = sep
            }
        }
    }

    fun applyStyleThree(handleY: Double) {

        // Left rows collapse toward the edge
        for (group in DensityUtil.leftRows!!) {
            val img = (group.children[0] as ZImage)

            if (handleY > group.y) {
                // Over travel from 0 to span, the width eases from half the screen height down to
                // rowGap.
                val start = ScreenSize.height / 2.0
                val end = DensityUtil.rowGap
                val travel = handleY - group.y
                val span = ScreenSize.width / 2.0
                val next = EasingUtil.ease(easing, travel, start, end, span)
                // Past span the ease is not evaluated, and the row is held at its end value so
                // it never overshoots.
                group.width = if (travel <= span) {
                    next
                } else {
                    end
                }
                // The indicator keeps the same share of the bitmap as the row has of the screen
                // height. A row width of 500 on height 2000 with bitmap width 800 gives an
                // indicator width of 200.
                group.indicator.width = (group.width / ScreenSize.height) * group.bitmap.width
                img.x = (group.endX - img.width) + DensityUtil.rowPadding + DensityUtil.rowGap

                // Images in the lower part first dip by easing toward -offset over half the span.
                // Other images ease from -offset back to 0 over the second half, measured from
                // travel - halfSpan.
                if (img.y > ScreenSize.height / 4.0) {
                    img.offsetY = EasingUtil.ease(easing, travel, 0.0, -offset, span / 2.0)
                } else if (travel < span) {
                    val halfSpan = span / 2.0
                    img.offsetY = EasingUtil.ease(easing, travel - halfSpan, -offset, 0.0, halfSpan)
                } else {
                    img.offsetY = 0.0
                }
            } else {
                group.width = ScreenSize.height / 2.0
                // This equals the formula above with the resting width of height/2, so nothing
                // jumps when the handle crosses back over the row.
                group.indicator.width = (group.bitmap.width / 2).toDouble()
                img.x = (group.endX - img.width) + DensityUtil.rowPadding + DensityUtil.rowGap
                img.offsetY = 0.0
            }
        }

        // Right rows slide toward the edge
        for (group in DensityUtil.rightRows!!) {
            val img = (group.children[0] as ZImage)

            if (handleY > group.y) {
                // Over the span, right rows ease from just past centre to the full screen height.
                val goal = (ScreenSize.height / 2.0) + DensityUtil.rowGap
                val end = ScreenSize.height.toDouble()
                val travel = handleY - group.y
                val span = ScreenSize.width / 2.0
                val next = EasingUtil.ease(easing, travel, goal, end, span)
                group.x = if (travel <= span) {
                    next
                } else {
                    end
                }
                // The indicator x is scaled from screen to bitmap coordinates with the same ratio
                // as the left indicators, minus one pixel.
                group.indicator.x = (group.x / ScreenSize.height) * group.bitmap.width - 1

                if (group.pivotY < (ScreenSize.height / 4.0) * 3) {
                    img.offsetY = EasingUtil.ease(easing, travel, 0.0, offset, span / 2.0)
                } else if (group.y < ScreenSize.height) {
                    val halfSpan = span / 2.0
                    img.offsetY = EasingUtil.ease(easing, travel - halfSpan, offset, 0.0, halfSpan)
                } else {
                    img.offsetY = 0.0
                }
            } else {
                // The resting values match where the eased curve starts, so a row does not jump
                // when the handle moves back above it.
                group.x = (ScreenSize.height / 2.0) + DensityUtil.rowGap
                group.width = ScreenSize.height / 2.0
                group.indicator.x = (group.x / ScreenSize.height) * group.bitmap.width - 1
                img.offsetY = 0.0
            }
        }

    }

    fun getZipper(): ZImage? {
        return zipper
    }

    /**
     * Must be called before any drag, because onDragStart and onDragEnd use player with !!.
     */
    fun init(context: Context) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        settings = SlideshowPrefs.getInstance(context)
        player = MediaPlayer.create(context, R.raw.zipper_sound)
    }

}
