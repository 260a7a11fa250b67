/*
 * Builds the Retrofit client for the wallpaper API and declares its endpoints. The client converts
 * JSON with Gson and delivers callbacks on the main thread. serverUrl can redirect any url to
 * another host given by a system property.
 */
package com.example.zipscreenlock.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public abstract class APIClient {

    public static final String BASE_URL = "https://wallpapers.example/api/v4/";

    /** A system property naming a server (e.g. http://127.0.0.1:8080) that takes the place of every server host the app calls. */
    public static final String SERVER_PROPERTY = "zipscreenlock.server";

    /**
     * Holds whichever instance getClient built most recently.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        // A new Retrofit is built on every call, so the system property is read again each time.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit;
    }

    /** The url itself, or the same path on the server that SERVER_PROPERTY names when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return url;
        // This finds the first slash after the scheme's "://", which is where the path starts; -1
        // means the url has no path.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes on the server are removed so that joining the server and the base url's
        // path "/api/v4/" does not give a double slash.
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * All three methods call the same endpoint and differ only in their return type and in whether
     * category_id is sent.
     */
    public interface ApiInterface {

        @GET("getallwallpapers")
        Call<JsonElement> getWallPaper(@Query("Application_Id") String appId, @Query("page") String page_id);

        @GET("getallwallpapers")
        Call<JsonObject> loadMoreWallPaper(@Query("Application_Id") String appId, @Query("page") String page, @Query("category_id") String category_id);

        @GET("getallwallpapers")
        Call<Object> getWallPaperBording(@Query("Application_Id") String appId, @Query("page") String page );

    }

}
