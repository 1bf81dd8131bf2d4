package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's express ad view: the placeholder block. render() reports
 * onRenderSuccess and onADExposure to the loader's listener on the main thread.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressAD.NativeExpressADListener listener;
    public Handler handler = AdPlaceholder.handler();

    public NativeExpressADView(Context context, int heightDp, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        AdPlaceholder.fill(this, heightDp);
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /** Drops the callbacks still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
