package com.telriza.zhuishu.reader.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * @ Description: 阅读器章节下载请求
 * Built by the adapter (requestParams) and sent by the reader off the UI thread as a form POST
 * of the url params.
 */
public class Request {

    public static OkHttpClient sClient;

    public String mUrl;
    public Map<String, String> mParams;

    public Request(Builder builder) {
        mUrl = builder.mUrl;
        mParams = new LinkedHashMap<>(builder.mParams);
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * Sends the request on the calling thread and returns the response body. Blocks: never call it
     * on the UI thread. A non-2xx answer throws.
     */
    public String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(mUrl).post(form.build()).build();
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + mUrl);
            }
            return response.body().string();
        }
    }

    public static class Builder {

        public String mUrl;
        public Map<String, String> mParams = new LinkedHashMap<>();

        public Builder() {
        }

        /**
         * The full address of the request.
         */
        public Builder baseUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder addUrlParams(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        /**
         * Sends the params as a form POST, the only way the reader sends a request.
         */
        public Builder post() {
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
