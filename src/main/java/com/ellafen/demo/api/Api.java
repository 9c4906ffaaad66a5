/*
 * Lazily builds a single Retrofit ApiService with Gson bodies and RxJava 2 call types, on an
 * OkHttp client with 15 s connect and 30 s read timeouts. The first call reads the base URL from
 * the string resource, so App.onCreate must have run by then.
 */
package com.ellafen.demo.api;

import android.text.TextUtils;

import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.utils.UserUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService: base URL from R.string.api_base_url, the stored login token sent as
 * the "token" header on every call.
 */
public class Api {

    private static ApiService sService;

    private Api() {
    }

    /**
     * Synchronized so concurrent first calls cannot build two services.
     */
    public static synchronized ApiService getInstanceService() {
        if (sService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on each request, so a login or logout after the
                        // service is built applies to the next call; an empty token sends no
                        // header.
                        String token = UserUtils.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            sService = new Retrofit.Builder()
                    .baseUrl(App.getAppContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }
}
