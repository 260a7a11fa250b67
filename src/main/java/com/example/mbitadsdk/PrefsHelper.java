/*
 * Reads and writes string values in one private SharedPreferences file and names the keys that
 * hold ad ids and per-placement switches. getInstance builds a new wrapper on every call and
 * returns null if opening the preferences throws, so callers must handle null. Writes go through
 * apply, which updates the in-memory values at once and saves to disk later.
 */
package com.example.mbitadsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
   /**
    * These keys are non-final statics, so reassigning one changes the key that every later read
    * and write uses. The code that stores a value and the code that reads it must see the same
    * field value.
    */
   public static String rewardZipId = "tag_reward_zip_id";
   public static String bannerWallpaperId = "tag_banner_wallpaper_id";
   public static String bannerExitDialogId = "tag_banner_exit_dialog_id";
   public static String appOpenSplashOnOff = "tag_app_open_splash_on_off";
   public static String appOpenResumeOnOff = "tag_app_open_resume_on_off";
   public static String nativeAdForLanguageScreen = "tag_native_ad_for_language_screen";
   public static String nativeOnboardOneOnOff = "tag_native_onboard_one_on_off";
   public static String nativeOnboardTwoOnOff = "tag_native_onboard_two_on_off";
   public static String nativeOnboardThreeOnOff = "tag_native_onboard_three_on_off";
   public static String nativeIntroOnOff = "tag_native_intro_on_off";
   public static String nativeWallpaperPreviewDialogLoadingOnOff = "tag_native_wallpaper_preview_dialog_loading_on_off";
   public static String interOnOff = "tag_inter_on_off";
   public static String interBackPressOnOff = "tag_inter_back_press_on_off";
   public static String rewardOnOff = "tag_reward_on_off";
   public static String bannerHomeOnOff = "tag_banner_home_on_off";
   public static String bannerThemeOnOff = "tag_banner_theme_on_off";
   public static String bannerGalleryOnOff = "tag_banner_gallery_on_off";
   public static String bannerEditScreenOnOff = "tag_banner_edit_screen_on_off";
   public static String bannerWallpaperCatOnOff = "tag_banner_wallpaper_cat_on_off";
   public static String bannerWallpaperSelectOnOff = "tag_banner_wallpaper_select_on_off";
   public static String bannerPreviewOnOff = "tag_banner_preview_on_off";
   public static String bannerWallpaperListOnOff = "tag_banner_wallpaper_list_on_off";
   public static String nativeRowListOnOff = "tag_native_row_list_on_off";
   public static String nativeZipperListOnOff = "tag_native_zipper_list_on_off";
   public static String bannerWallpaperPreviewOnOff = "tag_banner_wallpaper_preview_on_off";
   public static String bannerZipperOnOff = "tag_banner_zipper_on_off";
   public static String bannerRowOnOff = "tag_banner_row_on_off";
   public static String appOpenSplashId = "tag_app_open_splash_id";
   public static String mediationOnboard = "tag_mediation_onboard";
   public static String appOpenResumeId = "tag_app_open_resume_id";
   /**
    * This key is distinct from bannerExitDialogId. A value stored under one is not found under the
    * other.
    */
   public static String bannerExitDialog = "tag_banner_exit_dialog";
   public static String nativeLanguageOneId = "tag_native_language_one_id";
   public static String nativeLanguageTwoId = "tag_native_language_two_id";
   public static String nativeOnboardOneId = "tag_native_onboard_one_id";
   public static String nativeOnboardTwoId = "tag_native_onboard_two_id";
   public static String nativeOnboardTwoSecondId = "tag_native_onboard_two_second_id";
   public static String nativeOnboardThreeId = "tag_native_onboard_three_id";
   public static String bannerHomeActivityId = "tag_banner_home_activity_id";
   public static String bannerThemeActivityId = "tag_banner_theme_activity_id";
   public static String bannerGalleryActivityId = "tag_banner_gallery_activity_id";
   public static String bannerEditActivityId = "tag_banner_edit_activity_id";
   public static String bannerWallpaperCatActivityId = "tag_banner_wallpaper_cat_activity_id";
   public static String bannerWallpaperSelectActivityId = "tag_banner_wallpaper_select_activity_id";
   public static String bannerPreviewActivityId = "tag_banner_preview_activity_id";
   public static String bannerWallpaperStyleListId = "tag_banner_wallpaper_style_list_id";
   public static String bannerZipStyleListId = "tag_banner_zip_style_list_id";
   public static String bannerRowStyleListId = "tag_banner_row_style_list_id";
   public static String bannerWallpaperPreviewId = "tag_banner_wallpaper_preview_id";
   public static String nativeWallpaperPreviewLoadingDialogId = "tag_native_wallpaper_preview_loading_dialog_id";
   public static String nativeIntroId = "tag_native_intro_id";
   public static String nativeIntroSecondId = "tag_native_intro_second_id";
   public static String interHomeId = "tag_inter_home_id";
   public static String rewardWallpaperId = "tag_reward_wallpaper_id";
   public static String rewardRowId = "tag_reward_row_id";
    /**
     * Assigned once in the constructor. Every method here works through it.
     */
    private SharedPreferences prefs;


    /**
     * The constructor is private, so instances come only from getInstance, which always uses the
     * file name "slideshow_pref" in private mode.
     */
    private PrefsHelper(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static PrefsHelper getInstance(Context context) {
        try {
            // Each call makes a new wrapper. The platform hands back the same SharedPreferences
            // object for the same name, so all wrappers share one set of values.
            return new PrefsHelper(context, "slideshow_pref", Context.MODE_PRIVATE);
        } catch (Exception ignored) {
        }
        // Reached only when construction throws, for example with a null context.
        return null;
    }

    /**
     * Returns defaultValue when the key is absent. A non-string value stored under the key makes
     * the platform throw ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * A new editor is made for each call, so each value is applied on its own. A null value
     * removes the key instead of storing it.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
           editor.putString(key, value);
        editor.apply();
    }
}
