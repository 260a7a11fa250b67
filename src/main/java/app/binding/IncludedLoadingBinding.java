/*
 * Gives typed access to the back, title and done TextViews of a view built from included_loading;
 * bind finds each by id and fails with the missing id's name if one is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for included_loading, the header bar (back, title, done) that several screens include.
 */
public final class IncludedLoadingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView buttonBack;

    public final TextView textTitle;

    public final TextView buttonDone;

    private IncludedLoadingBinding(RelativeLayout rootView, TextView buttonBack, TextView textTitle,
                                   TextView buttonDone) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.buttonDone = buttonDone;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here; the caller passes the root of a view already built from this
     * layout.
     */
    public static IncludedLoadingBinding bind(View rootView) {
        int id;
        // The labelled block exits on the first null lookup with id still naming that view, so
        // later views are not searched.
        missingId: {
            id = R.id.buttonBack;
            TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            TextView buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            // Succeeds only if the root is a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new IncludedLoadingBinding((RelativeLayout) rootView, buttonBack, textTitle, buttonDone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
