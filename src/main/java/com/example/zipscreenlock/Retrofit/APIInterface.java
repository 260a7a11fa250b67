/*
 * Retrofit endpoints that return raw Gson JSON. loadMoreList pages the theme list against the base
 * URL, while getMoreApp uses an absolute URL with fixed query values that replaces the base URL.
 */
package com.example.zipscreenlock.Retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("getallthemes")
    Call<JsonObject> loadMoreList(@Query("Application_Id") String ApplicationId, @Query("page") String page, @Query("languages") String allwalllang);
    @GET("https://catalog.example/api/v4/getallthemes?Application_Id=81&page=0&languages=248")
    Call<JsonObject> getMoreApp();



}
