/*
 * Thin wrapper over the private "slideshow_pref" SharedPreferences file; each getInstance call
 * makes a new wrapper.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SlideshowPrefs {

    private SharedPreferences prefs;

    private SlideshowPrefs(Context context, String name, int mode) {

        prefs = context.getSharedPreferences(name, mode);
    }

    /**
     * Returns null instead of throwing when the preferences can't be opened, for example with a
     * null context, so callers must check the result.
     */
    public static SlideshowPrefs getInstance(Context context) {
        try {
            return new SlideshowPrefs(context, "slideshow_pref", Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key, String defaultVlaue) {
        return prefs.getString(key, defaultVlaue);
    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        // commit writes synchronously, so the value is stored when putString returns, blocking the
        // calling thread until then.
        editor.commit();
    }
}
