package app.zipper.animation;

/**
 * Eases a value from a start value to an end value over a duration; times outside 0..duration
 * give the start or the end value.
 */
public final class EasingUtil {

    private EasingUtil() {
    }

    public static double ease(Easing easing, double t, double from, double to, double duration) {
        // A zero or negative duration jumps straight to the end value; e.g. t 50 of duration 200
        // gives p 0.25.
        double p = duration <= 0.0 ? 1.0 : Math.max(0.0, Math.min(1.0, t / duration));
        return from + (to - from) * curve(easing, p);
    }

    private static double curve(Easing easing, double p) {
        switch (easing) {
            case easeOutQuad:
                return p * (2.0 - p);
            case easeinOutbounce:
                // Each half runs bounceOut over a doubled range and is halved, so p 0.5 gives 0.5
                // and the ends stay at 0 and 1.
                return p < 0.5 ? (1.0 - bounceOut(1.0 - 2.0 * p)) / 2.0 : (1.0 + bounceOut(2.0 * p - 1.0)) / 2.0;
            default:
                return p;
        }
    }

    /**
     * bounceOut(0) is 0 and bounceOut(1) is 1; each branch ends where it touches 1.
     */
    private static double bounceOut(double p) {
        if (p < 1.0 / 2.75) return 7.5625 * p * p;
        if (p < 2.0 / 2.75) {
            p -= 1.5 / 2.75;
            return 7.5625 * p * p + 0.75;
        }
        if (p < 2.5 / 2.75) {
            p -= 2.25 / 2.75;
            return 7.5625 * p * p + 0.9375;
        }
        p -= 2.625 / 2.75;
        return 7.5625 * p * p + 0.984375;
    }
}
