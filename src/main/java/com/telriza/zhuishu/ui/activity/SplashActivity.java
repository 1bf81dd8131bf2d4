/*
 * Runs the splash screen flow. initView records the first-open time, then on Android 6.0+ requests
 * any missing runtime permissions, and onRequestPermissionsResult either continues or sends the
 * user to the app's settings page. checkShowAd checks the stored time with
 * BaseAppUtils.timeDifference and, when isDay() holds, asks mPersenter for the ad switch.
 * onSuccess then either skips ads or calls loadSplashAD, which picks TTADManager or GDTADManagers.
 * Ads dismissed, skipped or timed out, load errors, no ad, network failures and ads turned off all
 * leave through startIntentActivity; the ad decision is also stored in the "show_ad" preference.
 */
package com.telriza.zhuishu.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.mvp.BaseMVPActivity;
import com.telriza.zhuishu.request.mode.BaseDetaBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.BookAdConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookAdPersenter;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.GDTADManagers;
import com.telriza.zhuishu.utils.TTADManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：开屏页
 **/
public class SplashActivity extends BaseMVPActivity<BookAdPersenter> implements BookAdConcrat.view{
    public static final String TAG = "SplashActivity：";

    public FrameLayout mSplashAdBox;

    public Button mSplashAdSkipView;

    public static final String SKIP_TEXT = "跳过 %d";

