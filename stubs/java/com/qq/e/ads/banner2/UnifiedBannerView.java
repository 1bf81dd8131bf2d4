package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's banner view: loadAD turns this view into the placeholder block
 * and reports onADReceive and onADExposure on the main thread. Nothing is fetched.
 */
public class UnifiedBannerView extends FrameLayout {

    public static final int HEIGHT_DP = 60;
    public static final long LOAD_DELAY = 100;

    public String appId;
    public String posId;
    public UnifiedBannerADListener listener;
    public int refresh;
    public Handler handler = AdPlaceholder.handler();

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** Seconds between refreshes; 0 turns refreshing off. The placeholder never refreshes. */
    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void loadAD() {
        handler.postDelayed(() -> {
            AdPlaceholder.fill(this, HEIGHT_DP);
            listener.onADReceive();
            listener.onADExposure();
        }, LOAD_DELAY);
    }

    /** Drops the callbacks still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
