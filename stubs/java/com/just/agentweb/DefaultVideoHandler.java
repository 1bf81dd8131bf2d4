package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

// Stand-in for AgentWeb's video handler (the library is not served): holds a page's full-screen
// video view while one is shown. The stand-in shows none; leaving full screen removes it.

public class DefaultVideoHandler implements VideoHandler, EventInterceptor {

    public final Activity activity;
    public final WebView webView;
    public View movieView;

    public DefaultVideoHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void onHideCustomView() {
        if (movieView == null) return;
        if (movieView.getParent() instanceof ViewGroup) {
            ((ViewGroup) movieView.getParent()).removeView(movieView);
        }
        movieView = null;
    }
}
