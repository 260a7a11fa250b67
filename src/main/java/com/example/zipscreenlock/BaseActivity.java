/*
 * Base for activities built on a view binding. onCreate applies the stored language, inflates the
 * binding from createBinding and sets it as content. It then loads preferences and calls initViews
 * and setListeners in that order, so subclasses can use binding and ePreferences in both.
 * attachBaseContext pins the font scale and applies the saved locale before any resources load.
 * Back presses are routed to exitWithAd, which does nothing here unless a subclass overrides it.
 */
package com.example.zipscreenlock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import app.utils.LanguageHelper;

import prefs.AppPreferences;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    private Context activityContext;

    /**
     * Set in onCreate and read through getBinding, which throws while it is still null.
     */
    public T binding;

    public AppPreferences ePreferences;

    private final int requestCode = 101;

    public abstract T createBinding();

    /**
     * Called for every back press once the callback is registered. With this empty body the back
     * press is consumed and the activity stays open.
     */
    public void exitWithAd() {
    }

    public abstract void initViews();

    public abstract void setListeners();

    private final void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitWithAd();
            }
        });
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate sets the binding; the
     * return after it is never reached.
     */
    public final T getBinding() {
        T viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Context getActivityContext() {
        return this.activityContext;
    }

    public final AppPreferences getEPreferences() {
        AppPreferences preferences = this.ePreferences;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ePreferences");
        return null;
    }

    public final void setBinding(T viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        this.binding = viewBinding;
    }

    public final void setEPreferences(AppPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "<set-?>");
        this.ePreferences = preferences;
    }





    /**
     * Drawing system bar backgrounds must be enabled and translucent status cleared for
     * setStatusBarColor to take effect. colorRes is a color resource id, not a color value.
     */
    public final void applyStatusBarColor(int colorRes, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    @Override
    protected void attachBaseContext(Context context) {
        Resources resources;
        super.attachBaseContext(context);
        Configuration configuration = null;



        if (!(context == null || (resources = context.getResources()) == null)) {
            configuration = resources.getConfiguration();
        }
        // The base configuration is copied with fontScale 1.0, so text ignores the system
        // font-size setting. applyOverrideConfiguration has to run here, before resources are
        // first read.
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
        LanguageHelper.applySavedLocale(context);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppPreferences languagePreferences = AppPreferences.Companion.getInstance(this);

        // Language code stored under "select_language", or "en" if none was saved. It is applied
        // before the binding inflates the layout.
        String language = languagePreferences.getString("select_language", "en");
        MyApplication.Companion.getInstance().setAppLanguage(this, language);
        setBinding(createBinding());
        setContentView(getBinding().getRoot());
        AppPreferences preferences = AppPreferences.Companion.getInstance(this);

        setEPreferences(preferences);
        this.activityContext = this;
        initViews();
        setListeners();
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        registerBackCallback();
    }
}
