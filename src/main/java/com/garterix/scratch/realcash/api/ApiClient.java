/*
 * Each getClient call builds a new Retrofit that reads AppConstants.baseUrl at that moment, so
 * callers set baseUrl first. Replies are parsed with Gson, and callbacks are posted to the main
 * looper so they can touch views.
 */
package com.garterix.scratch.realcash.api;

import android.os.Handler;
import android.os.Looper;

import com.garterix.scratch.realcash.utils.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client on the API base URL read from the database tree, delivering callbacks on the
 * main thread.
 */
public class ApiClient {

    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
