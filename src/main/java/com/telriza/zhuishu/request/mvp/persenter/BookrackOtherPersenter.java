package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookrackOtherConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookrackOtherMode;

/**
 * Fetches a chapter count for one bookrack entry.
 */
public class BookrackOtherPersenter extends BasePresenter<BookrackOtherConcrat.view> implements BookrackOtherConcrat.persenter
{
	public BookrackOtherMode mode = null;

	public BookrackOtherPersenter()
	{
		mode = new BookrackOtherMode();
	}

	/**
	 * bookDetailsBean must be non-null because its id is read before the request. The bean and
	 * position come back unchanged with the count, so the view can update the entry they came from.
	 */
	@Override
	public void getChapterCount(BookDetailsBean bookDetailsBean, int position)
	{
		if (!isViewAttached()) return;
		mode.getChapterCount(bookDetailsBean.getBookId())
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<String>>()
				{
					@Override
					public void onRequestSuccess(BaseObjcet<String> stringBaseObjcet)
					{
						mView.onChapterCountSuccess(stringBaseObjcet.getData(), bookDetailsBean, position);
					}

					@Override
					public void onRequestError(int code)
					{
						mView.onError("bookrack_other_error", code);
					}

					@Override
					public void onNetWorkError()
					{
						mView.onNetWorkError("bookrack_other_error");
					}
				});
	}

}
