/*
 * Loads the default bookshelf and refreshes shelf entries from a string of book ids, both through
 * BookrackMode, and delivers lists of BookDetailsBean to the attached view. Each request shows a
 * loading indicator under its own tag. Every outcome hides the indicator with that tag before
 * reporting success, a server error code or a network failure, and the same tag is passed with the
 * error. Results reach the view only when the list is non-empty.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.blankj.utilcode.util.LogUtils;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookrackConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookrackMode;

import java.util.List;

public class BookrackPersenter extends BasePresenter<BookrackConcrat.view> implements BookrackConcrat.persenter
{
	public BookrackMode mode = null;

	public BookrackPersenter()
	{
		mode = new BookrackMode();
	}

	@Override
	public void getDefaultBookrack()
	{
		if (!isViewAttached()) return;
		mView.showLoading("request_bookrack_loading");
		mode.getDefaultBookrack()
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<BookDetailsBean>>>()
				{
					@Override
					public void onRequestSuccess(BaseObjcet<List<BookDetailsBean>> listBaseObjcet)
					{
						mView.hideLoading("request_bookrack_loading");
						// A null response, null data or an empty list hides the indicator and
						// stops there, so the view gets no success call and an empty shelf looks
						// the same as no answer.
						if (listBaseObjcet != null && listBaseObjcet.getData() != null && listBaseObjcet.getData().size() != 0)
						{
							mView.onDefaultBookrackSuccess(listBaseObjcet.getData());
						}
					}

					@Override
					public void onRequestError(int code)
					{
						mView.hideLoading("request_bookrack_loading");
						mView.onError("request_bookrack_loading", code);
					}

					@Override
					public void onNetWorkError()
					{
						mView.hideLoading("request_bookrack_loading");
						mView.onNetWorkError("request_bookrack_loading");
					}
				});
	}

	/**
	 * bookIds goes to the model as given and is logged before the request. Every outcome uses the
	 * tag "request_bookrack_update".
	 */
	@Override
	public void updateBookrack(String bookIds)
	{
		if (!isViewAttached()) return;
		LogUtils.e("更新书架信息：" + bookIds);
		mView.showLoading("request_bookrack_update");
		mode.updateBookrack(bookIds)
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<BookDetailsBean>>>()
				{
					@Override
					public void onRequestSuccess(BaseObjcet<List<BookDetailsBean>> listBaseObjcet)
					{
						mView.hideLoading("request_bookrack_update");
						// The same empty-result rule as for the default shelf applies: an empty
						// list is never reported.
						if (listBaseObjcet != null && listBaseObjcet.getData() != null && listBaseObjcet.getData().size() != 0)
						{
							mView.onUpdateBookrackSuccess(listBaseObjcet.getData());
						}
					}

					@Override
					public void onRequestError(int code)
					{
						mView.hideLoading("request_bookrack_update");
						mView.onError("request_bookrack_update", code);
					}

					@Override
					public void onNetWorkError()
					{
						mView.hideLoading("request_bookrack_update");
						mView.onNetWorkError("request_bookrack_update");
					}
				});
	}
}
