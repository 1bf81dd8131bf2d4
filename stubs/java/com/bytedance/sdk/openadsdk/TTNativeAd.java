package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's native ad type, holding the click listener type that
 * TTFeedAd.registerViewForInteraction takes (the app passes null).
 */
public interface TTNativeAd {

    interface AdInteractionListener {
    }
}
