/*
 * Fragment base that builds its presenter through createPresenter, attaches this fragment to it as
 * the view in initPresenter, and detaches it in removePresenter. Until initPresenter runs,
 * mPresenter is null. Requests are dropped through the shared RequestSubscribeManager singleton,
 * either one disposable or all of them.
 */
package com.telriza.zhuishu.base.mvp;

import io.reactivex.disposables.Disposable;

import com.telriza.zhuishu.base.view.BaseFragment;

public abstract class BaseMVPFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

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
    public void removePresenter(){
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Clearing the shared container also drops requests started by other screens, so it
        // happens only when a subclass overrides isRemoveType to return true.
        if(isRemoveType()){
            RequestSubscribeManager.getInstance().removeAllDisposable();
        }
    }

    /**
     * A null disposable does nothing, even for REMOVE_ALL_NET_WORK; a removeType other than 0 or 1
     * is ignored.
     */
    @Override
    public void removeNetWork(int removeType, Disposable disposable) {
        if (disposable != null) {
            if (removeType == REMOVE_SINGLE_NET_WORK) {
                RequestSubscribeManager.getInstance().removeDisposable(disposable);
            } else if (removeType == REMOVE_ALL_NET_WORK) {
                RequestSubscribeManager.getInstance().removeAllDisposable();
            }
        }
    }

    /**
     * The default of false keeps shared requests alive when this fragment's presenter is removed.
     */
    public boolean isRemoveType() {
        return false;
    }
}
