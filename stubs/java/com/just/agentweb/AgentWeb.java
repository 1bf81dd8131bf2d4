package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stand-in for AgentWeb (the library is not served): a WebView placed in the given parent, the
// page's title and progress going to the given ChromeClient, pages loaded inside the WebView.

public class AgentWeb {

    // Builder.tag of an AgentWeb built for an Activity
    public static final int ACTIVITY_TAG = 0;

    public final Builder builder;
    public DefaultWebCreator webCreator;
    public DefaultUrlLoader urlLoader;
    public DefaultWebLifeCycle webLifeCycle;
    public VideoHandler video;
    public EventInterceptor eventInterceptor;
    public BackHandler backHandler;
    private IndicatorController mIndicatorController;

    // the second parameter is unused; callers pass null
    public AgentWeb(Builder builder, Object unused) {
        this.builder = builder;
        this.webCreator = new DefaultWebCreator(builder.activity, builder.parentView, builder.layoutParams, builder.useIndicator);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public IndicatorController getIndicatorController() {
        return mIndicatorController;
    }

    /**
     * Puts the WebView in its parent and sets it up.
     */
    void ready() {
        WebView webView = webCreator.create();
        mIndicatorController = new IndicatorController(webCreator.indicator);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(builder.webChromeClient);
        // with a client set, links open inside the WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mIndicatorController.offerIndicator() != null) mIndicatorController.offerIndicator().show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mIndicatorController.offerIndicator() != null) mIndicatorController.offerIndicator().hide();
            }
        });
        urlLoader = new DefaultUrlLoader(webView, new HttpHeaders());
        webLifeCycle = new DefaultWebLifeCycle(webView);
        video = new DefaultVideoHandler(builder.activity, webView);
    }

    public static class Builder {
        public final Activity activity;
        public ViewGroup parentView;
        public ViewGroup.LayoutParams layoutParams;
        public boolean useIndicator;
        public ChromeClient webChromeClient;
        public int tag;

        public Builder(Activity activity) {
            this.activity = activity;
            this.tag = ACTIVITY_TAG;
        }
    }

    public static class PreAgentWeb {
        public final AgentWeb agentWeb;
        public boolean isReady;

        public PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }
    }
}
