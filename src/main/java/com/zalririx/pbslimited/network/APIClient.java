/*
 * Lazily builds and caches one Retrofit implementation of APIRequests. It uses an OkHttp client
 * with 60-second connect, read and write timeouts and converts bodies with Gson. Callers reach it
 * only through getInstance.
 */
package com.zalririx.pbslimited.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    // The setting pbs.base_url points the app at another backend, such as the stand-in in stubs/.
    private static final String BASE_URL = System.getProperty("pbs.base_url", "https://backend.example/api/");
    private static APIRequests apiRequests = null;

    public static APIRequests getInstance() {
        if (apiRequests == null) {
            OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
            // Retrofit rejects a base URL that does not end in '/', and the relative paths in
            // APIRequests, such as login.php, resolve under it.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build();
            apiRequests = retrofit.create(APIRequests.class);
            return apiRequests;
        }
        return apiRequests;
    }
}
