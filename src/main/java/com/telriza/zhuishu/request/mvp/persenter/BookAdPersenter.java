/*
 * Fetches the book ad state through BookAdMode and hands the result to the attached view. The
 * request runs only while a view is attached. Success forwards the whole BaseObjcet without any
 * null check, while a server error code or a network failure is reported with an empty tag.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.BookAdConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookAdMode;

public class BookAdPersenter extends BasePresenter<BookAdConcrat.view> implements BookAdConcrat.persenter
{
	public BookAdMode mode = new BookAdMode();

	public BookAdPersenter()
	{
	}

	@Override public void getBookAdState()
	{
		if (!isViewAttached())return;
		// Unlike the other requests, no loading indicator is shown or hidden here.
		mode.getBookAdState().compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet>()
				{
					@Override public void onRequestSuccess(BaseObjcet baseObjcet)
					{
						mView.onSuccess(baseObjcet);
					}

					@Override public void onRequestError(int code)
					{
						mView.onError("", code);
					}

					@Override public void onNetWorkError()
					{
						mView.onNetWorkError("");
					}
				});
	}
}
