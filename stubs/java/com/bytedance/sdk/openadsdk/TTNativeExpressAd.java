package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's express (feed or banner) ad: render() reports onRenderSuccess
 * with the placeholder block, sized from the slot's accepted express size, on the main thread.
 */
public class TTNativeExpressAd {

    public static final int AUTO_HEIGHT_DP = 100;

    public Context context;
    public float widthDp;
    public float heightDp;
    public View adView;
    public ExpressAdInteractionListener listener;
    public Handler handler = AdPlaceholder.handler();

    public TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.widthDp = adSlot.expressWidth;
        this.heightDp = adSlot.expressHeight > 0 ? adSlot.expressHeight : AUTO_HEIGHT_DP;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Asynchronous, so a listener set right after render() still gets the result. */
    public void render() {
        handler.post(() -> {
            if (adView == null) adView = AdPlaceholder.block(context, Math.round(heightDp));
            if (listener != null) listener.onRenderSuccess(adView, widthDp, heightDp);
        });
    }

    /** Drops the callbacks still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /** width and height in dp. */
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
