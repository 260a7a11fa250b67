/*
 * Last onboarding screen, reached from OnBoardingFirstFragment: it applies the saved language and
 * shows the onboard-three native ad when one is cached. Both of its buttons end onboarding by
 * storing ALL_SET = 2, opening InfoActivity and finishing the host activity. onCreateView looks up
 * the shimmer and ad container before showAd, which reads them. The cached ad lives on the
 * MyApplication singleton, so its view may first need detaching from a container used on an
 * earlier screen.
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

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.activity.InfoActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

import prefs.AppPreferences;

public class OnBoardingSecondFragment extends Fragment {

    ShimmerFrameLayout shimmerView;
    RelativeLayout adContainer;

    String language;
    AppPreferences prefs;

    /**
     * Stores the done marker, opens InfoActivity and finishes the host activity, so pressing back
     * from InfoActivity does not return to onboarding.
     */
    private void finishOnboarding() {
        prefs.putInt("ALL_SET", 2);
        Intent intent = new Intent(requireActivity(), InfoActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }


    /**
     * The flag defaults to "0", so anything but "off" takes the ad path. With no cached ad, it
     * hands MyApplication this container and returns, leaving visibility alone. With a cached
     * view, it moves the view in after 100 ms and also starts loadNativeIntroThird; otherwise the
     * container is hidden.
     */
    public void showAd(){

        String onOff =  PrefsHelper.getInstance(getActivity()).getString(PrefsHelper.nativeOnboardThreeOnOff,"0");

        if (onOff.equals("off")){
            shimmerView.setVisibility(View.GONE);
        }else {
            MyApplication.Companion.getInstance().setShimmerLayout(shimmerView);
            if (MyApplication.Companion.getInstance().getNativeOnboardThreeAd() == null) {
                MyApplication.Companion.getInstance().setAdContainer(adContainer);
                MyApplication.Companion.getInstance().loadNativeOnboardThree();
                Log.d("OnBoardingDesignOne","ad View Not Set 1");
                return;
            } else {
                final View adView = MyApplication.Companion.getInstance().getNativeOnboardThreeAd().getAdView();
                if (adContainer == null || adView == null) {
                    Log.d("OnBoardingDesignOne", "ad View Not Set");
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            MyApplication.Companion.getInstance().loadNativeIntroThird();

                            shimmerView.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                             // The onboard-three ad view can still be attached where
                             // OnBoardingFragment placed it, and a View may have only one parent,
                             // so it is detached before addView.
                             if (adView.getParent() != null) {
                                 Log.d("OnBoardingDesignOne", "ad View Set");
                                 ((ViewGroup) adView.getParent()).removeView(adView);
                             }
                             Log.d("OnBoardingDesignOne", "ad View Set one");
                             adContainer.removeAllViews();
                             adContainer.addView(adView);

                        }
                    }, 100);


                    return;
                }


            }

        }
        adContainer.setVisibility(View.GONE);

    }




    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        prefs = AppPreferences.Companion.getInstance(requireActivity());
        language = prefs.getString("select_language", "en");
        MyApplication.Companion.getInstance().setAppLanguage(requireActivity(), language);
        MyApplication.Companion.getInstance().logEvent("load_third_on_boarding",new Bundle());
        View view = inflater.inflate(R.layout.fragment_on_boarding_second, container, false);
        shimmerView = view.findViewById(R.id.shimmer_layout);
        adContainer = view.findViewById(R.id.ad_container);

        prefs = AppPreferences.Companion.getInstance(requireContext());
        showAd();

        Button finishButton = view.findViewById(R.id.btn_done);
        // The button with id btn_skip also ends onboarding here, with the same result as the done
        // button.
        Button backButton = view.findViewById(R.id.btn_skip);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.interstitialShowCount = MyApplication.interstitialShowCount+1 ;
                finishOnboarding();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same outcome as finishOnboarding: done marker, then InfoActivity, then finishing
                // the host activity.
                prefs.putInt("ALL_SET", 2);
                MyApplication.interstitialShowCount = MyApplication.interstitialShowCount+1 ;

                Intent intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
        return view;
    }

}
