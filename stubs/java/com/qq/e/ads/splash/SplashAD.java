package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's splash ad: fetchAndShowIn puts the placeholder block in the
 * container, reports onADPresent and onADExposure, ticks every second and dismisses after
 * fetchDelay ms (5 s when 0). A click on the skip view dismisses at once. Nothing is fetched.
 */
public class SplashAD {

    public static final long SHOW_TIME = 5000;
    public static final long TICK = 1000;
    public static final long LOAD_DELAY = 100;

    public Activity activity;
    public View skipView;
    public String appId;
    public String posId;
    public SplashADListener listener;
    public long showTime;
    public long left;
    public boolean dismissed;
    public Handler handler = AdPlaceholder.handler();

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.showTime = fetchDelay > 0 ? fetchDelay : SHOW_TIME;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.postDelayed(() -> {
            container.addView(AdPlaceholder.block(container.getContext(), ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipView != null) skipView.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            left = showTime;
            tick();
        }, LOAD_DELAY);
    }

    private void tick() {
        if (dismissed) return;
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        long step = Math.min(TICK, left);
        left -= step;
        handler.postDelayed(this::tick, step);
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
