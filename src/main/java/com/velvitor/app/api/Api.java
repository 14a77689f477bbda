/*
 * Lazily builds one shared Retrofit DataService on the first call and returns the same instance
 * afterwards. The method is synchronized, so concurrent first calls cannot build two. Requests get
 * 15 s to connect and 30 s to read or write, may return RxJava 2 types, and are parsed with a
 * lenient Gson.
 */
package com.velvitor.app.api;

import com.google.gson.GsonBuilder;
import com.velvitor.app.constants.UrlConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口入口，相对路径都以 UrlConfig.BASE_URL 为根。
 */
public class Api {

    private static DataService dataService;

    public static synchronized DataService getDataService() {
        if (dataService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            dataService = new Retrofit.Builder()
                    .baseUrl(UrlConfig.BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(DataService.class);
        }
        return dataService;
    }
}
