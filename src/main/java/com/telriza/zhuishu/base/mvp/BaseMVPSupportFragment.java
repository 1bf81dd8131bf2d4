/*
 * Support-fragment base that gets its presenter from createPresenter, attaches this fragment as
 * the view in initPresenter, and detaches it in removePresenter. mPresenter stays null until
 * initPresenter runs. Requests are removed through the RequestSubscribeManager singleton, one
 * disposable at a time or all at once.
 */
package com.telriza.zhuishu.base.mvp;

import io.reactivex.disposables.Disposable;

import com.telriza.zhuishu.base.view.BaseSupportFragment;

public abstract class BaseMVPSupportFragment<T extends BasePresenter> extends BaseSupportFragment implements BaseView {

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
        // Clearing all requests also cancels other screens' work, so it runs only when
        // isRemoveType is overridden to return true.
        if(isRemoveType()){
            RequestSubscribeManager.getInstance().removeAllDisposable();
        }
    }

    /**
     * Nothing happens for a null disposable, even with REMOVE_ALL_NET_WORK; a removeType other
     * than 0 or 1 is ignored.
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
     * Returning false by default keeps shared requests running after this fragment's presenter is
     * removed.
     */
    public boolean isRemoveType() {
        return false;
    }
}
