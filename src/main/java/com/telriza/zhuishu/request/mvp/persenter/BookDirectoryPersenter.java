/*
 * Loads a book's chapter list through BookDirectoryMode, either from its default directory by book
 * id or from another source by source id, and getSelecteBookDirectory picks between the two with a
 * flag. Both paths deliver the list to the same view method with the id they were called with.
 * They pass false for the default directory and true for the other source, so the view can tell
 * the results apart. Errors from either path carry the same tag, while their loading indicators
 * use different tags.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;
import com.telriza.zhuishu.request.mvp.mode.BookDirectoryMode;

import java.util.List;

public class BookDirectoryPersenter extends BasePresenter<BookDirectoryConcrat.view> implements BookDirectoryConcrat.persenter
{
	public BookDirectoryMode mode = null;

	public BookDirectoryPersenter()
	{
		mode = new BookDirectoryMode();
	}

	@Override public void getBookDirectory(String bookId)
	{
		if (!isViewAttached())return;
		// This path shows and hides its indicator with an empty tag, and the two must match; the
		// other-source path uses its own tag.
		mView.showLoading("");
		mode.getBookDirectory(bookId).compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<BookChapterBean>>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<List<BookChapterBean>> listBaseObjcet)
					{
						mView.hideLoading("");
						// A null response or null data hides the indicator but calls no view
						// method.
						if (listBaseObjcet != null)
						{
							if (listBaseObjcet.getData() != null)
							{
								mView.onBookDirectorySuccess(listBaseObjcet.getData(), bookId, false);
							}
						}
					}

					@Override public void onRequestError(int code)
					{
						mView.hideLoading("");
						mView.onError("request_book_directory_error", code);
					}

					@Override public void onNetWorkError()
					{
						mView.hideLoading("");
						mView.onNetWorkError("request_book_directory_error");
					}
				});
	}

	@Override public void getBookOtherDirectory(String sourceId)
	{
		if (!isViewAttached())return;
		mView.showLoading("request_book_other_directory");
		mode.getBookOtherDirectory(sourceId).compose(RxThreadUtil.rxObservableSchedulerHelper())
				.compose(RxLifeCycleUtils.bindToLifecycle(mView))
				.subscribe(new RequestSubscribe<BaseObjcet<List<BookChapterBean>>>()
				{
					@Override public void onRequestSuccess(BaseObjcet<List<BookChapterBean>> listBaseObjcet)
					{
						mView.hideLoading("request_book_other_directory");
						if (listBaseObjcet != null)
						{
							if (listBaseObjcet.getData() != null)
							{
								mView.onBookDirectorySuccess(listBaseObjcet.getData(), sourceId, true);
							}
						}
					}

					@Override public void onRequestError(int code)
					{
						mView.hideLoading("request_book_other_directory");
						mView.onError("request_book_directory_error", code);
					}

					@Override public void onNetWorkError()
					{
						mView.hideLoading("request_book_other_directory");
						mView.onNetWorkError("request_book_directory_error");
					}
				});
	}

	/**
	 * When isOrder is true, bookId goes to the default-directory request; when false, the same
	 * string is used as a source id for the other-source request.
	 */
	public void getSelecteBookDirectory(String bookId, boolean isOrder)
	{
		if (isOrder)
		{
			getBookDirectory(bookId);
		} else
		{
			getBookOtherDirectory(bookId);
		}

	}
}
