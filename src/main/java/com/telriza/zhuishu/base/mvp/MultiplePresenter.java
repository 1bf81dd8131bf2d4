/*
 * Lets one view use several presenters: each added presenter is attached to the view given to the
 * constructor and kept in a list.
 */
package com.telriza.zhuishu.base.mvp;

import java.util.ArrayList;
import java.util.List;

public class MultiplePresenter<T extends BaseView> extends BasePresenter<T> {

    public T mView;
    public List<BasePresenter> presenters = new ArrayList<>();

    public MultiplePresenter(T view) {
        mView = view;
    }

    public final <K extends BasePresenter<T>> void addPresenter(K... bPresenters) {
        for (K presenter : bPresenters) {
            presenter.attachView(mView);
            presenters.add(presenter);
        }
    }

    /**
     * Only the child presenters are detached; mView stays set and the list keeps its entries.
     */
    @Override
    public void detachView() {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
    }
}
