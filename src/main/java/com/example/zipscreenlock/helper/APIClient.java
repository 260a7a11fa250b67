package com.example.zipscreenlock.helper;

import android.content.Context;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public abstract class APIClient {

    public static final String BASE_URL = "https://wallpapers.example/api/v4/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        // A new Retrofit instance is built on every call, and the stored field is overwritten each
        // time.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * All three calls hit the same endpoint and differ only in query parameters and response type.
     */
    public interface ApiInterface {

        @GET("getallwallpapers")
        Call<JsonObject> getWallPaper(@Query("Application_Id") String appId, @Query("page") String page_id);

        @GET("getallwallpapers")
        Call<JsonObject> loadMoreWallPaper(@Query("Application_Id") String appId, @Query("page") String page, @Query("category_id") String category_id);

        @GET("getallwallpapers")
        Call<Object> getWallPaperBording(@Query("Application_Id") String appId, @Query("page") String page );

    }

}
