/*
 * Requests the list of sources for a book by id through BookTwoConetntMode and passes it to the
 * attached view. No loading indicator is involved. A server error code and a network failure are
 * reported under different tags.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.request.mode.ChapterContentBean;
import com.telriza.zhuishu.request.mvp.concrat.BookTwoContentConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookTwoConetntMode;

import java.util.List;

public class BookTwoContentPersenter extends BasePresenter<BookTwoContentConcrat.view> implements BookTwoContentConcrat.persenter
{
	public BookTwoConetntMode mode = new BookTwoConetntMode();
	public ChapterContentBean bean;

	@Override public void getBookSource(String bookId)
	{
		if (!isViewAttached())return;
		mode.getBookSource(bookId).compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<BookSourceBean>>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<List<BookSourceBean>> listBaseObjcet)
					{
						// A null response, null data or an empty list is dropped silently, so the
						// view gets neither a source list nor an error.
						if (listBaseObjcet != null && listBaseObjcet.getData() != null && listBaseObjcet.getData().size() != 0)
						{
							mView.onBookSource(listBaseObjcet.getData());
						}
					}

					@Override public void onRequestError(int code)
					{
						mView.onError("book_source_error", code);
					}

					@Override public void onNetWorkError()
					{
						mView.onNetWorkError("request_book_source_net_error_error");
					}
				});
	}
}
