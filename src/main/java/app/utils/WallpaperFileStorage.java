/*
 * Stores and reads wallpaper JSON as files in an "asset_wallpaper" folder under the app's data
 * directory, and parses that JSON into category and item models. Writers go through
 * getAssetRootPath, which creates the folder on demand. Readers build the same path directly and
 * return null when the file is missing or can't be read. The parse methods turn a category array
 * and a wallpaper array into lists, pointing each wallpaper's file path into the media library's
 * frames directory.
 */
package app.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.MediaLibrary;
import model.WallpaperCategory;
import model.WallpaperItem;

public abstract class WallpaperFileStorage {

    public static String assetFolderName = "asset_wallpaper";
    public static String tabJsonFileName = "all_wallpaper_offline_json_story.json";

    /**
     * mkdir creates only the last folder, not missing parents; if it fails the path is still
     * returned, and the later write throws.
     */
    public static String getAssetRootPath(Context mContext) {
        String targetPath = "/data/data/" + mContext.getPackageName() + "/" + assetFolderName;

        File mfile = new File(targetPath);

        if (!mfile.exists()) {
            mfile.mkdir();
        }
        Log.d("WWW", "AssetRootPath = " + targetPath);
        return mfile.getAbsolutePath().toString();
    }


    /**
     * Writes "<targetName>.json" in the asset folder, replacing any existing file. Errors are only
     * printed, so the caller can't tell whether the save worked.
     */
    public static void saveJsonFile(Context mContext, String jsonString, String targetName) {
        try {
            String rootPath = getAssetRootPath(mContext);
            // try-with-resources closes the writer even when write throws, and the outer catch
            // still receives the exception.
            try (FileWriter file = new FileWriter(rootPath + "/" + targetName + ".json")) {
                file.write(jsonString);
                file.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like saveJsonFile, but always to the fixed tab file name that readTabJson reads back.
     */
    public static void saveTabJson(Context mContext, String jsonString) {

        try {
            String rootPath = getAssetRootPath(mContext);
            try (FileWriter file = new FileWriter(rootPath + "/" + tabJsonFileName)) {
                file.write(jsonString);
                file.flush();
            }
            Log.d("WWW", "mCreateAndSaveTabJsonFile() called Save Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "<targetJson>.json" from the folder saveJsonFile writes to, without creating it; a
     * missing file lands in the catch and returns null.
     */
    public static String readJsonFile(Context mContext, String targetJson) {
        try {
            String targetPath = "/data/data/" + mContext.getPackageName() + "/" + assetFolderName;

            File attach = new File(targetPath + "/" + targetJson + ".json");
            try (FileInputStream stream = new FileInputStream(attach)) {
                // The buffer is sized by available() and filled by one read call; the bytes decode
                // with the platform default charset, which is UTF-8 on Android.
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                String storyData = new String(buffer);
                return storyData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the fixed tab file written by saveTabJson; returns null if it is absent.
     */
    public static String readTabJson(Context mContext) {

        try {
            String targetPath = "/data/data/" + mContext.getPackageName() + "/" + assetFolderName;

            File attach = new File(targetPath + "/" + tabJsonFileName);
            try (FileInputStream stream = new FileInputStream(attach)) {
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                String storyData = new String(buffer);
                return storyData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses an array of objects with "id", "name" and "wallpaper_count" into categories in array
     * order. Null input or any entry missing a key returns null, not a partial list. An empty
     * array returns an empty list.
     */
    public static ArrayList<WallpaperCategory> parseWallpaperCategories(String mTabJsonString) {

        ArrayList<WallpaperCategory> tabList = new ArrayList<>();
        if (mTabJsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(mTabJsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    WallpaperCategory data = new WallpaperCategory();
                    data.setId(jsonObject.getInt("id"));
                    data.setName(jsonObject.getString("name"));
                    data.setWallpaperCount(jsonObject.getInt("wallpaper_count"));
                    tabList.add(data);
                }
                return tabList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds items from "small_thumb" and "big_thumb". Null input or any entry missing a key
     * returns null.
     */
    public static ArrayList<WallpaperItem> parseWallpaperItems(String mCurrentWallpaperJsonString, String apiHostUrl) {

        ArrayList<WallpaperItem> mWallpaperList = new ArrayList<>();
        MediaLibrary mMediaLibrary = new MediaLibrary();
        // The frames directory is resolved once per call, before parsing, even when the input is
        // null.
        File mFile = new File(mMediaLibrary.getFramesDirectory());
        String folderPath = mFile.getAbsolutePath();
        if (mCurrentWallpaperJsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(mCurrentWallpaperJsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    WallpaperItem data = new WallpaperItem();

                    data.setSmallThumb(jsonObject.getString("small_thumb"));
                    // Every item gets the same fixed name, not one taken from the JSON.
                    data.setName("abc");
                    String imgUrl = jsonObject.getString("big_thumb");
                    data.setBigThumb(imgUrl);
                    // The file name is the part after the last "/", so ".../img/sea.jpg" gives
                    // "<frames>/sea.jpg". With no "/", lastIndexOf gives -1 and the whole URL
                    // becomes the name.
                    String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    data.setFilePath(folderPath + File.separator + fileName);
                    mWallpaperList.add(data);
                }
                return mWallpaperList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
