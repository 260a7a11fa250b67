/*
 * Turns touches on a StarRatingBar into a rating from the bar's width, margin, star size and step
 * size, and passes it back through updateRating. Touches left of the bar give zero, touches right
 * of it give the maximum, and an indicator bar ignores touches.
 */
package com.example.zipscreenlock.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class StarRatingTouchListener implements View.OnTouchListener {

    final StarRatingBar starRatingBar;

    StarRatingTouchListener(StarRatingBar starRatingBar) {
        this.starRatingBar = starRatingBar;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float rating;
        if (StarRatingBar.isIndicator(this.starRatingBar)) {
            // Returning true still consumes the touch, so an indicator bar keeps its rating
            // unchanged.
            return true;
        }
        // The int cast drops the fraction, so an x of 37.8 is treated as 37.0.
        float x = (float) ((int) motionEvent.getX());
        if (0.0f <= x && x <= ((float) this.starRatingBar.getWidth())) {
            int slotWidth = (this.starRatingBar.getMargin() * 2) + StarRatingBar.getStarSize(this.starRatingBar);
            // Touches in the first quarter of a slot give zero: with margin 4 and star size 40 the
            // slot is 48 wide, so any x below 12 gives 0.
            if (!(x < ((float) slotWidth) * 0.25f)) {
                if (StarRatingBar.getStepSize(this.starRatingBar) <= 0.0f) {
                    // A step size of zero or less is replaced on the bar itself, so later touches
                    // also use 0.1.
                    StarRatingBar.setStepSize(this.starRatingBar, 0.1f);
                }
                rating = this.starRatingBar.calculateRating(x, slotWidth, StarRatingBar.getStepSize(this.starRatingBar));
            } else {
                rating = 0.0f;
            }
        } else {
            rating = 0.0f;
        }
        // These checks overwrite the zero set above for touches that fall outside the bar's width.
        if (x < 0.0f) {
            rating = 0.0f;
        } else if (x > ((float) this.starRatingBar.getWidth())) {
            rating = StarRatingBar.getMaxRating(this.starRatingBar);
        }
        this.starRatingBar.updateRating(rating, true);
        return true;
    }
}
