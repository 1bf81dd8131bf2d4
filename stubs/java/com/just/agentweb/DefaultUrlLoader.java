package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

// Stand-in for AgentWeb's UrlLoader (the library is not served): loads URLs into the WebView.

public class DefaultUrlLoader {

    public final WebView webView;
    public final HttpHeaders httpHeaders;

    public DefaultUrlLoader(WebView webView, HttpHeaders httpHeaders) {
        this.webView = webView;
        this.httpHeaders = httpHeaders;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
