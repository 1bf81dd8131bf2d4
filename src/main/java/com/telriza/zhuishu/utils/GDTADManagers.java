/*
 * Wraps one ad SDK's banner, native express and splash requests behind a shared manager, and turns
 * the SDK's many callbacks into small success, error and close listener interfaces. Callers get
 * the shared instance through getInstance, which also points it at the calling activity. Each load
 * method then builds a fresh SDK object against that activity, starts the request and returns at
 * once, and results arrive later through the listener. Only the banner view is kept in a field;
 * native views are handed to the listener and the splash ad is drawn straight into the given
 * container. A null listener is allowed, and its callbacks are then dropped.
 */
package com.telriza.zhuishu.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTADManagers {

    public static final String TAG = "GDTADManagers____广点通_____";
    /**
     * Shared instance, read without the lock in getInstance's first check.
     */
    public volatile static GDTADManagers instance;
    public Activity activity;
    /**
     * Holds the banner from the most recent loadBannerExpressAD call, and each call replaces it.
     */
    public UnifiedBannerView mGDTBannerAd;


    public GDTADManagers(Activity activity){
        this.activity = activity;
    }

    /**
     * Double-checked lazy singleton, relying on the volatile field. Each call stores the caller's
     * activity, so ads load for the screen that asks.
     */
    public static GDTADManagers getInstance(Activity activity){
        if(instance == null){
            synchronized (GDTADManagers.class){
                if(instance == null){
                    instance = new GDTADManagers(activity);
                }
            }
        }
        // This assignment is outside the lock, so the load methods use whichever activity the
        // latest getInstance call stored.
        instance.activity = activity;
        return instance;
    }


    /**
     * Builds a new banner view on every call and stores it in mGDTBannerAd before loading.
     * onSuccess hands over the banner this call built, even if a later call replaced the field.
     */
    public void loadBannerExpressAD(final LoadBannerExpressADListener listener){
        // A one-element array lets the anonymous listener reach the banner that is built on the
        // next line, which a plain local could not do inside its own initializer.
        final UnifiedBannerView[] bannerAd = new UnifiedBannerView[1];
        mGDTBannerAd = bannerAd[0] = new UnifiedBannerView(activity,"1109805693", "7010288808140527", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if(listener != null){
                    listener.onError();
                }
            }

            @Override
            public void onADReceive() {
                if(listener != null){
                    listener.onSuccess(bannerAd[0]);
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                if(listener != null){
                    listener.onColse();
                }
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The refresh setting is applied before loadAD so it is in place for this request.
        mGDTBannerAd.setRefresh(0);
        mGDTBannerAd.loadAD();
    }

    public void loadNativeExpressAD(final LoadNativeExpressADListener listener){

        // FULL_WIDTH with AUTO_HEIGHT lets the ad take the container's width and size its own
        // height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
                ,"1109805693", "1030287818141777", new NativeExpressAD.NativeExpressADListener() {


            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if(listener != null){
                    // The whole list goes to the caller, who adds and renders the views; loadAD(1)
                    // below asks for a single ad.
                    listener.onSuccess(adList);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // A render failure reaches the caller through the same onError as a failed
                // request, so the two cannot be told apart.
                if(listener != null){
                    listener.onError();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                if(listener != null){
                    listener.onColse();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Only this path logs the SDK's error code and message before onError is called.
                LogUtils.e(TAG+"____nativeExpressAD___"+adError.getErrorCode()+"___________"+adError.getErrorMsg());
                if(listener != null){
                    listener.onError();
                }
            }
        });

        // Video ads are set to start muted, and the options are set before loadAD so they apply to
        // this request.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1);


    }






    public void loadSplashAD(FrameLayout mContainer, View view, final LoadSplashADListener listener){
         // Taken before the request starts and handed back through onNoAD, so the caller can
         // compare it with the time of failure.
         long fetchSplashADTime = System.currentTimeMillis();
        // The SplashAD object is not stored. fetchAndShowIn starts the fetch and draws the ad into
        // mContainer, with view passed to the SDK alongside it.
        new SplashAD(activity, view, "1109805693", "5040886808842671", new SplashADListener() {
            @Override
            public void onADDismissed() {
                if(listener != null){
                    listener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if(listener != null){
                    listener.onNoAD(fetchSplashADTime);
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                LogUtils.e(TAG+"加载开屏____onADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtils.e(TAG+"加载开屏____onADTick");
                if(listener != null){
                    // Rounds the remaining milliseconds to whole seconds for the skip label. For
                    // example, 2600 ms gives 2.6 and rounds to 3, and 400 ms rounds to 0.
                    listener.onADTick(String.format("跳过 %d",Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.e(TAG+"加载开屏____onADExposure" );
            }
        }, 0).fetchAndShowIn(mContainer);
    }



    public interface LoadSplashADListener{
        void onADTick(String time);
        void onADDismissed();
        void onNoAD(long fetchSplashADTime);
    }

    public interface LoadNativeUnifiedADListener{
        void onADLoaded(List<NativeUnifiedADData> adList);
        void onNoAD(AdError adError);
        void onError();
    }

    public interface LoadNativeExpressADListener{
        void onSuccess(List<NativeExpressADView> adList);
        void onError();
        void onColse();
    }

    public interface LoadBannerExpressADListener{
        void onSuccess(UnifiedBannerView unifiedBannerView);
        void onError();
        void onColse();
    }


}
