package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;

import stub.ad.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's reward video: showRewardVideoAd reports onAdShow, and PLAY_TIME
 * ms later onVideoComplete, onRewardVerify with the slot's reward and onAdClose. No video plays.
 */
public class TTRewardVideoAd {

    public static final long PLAY_TIME = 1000;

    public String rewardName;
    public int rewardAmount;
    public RewardAdInteractionListener listener;
    public Handler handler = AdPlaceholder.handler();

    public TTRewardVideoAd(AdSlot adSlot) {
        this.rewardName = adSlot.rewardName;
        this.rewardAmount = adSlot.rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        handler.postDelayed(() -> {
            // The listener is read only when this runs, so one set after showRewardVideoAd still
            // gets the callbacks. The reward is always verified as true, unlike the SDK, where
            // verification can fail.
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardVerify(true, rewardAmount, rewardName);
            listener.onAdClose();
        }, PLAY_TIME);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
