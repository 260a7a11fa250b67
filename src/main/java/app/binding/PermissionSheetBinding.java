/*
 * Binds permission_sheet to typed fields: bind looks up six row containers, seven switches and the
 * header by id through required, which throws on the first missing view. It hands the rows and
 * switches as arrays to the constructor, which maps each index to a named field. Header is bound
 * the same way from the header's own root view. The two inflate overloads build the layout and
 * pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for permission_sheet: the header with close, title and continue, and one Switch for
 * each permission. Every row but storage sits in its own container so it can be hidden.
 */
public final class PermissionSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Header sheetHeader;

    public final LinearLayout overlayLayout;

    public final LinearLayout notificationLayout;

    public final LinearLayout miui1Layout;

    public final LinearLayout miui2Layout;

    public final LinearLayout miui3Layout;

    public final LinearLayout autoStartLayout;

    public final Switch zipOverlay;

    public final Switch zipNotification;

    public final Switch zipStorage;

    public final Switch zipMiUi1;

    public final Switch zipMiUi2;

    public final Switch zipMiUi3;

    public final Switch zipAuto;

    /**
     * The arrays must follow the order of rowIds and switchIds in bind: rows[0] is overlay through
     * rows[5] auto start, and switches[0] is overlay through switches[6] auto; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    private PermissionSheetBinding(LinearLayout rootView, Header sheetHeader, LinearLayout[] rows, Switch[] switches) {
        this.rootView = rootView;
        this.sheetHeader = sheetHeader;
        this.overlayLayout = rows[0];
        this.notificationLayout = rows[1];
        this.miui1Layout = rows[2];
        this.miui2Layout = rows[3];
        this.miui3Layout = rows[4];
        this.autoStartLayout = rows[5];
        this.zipOverlay = switches[0];
        this.zipNotification = switches[1];
        this.zipStorage = switches[2];
        this.zipMiUi1 = switches[3];
        this.zipMiUi2 = switches[4];
        this.zipMiUi3 = switches[5];
        this.zipAuto = switches[6];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller gets a detached root to place
     * itself.
     */
    public static PermissionSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.permission_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionSheetBinding bind(View rootView) {
        // The order here sets the indexes the constructor reads; adding or moving an id means
        // updating both places.
        int[] rowIds = {R.id.overlayLayout, R.id.notificationLayout, R.id.miui1Layout, R.id.miui2Layout,
                R.id.miui3Layout, R.id.autoStartLayout};
        int[] switchIds = {R.id.zipOverlay, R.id.zipNotification, R.id.zipStorage, R.id.zipMiUi1,
                R.id.zipMiUi2, R.id.zipMiUi3, R.id.zipAuto};
        LinearLayout[] rows = new LinearLayout[rowIds.length];
        Switch[] switches = new Switch[switchIds.length];
        // Rows are resolved before switches and the header, so when several ids are absent the
        // exception names the first missing row.
        for (int i = 0; i < rowIds.length; i++) {
            rows[i] = required(rootView, rowIds[i]);
        }
        for (int i = 0; i < switchIds.length; i++) {
            switches[i] = required(rootView, switchIds[i]);
        }
        // The header is first found as a view with id sheetHeader, then its three children are
        // looked up inside that view only.
        Header header = Header.bind(required(rootView, R.id.sheetHeader));
        return new PermissionSheetBinding((LinearLayout) rootView, header, rows, switches);
    }

    /**
     * V is inferred from where the result is stored, and the lookup does not check the view's
     * class, so a mismatch shows up as ClassCastException in the caller; an absent view throws
     * NullPointerException with the id's resource name.
     */
    private static <V extends View> V required(View rootView, int id) {
        V view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /**
     * The sheet header: a close button, the title and the continue button.
     */
    public static final class Header implements ViewBinding {
        private final RelativeLayout rootView;

        public final TextView btnClose;

        public final TextView txtTitle;

        public final TextView btnContinue;

        private Header(RelativeLayout rootView, TextView btnClose, TextView txtTitle, TextView btnContinue) {
            this.rootView = rootView;
            this.btnClose = btnClose;
            this.txtTitle = txtTitle;
            this.btnContinue = btnContinue;
        }

        @Override
        public RelativeLayout getRoot() {
            return rootView;
        }

        /**
         * The header root must be a RelativeLayout; its button and title lookups use the same
         * required helper.
         */
        public static Header bind(View rootView) {
            return new Header((RelativeLayout) rootView, required(rootView, R.id.btnClose),
                    required(rootView, R.id.txtTitle), required(rootView, R.id.btnContinue));
        }
    }
}
