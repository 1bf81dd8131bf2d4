package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's ad loader: every load hands placeholder ads to the listener on
 * the main thread after a short delay. Nothing is fetched, so onError and onTimeout never come.
 */
public class TTAdNative {

    public static final long LOAD_DELAY = 100;

    public Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /** timeout is in ms; the placeholder always arrives well within it. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        AdPlaceholder.handler().postDelayed(() -> listener.onSplashAdLoad(new TTSplashAd(context)), LOAD_DELAY);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        AdPlaceholder.handler().postDelayed(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(adSlot.adCount, 1); i++) ads.add(new TTNativeExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        }, LOAD_DELAY);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        AdPlaceholder.handler().postDelayed(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(adSlot.adCount, 1); i++) ads.add(new TTFeedAd(context));
            listener.onFeedAdLoad(ads);
        }, LOAD_DELAY);
    }

    /** onRewardVideoAdLoad comes first, onRewardVideoCached a little later. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdPlaceholder.handler().postDelayed(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot)), LOAD_DELAY);
        AdPlaceholder.handler().postDelayed(listener::onRewardVideoCached, LOAD_DELAY + LOAD_DELAY / 2);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
