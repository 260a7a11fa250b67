/*
 * Gives fragments a view binding and back-press handling. onCreateView asks the subclass for its
 * binding and stores it before returning the root view. onViewCreated then calls bindListeners,
 * setupViews and the back-callback registration, in that order, so subclasses can use getBinding()
 * in both hooks. Two helpers are created lazily from the host activity on first access.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.utils.ProgressDialog;
import app.utils.SlideshowPrefs;

/**
 * Base Fragment providing ViewBinding setup and back-press handling.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Null until onCreateView stores the inflated binding; getBinding() throws while it is unset.
     */
    protected VB binding;

    /**
     * Built on first access, so it needs an attached activity; checkNotNull throws if getInstance
     * returns null.
     */
    private final Lazy slideshowPrefs = LazyKt.lazy(new Function0() {
        @Override
        public SlideshowPrefs invoke() {
            SlideshowPrefs instance = SlideshowPrefs.getInstance(requireActivity());
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    });

    /**
     * Also built on first access from requireActivity(), so reading it while detached throws.
     */
    private final Lazy progressDialog = LazyKt.lazy(new Function0() {
        @Override
        public ProgressDialog invoke() {
            FragmentActivity activity = requireActivity();
            return new ProgressDialog(activity);
        }
    });

    /**
     * Called from onCreateView; the result becomes the binding whose root is the fragment's view.
     */
    public abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void bindListeners();

    public abstract void setupViews();

    /**
     * The binding is already set here because onCreateView runs first, so both hooks may touch
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupViews();
        registerBackCallback();
    }

    /**
     * Does nothing by default; subclasses override it, and the callback below routes every back
     * press here.
     */
    public void onBackPressed() {
    }

    /**
     * The callback is tied to the view lifecycle owner, so the dispatcher drops it when the view
     * is destroyed. Because it is created enabled, it consumes back presses while the view exists.
     */
    private void registerBackCallback() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseBindingFragment.this.onBackPressed();
            }
        };
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = getViewLifecycleOwner();
        dispatcher.addCallback(owner, callback);
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when no binding has
     * been set; the return after it is never reached.
     */
    protected final VB getBinding() {
        VB vb = this.binding;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Rejects a null binding with an exception.
     */
    protected final void setBinding(VB vb) {
        Intrinsics.checkNotNullParameter(vb, "<set-?>");
        this.binding = vb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBinding(inflateBinding(inflater, container));
        return getBinding().getRoot();
    }
}
