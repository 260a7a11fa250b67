/*
 * Settings screen: two switches bound to AppSettings sound and vibration, a language picker, a
 * star rating dialog, sharing, a privacy policy link and a version footer. Both the header back
 * button and the system back gesture go to HomeActivity and close this screen. The saved language
 * is applied in attachBaseContext, and choosing a new one stores its code and recreates the
 * activity, so the new locale takes effect through that same path.
 */
package com.example.zipscreenlock.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.zipscreenlock.R;
import com.example.zipscreenlock.dialog.StarRatingBar;

import java.util.Arrays;

import app.binding.SettingsPanelBinding;
import app.utils.AppGlobals;
import app.utils.AppSettings;
import app.utils.LanguageHelper;
import prefs.AppPreferences;

public class SettingsActivity extends AppCompatActivity {

    private SettingsPanelBinding binding;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Applies the locale stored under AppGlobals.LANGUAGE_KEY, so recreate() in
        // showLanguageDialog can pick up a new choice.
        LanguageHelper.applySavedLocale(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerPanel.textTitle.setText(R.string.core_settings_title);
        binding.headerPanel.buttonBack.setOnClickListener(v -> backToHome());
        // An enabled callback tied to this activity's lifecycle replaces the default back
        // behaviour with backToHome.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backToHome();
            }
        });

        // Each switch gets its stored state before its listener is attached, so setting the
        // initial value does not write it back.
        binding.switchOne.setChecked(AppSettings.getSoundEnabled());
        binding.switchOne.setOnCheckedChangeListener((button, checked) -> AppSettings.setSoundEnabled(checked));
        binding.switchTwo.setChecked(AppSettings.getVibrationEnabled());
        binding.switchTwo.setOnCheckedChangeListener((button, checked) -> AppSettings.setVibrationEnabled(checked));
        // Tapping the row calls toggle(), which fires the switch's change listener, so the new
        // value is saved the same way as a direct tap.
        binding.settingsPanelOne.setOnClickListener(v -> binding.switchOne.toggle());
        binding.panelEleven.setOnClickListener(v -> binding.switchTwo.toggle());

        binding.panelTwelve.setOnClickListener(v -> showLanguageDialog());
        binding.panelThirteen.setOnClickListener(v -> showRateDialog());
        binding.panelFourteen.setOnClickListener(v -> shareApp());
        binding.panelFifteen.setOnClickListener(v -> openUri(LanguageHelper.privacyPolicyUrl));
        String version = versionName();
        // The footer stays empty when versionName returns null.
        binding.footerText.setText(version == null ? "" : getString(R.string.core_settings_version, version));
    }

    private void backToHome() {
        // Starts home and then finishes, so this screen is not left behind on the back stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void showLanguageDialog() {
        // The names below are listed in the same order as the codes array, because the index
        // picked in the dialog is used directly as codes[which].
        String[] codes = getResources().getStringArray(R.array.language_codes);
        String[] names = {getString(R.string.language_first), getString(R.string.language_second),
                getString(R.string.language_third), getString(R.string.language_fourth),
                getString(R.string.language_fifth), getString(R.string.language_sixth)};
        AppPreferences prefs = AppPreferences.getInstance(this);
        // indexOf gives -1 when the stored code, or the default "en", is not in the array, and -1
        // makes the dialog start with nothing checked.
        int current = Arrays.asList(codes).indexOf(prefs.getString(AppGlobals.LANGUAGE_KEY, "en"));
        new AlertDialog.Builder(this)
                .setTitle(R.string.core_settings_language)
                .setSingleChoiceItems(names, current, (dialog, which) -> {
                    prefs.putString(AppGlobals.LANGUAGE_KEY, codes[which]);
                    dialog.dismiss();
                    // The locale is applied and the activity recreated, so attachBaseContext runs
                    // again and the screen's strings are reloaded in the new language.
                    LanguageHelper.applySavedLocale(this);
                    recreate();
                })
                .show();
    }

    private void showRateDialog() {
        View view = getLayoutInflater().inflate(R.layout.core_dialog_rate, null);
        StarRatingBar ratingBar = view.findViewById(R.id.rating_bar);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // With no star chosen, a hint is shown and the dialog stays open.
            if (ratingBar.getRating() <= 0f) {
                Toast.makeText(this, R.string.core_rate_pick_star, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // Ratings of 4 or 5 open the store page; for example, 3 stars only shows a thanks
            // toast. Both branches close the dialog first.
            if (ratingBar.getRating() >= 4f) {
                // A market: link; if no app can handle it, openUri just logs the exception.
                openUri("market://details?id=" + getPackageName());
            } else {
                Toast.makeText(this, R.string.core_rate_thanks, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.core_share_text, getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.core_settings_share)));
    }

    private void openUri(String uri) {
        // ACTION_VIEW throws ActivityNotFoundException when no installed app handles the URI. The
        // exception is caught and printed, so the tap has no visible effect.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String versionName() {
        try {
            // Returns null if the package cannot be found, which leaves the footer blank.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
