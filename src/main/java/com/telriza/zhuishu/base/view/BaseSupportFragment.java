/*
 * Fragment base that inflates the subclass layout, binds views, and then calls initPresenter,
 * initView and initData in that order once the view exists. Visibility callbacks set the host
 * activity's status bar mode and then call lazyLoadShow or lazyLoadHide, so work that depends on
 * being on screen goes there. When isRegisterEventBus is true, EventBus registration follows
 * onStart and onStop. onDestroyView removes the presenter and releases the binding before the view
 * is torn down.
 */
package com.telriza.zhuishu.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telriza.zhuishu.base.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment 基类
 */
public abstract class BaseSupportFragment<T> extends RxBaseFragment {

    /**
     * 获取布局ID
     */
    @Override
    public abstract int getLayoutID();

    /**
     * 初始化控件
     */
    public void initView() {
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
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 事件总线
     */
    public void receiveEvent(Event event) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    public void receiveStickyEvent(Event event) {

    }

    public BaseSupportActivity mActivity;
    public View mView;
    public Unbinder mUnBinder;
    public LayoutInflater mInflater;
    public Context mContext;
    /**
     * isInit becomes true once onCreateView has built a view and is never reset in this class.
     */
    public boolean isInit = false;

    @Override
    public abstract void lazyLoadShow();

    @Override
    public abstract void lazyLoadHide();

    /**
     * The default of false keeps the light status bar mode, which matches the host activity.
     */
    public boolean setStatusBarDarkMode() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    public BaseSupportActivity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        // The cast makes attaching to a host that is not a BaseSupportActivity fail with
        // ClassCastException.
        mActivity = (BaseSupportActivity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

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
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout parameters on the root of the layout file are not applied
        // from any container.
        mView = inflater.inflate(getLayoutID(), null);
        isInit = true;
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        mInflater = onGetLayoutInflater(savedInstanceState);
        initPresenter();
        // initData runs last, after views are bound and the presenter exists.
        initView();
        initData();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The mode is applied again each time this fragment becomes visible, so fragments sharing
        // one activity can each set their own status bar mode.
        if (setStatusBarDarkMode()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(getHostActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getHostActivity());
        }
        lazyLoadShow();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        lazyLoadHide();
    }

    @Override
    public void onDestroyView() {
        // removePresenter and unbind run before super.onDestroyView, while the bound views still
        // exist; mUnBinder must have been set in onViewCreated.
        removePresenter();
        mUnBinder.unbind();
        super.onDestroyView();
    }

}
