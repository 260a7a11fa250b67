/*
 * Builds the APIInterface Retrofit service on the URL that APIClient.serverUrl returns for
 * BASE_URL, with Gson conversion and callbacks posted to the main thread.
 */
package api

import android.os.Handler
import android.os.Looper
import com.example.zipscreenlock.Retrofit.APIInterface
import com.example.zipscreenlock.helper.APIClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object {
        const val BASE_URL = "https://catalog.example/api/v4/"

        /**
         * There is no backing field, so every read builds a new Retrofit instance and service.
         */
        @JvmStatic
        val apiService: APIInterface
            get() = Retrofit.Builder()
                .baseUrl(APIClient.serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(APIInterface::class.java)
    }
}
