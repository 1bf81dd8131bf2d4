/*
 * Serves the ad SDK's HTTP stack interface through OkHttp: performRequest copies method, headers
 * and body into one request, runs it synchronously on the calling thread and returns the whole
 * response body as bytes.
 */
package com.telriza.zhuishu.request.base;

import com.bytedance.sdk.adnet.face.IHttpStack;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 穿山甲 SDK 的网络请求交给 OkHttp3
 */
public class TTAdOkHttp3 implements IHttpStack {

    public OkHttpClient mClient = new OkHttpClient();

    @Override
    public byte[] performRequest(String method, String url, Map<String, String> headers, byte[] body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Content-Type is looked up under this exact key; without it the body is sent with no
        // media type.
        String contentType = headers == null ? null : headers.get("Content-Type");
        builder.method(method, body == null ? null : RequestBody.create(contentType == null ? null : MediaType.parse(contentType), body));
        // try-with-resources closes the response, and any status outside 200 to 299 becomes an
        // IOException.
        try (Response response = mClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }
}
