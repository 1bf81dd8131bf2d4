/*
 * Runs two paged searches and a hot-search request through BookSearchMode and reports the results
 * to the attached view. Each paged search keeps its own page counter, mSearchNamePageNum or
 * pageNum, which starts at 1 and is sent as a string together with a fixed "10". Each call
 * captures the page it asked for, so its success callback reports that page even if the counter
 * has changed since. None of the three requests shows a loading indicator; each only calls
 * hideLoading with an empty tag before starting.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;
import com.telriza.zhuishu.request.mvp.concrat.BookSearchConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookSearchMode;

import java.util.List;

public class BookSearchPersenter extends BasePresenter<BookSearchConcrat.view> implements BookSearchConcrat.persenter
{
	public BookSearchMode mode = null;

	public BookSearchPersenter()
	{
		mode = new BookSearchMode();
	}

	/**
	 * Page of the latest name search, shared by all calls, so overlapping non-reload calls each
	 * advance it.
	 */
	public int mSearchNamePageNum = 1;

	@Override public void getSearchName(String name, boolean isReload)
	{
		if (!isViewAttached())return;
		// A reload resets the page to 1. Otherwise the page advances before the request, e.g. from
		// 1 to 2, and steps back if the request fails.
		if (isReload)
		{
			mSearchNamePageNum = 1;
		} else
		{
			mSearchNamePageNum++;
		}

		mView.hideLoading("");
		// Captured so that the request string and the callback both use the page chosen here, e.g.
		// "2", even if another call changes the field first.
		final int searchNamePageNum = mSearchNamePageNum;
		mode.getSearchName(name, searchNamePageNum + "", "10")
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<ClassifyDetailsBean>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<ClassifyDetailsBean> classifyDetailsBeanBaseObjcet)
					{
						if (classifyDetailsBeanBaseObjcet != null)
						{
							// getData() may be null and is forwarded as is, with the page this
							// request asked for.
							mView.onSearchNameSuccess(classifyDetailsBeanBaseObjcet.getData(), searchNamePageNum);
						}
					}

					@Override public void onRequestError(int code)
					{
						// Only a next-page request rolls back; after a failed reload the counter
						// stays at 1.
						if (!isReload) mSearchNamePageNum--;
						mView.onError("request_search_name", code);
					}

					@Override public void onNetWorkError()
					{
						if (!isReload) mSearchNamePageNum--;
						mView.onNetWorkError("request_search_name");
					}
				});
	}

	@Override public void getHotSearch()
	{
		if (!isViewAttached())return;
		mView.hideLoading("");
		mode.getHotSearch().compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<OtherSearchBean>>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<List<OtherSearchBean>> otherSearchBeanBaseObjcet)
					{
						if (otherSearchBeanBaseObjcet != null)
						{
							// getData() is forwarded even when it is null; only a null response is
							// dropped.
							mView.onHotSearchSuccess(otherSearchBeanBaseObjcet.getData());
						}
					}

					@Override public void onRequestError(int code)
					{
						mView.onError("request_search_hot", code);
					}

					@Override public void onNetWorkError()
					{
						mView.onNetWorkError("request_search_hot");
					}
				});
	}

	/**
	 * Page counter for getSearch, kept apart from mSearchNamePageNum so the two searches page
	 * independently.
	 */
	public int pageNum = 1;

	@Override public void getSearch(String bookName, boolean isReload)
	{
		if (!isViewAttached())return;
		if (isReload)
		{
			pageNum = 1;
		} else
		{
			pageNum++;
		}
		mView.hideLoading("");
		final int searchPageNum = pageNum;
		mode.getSearch(bookName, searchPageNum + "", "10")
				.compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<ClassifyDetailsBean>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<ClassifyDetailsBean> classifyDetailsBeanBaseObjcet)
					{
						if (classifyDetailsBeanBaseObjcet != null)
						{
							mView.getSearch(classifyDetailsBeanBaseObjcet.getData(), searchPageNum);
						}
					}

					@Override public void onRequestError(int code)
					{
						if (!isReload) pageNum--;
						mView.onError("request_search", code);
					}

					@Override public void onNetWorkError()
					{
						if (!isReload) pageNum--;
						mView.onNetWorkError("request_search");
					}
				});
	}
}
