/*
 * Wraps a second ad SDK's splash, native express, feed, banner express and reward video requests
 * behind one shared manager. getInstance stores the calling activity, and initTTAdNative must run
 * after it and before any load method. Every load method uses the mTTAdNative field that
 * initTTAdNative creates, and would throw NullPointerException while that field is null. Each load
 * method builds an AdSlot with a fixed code id and sizes, then starts an asynchronous request
 * whose results go to the listener; most of them return this so calls can be chained. Reward
 * videos are loaded by initRewardVideo and played later with showRewardVideoAd.
 */
package com.telriza.zhuishu.utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.MainThread;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTADManager {

    public final static String TAG = "TTADManager";
    public volatile static TTADManager instance;
    public Activity activity;
    /**
     * Bound to the activity that was current when initTTAdNative ran; a later getInstance call
     * does not rebuild it.
     */
    public TTAdNative mTTAdNative;

    public TTADManager(Activity activity){
        this.activity = activity;
    }

    /**
     * Each call stores the caller's activity, which initTTAdNative and showRewardVideoAd then use.
     */
    public static TTADManager getInstance(Activity activity){
        if(instance == null){
            synchronized (TTADManager.class){
                if(instance == null){
                    instance = new TTADManager(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }


    /**
     * Each call replaces mTTAdNative with one tied to the activity stored now, so the load methods
     * use whichever was built last.
     */
    public TTADManager initTTAdNative(){
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //申请部分权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        return this;
    }


    public TTADManager loadSplashAd(int timeout,final LoadSplashADListener listener){
        // The screen size in pixels becomes the accepted image size, so the splash image is
        // requested at the display's dimensions.
        int screenWidth = ScreenUtils.getScreenWidth();
        //屏幕真实高度，取不到时为-1
        int screenHeight = ScreenUtils.getScreenHeight();
        //step4:创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("832981754")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        //step5:请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtils.e("TTADManager开屏广告："+code+"_________"+message);
                if(listener != null){
                    listener.onError();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout is reported through the same onError as a load error, so the listener
                // cannot tell them apart.
                LogUtils.e("TTADManager开屏广告："+"onTimeout");
                if(listener != null){
                    listener.onError();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.e("TTADManager开屏广告："+"onSplashAdLoad");
                if(listener != null){
                    // The loaded splash ad is handed to the caller to show; this manager keeps no
                    // reference to it.
                    listener.onSplashAdLoad(ad);
                }
            }
        },timeout);
        return this;
    }


    /**
     * The listener is the SDK's own type, so results pass to the caller unchanged.
     */
    public TTADManager loadNativeExpressAd(final TTAdNative.NativeExpressAdListener listener){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("932981734")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320,0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //step5:请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, listener);
        return this;
    }

    public void loadFeedAd(final TTAdNative.FeedAdListener listener) {
        // Asks for up to three feed ads in one request. Unlike the other load methods it returns
        // nothing, so it cannot be chained.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("932981737").setImageAcceptedSize(690, 388).setSupportDeepLink(true).setAdCount(3).build();
        mTTAdNative.loadFeedAd(adSlot, listener);
    }

    public TTADManager loadBannerExpressAd(final TTAdNative.NativeExpressAdListener listener){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("932981130")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360,63) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //step5:请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, listener);
        return this;
    }

    /**
     * Only loads the video; the loaded TTRewardVideoAd comes back through the listener and must be
     * passed to showRewardVideoAd to play.
     */
    public TTADManager initRewardVideo(TTAdNative.RewardVideoAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("932981270")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, listener);
        return this;
    }


    /**
     * Plays in the activity stored by the latest getInstance call, which need not be the one used
     * when the ad was loaded. Only video completion and video errors reach the listener; show,
     * click, close, skip and reward verification are just logged.
     */
    public void showRewardVideoAd(TTRewardVideoAd ttRewardVideoAd, final RewardVideoADPalyListener listener) {
        // A null ad is ignored: nothing is shown and the listener gets no callback.
        if(ttRewardVideoAd != null){
            //设置广告互动监听回调
            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG,"穿山甲：onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    LogUtils.e(TAG,"穿山甲：onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    LogUtils.e(TAG,"穿山甲：onAdClose");
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    LogUtils.e(TAG,"穿山甲：onVideoComplete");
                    if(listener != null){
                        listener.onVideoPlayComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    LogUtils.e(TAG,"穿山甲：onVideoError");
                    if(listener != null){
                        listener.onVideoPlayError();
                    }
                }

                //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // rewardVerify, rewardAmount and rewardName are not passed on, so the listener
                    // learns that the video finished but not whether the reward was granted.
                    Log.e(TAG, "穿山甲：onRewardVerify");
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "穿山甲：onSkippedVideo");
                }
            });

            //展示广告，并传入广告展示的场景
            ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }
    }


    public interface LoadSplashADListener{
        void onError();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoADPalyListener{
        void onVideoPlayError();
        void onVideoPlayComplete();
    }

}
