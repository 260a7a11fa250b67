/*
 * Runs the zipper lock screen's drawing surface as a singleton whose private fields hold the
 * layers, the Drawer view, the render loop and the run flags. initialize must run first: it resets
 * the flags, loads bitmaps, builds a background layer nested in a canvas layer plus a text layer,
 * attaches the Drawer once, and wires its painter and its click and touch callbacks. initRunner
 * then starts drawing and a RenderLoop once per initialize. updateFrame advances state and, once
 * the zipper handle passes a threshold, starts a timer whose end stops the lock on the main
 * thread. release tears all of this down.
 */
package com.example.zipscreenlock.ZipperViews.canvaszipper.adapters

import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.utils.AppGlobals
import app.bitmap.BitmapCache
import com.example.zipscreenlock.activity.LockServiceActivity
import app.utils.ScreenSize
import display.RenderLoop
import engine.ZipperAudio
import app.zipper.animation.ZipperController
import layers.TextLayer
import layers.ZipperLayer
import state.ZipperState
import com.example.zipscreenlock.R

object ZipperCanvasHolder {

    /**
     * Child of canvasLayer. It receives touch-down events and the per-frame update, and release
     * stops and recycles it.
     */
    private var background: ZipperLayer? = null
    private var canvasLayer: ZipperLayer? = null
    private var textLayer: TextLayer? = null
    private var drawer: Drawer? = null
    private var renderLoop: RenderLoop? = null

    private var running: Boolean = false

    private var isPause: Boolean = false

    private var started: Boolean = false

    /**
     * Set by initialize and cleared by initRunner, so drawing starts and a RenderLoop is created
     * only once per initialize.
     */
    private var runnerPending: Boolean = true

    @JvmStatic
    fun getBackground(): ZipperLayer? = background

    @JvmStatic
    fun updateFrame() {
        // Exceptions from these update steps are printed and swallowed, so the threshold check
        // below still runs on that frame.
        try {
            ZipperState.reset()
            TickTimer.tickAll()
            getBackground()!!.update()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // started is cleared only by initialize, so startUnlockTimer runs at most once per initialize.
        // With a width of 1080 px the threshold is an offset of 1836.
        if (!started) {
            // This lookup sits outside the try, so a null zipper throws a NullPointerException out
            // of updateFrame.
            val handle = ZipperController.getZipper()!!
            // Starts the timer once the handle's travel reaches 1.7 times the screen width.
            if (!(handle.y < ScreenSize.width * 1.7)) {
                started = true
                startUnlockTimer()
            }
        }
    }

    private fun onDrawCanvas(canvas: Canvas) {
        drawCanvas(canvas)
    }

    private fun postUnlock(timer: TickTimer) {
        // Posting to the main looper makes stopLock and the running flag change happen on the main
        // thread, whatever thread the timer's end listener fires on.
        Handler(AppGlobals.context.mainLooper).post { onUnlockTimerDone() }
    }

    private fun onUnlockTimerDone() {
        LockServiceActivity.stopLock()
        running = false
    }

    fun initRunner() {
        // Does nothing until initialize has created the drawer.
        val currentDrawer = drawer ?: return
        if (runnerPending) {
            runnerPending = false
            currentDrawer.startDrawing()
            // This replaces the RenderLoop that initialize created with a new one that has been
            // started.
            val loop = RenderLoop()
            loop.start()
            renderLoop = loop
        }
    }

    fun initialize() {
        runnerPending = true
        started = false
        isPause = false
        running = true

        ScreenSize.update()

        BitmapCache.loadResources()

        ZipperController.init(AppGlobals.context)

        background = ZipperLayer(
            0.0,
            0.0,
            ScreenSize.width.toDouble(),
            ScreenSize.height.toDouble(),
            0
        )
        canvasLayer = ZipperLayer(
            0.0,
            0.0,
            ScreenSize.width.toDouble(),
            ScreenSize.height.toDouble(),
            0
        )
        // Nesting background here means drawCanvas only has to draw canvasLayer.
        canvasLayer!!.addChild(background!!)
        canvasLayer!!.setColor(0)
        canvasLayer!!.setAlpha(255.0)
        textLayer = TextLayer(
            0.0,
            0.0,
            ScreenSize.width.toDouble(),
            ScreenSize.height.toDouble(),
            "0"
        )
        textLayer!!.setTextSize(ScreenSize.width.toDouble() / 10.0)
        textLayer!!.setColor(Color.RED)

        // The view is built only while drawer is null, and release nulls it. So after release the
        // next initialize creates and attaches a new Drawer, while a repeated initialize reuses
        // the existing one.
        if (drawer == null) {
            drawer = Drawer(AppGlobals.context)
            drawer!!.setSoundEffectsEnabled(false)
            renderLoop = RenderLoop()
            // This requires lockView to be set and to contain a zipperContainer that is a
            // RelativeLayout. Otherwise it throws.
            val container = LockServiceActivity.lockView!!
                .findViewById<View>(R.id.zipperContainer) as RelativeLayout
            container.addView(drawer)
        }

        ZipperAudio.play()

        ZipperController.initZipper()

        drawer!!.addPainter { canvas -> onDrawCanvas(canvas) }
        drawer!!.setOnClickListener { view -> onViewClick(view) }
        drawer!!.setOnTouchListener { view, event ->
            onTouch(
                view,
                event
            )
        }
    }

    private fun onViewClick(view: View) { ZipperLayer.handleClick() }

    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Actions other than down and move return before anything is logged.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down goes to the background instance, while move goes to ZipperLayer's static
                // handleMove.
                getBackground()!!.handleDown(motionEvent.x.toDouble(), motionEvent.y.toDouble())
                "Music Loads Down"
            }
            MotionEvent.ACTION_MOVE -> {
                ZipperLayer.handleMove(motionEvent.x.toDouble(), motionEvent.y.toDouble())
                "Music Loads Move"
            }
            else -> return false
        }.let { Log.i("checkMusics1001", it) }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click detection, still runs.
        return false
    }

    fun release() {
        running = false
        // The drawer is torn down and nulled only when the renderLoop exists. Once nulled, the next
        // initialize builds a new one.
        if (renderLoop != null) {
            drawer!!.stop()
            drawer!!.recycle()
            drawer!!.stopped = true
            drawer = null
        }

        if (renderLoop != null) {
            renderLoop!!.stop()
        }

        // This assumes initialize ran, because background is dereferenced with !!.
        getBackground()!!.stop()
        TickTimer.clearAll()
        getBackground()!!.recycle()
        BitmapCache.release()
    }

    fun drawCanvas(canvas: Canvas) {
        canvasLayer!!.draw(canvas)
    }

    fun startUnlockTimer() {
        // Each call makes a new timer, and the end listener is added after start.
        val timer = TickTimer(100, 0)
        timer.start()
        timer.addEndListener { finished -> postUnlock(finished) }
    }
}
