package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.utils.AppGlobals;
import app.utils.ArrayStorage;
import app.utils.LanguageHelper;
import prefs.PrefsReader;
import u4.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedStateTest {

    @Test
    public void stylesSavedByTheScreensAreWhatTheLockReads() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, PrefsReader.readIndexPref(AppGlobals.randomKey, context));
        assertEquals(0, PrefsReader.readIntPref(AppGlobals.themeKey, context));
        assertNull(PrefsReader.readStringPref(AppGlobals.imageKey, context));

        PrefsReader.setZipStyle(AppGlobals.zipStyleKey, 7, context);
        assertEquals(7, PrefsReader.readIndexPref(AppGlobals.randomKey, context));
        PrefsReader.saveSelection(AppGlobals.selectionKey, 9, context);
        assertEquals(9, PrefsReader.readIndexPref(AppGlobals.randomKey, context));
        PrefsReader.setRowStyle(AppGlobals.rowStyleKey, 4, context);
        assertEquals(4, PrefsReader.readIntPref(AppGlobals.themeKey, context));

        PrefsReader.savePath(AppGlobals.wallpaperPathKey, "/a/one.png", context);
        assertEquals("/a/one.png", PrefsReader.readStringPref(AppGlobals.imageKey, context));
        PrefsReader.putString(AppGlobals.WALLPAPER_PATH_KEY, "/a/two.png", context);
        assertEquals("/a/two.png", PrefsReader.readStringPref(AppGlobals.imageKey, context));
        PrefsReader.save(AppGlobals.IMAGE_PATH_KEY, "/a/three.png", context);
        assertEquals("/a/three.png", PrefsReader.getString(AppGlobals.CURRENT_BG_KEY, context));
    }

    @Test
    public void savedLanguageIsTheOneEveryReaderUses() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("en", ArrayStorage.getLanguage(context));
        AppPreferences.getInstance(context).putString(AppGlobals.LANGUAGE_KEY, "es");
        assertEquals("es", ArrayStorage.getLanguage(context));
        assertEquals("es", AppPreferences.get(context).getString("select_language", "en"));
        LanguageHelper.applySavedLocale(context);
        assertEquals("es", LanguageHelper.currentLanguage);
        assertEquals("es", context.getResources().getConfiguration().locale.getLanguage());
    }
}
