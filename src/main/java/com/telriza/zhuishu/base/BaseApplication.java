/*
 * Stores itself in a static field and, as the process starts, sets up the app-wide libraries:
 * refresh header and footer defaults, logging, downloads, the fragment stack, the LitePal
 * database, skinning, the ad SDK, analytics and crash reporting. The static block runs when the
 * class loads, so the SmartRefreshLayout defaults are in place before any layout asks for them.
 * attachBaseContext installs MultiDex before onCreate runs, and onCreate then runs each setup step
 * in order on the main thread.
 */
package com.telriza.zhuishu.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.FileDownloader;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.base.TTAdOkHttp3;

import me.yokeyword.fragmentation.Fragmentation;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

import org.litepal.LitePal;

public class BaseApplication extends Application {
    public String TAG = "BaseApplication";
    /**
     * Set in onCreate, so getApplication returns null for any caller that runs before it.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    static {
        // Each creator is called once per refresh layout, so every layout gets its own header and
        // footer instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) ->
                new ClassicsHeader(context)
        );
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    /**
     * 初始化数据库引导
     */
    private void iniDataBase() {
        // Must run before any LitePal query; onCreate calls it before the later setup steps.
        LitePal.initialize(this);
    }

    /**
     * 初始化日志工具库
     */
    private void iniLogUtils() {
        // LogUtils keeps one global config, so these settings apply to every LogUtils call in the
        // app.
        LogUtils.Config config = LogUtils.getConfig();
        config.setGlobalTag("ZhuiShu");
        config.setBorderSwitch(false);
        config.setLogHeadSwitch(false);
        config.setLogSwitch(true);
    }

    /**
     * 初始化穿山甲SDK
     */
    private void initTTAdSdk() {
        // The ad SDK does its network calls through the given TTAdOkHttp3 stack, and its app name
        // comes from R.string.app_name so it follows the resources. Its supportMultiProcess flag
        // is separate from the MultiProcessFlag set later, which belongs to another ad library.
        TTAdSdk.init(this
                , new TTAdConfig.Builder()
                        .appId("YOUR_TT_AD_APP_ID")
                        .useTextureView(true)
                        .appName(getResources().getString(R.string.app_name))
                        .titleBarTheme(0)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(true).supportMultiProcess(false)
                        .httpStack(new TTAdOkHttp3())
                        .directDownloadNetworkType(4, 3, 5, 2)
                        .build()
        );
    }

    /**
     * 集成Dex分包
     */
    @Override
    public void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during the setup that follows.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any library setup, so code run during that setup can
        // already use getApplication.
        application = this;

        // Gives the utilcode library the application context that its helpers rely on, including
        // the SPUtils read by LoadingManageBuilder.
        Utils.init(this);
        //初始化日志工具
        iniLogUtils();
        FileDownloader.setup(this);
        //初始化日志工具
        Fragmentation.FragmentationBuilder fragmentationBuilder = Fragmentation.builder();
        fragmentationBuilder.stackViewMode(Fragmentation.BUBBLE);
        fragmentationBuilder.debug(false);
        fragmentationBuilder.install();
        //初始化数据库
        iniDataBase();
        // Every inflater is added before loadSkin, so views from the AppCompat, Material,
        // ConstraintLayout and CardView families are skinned from the first screen.
        SkinCompatManager skinManager = SkinCompatManager.withoutActivity(this);
        skinManager.addInflater(new SkinAppCompatViewInflater());
        skinManager.addInflater(new SkinMaterialViewInflater());
        skinManager.addInflater(new SkinConstraintViewInflater());
        skinManager.addInflater(new SkinCardViewInflater());
        skinManager.setSkinStatusBarColorEnable(true);
        skinManager.loadSkin();
        initTTAdSdk();
        MultiProcessFlag.setMultiProcess(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "\u5b89\u667a", 1, null);
        UMConfigure.setLogEnabled(true);
        // In MANUAL mode, pages are recorded only when page start and end calls are made
        // elsewhere.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //初始化错误收集
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
