/*
 * Keeps file and folder names for theme, story and zipper assets as private static strings behind
 * a single shared instance. Of these names, only the image story folder is used by the methods
 * here. getAssetDirectory turns that name into a folder under the app's data directory, creates it
 * on first use and returns its absolute path.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AssetPaths {
    public static final AssetPaths instance = new AssetPaths();
    private static String allThemeOfflineJsonFile = "all_theme_offline_json.json";
    private static String allSongTabFile = "all_song_tab.json";
    private static String assetThemeDir = "asset_theam";
    private static String assetThemeStoryDir = "asset_theam_story";
    private static String assetImageStoryDir = "asset_image_story";
    private static String assetGalleryStoryDir = "asset_gallery_story";
    private static String assetRowImageDir = "asset_Row_image";
    private static String assetZipperImageDir = "asset_Zipper_image";
    private static String assetZipperStyleRight = "ASSET_ZIPPER_STYLE_RIGHT";
    private static String assetZipperStyleLeft = "ASSET_ZIPPER_STYLE_LEFT";

    private static String allTabOfflineFile = "all_tab_offline_json.json";
    private static String allVideoOfflineFile = "all_video_offline_json.json";
    private static String allThemeOfflineStoryFile = "all_theme_offline_json_story.json";
    private static String allThemeOfflineStoryFile2 = "all_theme_offline_json_story.json";

    private AssetPaths() {
    }

    public static String getAssetImageStoryDir() {
        return assetImageStoryDir;
    }

    public static String getAssetDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        // The path is built by hand as "/data/data/<package>/asset_image_story" rather than taken
        // from the Context's own directory methods.
        String filePath = "/data/data/" + context.getPackageName() + "/" + assetImageStoryDir;
        File cacheDir = new File(filePath);
        // mkdir creates only this last folder, so the app's data folder must already exist; its
        // boolean result is not checked, and the path is returned either way.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir.getAbsolutePath().toString();
    }
}
