package com.just.agentweb;

import android.webkit.WebView;

// Stand-in for AgentWeb's WebLifeCycle (the library is not served): the WebView the activity
// pauses, resumes and destroys with itself.

public class DefaultWebLifeCycle {

    public final WebView webView;

    public DefaultWebLifeCycle(WebView webView) {
        this.webView = webView;
    }
}
