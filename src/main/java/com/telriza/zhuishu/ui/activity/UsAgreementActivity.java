/*
 * Shows an agreement page in an AgentWeb web view. initView assembles the AgentWeb by setting
 * Builder fields directly, loads the URL from the "agreement_url" intent extra, and lets
 * mWebChromeClient copy each page title into the title bar. The lifecycle overrides pause, resume
 * and clear the underlying WebView, and onViewClicked, wired to the left title-bar box by the view
 * binding, handles going back. mAgentWeb is set in initView and read by every later method, so
 * those methods rely on initView having run.
 */
package com.telriza.zhuishu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.BackHandler;
import com.just.agentweb.ChromeClient;
import com.just.agentweb.DefaultUrlLoader;
import com.just.agentweb.DefaultVideoHandler;
import com.just.agentweb.DefaultWebCreator;
import com.just.agentweb.DefaultWebLifeCycle;
import com.just.agentweb.EventInterceptor;
import com.just.agentweb.IndicatorController;
import com.just.agentweb.VideoHandler;
import com.just.agentweb.WebViewUtils;

import butterknife.ButterKnife;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseActivity;

public class UsAgreementActivity extends BaseActivity{
    public LinearLayout mWebViewBox;

    public FrameLayout titleBarLeftBox;

    public TextView titleBarTitle;

    public FrameLayout titleBarRightBox;


    public AgentWeb mAgentWeb;

    @Override
    public int getLayoutID() {
        return R.layout.activity_book_web_view;
    }

    @Override
    public void initView() {
        // The left box acts as the back button (see onViewClicked); the right box keeps its space
        // but is hidden.
        titleBarLeftBox.setVisibility(View.VISIBLE);
        titleBarRightBox.setVisibility(View.INVISIBLE);

        // 构建 AgentWeb 并加载协议页面
        AgentWeb.Builder builder = AgentWeb.with(this);
        builder.parentView = mWebViewBox;
        builder.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        builder.useIndicator = true;
        builder.webChromeClient = mWebChromeClient;
        // Throws only when tag is 1 and no parent view is set; parentView was assigned just above.
        if (builder.tag == 1 && builder.parentView == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        }
        // ready() is called once directly and again only if isReady is still false, so the
        // AgentWeb is prepared before its urlLoader is used.
        AgentWeb.PreAgentWeb preAgentWeb = new AgentWeb.PreAgentWeb(new AgentWeb(builder, null));
        preAgentWeb.ready();
        String agreementUrl = getIntent().getStringExtra("agreement_url");
        if (!preAgentWeb.isReady) {
            preAgentWeb.ready();
        }
        AgentWeb agentWeb = preAgentWeb.agentWeb;
        DefaultUrlLoader urlLoader = (DefaultUrlLoader) agentWeb.urlLoader;
        // Headers for the URL come from the loader's own header store. The progress indicator is
        // shown only for a non-empty URL and only when the controller offers one.
        urlLoader.loadUrl(agreementUrl, urlLoader.httpHeaders.getHeaders(agreementUrl));
        if (!TextUtils.isEmpty(agreementUrl)) {
            IndicatorController indicatorController = agentWeb.getIndicatorController();
            if (indicatorController != null && indicatorController.offerIndicator() != null) {
                agentWeb.getIndicatorController().offerIndicator().show();
            }
        }
        mAgentWeb = agentWeb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public ChromeClient mWebChromeClient = new ChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (null != titleBarTitle) {
                titleBarTitle.setText(title);
            }
        }
    };

    @Override
    public void onPause() {
        // WebView timers are process-wide, so pauseTimers here stops them for every WebView in the
        // app until resumeTimers runs.
        DefaultWebLifeCycle webLifeCycle = (DefaultWebLifeCycle) mAgentWeb.webLifeCycle;
        WebView webView = webLifeCycle.webView;
        if (webView != null) {
            webView.onPause();
            webLifeCycle.webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        DefaultWebLifeCycle webLifeCycle = (DefaultWebLifeCycle) mAgentWeb.webLifeCycle;
        WebView webView = webLifeCycle.webView;
        if (webView != null) {
            webView.onResume();
            webLifeCycle.webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        DefaultWebLifeCycle webLifeCycle = (DefaultWebLifeCycle) mAgentWeb.webLifeCycle;
        WebView webView = webLifeCycle.webView;
        if (webView != null) {
            // Timers are resumed before the view is cleared, because onPause stopped them for the
            // whole process.
            webView.resumeTimers();
        }
        WebViewUtils.clearWebView(webLifeCycle.webView);
        super.onDestroy();
    }

    public void onViewClicked() {
        AgentWeb agentWeb = this.mAgentWeb;
        // The BackHandler is built on the first click and cached on agentWeb. When no event
        // interceptor is set, a DefaultVideoHandler is used as the interceptor and stored as well.
        if (agentWeb.backHandler == null) {
            WebView webView = ((DefaultWebCreator) agentWeb.webCreator).webView;
            EventInterceptor interceptor = agentWeb.eventInterceptor;
            if (interceptor == null) {
                VideoHandler video = agentWeb.video;
                if (video instanceof DefaultVideoHandler) {
                    interceptor = (EventInterceptor) video;
                    agentWeb.eventInterceptor = interceptor;
                }
            }
            agentWeb.backHandler = new BackHandler(webView, interceptor);
        }
        // 先退出全屏视频，再尝试网页后退，都无法处理时关闭页面
        BackHandler backHandler = agentWeb.backHandler;
        // A full-screen video counts as showing while movieView is non-null, and history
        // navigation needs canGoBack, so a page with no history and no video closes the activity.
        boolean handled = false;
        EventInterceptor backInterceptor = backHandler.interceptor;
        if (backInterceptor != null) {
            DefaultVideoHandler videoHandler = (DefaultVideoHandler) backInterceptor;
            if (videoHandler.movieView != null) {
                videoHandler.onHideCustomView();
                handled = true;
            }
        }
        if (!handled) {
            WebView webView = backHandler.webView;
            if (webView != null && webView.canGoBack()) {
                backHandler.webView.goBack();
                handled = true;
            }
        }
        if (!handled) {
            this.finish();
        }
    }

}
