/*
 * Contract for swapping content with loading, empty and no-network views, plus the callbacks used
 * by the no-network retry and back controls.
 */
package com.telriza.zhuishu.base.loading;

public interface ILoadingManageListener {
    /**
     * 无网络情况下重新点击的监听
     */
    interface OnClick {
        void onClick();
    }
    interface OnTitleBoxClickListener{
        void onClick();
    }

    /**
     * 关闭Loading
     */
    void dismissLoading();
    /**
     * 空视图
     */
    void showEmpty(String errorTip);
    /**
     * 显示正在加载
     */
    void showLoading();
    /**
     * 显示无网络
     */
    void showNoNetwork();

}
