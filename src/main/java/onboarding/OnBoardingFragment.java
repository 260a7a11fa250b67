/*
 * First onboarding screen: the user picks one of six languages from a three-column grid, with a
 * native ad slot on the same screen. Ticking a language changes the next button's background and
 * shows the splash native ad; tapping next stores the chosen language code and replaces this
 * fragment with OnBoardingFirstFragment. The inner LanguageAdapter keeps check state in its own
 * arrays and writes the chosen row into the fragment's selectedIndex. The fragment owns
 * nextButton, and the adapter installs its click listener. Both ad paths share one container:
 * showAd runs on creation with the onboard-three ad, and showLanguageAd later replaces it with the
 * splash ad.
 */
package onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import com.example.zipscreenlock.R;

import app.utils.AppGlobals;
import prefs.AppPreferences;

public class OnBoardingFragment extends Fragment {

     RecyclerView recyclerView;
     TextView titleView;
     Button nextButton;

     String language;
     AppPreferences prefs;

    ShimmerFrameLayout shimmerView;
    RelativeLayout adContainer;

    /**
     * Position of the most recently ticked row, or -1 before any tick; it can still point at a row
     * that was later unticked, which the next button's loop corrects.
     */
    int selectedIndex = -1;

    /**
     * Parallel to languageNames and to the language_codes array: the adapter indexes all three
     * with the same position, so their order must match.
     */
    int[] flagIcons = {
            R.drawable.flag_first, R.drawable.flag_second, R.drawable.flag_third,
            R.drawable.flag_fourth, R.drawable.flag_fifth, R.drawable.flag_sixth
    };

