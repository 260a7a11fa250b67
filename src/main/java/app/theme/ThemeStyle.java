/*
 * Holds background, size, typeface and colour settings for title, subtitle and body text, plus a
 * button background, readable only through getters. A new instance has null drawables and
 * typefaces, sizes of 0 and colours of 0 (fully transparent), and no setter or constructor here
 * changes them. ThemeStyleHolder wraps a single ThemeStyle created when the holder is constructed.
 */
package app.theme;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class ThemeStyle {
    private ColorDrawable titleBackground;
    private ColorDrawable subtitleBackground;
    private ColorDrawable bodyBackground;
    private ColorDrawable buttonBackground;

    public ColorDrawable getTitleBackground() {
        return titleBackground;
    }
    public float getTitleSize() {
        return titleSize;
    }
    public Typeface getTitleTypeface(){
        return titleTypeface;
    }
    public int getTitleColor() {
        return titleColor;
    }
    public ColorDrawable getButtonBackground() { return buttonBackground;}

    public ColorDrawable getSubtitleBackground() {
        return subtitleBackground;
    }
    public float getSubtitleSize() {
        return subtitleSize;
    }
    public Typeface getSubtitleTypeface(){
        return subtitleTypeface;
    }
    public int getSubtitleColor() {
        return subtitleColor;
    }
    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }
    public float getBodySize() {
        return bodySize;
    }
    public Typeface getBodyTypeface(){
        return bodyTypeface;
    }
    public int getBodyColor() {
        return bodyColor;
    }

    private float titleSize;
    private Typeface titleTypeface;
    private int titleColor;
    private float subtitleSize;
    private Typeface subtitleTypeface;
    private int subtitleColor;
    private int bodyColor;
    private float bodySize;
    private Typeface bodyTypeface;

    public static class ThemeStyleHolder {
        private ThemeStyle style;

        public ThemeStyleHolder() {
            style = new ThemeStyle();
        }

        /**
         * Returns the same instance on every call, so all readers of one holder share the same
         * style object.
         */
        public ThemeStyle getStyle() {
            return style;
        }
    }
}
