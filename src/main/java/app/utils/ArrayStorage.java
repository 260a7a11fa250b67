/*
 * Static helpers over SharedPreferences: a Gson-serialized category list in the "ArrayPrefs" file,
 * strings in the "appdata" file, and the saved language code from the app's preferences file.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import model.WallpaperCategory;
import prefs.AppPreferences;

public abstract class ArrayStorage {

    /**
     * The list is serialized as given; getArrayList reads the same key back as WallpaperCategory,
     * so entries must serialize to that shape.
     */
    public static void saveArrayList(Context context, ArrayList list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = getArrayPrefs(context).edit();
        editor.putString("arrConvDataList", json);
        editor.apply();
        Log.d("JSON", "Array ==> " + json);
    }

    public static ArrayList<WallpaperCategory> getArrayList(Context context) {
        Gson gson = new Gson();
        // With nothing saved, json is null and Gson returns null for null input, so callers get
        // null rather than an empty list.
        String json = getArrayPrefs(context).getString("arrConvDataList", null);
        Type type = new TypeToken<ArrayList<WallpaperCategory>>() {}.getType();
        return gson.fromJson(json, type);
    }

    private static SharedPreferences getArrayPrefs(Context context) {
        return context.getSharedPreferences("ArrayPrefs", Context.MODE_PRIVATE);
    }

    public static String getAppDataValue(Context context, String key) {
        // A null context yields "" instead of throwing, and a missing key also yields "".
        return context != null ? context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString(key, ""): "";
    }

    public static void saveAppData(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("appdata", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }
    }


    public static String getLanguage(Context context) {
        SharedPreferences savedLanguagePreferences = context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "en" when no language has been saved.
        return savedLanguagePreferences.getString(LanguageHelper.languageKey, "en");
    }


}
