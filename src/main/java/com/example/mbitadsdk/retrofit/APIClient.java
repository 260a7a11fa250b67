/*
 * Builds the Retrofit client for the ad-configuration server and declares the one call made on it.
 */
package com.example.mbitadsdk.retrofit;

import android.content.Context;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the ad-configuration server that ApiInterface calls.
 */
public class APIClient {

    public static final String BASE_URL = "https://adconfig.example/api/v4/";

    /**
     * Each call builds a new Retrofit with a Gson converter, rooted at BASE_URL passed through
     * serverUrl.
     */
    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(com.example.zipscreenlock.helper.APIClient.serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public interface ApiInterface {

        /**
         * Relative to the base URL, with the application id sent as the Application_Id query
         * parameter.
         */
        @GET("getallparticle")
        public Call<JsonObject> doGetParticles(@Query("Application_Id") String applicationId);
    }
}
