/*
 * Shows the bookshelf: a refreshable list that joins a default shelf supplied through the
 * presenter with books saved locally through LitePal, each labelled with reading progress taken
 * from stored reading records. Loading starts with getDefaultBookrack. onDefaultBookrackSuccess
 * tags those books and hands them to DefaultBookrackManager, then, if any books are stored, sends
 * their comma-joined ids to updateBookrack. onUpdateBookrackSuccess appends that result after the
 * defaults and saves it again. bookDateBeanList is the one list the adapter reads, so each path
 * that changes it clears and refills it before calling setData, while pull-to-refresh skips the
 * default step and calls updateBookrack directly.
 */
package com.telriza.zhuishu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPFragment;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.BookReadingRecordBean;
import com.telriza.zhuishu.request.mvp.concrat.BookrackConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookrackPersenter;
import com.telriza.zhuishu.ui.activity.BookDetailsActivity;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.adapter.BookrackAdapter;
import com.telriza.zhuishu.utils.DatabaseManager;
import com.telriza.zhuishu.utils.DefaultBookrackManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BookrackFragment extends BaseMVPFragment<BookrackPersenter> implements BookrackConcrat.view, OnRefreshListener {
    public static final String TAG = "BookrackFragment";
    public TextView mBarTitle;

    public ImageView titleBarSetting;

    public ImageView titleBarSearch;

    public RecyclerView mRecyclerView;
    public TextView mBarCheckAll;
    public TextView mBarComplete;
    public FrameLayout mBarLeftBox;
    public SmartRefreshLayout mBookrackSrl;

    public BookrackPersenter mPersenter;
    public LoadingManageBuilder mManageBuilder;

    public BookrackAdapter mDetailsAdapter;
    /**
     * Backing list shared with mDetailsAdapter; whether it is empty decides if the first load
     * runs, if the full loading view appears and if onResume reloads.
     */
    public List<BookDetailsBean> bookDateBeanList = new ArrayList<>();
    /**
     * Set only when a pull-to-refresh starts, so hideLoading can end that refresh; it stays null
     * until the first pull.
     */
    public RefreshLayout mRefreshLayout;
    public LinearLayout mBookrackBox;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_bookrack;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public BookrackPersenter createPresenter() {
        mPersenter = new BookrackPersenter();
        return mPersenter;
    }


    /**
     * The no-network view covers mBookrackBox, and its retry restarts the whole chain from
     * getDefaultBookrack rather than only the update step.
     */
    private void initLoadingLayout() {
        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mBookrackBox)
                .setOnClick(new LoadingManageBuilder.noNetworkClickRetry() {
                    @Override
                    public void retry() {
                        mPersenter.getDefaultBookrack();
                    }
                }).build();
    }


    @Override
    public void initView() {
        initLoadingLayout();
        mBarTitle.setText(getResources().getString(R.string.index_bookrack));
        // Only pull-down refresh is used; the shelf has no paging.
        mBookrackSrl.setEnableLoadMore(false);
        mBookrackSrl.setOnRefreshListener(this);
        titleBarSetting.setVisibility(View.VISIBLE);
        mBarLeftBox.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The click handlers below index bookDateBeanList by adapter position, which lines up
        // because the adapter is built on this same list and later given it again through setData.
        mDetailsAdapter = new BookrackAdapter(R.layout.item_bookrack_layout,
                bookDateBeanList, mContext, false);
        mDetailsAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any child view opens page 3 of OtherActivity whatever the
                // position, and returning false reports the long press as not consumed.
                OtherActivity.startIntentPager(getActivity(), 3);
                return false;
            }
        });
        mDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the zid, name and bookId read from the list at the
                // tapped position.
                BookDetailsActivity.startIntentPager(getActivity(), bookDateBeanList.get(position).getBookZid(),
                        bookDateBeanList.get(position).getName(), bookDateBeanList.get(position).getBookId());
            }
        });
        mRecyclerView.setAdapter(mDetailsAdapter);
    }

    @Override
    public void lazyLoadShow() {
        // Only fetches while the shelf is empty; once books are listed, showing the fragment again
        // does not refetch here, and onResume handles reloads instead.
        if (bookDateBeanList != null && bookDateBeanList.size() != 0) {
            return;
        }
        mPersenter.getDefaultBookrack();
    }

    @Override
    public void lazyLoadHide() {

    }

    /**
     * Receives clicks forwarded by the view binding; the right title text also forwards here but
     * matches no case, so a tap on it does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_box:
                OtherActivity.startIntentPager(getActivity(), 1);
                break;
            case R.id.title_bar_right_img:
                OtherActivity.startIntentPager(getActivity(), 2);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        // Any earlier loading view is dismissed first, and the full-screen loader then shows only
        // while the shelf is empty, so a reload over listed books keeps them visible.
        if (mManageBuilder != null) {
            mManageBuilder.dismissLoading();
            if (bookDateBeanList != null && bookDateBeanList.size() == 0) {
                mManageBuilder.showLoading();
            }
        }
    }


    @Override
    public void hideLoading(String message) {
        // mRefreshLayout is only set by onRefresh, so loads started elsewhere skip this unless a
        // pull happened earlier.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mManageBuilder != null) {
            mManageBuilder.dismissLoading();
        }
    }

    @Override
    public void onNetWorkError(String message) {
        if (mManageBuilder != null) {
            mManageBuilder.showNoNetwork();
        }
    }

    @Override
    public void onError(String message, int code) {
    }

    @Override
    public void onDefaultBookrackSuccess(List<BookDetailsBean> bean) {
        // A null or empty default shelf ends the flow here: the list, the manager and the update
        // request are all left untouched.
        if (bean == null || bean.size() == 0) {
            return;
        }
        List<BookReadingRecordBean> readingRecordBeans;
        for (int i = 0; i < bean.size(); i++) {
            // Progress comes from the first stored reading record for the bookId; without one it
            // reads as nothing read, e.g. chapterNum 120 gives "0/120".
            readingRecordBeans = LitePal.where("bookId = ?", bean.get(i).getBookId()).find(BookReadingRecordBean.class);
            if (readingRecordBeans == null || readingRecordBeans.size() == 0) {
                bean.get(i).setReadCount("0/" + bean.get(i).getChapterNum());
            } else {
                bean.get(i).setReadCount(readingRecordBeans.get(0).getReadChapterProgress());
            }
            bean.get(i).setDefault(true);
        }
        // The defaults are kept in the singleton manager, where onUpdateBookrackSuccess and the
        // no-stored-books branch read them back to head the list.
        DefaultBookrackManager.getInstance().addDefaultBookrack(bean);
        List<BookDetailsBean> bookrackBeans = LitePal.findAll(BookDetailsBean.class);
        // With no locally stored books there is nothing to update, so the shelf shows only the
        // defaults and no second request is made.
        if (bookrackBeans == null || bookrackBeans.size() == 0) {
            bookDateBeanList.clear();
            bookDateBeanList.addAll(DefaultBookrackManager.getInstance().getDefaultBookrackData());
            if (mDetailsAdapter != null) {
                mDetailsAdapter.setData(bookDateBeanList);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Each stored zid is followed by a comma, so stored books a and b give "a,b," with a
        // trailing comma as the updateBookrack argument.
        for (int i = 0; i < bookrackBeans.size(); i++) {
            builder.append(bookrackBeans.get(i).getBookZid() + ",");
        }
        mPersenter.updateBookrack(builder.toString());
    }

    @Override
    public void onUpdateBookrackSuccess(List<BookDetailsBean> bean) {
        // A non-empty result rebuilds the list as the defaults first, then each returned book in
        // response order.
        if (bean != null && bean.size() != 0) {
            List<BookReadingRecordBean> readingRecordBeans;
            bookDateBeanList.clear();
            bookDateBeanList.addAll(DefaultBookrackManager.getInstance().getDefaultBookrackData());
            for (int i = 0; i < bean.size(); i++) {
                readingRecordBeans = LitePal.where("bookId = ?", bean.get(i).getBookId()).find(BookReadingRecordBean.class);
                // Progress falls back in steps: the reading record's progress if there is one,
                // else "0/" plus the stored copy's chapterNum, else "0/0" with chapterNum "0" when
                // no stored copy exists.
                if (readingRecordBeans == null || readingRecordBeans.size() == 0) {
                    List<BookDetailsBean> bookrackBeans = LitePal.where("bookId = ?", bean.get(i).getBookId()).find(BookDetailsBean.class);
                    if (bookrackBeans == null || bookrackBeans.size() == 0) {
                        bean.get(i).setReadCount("0/0");
                        bean.get(i).setChapterNum("0");
                    } else {
                        bean.get(i).setReadCount("0/" + bookrackBeans.get(0).getChapterNum());
                        bean.get(i).setChapterNum(bookrackBeans.get(0).getChapterNum());
                    }
                } else {
                    bean.get(i).setReadCount(readingRecordBeans.get(0).getReadChapterProgress());
                }
                // This must follow the lookup above, which reads chapterNum from the old row; the
                // rows for this bookId are then deleted and the id reset to 0 so that save writes
                // the book as a new row instead of updating one.
                DatabaseManager.getInstance().deleteAll(BookDetailsBean.class,
                        "bookId = ?", bean.get(i).getBookId());
                bean.get(i).assignBaseObjId(0);
                bean.get(i).save();
                bookDateBeanList.add(bean.get(i));
            }
            if (mDetailsAdapter != null) {
                mDetailsAdapter.setData(bookDateBeanList);
            }
        } else {
            // A null or empty result shows only the defaults, so stored books are not listed until
            // an update returns them.
            bookDateBeanList.clear();
            bookDateBeanList.addAll(DefaultBookrackManager.getInstance().getDefaultBookrackData());
            if (mDetailsAdapter != null) {
                mDetailsAdapter.setData(bookDateBeanList);
            }
        }
    }

    private void getBookrackData() {
        mPersenter.getDefaultBookrack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleBarSetting != null) {
            // The settings icon is loaded again through Glide with the application context on each
            // resume.
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_setting).into(titleBarSetting);
        }
        // When the shelf already has books, each resume reruns the full chain so reading progress
        // is read again from the database; an empty shelf is left to lazyLoadShow.
        if (bookDateBeanList.size() != 0) {
            getBookrackData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout smartRefreshLayout) {
        // Keeping the layout lets hideLoading finish this refresh.
        mRefreshLayout = smartRefreshLayout;
        refreshBookrackData();
    }


    /**
     * Unlike the first load, this sends only the stored books' ids and reuses the defaults already
     * held by DefaultBookrackManager without fetching them again.
     */
    private void refreshBookrackData() {
        List<BookDetailsBean> bookrackBeans = LitePal.findAll(BookDetailsBean.class);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bookrackBeans.size(); i++) {
            builder.append(bookrackBeans.get(i).getBookZid() + ",");
        }
        mPersenter.updateBookrack(builder.toString());
    }
}
