/*
 * Builds the Api on one OkHttp client (10-second connect, read and write timeouts, full body
 * logging), a Gson converter from JsonUtils and an RxJava2 call adapter. getInstance lazily makes
 * one factory, and getApi lazily creates the Api against the host part of ApiTerm.BASE_URL, then
 * reuses it.
 */
package com.tellerex.shop.api;

import com.example.lib_common.setting.ApiTerm;
import com.tellerex.shop.utils.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    private final Object monitor = new Object();
    private final OkHttpClient okHttpClient;
    private final GsonConverterFactory gsonConverterFactory;
    private final RxJava2CallAdapterFactory rxJava2CallAdapterFactory;

    private Api api = null;
    private static ApiFactory instance = null;

    public ApiFactory() {
        okHttpClient =  new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        gsonConverterFactory = GsonConverterFactory.create(JsonUtils.getGson());
        rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    public static ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    public String getHost(){
        return ApiTerm.BASE_URL.substring(0,ApiTerm.BASE_URL.indexOf("/", 7));
    }
    public String getBase(){
        return ApiTerm.BASE_URL.substring(ApiTerm.BASE_URL.indexOf("/", 7));
    }

    /**
     * Only getHost serves as the Retrofit base URL; the Retrofit object is dropped once the Api is
     * created.
     */
    public Api getApi() {
        if(api == null) {
            synchronized (monitor) {
                api = getRetrofit(getHost()).create(Api.class);
            }
        }
        return api;
    }

    private Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build();
    }


}
