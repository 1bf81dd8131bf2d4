package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's self-rendered feed ad: plain texts, a large-image mode with one
 * image that has no URL, and the placeholder block as its view.
 */
public class TTFeedAd implements TTNativeAd {

    /** Large-image mode (the app's TTADMode.TT_AD_IMGAGE_MODE_BIG_IMAGE). */
    public static final int IMAGE_MODE_LARGE = 3;
    public static final int AD_VIEW_HEIGHT_DP = 180;

    public Context context;
    public View adView;
    public ViewGroup container;

    public TTFeedAd(Context context) {
        this.context = context;
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(null));
    }

    public View getAdView() {
        if (adView == null) adView = AdPlaceholder.block(context, AD_VIEW_HEIGHT_DP);
        return adView;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "广告位";
    }

    public String getButtonText() {
        return "查看详情";
    }

    /** Keeps the container; clicks on the placeholder lead nowhere. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.container = container;
    }
}
