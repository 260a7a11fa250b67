// A stand-in for Toasty (es.dmoral.toasty, not on Maven Central): custom() makes a real Toast showing
// the text with the icon, tinted as asked; Config holds the typeface and the queue setting.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static Typeface typeface;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    public static Toast custom(Context context, int message, Drawable icon, int tintColorRes,
                               int textColorRes, int duration, boolean withIcon, boolean shouldTint) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // The tint fills the layout with a flat color, and with shouldTint false no background is
        // set at all, unlike Toasty, which tints a rounded toast frame drawable.
        if (shouldTint) {
            layout.setBackgroundColor(context.getColor(tintColorRes));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(context.getColor(textColorRes));
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        if (withIcon && icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            text.setCompoundDrawablePadding(padding);
        }
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }

    public static class Config {
        private Typeface typeface = Toasty.typeface;
        private boolean allowQueue = Toasty.allowQueue;

        public static Config getInstance() {
            return new Config();
        }

        public static void reset() {
            Toasty.typeface = null;
            Toasty.allowQueue = true;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.typeface = typeface;
            Toasty.allowQueue = allowQueue;
        }
    }
}
