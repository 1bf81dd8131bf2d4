package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's splash ad: its view is the full-size placeholder block with a
 * 跳过 label. Once the view is on screen the listener gets onAdShow, then onAdTimeOver after
 * SHOW_TIME ms, or onAdSkip when the label is clicked first.
 */
public class TTSplashAd {

    public static final long SHOW_TIME = 3000;
    /** The interaction type reported with onAdShow: the ad opens nothing. */
    public static final int INTERACTION_NONE = 0;

    public Context context;
    public FrameLayout splashView;
    public AdInteractionListener listener;
    public boolean finished;
    public Handler handler = AdPlaceholder.handler();

    public TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdPlaceholder.block(context, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(0xFF5D4037);
            int pad = AdPlaceholder.dp(context, 8);
            skip.setPadding(pad * 2, pad, pad * 2, pad);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            lp.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
            splashView.addView(skip, lp);
            skip.setOnClickListener(v -> finish(false));
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.post(() -> {
                        if (listener != null && !finished) listener.onAdShow(splashView, INTERACTION_NONE);
                    });
                    // Each attach posts a fresh countdown. Detaching drops it without setting
                    // finished, so a re-attached view sends onAdShow again and restarts the full
                    // SHOW_TIME.
                    handler.postDelayed(() -> finish(true), SHOW_TIME);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void finish(boolean timeOver) {
        // The first of skip and time-over wins; after it no onAdShow is sent. onAdClicked never
        // comes in this stub.
        if (finished) return;
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (listener == null) return;
        if (timeOver) listener.onAdTimeOver();
        else listener.onAdSkip();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
