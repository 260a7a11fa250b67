package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ads.BannerAd;

/**
 * Asks before leaving the app: "Exit" closes every activity of the task, "Stay" only closes the
 * sheet. It hosts the exit-dialog banner unless that banner is switched "off"; without its own
 * unit id it uses the home banner's.
 */
public final class ExitBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exit_bottom_sheet, container, false);
        root.findViewById(R.id.btnExit).setOnClickListener(view -> {
            dismiss();
            // The sheet is dismissed first. finishAffinity then ends this activity and the ones
            // below it that share its affinity.
            requireActivity().finishAffinity();
        });
        root.findViewById(R.id.btnStay).setOnClickListener(view -> dismiss());
        FrameLayout bannerContainer = root.findViewById(R.id.exitBannerContainer);
        PrefsHelper prefs = PrefsHelper.getInstance(requireContext());
        // Only the exact value "off" hides the banner. A missing key reads as "0" and shows it.
        if ("off".equals(prefs.getString(PrefsHelper.bannerExitDialog, "0"))) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            BannerAd banner = new BannerAd(requireActivity(), prefs.getString(PrefsHelper.bannerExitDialogId, MyApplication.Companion.getInstance().getHomeBannerId()), "", "0", false);
            bannerContainer.addView(banner.getBannerView());
        }
        return root;
    }
}
