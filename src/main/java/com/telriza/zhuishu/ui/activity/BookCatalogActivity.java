/*
 * Shows a book's chapter list and opens the reader at a tapped chapter. initView binds the views,
 * builds a loader over the list box and the adapter, then asks the presenter for the directory of
 * the book id passed in. The presenter answers through onBookDirectorySuccess and the loading and
 * error callbacks. A tap marks the chapter in the adapter and starts the reader with the extras
 * this page received plus the chapter's position.
 */
package com.telriza.zhuishu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPActivity;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookDirectoryPersenter;
import com.telriza.zhuishu.ui.adapter.DetailsCatalogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍目录页：从详情页打开（book_details_id、book_details_book_name、book_details_data），
 * 点击章节后从该章节开始阅读
 */
public class BookCatalogActivity extends BaseMVPActivity<BookDirectoryPersenter> implements BookDirectoryConcrat.view {

    public FrameLayout mBarLeftBox;
    public TextView mBarTitle;
    public FrameLayout mBarRightBox;
    public LinearLayout mCatalogBox;
    public RecyclerView mCatalogRecyclerView;

    /**
     * Null until initView builds it; the loading callbacks check for that.
     */
    public LoadingManageBuilder mManageBuilder;
    public DetailsCatalogAdapter mCatalogAdapter;
    /**
     * The adapter is built over this list, which is refilled in place, so a position in the list
     * is the chapter index the reader jumps to.
     */
    public List<BookChapterBean> mBookChapterList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_book_catalog;
    }

    @Override
    public BookDirectoryPersenter createPresenter() {
        return new BookDirectoryPersenter();
    }

    @Override
    public void initView() {
        mBarLeftBox = findViewById(R.id.title_bar_left_box);
        mBarTitle = findViewById(R.id.title_bar_title);
        mBarRightBox = findViewById(R.id.title_bar_right_box);
        mCatalogBox = findViewById(R.id.book_catalog_box);
        mCatalogRecyclerView = findViewById(R.id.book_catalog_recycler_view);

        mBarLeftBox.setVisibility(View.VISIBLE);
        mBarLeftBox.setOnClickListener(view -> finish());
        // INVISIBLE, not GONE, so the empty right box still takes its place in the title bar.
        mBarRightBox.setVisibility(View.INVISIBLE);
        mBarTitle.setText(getIntent().getStringExtra("book_details_book_name"));

        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mCatalogBox)
                .setOnClick(this::getBookDirectory)
                .build();

        mCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCatalogAdapter = new DetailsCatalogAdapter(R.layout.item_details_catalog, mBookChapterList, mContext);
        mCatalogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mBookChapterList directly; the chapter id is marked in the adapter
            // before the reader opens.
            mCatalogAdapter.onCatalogCilck(mBookChapterList.get(position).getChapterId());
            startReading(position);
        });
        mCatalogRecyclerView.setAdapter(mCatalogAdapter);

        // Requested last, once the loader and adapter exist, because the callbacks use both.
        getBookDirectory();
    }

    /**
     * The reader's jump type 1 loads the book's own directory too, so both lists share their
     * indexes.
     */
    private void getBookDirectory() {
        mPresenter.getBookDirectory(getIntent().getStringExtra("book_details_id"));
    }

    /**
     * 从第 position 章开始阅读
     */
    private void startReading(int position) {
        Intent intent = new Intent(BookCatalogActivity.this, BookTwoReadingActivity.class);
        intent.putExtra("book_details_id", getIntent().getStringExtra("book_details_id"));
        intent.putExtra("book_details_book_name", getIntent().getStringExtra("book_details_book_name"));
        // The cast selects the Serializable overload of putExtra; a missing extra passes on null.
        intent.putExtra("book_details_data", (BookDetailsBean) getIntent().getSerializableExtra("book_details_data"));
        // Passes the chapter index along with jump type 1.
        intent.putExtra("book_details_intent_reading_type", 1);
        intent.putExtra("book_reading_chapter_position", position);
        startActivity(intent);
    }

    @Override
    public void onBookDirectorySuccess(List<BookChapterBean> chapters, String bookId, boolean isOther) {
        // Refilled in place rather than replaced, so the adapter keeps the same list; a null
        // chapters list would throw in addAll.
        mBookChapterList.clear();
        mBookChapterList.addAll(chapters);
        mCatalogAdapter.setData(mBookChapterList);
    }

    @Override
    public void showLoading(String message) {
        if (mManageBuilder != null) {
            mManageBuilder.dismissLoading();
            // The loader covers the list only while no chapter is listed.
            if (mBookChapterList.size() == 0) mManageBuilder.showLoading();
        }
    }

    @Override
    public void hideLoading(String message) {
        if (mManageBuilder != null) mManageBuilder.dismissLoading();
    }

    @Override
    public void onError(String message, int code) {
    }

    @Override
    public void onNetWorkError(String message) {
        // The no-network view's tap reruns getBookDirectory through the loader's click handler.
        if (mManageBuilder != null) mManageBuilder.showNoNetwork();
    }
}
