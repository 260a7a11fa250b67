/*
 * Keeps at most one LoadingDialog in a static field shared by all callers. Controller.show first
 * dismisses any showing dialog, then creates, configures and shows a new one for the given
 * context. Controller.dismiss closes the held dialog and clears the field, but only when that
 * dialog is currently showing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder responsible for managing a single [LoadingDialog] instance.
 */
public abstract class LoadingDialogHolder {

    /**
     * Static, so it outlives any single screen; show() and dismiss() replace or clear it.
     */
    private static LoadingDialog dialog;

    public static final LoadingDialog getDialog() {
        return dialog;
    }

    public static final void setDialog(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    public static final Controller controller = new Controller();

    public static final class Controller {
        private Controller() {
        }

        /**
         * With a null context this only dismisses the previous dialog and shows nothing.
         */
        public final void show(Context context, boolean cancellable) {
            dismiss();
            if (context != null) {
                try {
                    setDialog(new LoadingDialog(context));
                    LoadingDialog loadingDialog = getDialog();
                    Dialog shownDialog = loadingDialog;
                    if (shownDialog != null) {
                        shownDialog.setCanceledOnTouchOutside(true);
                        // setCancelable runs after setCanceledOnTouchOutside, so the cancellable
                        // flag has the final say on whether the dialog can be cancelled.
                        shownDialog.setCancelable(cancellable);
                        shownDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public final void dismiss() {
            // If the held dialog is not showing, nothing happens and the field keeps its
            // reference.
            if (getDialog() != null) {
                LoadingDialog current = getDialog();
                Boolean isShowing = null;
                if (current != null) {
                    isShowing = current.isShowing();
                }
                Intrinsics.checkNotNull(isShowing);
                if (isShowing.booleanValue()) {
                    try {
                        LoadingDialog showing = getDialog();
                        if (showing != null) {
                            showing.dismiss();
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    // Cleared even when dismiss() threw, since that exception is swallowed above.
                    setDialog(null);
                }
            }
        }
    }
}
