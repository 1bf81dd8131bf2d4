package com.telriza.zhuishu.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import b.b.a.a.e_2;
import b.h.a.q;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.base.TTAdOkHttp3;

import f.a.a.b_2;

import l.a.a_2;
import l.a.c.c_2;

import org.litepal.LitePal;

/**
 * Application subclass that stores itself in a static field, so code without a Context can still
 * reach the application.
 */
public class BaseApplication extends Application {
    public String TAG = "BaseApplication";
    public static Application application;

    /**
     * Returns null until onCreate has run, because the field is only assigned there.
     */
    public static Application getApplication() {
        return application;
    }

    static {
        // The static block runs once when the class loads, before any layout is created, so every
        // SmartRefreshLayout without its own header or footer gets these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) ->
                new ClassicsHeader(context)
        );
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) ->
                new ClassicsFooter(context).a(20));
    }

    /**
     * 初始化数据库引导
     */
    private void iniDataBase() {
        // LitePal must be initialized before any database access, so this has to stay ahead of
        // code that reads or writes tables.
        LitePal.initialize(this);
    }

    /**
     * 初始化日志工具库
     */
    private void iniLogUtils() {
        e_2.d_2 config = e_2.a();
        config.a("ZhuiShu");
        config.a(false);
        config.b(false);
        config.c(true);
    }

    /**
     * 初始化穿山甲SDK
     */
    private void initTTAdSdk() {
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
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes outside the main dex
        // can be loaded by everything that starts afterwards.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getApplication() is non-null for all of the setup steps that
        // follow.
        application = this;

        Utils.a(this);
        //初始化日志工具
        iniLogUtils();
        q.a(this);
        //初始化日志工具
        b_2.a_2 formatStrategy = b_2.b();
        formatStrategy.a(2);
        formatStrategy.a(false);
        formatStrategy.a();
        //初始化数据库
        iniDataBase();
        a_2 reconfig = a_2.a(this);
        reconfig.a(new l.a.c.b_2());
        reconfig.a(new l.a.f.a.a_2());
        reconfig.a(new l.a.d.a.a_2());
        reconfig.a(new c_2());
        reconfig.a(true);
        reconfig.a();
        initTTAdSdk();
        MultiProcessFlag.setMultiProcess(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "\u5b89\u667a", 1, null);
        UMConfigure.setLogEnabled(true);
        // In manual mode, pages are recorded only where the code reports them itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //初始化错误收集
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
