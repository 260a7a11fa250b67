/*
 * Shows an AdMob native ad inside a template layout chosen by an XML attribute, and lets callers
 * restyle its headline, body and call-to-action views. The constructor inflates the chosen layout
 * into this frame. onFinishInflate then looks up the ad view and its asset views. setNativeAd
 * fills those views and hands the ad to the NativeAdView. setStyles can run after inflation, and
 * any style value that is null or not above zero leaves that view's current look unchanged.
 */
package com.example.mbitadsdk.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.theme.ThemeStyle;

import com.example.zipscreenlock.R;

public class TemplateViewForHome extends FrameLayout {


        /**
         * Resource id of the inflated template. It is read once in inflateLayout, and
         * getTemplateTypeName compares it against the two known templates.
         */
        private int layoutId;
        public Button callToActionView;
        private NativeAd nativeAd;
        private NativeAdView nativeAdView;
        private TextView headlineView;
        private TextView bodyView;
        private ImageView iconView;
        private ThemeStyle styles;


        public void setStyles(ThemeStyle styles) {
            this.styles = styles;
            applyStyles();
        }

        /**
         * Subtitle typeface, color, size and background go to the headline, title ones to the
         * call-to-action button, and body ones to the body. Each view is null-checked, so a
         * template that lacks a view simply skips it.
         */
        private void applyStyles() {
            // The button background is set on headline and body first. The subtitle and body
            // backgrounds further down overwrite it when they are set, so for those two views the
            // specific background wins.
            ColorDrawable buttonBackground = styles.getButtonBackground();
            if (buttonBackground != null) {
                if (headlineView != null) {
                    headlineView.setBackground(buttonBackground);
                }

                if (bodyView != null) {
                    bodyView.setBackground(buttonBackground);
                }
            }
            Typeface titleTypeface = styles.getSubtitleTypeface();
            if (titleTypeface != null) {
                if (headlineView != null) {
                    headlineView.setTypeface(titleTypeface);
                }
            }
            Typeface bodyTypeface = styles.getBodyTypeface();
            if (bodyTypeface != null) {
                if (bodyView != null) {
                    bodyView.setTypeface(bodyTypeface);
                }
            }
            Typeface buttonTypeface = styles.getTitleTypeface();
            if (buttonTypeface != null) {
                if (callToActionView != null) {
                    callToActionView.setTypeface(buttonTypeface);
                }
            }




            //Now just colors
            int titleColor = styles.getSubtitleColor();
            // Only values above zero are applied; zero means unset and keeps the layout's color.
            if (titleColor > 0) {
                if (headlineView != null) {
                    headlineView.setTextColor(titleColor);
                }
            }
            int bodyColor = styles.getBodyColor();
            if (bodyColor > 0) {
                if (bodyView != null) {
                    bodyView.setTextColor(bodyColor);
                }
            }
            int buttonTextColor = styles.getTitleColor();
            if (buttonTextColor > 0) {
                if (callToActionView != null) {
                    callToActionView.setTextColor(buttonTextColor);
                }
            }


            //Now text sizes
            float buttonTextSize = styles.getTitleSize();
            if (buttonTextSize > 0) {
                if (callToActionView != null) {
                    callToActionView.setTextSize(buttonTextSize);
                }
            }

            float titleTextSize = styles.getSubtitleSize();
            if (titleTextSize > 0) {
                if (headlineView != null) {
                    headlineView.setTextSize(titleTextSize);
                }
            }
            float bodyTextSize = styles.getBodySize();
            if (bodyTextSize > 0) {
                if (bodyView != null) {
                    bodyView.setTextSize(bodyTextSize);
                }
            }
            //Now just backgrounds
            ColorDrawable buttonTextBackground = styles.getTitleBackground();
            if (buttonTextBackground != null) {
                if (callToActionView != null) {
                    callToActionView.setBackground(buttonTextBackground);
                }
            }
            ColorDrawable titleTextBackground = styles.getSubtitleBackground();
            if (titleTextBackground != null) {
                if (headlineView != null) {
                    headlineView.setBackground(titleTextBackground);
                }
            }
            ColorDrawable bodyTextBackground = styles.getBodyBackground();
            if (bodyTextBackground != null) {
                if (bodyView != null) {
                    bodyView.setBackground(bodyTextBackground);
                }
            }

            // Redraw and remeasure so changed text sizes and typefaces take effect.
            invalidate();
            requestLayout();
        }

        private void inflateLayout(Context context, AttributeSet attrs) {
            // Reads the template_view_layout attribute and falls back to medium_template when it
            // is absent. Recycling in finally releases the TypedArray even if the lookup throws.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.template_view, 0, 0);
            try {
                layoutId = attributes.getResourceId(R.styleable.template_view_template_view_layout, R.layout.medium_template);
            } finally {
                attributes.recycle();
            }

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Adds the template's views as children of this frame, which is what lets findViewById
            // in onFinishInflate find them.
            inflater.inflate(layoutId, this);
        }

        public TemplateViewForHome(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflateLayout(context, attrs);
        }

        public NativeAdView getNativeAdView() {
            return nativeAdView;
        }

        /**
         * Returns "medium_template" or "small_template" for those layouts and an empty string for
         * any other layout id.
         */
        public String getTemplateTypeName() {
            if (layoutId == R.layout.medium_template) {
                return "medium_template";
            } else if (layoutId == R.layout.small_template) {
                return "small_template";
            } else {
                return "";
            }
        }

        @Override
        public void onFinishInflate() {
            // The view fields stay null until this runs, and it fires only when this view itself
            // is inflated from XML.
            super.onFinishInflate();
            nativeAdView = findViewById(R.id.native_ad_view);
            headlineView = findViewById(R.id.headline);
            bodyView = findViewById(R.id.body);
            callToActionView = findViewById(R.id.cta);
            iconView = findViewById(R.id.icon);

        }

        /**
         * Requires onFinishInflate to have run, with the template containing the ad view,
         * headline, call-to-action and icon, since those are used without null checks. The body
         * view is optional.
         */
        public void setNativeAd(NativeAd nativeAd) {
            this.nativeAd = nativeAd;

            nativeAd.getStore();
            nativeAd.getAdvertiser();


            String headline = nativeAd.getHeadline();
            String body = nativeAd.getBody();
            String cta = nativeAd.getCallToAction();
            nativeAd.getStarRating();
            NativeAd.Image icon = nativeAd.getIcon();

            // Asset views are registered before the ad is bound so the SDK can attach its click
            // handling to them.
            nativeAdView.setCallToActionView(callToActionView);
            nativeAdView.setHeadlineView(headlineView);


            headlineView.setText(headline);
            callToActionView.setText(cta);

            // Without an icon the image is GONE, so its space collapses instead of leaving a blank
            // area.
            if (icon != null) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(icon.getDrawable());
            } else {
                iconView.setVisibility(GONE);
            }


            if (bodyView != null) {
                bodyView.setText(body);
                nativeAdView.setBodyView(bodyView);
            }


            // Binding comes last, after every asset view is set and filled.
            nativeAdView.setNativeAd(nativeAd);


        }

}