    /**
     * 没有广告时开屏页的最短停留时间（毫秒）
     */
    public int minSplashTimeWhenNoAD = 5000;
    /**
     * This main-looper handler is used only for the delayed no-ad navigation; onDestroy clears its
     * queue so a pending jump cannot fire after the activity is gone.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * It is assigned only in createPresenter; checkShowAd dereferences it, so createPresenter must
     * have run before that.
     */
    public BookAdPersenter mPersenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The first-open time is written once, in "yyyy-MM-dd HH:mm:ss" form, and never
        // overwritten here; later launches reuse the stored value that checkShowAd reads.
        if (SPUtils.getInstance().getString("open_app_time", "").equals("")){
            SPUtils.getInstance().put("open_app_time",TimeUtils
                    .getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }
        // Runtime permission checks exist only from API 23, the level @TargetApi marks on
        // checkAndRequestPermission; older devices go straight to the ad decision.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android6.0以后动态请求权限
            checkAndRequestPermission();
        } else {
            checkShowAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mSplashAdBox and mSplashAdSkipView through SplashActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 检查所需权限，全部已授予时继续判断是否展示广告
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects each permission not yet granted; with none missing the flow continues at once,
        // otherwise one request is issued and its answer arrives in onRequestPermissionsResult.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (lackedPermission.size() == 0) {
            checkShowAd();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult方法中再展示开屏广告
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is matched in onRequestPermissionsResult; changing one without the
            // other sends every result to the settings-page branch.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void checkShowAd() {
        // initView stores "open_app_time" before this method is called from either path, so the
        // string is non-empty here.
        if(!SPUtils.getInstance().getString("open_app_time").equals("")){
            // A null result and an isDay() of false are handled alike: ads are marked off and
            // IndexActivity opens. Only when isDay() is true is the remote ad switch fetched,
            // answered in onSuccess, onError or onNetWorkError.
            BaseDetaBean baseDetaBean = BaseAppUtils.timeDifference(SPUtils.getInstance().getString("open_app_time"),mContext);
            if(baseDetaBean!=null){
                if(baseDetaBean.isDay()){
                    SPUtils.getInstance().put("show_ad", true);
                    mPersenter.getBookAdState();
                }else{
                    SPUtils.getInstance().put("show_ad", false);
                    startIntentActivity();
                }
            }else{
                SPUtils.getInstance().put("show_ad", false);
                startIntentActivity();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, shows a toast, opens this app's system settings
        // page via a "package:" URI and finishes, so IndexActivity is not reached on this launch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            checkShowAd();
        } else {
            ToastUtils.showLong("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED; an empty results array, which Android delivers
     * when a request is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAD() {
        // getAdRandomStyle returning true selects the TTADManager splash, false the GDTADManagers
        // one.
        if(BaseAppUtils.getAdRandomStyle()){
            loadTTSplashAD();
        }else{
            //广点通开屏广告场景
            loadGDTSplashAD();
        }
    }

    /**
     * 广点通开屏广告场景
     */
    private void loadGDTSplashAD() {
        GDTADManagers.getInstance(this).loadSplashAD(mSplashAdBox, mSplashAdSkipView,new GDTADManagers.LoadSplashADListener() {
            @Override
            public void onADDismissed() {
                startIntentActivity();
            }

            @Override
            public void onADTick(String text) {
                // The skip button stays hidden until the first tick, then shows whatever text the
                // manager supplies on each tick.
                if (null != mSplashAdSkipView) {
                    mSplashAdSkipView.setVisibility(View.VISIBLE);
                }
                if (null != mSplashAdSkipView) {
                    mSplashAdSkipView.setText(text);
                }
            }

            @Override
            public void onNoAD(long loadSplashTime) {
                // Keeps the screen up for at least minSplashTimeWhenNoAD measured from when
                // loading began: a failure after 1,200 ms waits 3,800 ms more, while one after
                // 6,000 ms navigates at once with delay 0.
                long realSplash = System.currentTimeMillis() - loadSplashTime;
                long splashDelay;
                if (realSplash > minSplashTimeWhenNoAD) {
                    splashDelay = 0;
                } else {
                    splashDelay = minSplashTimeWhenNoAD - realSplash;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startIntentActivity();
                    }
                }, splashDelay);
            }
        });
    }


    /**
     * 穿山甲开屏广告场景
     */
    private void loadTTSplashAD() {
        // The skip button is hidden on this path, and nothing in it makes the button visible
        // again.
        if (null != mSplashAdSkipView) {
            mSplashAdSkipView.setVisibility(View.INVISIBLE);
        }
        //创建TTAdNative对象,用于调用广告请求接口
        TTADManager.getInstance(this).initTTAdNative()
                .loadSplashAd(minSplashTimeWhenNoAD,new TTADManager.LoadSplashADListener() {
            @Override
            public void onError() {
                startIntentActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                View view = ad.getSplashView();
                // A null splash view means nothing can be shown, so navigation happens at once,
                // though the interaction listener is still attached below. Any old child is
                // removed first so only one ad view sits in the box.
                if (view != null) {
                    if (mSplashAdBox != null) {
                        //把SplashView 添加到ViewGroup中,注意开屏广告view：width与height建议设置为全屏
                        if(mSplashAdBox.getChildCount()>0){
                            mSplashAdBox.removeAllViews();
                        }
                        mSplashAdBox.addView(view);
                    }
                } else {
                    startIntentActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                    }
                    @Override
                    public void onAdSkip() {
                        // Skipping or letting the countdown run out both go on to IndexActivity;
                        // clicks and impressions need no action here.
                        startIntentActivity();
                    }
                    @Override
                    public void onAdTimeOver() {
                        startIntentActivity();
                    }
                });
            }
        });
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading(String msg) {

    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * finish() removes the splash from the back stack, so pressing back on IndexActivity does not
     * return here.
     */
    private void startIntentActivity() {
        Intent intent = new Intent(this, IndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed while the splash runs, so the user cannot leave mid-flow;
        // other keys get default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(BaseObjcet baseObjcet) {
        //存储开屏广告是否展示
        //返回"1"时不展示广告，否则请求广告
        if (((String)baseObjcet.getData()).equals("1")){
            SPUtils.getInstance().put("show_ad", false);
            startIntentActivity();
        }else{
            SPUtils.getInstance().put("show_ad", true);
            loadSplashAD();
        }
    }

    @Override
    public void onError(String message ,int code) {
        // Request failures skip the ad without rewriting "show_ad", which checkShowAd already set
        // to true before the request.
        startIntentActivity();
    }

    @Override
    public void onNetWorkError(String error) {
        startIntentActivity();
    }

    @Override
    public BookAdPersenter createPresenter() {
        // The presenter is kept in mPersenter as well as returned, so checkShowAd can call
        // getBookAdState on it directly.
        mPersenter = new BookAdPersenter();
        return mPersenter;
    }
}
