/*
 * Lazily builds one Retrofit client and caches it, handing out AmountApi implementations from it;
 * getInstance and getApiService return exactly what getService returns.
 */
package com.ralrorex.ralrorexThumb2Thief.api;

import android.os.Handler;
import android.os.Looper;

import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client, on AppConstants.BASE_URL (rebuilt if that setting changes).
 * Callbacks are delivered on the main thread.
 */
public final class ApiClient {

    private static Retrofit retrofit;

    /**
     * synchronized keeps two threads that arrive together from each building a client.
     */
    public static synchronized Retrofit getRetrofit() {
        // The comparison uses Retrofit's normalized URL text, so BASE_URL must end in "/" (the
        // builder rejects it otherwise), or a new client is built on each call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(AppConstants.BASE_URL)) {
            // Posting to the main looper lets enqueue callbacks touch views directly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    public static AmountApi getService() {
        return getRetrofit().create(AmountApi.class);
    }

    public static AmountApi getInstance() {
        return getService();
    }

    public static AmountApi getApiService() {
        return getService();
    }

    private ApiClient() {
    }
}
