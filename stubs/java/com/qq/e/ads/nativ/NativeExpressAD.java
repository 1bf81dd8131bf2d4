/*
 * Builds placeholder views and reports onADLoaded, never onNoAD, which the real SDK reports when
 * no ad is served; a size with AUTO_HEIGHT gets a fixed 100 dp block here.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's express ad loader: loadAD(count) hands count placeholder views to
 * onADLoaded on the main thread. Nothing is fetched.
 */
public class NativeExpressAD {

    public static final int AUTO_HEIGHT_DP = 100;
    public static final long LOAD_DELAY = 100;

    public Context context;
    public ADSize adSize;
    public String appId;
    public String posId;
    public NativeExpressADListener listener;
    public VideoOption videoOption;
    public int videoPlayPolicy;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public void loadAD(int count) {
        int heightDp = adSize.height > 0 ? adSize.height : AUTO_HEIGHT_DP;
        AdPlaceholder.handler().postDelayed(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, heightDp, listener));
            }
            listener.onADLoaded(views);
        }, LOAD_DELAY);
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);

        void onNoAD(AdError adError);
    }
}
