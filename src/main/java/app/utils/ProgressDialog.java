/*
 * Wraps a dialog that can't be cancelled, built from the progress layout on a transparent window.
 * show and hide act only when the dialog's showing state must change, so repeated calls are
 * harmless.
 */
package app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.example.zipscreenlock.R;

public final class ProgressDialog {

    private final Activity activity;
    private  Dialog dialog;

    public ProgressDialog(Activity activity) {
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_progress_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        // Neither the back key nor an outside touch closes it, so hide must be called to dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public final void hide() {
        if (dialog!=null)
        {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    public final void show() {
        if (dialog!=null)
        {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
