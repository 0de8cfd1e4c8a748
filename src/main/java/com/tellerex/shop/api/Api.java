/*
 * Retrofit endpoint that form-posts one field named data and emits the reply as an Observable of
 * Result<String>.
 */
package com.tellerex.shop.api;

import com.tellerex.shop.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    @FormUrlEncoded
    @POST("")
    Observable<Result<String>> getServerTime(
            @Field("data") String jsonstrtime
    );
}
