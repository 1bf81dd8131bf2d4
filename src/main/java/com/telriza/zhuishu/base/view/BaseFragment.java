/*
 * Base class for fragments shown as pages. It turns the fragment lifecycle into hooks for
 * subclasses. The layout is inflated from getLayoutID, then bound with ButterKnife, and then
 * initPresenter and initView run. Resuming and pausing map to lazyLoadShow and lazyLoadHide.
 * EventBus delivery is live only between onStart and onStop, and only when isRegisterEventBus opts
 * in. Teardown happens in onDestroyView, where the presenter is removed before the bindings are
 * released.
 */
package com.telriza.zhuishu.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telriza.zhuishu.base.event.Event;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPager 中页面的 fragment 基类：页面显示时 lazyLoadShow，离开时 lazyLoadHide
 */
public abstract class BaseFragment extends RxFragment {

    public Context mContext;
    public View mView;
    public Unbinder mUnBinder;

    /**
     * 获取布局ID
     */
    public abstract int getLayoutID();

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 页面可见时加载数据
     */
    public abstract void lazyLoadShow();

    public abstract void lazyLoadHide();

    public boolean isRegisterEventBus() {
        return false;
    }

    public void initPresenter() {
    }

    public void removePresenter() {
    }

    public void receiveEvent(Event event) {
    }

    public void receiveStickyEvent(Event event) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        mView = inflater.inflate(getLayoutID(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that views bound with ButterKnife are already set when
        // initPresenter and initView run.
        mUnBinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面适配器只让当前页进入 resumed，所以这里即是页面可见
        lazyLoadShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        lazyLoadHide();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isRegisterEventBus must give the same answer here and in onStop so that each register is
        // paired with one unregister.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread only while the fragment is between onStart and onStop; a null event
     * is ignored rather than passed on to subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Because registration repeats on every onStart, a sticky Event still held by EventBus is
     * delivered again each time the page starts.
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
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // removePresenter runs before unbind so the presenter can still reach the bound views;
        // mUnBinder is only set once onViewCreated has run.
        removePresenter();
        mUnBinder.unbind();
        super.onDestroyView();
    }
}
