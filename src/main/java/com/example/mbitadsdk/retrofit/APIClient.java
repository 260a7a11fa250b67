package com.example.mbitadsdk.retrofit;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the ad-configuration server that APIClient$ApiInterface calls.
 */
public class APIClient {

    public static final String BASE_URL = "https://adconfig.example/api/v4/";

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(com.example.zipscreenlock.helper.APIClient.serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
