/*
 * Builds one Retrofit client for the Api interface, with Gson for bodies and RxJava2 for call
 * results, and shares it through a lazily created instance. The base address is read from a system
 * property only when an instance is built, so setting the property after the first getInstance
 * does not change the shared client.
 */
package com.telriza.zhuishu.request.base;

import com.telriza.zhuishu.request.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 请求管理：接口地址取自设置 reader.base.url（系统属性），默认占位地址
 */
public class RequestManager {

    public static volatile RequestManager manager;
    public Api getApi;

    public RequestManager() {
        getApi = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static RequestManager getInstance() {
        // The volatile field makes a fully built instance visible to other threads, and the second
        // null check stops two threads that both saw null from each building one.
        if (manager == null) {
            synchronized (RequestManager.class) {
                if (manager == null) {
                    manager = new RequestManager();
                }
            }
        }
        return manager;
    }

    /**
     * 接口根地址，以 "/" 结尾
     */
    public static String getBaseUrl() {
        return System.getProperty("reader.base.url", "http://reader.example/api/");
    }
}
