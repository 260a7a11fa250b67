/*
 * Middle onboarding screen, reached from the language picker in OnBoardingFragment: it applies the
 * saved language, shows the onboard-one native ad when one is cached, and lets the user either end
 * onboarding or move on to OnBoardingSecondFragment. onCreateView looks up the shimmer placeholder
 * and the ad container before it calls showAd, because showAd and its delayed runnable read both
 * fields. Ad state lives on the MyApplication singleton. That singleton holds the cached ad, and
 * it is handed this screen's shimmer and container when it has to start a load.
 */
package onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.activity.InfoActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

import prefs.AppPreferences;

public class OnBoardingFirstFragment extends Fragment {
ShimmerFrameLayout shimmerView;
    RelativeLayout adContainer;
String language;
    AppPreferences prefs;

    /**
     * Stores 2 under ALL_SET as the done marker, opens InfoActivity, then finishes the host
     * activity so that pressing back from InfoActivity does not return to onboarding.
     */
    private void finishOnboarding() {
        prefs.putInt("ALL_SET", 2);
        Intent intent = new Intent(requireActivity(), InfoActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }


    /**
     * The flag defaults to "0", so only the exact string "off" disables the ad; for example, a
     * missing key yields "0" and takes the ad path. The container ends up hidden when the flag is
     * off or when no usable ad view is found. When no ad is cached, the method returns early and
     * leaves the container's visibility to the layout and to MyApplication.
     */
    public void showAd(){

        String onOff =  PrefsHelper.getInstance(getActivity()).getString(PrefsHelper.nativeOnboardOneOnOff,"0");

        if (onOff.equals("off")){
            shimmerView.setVisibility(View.GONE);
        }else {

            // Registered before the null check, so MyApplication holds this screen's shimmer in
            // both branches.
            MyApplication.Companion.getInstance().setShimmerLayout(shimmerView);
            // No cached ad: this container goes to MyApplication, a load starts, and the method
            // returns without changing the container's visibility.
            if (MyApplication.Companion.getInstance().getNativeOnboardOneAd() == null) {
                MyApplication.Companion.getInstance().setAdContainer(adContainer);
                MyApplication.Companion.getInstance().loadNativeOnboardOne();
                Log.d("OnBoardingDesignOne","ad View Not Set 1");
                return;
            } else {
                final View adView = MyApplication.Companion.getInstance().getNativeOnboardOneAd().getAdView();
                if (adContainer == null || adView == null) {
                    Log.d("OnBoardingDesignOne", "ad View Not Set");
                } else {
                    // Short delay before moving the preloaded ad view into this screen's container
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shimmerView.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            // A View can have only one parent, and addView throws if it already
                            // has one; the cached ad view may still be attached to another
                            // screen's container, so it is detached first.
                            if (adView.getParent() != null) {
                                Log.d("OnBoardingDesignOne", "ad View Set");
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            Log.d("OnBoardingDesignOne", "ad View Set one");
                            // Clears any earlier child so the container holds only this ad view.
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                        }
                    }, 100);

                    return;
                }


            }

        }
        // Reached when the flag is "off" or when no usable ad view was found.
        adContainer.setVisibility(View.GONE);

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        prefs = AppPreferences.Companion.getInstance(requireActivity());
        language = prefs.getString("select_language", "en");
        MyApplication.Companion.getInstance().setAppLanguage(requireActivity(), language);

        // Views are looked up before showAd runs, since showAd uses shimmerView and adContainer
        // right away.
        View view = inflater.inflate(R.layout.fragment_on_boarding_first, container, false);
        shimmerView = view.findViewById(R.id.shimmer_layout);
        adContainer = view.findViewById(R.id.ad_container);

        MyApplication.Companion.getInstance().logEvent("load_second_on_boarding",new Bundle());

        showAd();


        Button skipButton = view.findViewById(R.id.btn_skip);
        Button nextButton = view.findViewById(R.id.btn_next);



        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.Companion.getInstance().logEvent("ON_BOARDING_FIRST_SKIP_CLICK",new Bundle());
                // Each navigation click bumps the shared static counter on MyApplication; skip
                // then ends onboarding instead of visiting the next screen.
                MyApplication.interstitialShowCount = MyApplication.interstitialShowCount+1 ;
                finishOnboarding();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.Companion.getInstance().logEvent("ON_BOARDING_FIRST_NEXT_CLICK",new Bundle());
                MyApplication.interstitialShowCount = MyApplication.interstitialShowCount+1 ;
                OnBoardingSecondFragment fragment = new OnBoardingSecondFragment();
                // Replacing inside fragment_container and adding to the back stack lets back
                // return to this screen from OnBoardingSecondFragment.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return view;
    }
}
