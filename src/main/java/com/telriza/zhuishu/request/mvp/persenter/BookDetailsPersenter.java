/*
 * Loads one book's details by id through BookDetailsMode and reports them to the attached view. A
 * call does nothing unless a view is attached. Otherwise it shows a tagged loading indicator and
 * runs the request through the shared scheduler and lifecycle transformers. It hides the indicator
 * before reporting success, a server error code or a network failure.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDetailsConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookDetailsMode;

public class BookDetailsPersenter extends BasePresenter<BookDetailsConcrat.view> implements BookDetailsConcrat.persenter
{
	public BookDetailsMode mode = null;

	public BookDetailsPersenter()
	{
		mode = new BookDetailsMode();
	}

	/**
	 * The loading indicator is tagged "request_book_info_loading". Every outcome hides it with that
	 * same tag.
	 */
	@Override public void getBookInfo(String bookId)
	{
		if (!isViewAttached())return;
		mView.showLoading("request_book_info_loading");
		mode.getBookInfo(bookId)
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<BookDetailsBean>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<BookDetailsBean> bookDetailsBeanBaseObjcet)
					{
						mView.hideLoading("request_book_info_loading");
						// A null response or null data hides the indicator but calls no success or
						// error method, so the view hears nothing more about this request.
						if (bookDetailsBeanBaseObjcet != null)
						{
							if (bookDetailsBeanBaseObjcet.getData() != null)
							{
								mView.onBookInfoSuccess(bookDetailsBeanBaseObjcet.getData());
							}
						}
					}

					@Override public void onRequestError(int code)
					{
						mView.hideLoading("request_book_info_loading");
						mView.onError("request_book_info_loading", code);
					}

					@Override public void onNetWorkError()
					{
						mView.hideLoading("request_book_info_loading");
						mView.onNetWorkError("request_book_info_loading");
					}
				});
	}
}