    /**
     * Shows the splash native ad in the shared container on every check change that leaves at
     * least one box ticked; as in showAd, only the exact flag value "off" disables it. Unlike
     * showAd, it hides the container before checking the ad view. Once the view is placed it
     * clears the cached splash ad, so a later call takes the null branch and starts a fresh
     * loadNativeSplash.
     */
    private void showLanguageAd() {

        String onOff = PrefsHelper.getInstance(getActivity()).getString(PrefsHelper.nativeOnboardTwoOnOff, "0");

        if (onOff.equals("off")){
            shimmerView.setVisibility(View.GONE);
        }else {
            MyApplication.Companion.getInstance().setShimmerLayout(shimmerView);
            if (MyApplication.Companion.getInstance().getNativeSplashAd() == null) {
                MyApplication.Companion.getInstance().setAdContainer(adContainer);
                MyApplication.Companion.getInstance().loadNativeSplash();

                Log.d("LangNativeAd", "ad View Not Set 1");
                return;
            } else {
                adContainer.setVisibility(View.GONE);
                final View adView = MyApplication.Companion.getInstance().getNativeSplashAd().getAdView();
                if (adContainer == null || adView == null) {

                    Log.d("LangNativeAd", "ad View Not Set");
                } else {
                    // Handler() binds to the calling thread's looper; the only caller is the check
                    // listener, which runs on the UI thread, so the runnable runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adContainer.setVisibility(View.VISIBLE);
                            shimmerView.setVisibility(View.GONE);


                            // Detached first because a View may have only one parent, and the
                            // splash ad view may still sit in another container.
                            if (adView.getParent() != null) {
                                Log.d("LangNativeAd", "ad View Set");
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            Log.d("LangNativeAd", "ad View Set one");
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            // The splash native ad is shown only once
                            MyApplication.Companion.getInstance().setNativeSplashAd(null);

                        }
                    }, 100);

                    return;
                }


            }

        }

        adContainer.setVisibility(View.GONE);
    }


    /**
     * Same flow as showLanguageAd but for the onboard-three ad, which is not cleared after use;
     * when its cached view is placed, the runnable also starts loadNativeIntroThird.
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
        // Hidden when the flag is off or when no usable ad view was found; the no-ad branch
        // returns above and leaves visibility alone.
        adContainer.setVisibility(View.GONE);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
           {

        // Applies the language stored under select_language, falling back to "en", before the
        // layout is inflated.
        prefs = AppPreferences.Companion.getInstance(requireActivity());
        language = prefs.getString("select_language", "en");
        MyApplication.Companion.getInstance().setAppLanguage(requireActivity(), language);

        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        shimmerView = view.findViewById(R.id.shimmer_layout);
        adContainer = view.findViewById(R.id.ad_container);
        recyclerView = view.findViewById(R.id.recycler_view);
        titleView = view.findViewById(R.id.tv_title);
        MyApplication.Companion.getInstance().logEvent("load_first_on_boarding",new Bundle());

        prefs = AppPreferences.Companion.getInstance(requireContext());
        showAd();


        // Starts a splash native load while the user is still choosing; showLanguageAd reads that
        // ad through getNativeSplashAd once a box is ticked.
        MyApplication.Companion.getInstance().loadNativeSplash();


        // Assigned before the adapter is attached, because onBindViewHolder sets this button's
        // click listener and background.
        nextButton = view.findViewById(R.id.btn_done);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new LanguageAdapter());

        return view;
    }

    /**
     * Binds six language rows, each with a checkbox. Check state lives in checked rather than in
     * the views, and each bind resets its checkbox from that array. More than one box can be
     * ticked at once. The saved language is the last one ticked if it is still ticked, or else the
     * lowest ticked position.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
        /**
         * Read through the outer fragment's resources when the adapter is constructed in
         * onCreateView, so the fragment must be attached at that point.
         */
        String[] languageNames = {OnBoardingFragment.this.getResources().getString(R.string.language_first),
                OnBoardingFragment.this.getResources().getString(R.string.language_second),
                OnBoardingFragment.this.getResources().getString(R.string.language_third),
                OnBoardingFragment.this.getResources().getString(R.string.language_fourth),
                OnBoardingFragment.this.getResources().getString(R.string.language_fifth),
                OnBoardingFragment.this.getResources().getString(R.string.language_sixth)};

        boolean[] checked = new boolean[languageNames.length];
        /**
         * Cached result of scanning checked, refreshed after every check change; the next button
         * reads only this flag to decide whether a language was chosen.
         */
        boolean anyChecked = false;

        // Every row gets its own view type, so rows are never recycled into each other
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return languageNames.length;
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_language, parent, false);
            return new LanguageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LanguageViewHolder holder, int position) {
            final int finalPosition = position;

            holder.flagImage.setImageResource(flagIcons[position]);
            holder.nameText.setText(languageNames[position]);
            // The listener is cleared before setChecked, so restoring the stored state during bind
            // does not fire a listener that would rewrite checked or show the ad.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checked[position]);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checked[finalPosition] = isChecked;
                    // Unticking leaves selectedIndex unchanged, so it can name an unticked row
                    // until the next button repairs it.
                    if (isChecked) {
                        selectedIndex = finalPosition;
                    }
                    // Rescans from scratch: for example, with only row 1 ticked the result is
                    // true; unticking row 1 makes it false, and the button reverts to the
                    // unselected background.
                    anyChecked = false;
                    for (boolean b : checked) {
                        if (b) {
                            anyChecked = true;
                            break;
                        }
                    }
                    if (anyChecked) {
                        showLanguageAd();

                        nextButton.setBackgroundResource(R.drawable.bg_button_selected);
                    } else {
                        nextButton.setBackgroundResource(R.drawable.bg_button_unselected);
                    }
                }
            });

            // Reinstalled on every bind; each copy reads only adapter-wide state (checked,
            // anyChecked, selectedIndex), so whichever bind ran last gives the same behaviour.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (anyChecked) {
                        // When selectedIndex points at an unticked row, the loop walks i from 0
                        // and moves selectedIndex to each i until it lands on a ticked row.
                        // Example: row 4 is ticked, then row 1, then row 1 is unticked;
                        // selectedIndex is 1, the loop sets it to 0, 1, 2, 3, 4 and stops at 4.
                        // anyChecked guarantees a ticked row exists, so the index stays in range.
                        for (int i = 0; !checked[selectedIndex] && i < checked.length; i++) {
                            selectedIndex = i;
                        }
                        // language_codes needs an entry for each of the six positions, in the same
                        // order as languageNames.
                        prefs.putString(AppGlobals.LANGUAGE_KEY, getResources().getStringArray(R.array.language_codes)[selectedIndex]);
                        MyApplication.Companion.getInstance().logEvent("ON_BOARDING_THIRD_DONE_CLICK",new Bundle());
                        MyApplication.interstitialShowCount = MyApplication.interstitialShowCount+1 ;
                        OnBoardingFirstFragment fragment = new OnBoardingFirstFragment();
                        FragmentTransaction transaction = OnBoardingFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    else
                    {
                        // Nothing ticked: stay on this screen and prompt the user.
                        Toast.makeText(OnBoardingFragment.this.getActivity(),OnBoardingFragment.this.getString(R.string.select_language_message),Toast.LENGTH_LONG).show();
                    }
                    // Rebinds every row in both branches; bind restores each box from checked, so
                    // ticks survive.
                    notifyDataSetChanged();
                }
            });
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView flagImage;
            RelativeLayout rowLayout;
            CheckBox checkBox;
            TextView nameText;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                flagImage = itemView.findViewById(R.id.iv_flag);
                rowLayout = itemView.findViewById(R.id.rl_language);
                checkBox = itemView.findViewById(R.id.cb_language);
                nameText = itemView.findViewById(R.id.tv_language);
            }
        }
    }

}
