package com.example.mbitadsdk.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIClient$ApiInterface {

    /**
     * Relative to the client's base URL. The application id goes as a query parameter.
     */
    @GET("getallparticle")
    public Call<JsonObject> doGetParticles(@Query("Application_Id") String Application_Id);
}
