package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Stand-in for AgentWeb's DefaultWebCreator (the library is not served): creates the WebView in a
// frame added to the parent with the given layout params, with a thin progress bar on top when an
// indicator is used.

public class DefaultWebCreator {

    public WebView webView;
    public View indicator;
    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final boolean mUseIndicator;

    public DefaultWebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, boolean useIndicator) {
        this.mActivity = activity;
        this.mParent = parent;
        this.mLayoutParams = layoutParams;
        this.mUseIndicator = useIndicator;
    }

    public WebView create() {
        if (webView != null) return webView;
        FrameLayout frame = new FrameLayout(mActivity);
        webView = new WebView(mActivity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseIndicator) {
            ProgressBar bar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(true);
            bar.setVisibility(View.GONE);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator = bar;
        }
        if (mParent != null) mParent.addView(frame, mLayoutParams);
        return webView;
    }
}
