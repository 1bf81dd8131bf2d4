/*
 * Base screen that sets the subclass layout, makes the status bar translucent with dark icons,
 * binds views, and then calls initPresenter before initView. The opening transition and fragment
 * enter and exit animations are set to zero. Analytics pause and resume follow the lifecycle. When
 * isRegisterEvenetBus is true, the default EventBus is registered from onStart to onStop and
 * non-null events go to receiveEvent or receiveStickyEvent. On destroy it calls removePresenter
 * and dismisses the dialog field if a subclass has set it.
 */
package com.telriza.zhuishu.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.telriza.zhuishu.base.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * activity 基类
 */
public abstract class BaseSupportActivity extends RxBaseActivity {

    public Context mContext;

    /**
     * 获取布局ID
     */
    public abstract int getLayoutID();

    /**
     * 初始化控件
     */
    public abstract void initView();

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

    public boolean isRegisterEvenetBus() {
        return false;
    }

    public void receiveStickyEvent(Event event) {

    }

    /**
     * Both start null; a subclass may build and show a dialog through them, and onDestroy
     * dismisses it.
     */
    public AlertDialog.Builder builder;
    public AlertDialog dialog;

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero resources turn off the window transition when this screen opens.
        overridePendingTransition(0, 0);

        setContentView(getLayoutID());
        /** 透明状态栏 */
        QMUIStatusBarHelper.translucent(getWindow());
        /** 设置状态栏黑色字体 */
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Views exist only after setContentView, so binding must follow it; the presenter is
        // created before initView so setup code can use it.
        ButterKnife.bind(this);
        mContext = this;
        initPresenter();
        initView();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Only enter and exit are zeroed; pop animations keep whatever the default animator sets.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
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

    /**
     * A null event is dropped before it reaches the subclass hooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This matches the registration in onStart, so a stopped screen gets no events;
        // isRegisterEvenetBus must answer the same both times.
        if (isRegisterEvenetBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removePresenter();
        // The dialog is dismissed here so it does not outlive the activity window it is attached
        // to.
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
