/*
 * Base screen that sets the subclass layout, makes the status bar translucent with dark icons,
 * binds views, and then runs initPresenter before initView so view setup can use the presenter. It
 * reports pause and resume to the analytics agent. When isRegisterEvenetBus is true, it registers
 * with the default EventBus from onStart to onStop and passes non-null events to receiveEvent or
 * receiveStickyEvent. onDestroy calls removePresenter after the framework teardown.
 */
package com.telriza.zhuishu.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.telriza.zhuishu.base.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * activity 基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public Context mContext;

    /**
     * 获取布局ID
     */
    public abstract int getLayoutID();

    /**
     * 初始化控件
     */
    public abstract void initView();

    public boolean isRegisterEvenetBus() {
        return false;
    }

    /**
     * 初始化 Presenter
     */
    public void initPresenter() {
    }

    /**
     * 移除 Presenter
     */
    public void removePresenter() {
    }

    /**
     * eventBus 接受
     */
    public void receiveEvent(Event event) {

    }

    public void receiveStickyEvent(Event event) {

    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Zero resources turn off the window transition animation when this screen opens.
       overridePendingTransition(0, 0);

        setContentView(getLayoutID());
        /** 透明状态栏 */
        QMUIStatusBarHelper.translucent(getWindow());
        /** 设置状态栏黑色字体 */
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Binding has to follow setContentView so the views exist; initPresenter comes before
        // initView so the presenter is ready when views are set up.
        ButterKnife.bind(this);
        mContext = this;
        initPresenter();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRegisterEvenetBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * With sticky delivery, the last posted Event reaches this screen as soon as it registers in
     * onStart, even if the event was posted earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration in onStart, so no events arrive while the screen is
        // stopped. isRegisterEvenetBus must return the same value at both calls.
        if (isRegisterEvenetBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removePresenter is empty here; MVP subclasses override it to release their presenter.
        removePresenter();
    }
}
