package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

// Stand-in for AgentWeb's web view utilities (the library is not served).

public class WebViewUtils {

    /**
     * Stops the page, takes the WebView out of its parent and destroys it.
     */
    public static void clearWebView(WebView webView) {
        if (webView == null) return;
        webView.stopLoading();
        webView.clearHistory();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
