package app.zipper.animation;

/**
 * The easing curves of the zipper animations.
 */
public enum Easing {
    /**
     * A constant added here without its own case in EasingUtil.curve gets the linear default.
     */
    easeinOutbounce,
    easeOutQuad
}
