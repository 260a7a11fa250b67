package houseads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zipscreenlock.R;

import nativeads.NativeAdCallback;

/**
 * Fills the house-ad card shown when no network ad loaded: the app's own icon and name, a line
 * about it and a button that opens its store page. The card is reported as loaded at once.
 */
public class HouseAdBinder {

    public HouseAdBinder(final Context context, ImageView imageView, TextView title, TextView message,
                         Button callToAction, NativeAdCallback listener) {
        imageView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        message.setText(R.string.house_ad_message);
        callToAction.setText(R.string.house_ad_cta);
        callToAction.setOnClickListener(v -> {
            String packageName = context.getPackageName();
            try {
                context.startActivity(storeIntent("market://details?id=" + packageName));
            } catch (ActivityNotFoundException e) {
                context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + packageName));
            }
            listener.onAdClicked("house_native_ad_click_");
        });
        // Reported synchronously from the constructor, before the caller gets the binder back.
        listener.onAdLoaded("house_native_ad_load_");
    }

    private static Intent storeIntent(String uri) {
        // NEW_TASK allows the context to be a non-activity one, such as the application context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
