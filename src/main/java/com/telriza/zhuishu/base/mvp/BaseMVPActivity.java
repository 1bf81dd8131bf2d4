package com.telriza.zhuishu.base.mvp;

import io.reactivex.disposables.Disposable;

import com.telriza.zhuishu.base.view.BaseActivity;

/**
 * A null result from createPresenter leaves mPresenter null and unattached.
 */
public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    public T mPresenter;

    /**
     * 单个网络请求
     */
    public static final int REMOVE_SINGLE_NET_WORK = 1;
    /**
     * 所有网络请求
     */
    public static final int REMOVE_ALL_NET_WORK = 0;

    /**
     * 创建 Presenter
     */
    public abstract T createPresenter();

    @Override
    public void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView( this);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy. Requests shared with other screens are
        // cleared only when isRemoveType returns true.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (isRemoveType()) {
            RequestSubscribeManager.getInstance().removeAllDisposable();
        }
        super.onDestroy();
    }

    /**
     * Return true to clear all shared requests when the screen is destroyed.
     */
    public boolean isRemoveType() {
        return false;
    }

    @Override
    public void removeNetWork(int removeType, Disposable disposable) {
        // A null disposable does nothing, even for REMOVE_ALL_NET_WORK. Any removeType other than
        // 1 or 0 is ignored.
        if (disposable != null) {
            if (removeType == REMOVE_SINGLE_NET_WORK) {
                RequestSubscribeManager.getInstance().removeDisposable(disposable);
            } else if (removeType == REMOVE_ALL_NET_WORK) {
                RequestSubscribeManager.getInstance().removeAllDisposable();
            }
        }
    }

}
