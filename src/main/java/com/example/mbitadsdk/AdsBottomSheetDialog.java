/*
 * Shows a bottom sheet with a running loading animation and a close button while an ad is pending.
 * After the view is created, showCloseButton records an ad type and makes the button visible.
 * Tapping the button sets the application's appOpenResumeStatus to "1". For type "1" it also marks
 * the ad show as cancelled and shows a toast, and in every case it then dismisses the sheet. When
 * the dialog appears, the sheet is resized to the content's measured height and expanded.
 */
package com.example.mbitadsdk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zipscreenlock.MyApplication;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.example.zipscreenlock.R;

public class AdsBottomSheetDialog extends BottomSheetDialogFragment {
    View contentView;
    Context context;
    public ImageView closeButton;
    String adType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast shown from the close button.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog, which is built later, uses this
        // theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ads_loading, parentView, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentView = view.findViewById(R.id.content_layout);
        closeButton = view.findViewById(R.id.iv_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.Companion.getInstance().appOpenResumeStatus = "1";
                // adType is whatever showCloseButton last stored, and it is compared ignoring
                // case.
                if (adType.equalsIgnoreCase("1")) {
                    MyApplication.Companion.getInstance().isAdShowCancelled = true;
                    Toast.makeText(context, "Ads Show Cancle", Toast.LENGTH_SHORT).show();
                }

                dismiss();
            }
        });

        LoadingView loadingView=view.findViewById(R.id.loading_view);
        loadingView.start();


        // Expansion waits for the show callback, when the sheet container exists and contentView
        // has been measured.
        requireDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                expandBottomSheet(bottomSheetDialog);
            }
        });

    }

    private void expandBottomSheet(BottomSheetDialog bottomSheetDialog) {
        View bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<?> bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();

        if (params != null) {
            // The sheet takes the content's measured height. For example, 600 px of content gives
            // a 600 px sheet before it is forced to the expanded state.
            params.height = this.contentView.getMeasuredHeight();
        }
        bottomSheet.setLayoutParams(params);
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Must run after onViewCreated, because closeButton is only looked up there.
     */
    public void showCloseButton(String type) {
        this.adType = type;
        this.closeButton.setVisibility(View.VISIBLE);
    }
}
