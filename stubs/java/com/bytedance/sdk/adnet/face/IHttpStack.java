package com.bytedance.sdk.adnet.face;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the Pangle ad SDK's HTTP stack hook, handed in through TTAdConfig.Builder.httpStack.
 * The placeholder ads fetch nothing, so the stand-in SDK only keeps it.
 */
public interface IHttpStack {

    /**
     * Performs one HTTP request. method is "GET", "POST", ...; headers may be empty; body is null
     * when there is none (its type travels in the Content-Type header). Returns the response body;
     * throws IOException when the exchange fails or the answer is not 2xx.
     */
    byte[] performRequest(String method, String url, Map<String, String> headers, byte[] body) throws IOException;
}
