package com.just.agentweb;

import android.webkit.WebView;

// Stand-in for AgentWeb's back event handler (the library is not served): the interceptor asked
// first, then the WebView's history.

public class BackHandler {

    public final WebView webView;
    public final EventInterceptor interceptor;

    public BackHandler(WebView webView, EventInterceptor interceptor) {
        this.webView = webView;
        this.interceptor = interceptor;
    }
}
