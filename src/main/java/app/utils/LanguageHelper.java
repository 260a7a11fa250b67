/*
 * Holds shared preference keys and language state, and applies the saved language to a context's
 * resources. applySavedLocale reads the stored code, maps it to a supported code, sets the default
 * Locale and the context's resource configuration, and records the code in currentLanguage.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import prefs.AppPreferences;

public abstract class LanguageHelper {

    /**
     * Set by applySavedLocale to the code it applied; empty until that runs.
     */
    public static String currentLanguage = "";
    public static String privacyPolicyUrl = "https://privacy.example/policy";

    public static String languageKey = AppGlobals.LANGUAGE_KEY;
    public static String selectedImageKey = "selected_image";
    public static String floatingSwitchAction = "broadcast_action_floating_switch";
    public static String privacyLanguageKey = "privies_language";


    public static void applySavedLocale(Context context) {

        String languageToLoad = "en";

        SharedPreferences savedLanguagePreferences = context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
        String languageForApp = savedLanguagePreferences.getString(languageKey, "en");
        // Only "ar", "es", "fr", "in", "pt" and "ru" are honoured, matched case-insensitively and
        // loaded in lower case; any other stored value, such as "de", leaves "en".
        if (!languageForApp.equalsIgnoreCase("en")) {
            if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("ar")) {
                languageToLoad = "ar";
            } else if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("es")) {
                languageToLoad = "es";
            } else if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("fr")) {
                languageToLoad = "fr";
            } else if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("in")) {
                languageToLoad = "in";
            } else if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("pt")) {
                languageToLoad = "pt";
            } else if (savedLanguagePreferences.getString(languageKey, "en").equalsIgnoreCase("ru")) {
                languageToLoad = "ru";
            }
        }

        Log.e("setLanguage", "setLanguage: languageToLoad-> " + languageToLoad);

        currentLanguage = languageToLoad;
        Locale locale = new Locale(languageToLoad);
        // Changing the default locale affects default-locale formatting across the whole process,
        // not only this context.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());

    }

}
