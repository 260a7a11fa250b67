package app.zipper.animation;

import android.os.SystemClock;

import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZImage;

import state.ZipperState;

/**
 * Moves a shape's y from one value to another over a duration in milliseconds, after a delay;
 * the shape advances it on each tick.
 */
public class ZipAnimation {

    private final ZImage target;
    private final double from;
    private final double to;
    private final double duration;
    private final Easing easing;
    private final long start;

    public ZipAnimation(ZImage target, double from, double to, double duration, Easing easing, double delay) {
        this.target = target;
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.easing = easing;
        // start is on the uptimeMillis clock and step subtracts it from ZipperState.getTime, so
        // both have to read the same clock.
        this.start = SystemClock.uptimeMillis() + (long) delay;
        // This replaces any animation the target already had.
        target.setAnimation(this);
    }

    /** Applies the value for the current tick; true once the end value is reached. */
    public boolean step() {
        double t = ZipperState.getTime() - start;
        // Until the delay ends the shape's y is left as it is, not set to from.
        if (t < 0) return false;
        target.setY(EasingUtil.ease(easing, t, from, to, duration));
        // Late ticks still clamp to the end value, so the last step lands exactly on to.
        return t >= duration;
    }

    public void cancel() {
        if (target.getAnimation() == this) target.setAnimation(null);
    }
}
