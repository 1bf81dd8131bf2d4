/*
 * Runs a search screen with three views: hot words and saved history, a list of fuzzy name matches
 * for the typed text, and full book results whose items can be added to or removed from the local
 * bookrack. Tapping a hot or history word fills the input and simulates a tap on the search
 * button, which asks BookSearchPersenter for name matches. Tapping a match records it in history
 * and requests full results, which return through onSearchNameSuccess and getSearch.
 * createPresenter builds both presenters before lazyLoadShow wires the adapters and listeners, and
 * each adapter shares a list field that is changed in place before setData. Whether
 * mNameRecyclerView is visible decides if refresh, load-more and retry act on the fuzzy list or on
 * the full results.
 */
package com.telriza.zhuishu.ui.fragment;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPSupportFragment;
import com.telriza.zhuishu.base.mvp.MultiplePresenter;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;
import com.telriza.zhuishu.request.mvp.concrat.BookSearchConcrat;
import com.telriza.zhuishu.request.mvp.concrat.BookrackOtherConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookSearchPersenter;
import com.telriza.zhuishu.request.mvp.persenter.BookrackOtherPersenter;
import com.telriza.zhuishu.ui.activity.BookDetailsActivity;
import com.telriza.zhuishu.ui.adapter.BookIntroAdapter;
import com.telriza.zhuishu.ui.adapter.FuzzySearchAdapter;
import com.telriza.zhuishu.ui.adapter.HistoryAdapter;
import com.telriza.zhuishu.ui.adapter.SearchHotAdapter;
import com.telriza.zhuishu.utils.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchFargment extends BaseMVPSupportFragment<MultiplePresenter> implements BookSearchConcrat.view, BookrackOtherConcrat.view,
        OnRefreshLoadMoreListener {

    //region 变量
    public FrameLayout titleBarLeftBox;

    public View titleBarSplitLine;

    /**
     * Scroll container for the hot and history sections; setSearchLayout shows either it or
     * mSearchDataBox, never both.
     */
    public NestedScrollView mHotHistoryNs;

    public LinearLayout mHotBoxLayout;

    public RelativeLayout mHistoryBoxLayout;

    /**
     * Holds both result lists and is also the host in which the loading, empty and no-network
     * states are drawn.
     */
    public LinearLayout mSearchDataBox;

    /**
     * Toast text shown after deleteAllHistory removes at least one row.
     */
    public String clear_history_success;//删除搜索记录

    public LinearLayout layoutStatusBarSearchBox;

    public EditText mBarSearchInput;

    /**
     * Visible whenever the input holds text, INVISIBLE when it is empty, so its space in the bar
     * is kept.
     */
    public RelativeLayout mBarSearchClearBox;

    public ImageView titleBarRightImg;

    public FrameLayout titleBarRightBox;

    public TextView mBarTitle;

    public TextView titleBarRightText;

    public RecyclerView mDataRecyclerView;

    public RecyclerView mSearchHotRecyclerView;

    public RecyclerView mHistoryRecyclerView;

    public RecyclerView mNameRecyclerView;

    public SmartRefreshLayout mSmartRefresh;

    /**
     * Stored by onRefresh so hideLoading can finish the pending refresh; it is null until the
     * first pull, hence the null checks.
     */
    public RefreshLayout mRefreshLayoutRefresh;

    /**
     * Stored by onLoadMore for the same reason as mRefreshLayoutRefresh.
     */
    public RefreshLayout mRefreshLayoutLoadMore;

    //region 变量
    public LoadingManageBuilder mLoadingBuilder;

    /**
     * Serves hot words, fuzzy name search and full search; created in createPresenter.
     */
    public BookSearchPersenter mBookSearchPersenter;

    /**
     * Fetches a chapter count before a book is added to the bookrack; its failures arrive with
     * fetch "bookrack_other_error".
     */
    public BookrackOtherPersenter mBookrackOtherPersenter;

    public SearchHotAdapter mHotAdapter;

    /**
     * Backing list for mHotAdapter; the click handler reads words from here by position, so it
     * must match the adapter's data.
     */
    public List<OtherSearchBean> hotList = new ArrayList<>();

    public HistoryAdapter mHistoryAdapter;

    /**
     * Backing list for mHistoryAdapter, read by position in its click handler.
     */
    public List<OtherSearchBean> historyList = new ArrayList<>();

    public FuzzySearchAdapter mFuzzySearchAdapter;

    /**
     * Collects pages of name matches; cleared when page 1 arrives and when the screen returns to
     * the hot view.
     */
    public List<BookDetailsBean> mFuzzySearchList = new ArrayList<>();

    public BookIntroAdapter mBookIntroAdapter;

    /**
     * Passed to getSearchName as its refresh flag.
     */
    public boolean isFuzzyRefresh = true;//true 刷新，false 加载更多

    /**
     * cruPageNum is the last fuzzy page returned and countPageNum the total; for example page 3 of
     * 3 ends load-more with a toast and no request.
     */
    public int cruPageNum = 1, countPageNum = 1;

    /**
     * searchPageNum is the page from the last full-search callback and countSearchPageNum the
     * total; both reset to 1 when a fuzzy match is tapped.
     */
    public int countSearchPageNum = 1, searchPageNum = 1;

    /**
     * Full results, each flagged with whether its bookId is already in the local bookrack.
     */
    public List<BookDetailsBean> mSearchDataList = new ArrayList<>();

    /**
     * Name of the fuzzy match last tapped; refresh and load-more of full results reuse it, not the
     * current input text.
     */
    public String searchName;

    /**
     * Text put on the title bar's right button.
     */
    public String search;

    /**
     * Toast text shown when deleteAllHistory removes no rows.
     */
    public String clear_history_error;
    //endregion

    public String TAG = "SearchFargment：";
    //endregion

    //region 实现方法
    @Override
    public void lazyLoadShow() {
        // Runs before initHistoryAdapter, so mHistoryAdapter is still null here: historyList is
        // filled, setData is skipped, and the adapter is then built over the already-filled list.
        queryHistoryData();
        // This fragment is passed in as the OnRefreshLoadMoreListener whose onRefresh and onLoadMore are shown below.
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        // Shows the back and search buttons and the search box, and hides the plain title, right
        // image and split line.
        titleBarRightBox.setVisibility(View.VISIBLE);
        titleBarLeftBox.setVisibility(View.VISIBLE);
        mBarTitle.setVisibility(View.GONE);
        titleBarRightText.setVisibility(View.VISIBLE);
        titleBarRightImg.setVisibility(View.GONE);
        titleBarSplitLine.setVisibility(View.GONE);
        layoutStatusBarSearchBox.setVisibility(View.VISIBLE);
        titleBarRightText.setText(search);
        initSearchAdapter();
        initHistoryAdapter();
        initFuzzySearchDataView();
        initSearchDataView();
        initLoadingDataLayout();
        // The answer arrives in onHotSearchSuccess, or in an error callback with fetch
        // "request_search_hot".
        mBookSearchPersenter.getHotSearch();
        // View.setOnScrollChangeListener needs API 23, so on older devices scrolling the lists
        // does not close the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNameRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY)
                    -> hideSoftInput());
            mDataRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY)
                    -> hideSoftInput());
        }
        mBarSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text in the box switches to the fuzzy list; empty text returns to the hot
                // and history view.
                if (s.length() != 0) {
                    if (mBarSearchClearBox != null) {
                        mBarSearchClearBox.setVisibility(View.VISIBLE);
                    }
                    // Both branches call setFuzzySearchHind(false), so any edit clears the full
                    // results and brings back the fuzzy list; typing alone sends no request, which
                    // needs the search button.
                    setFuzzySearchHind(false);
                } else {
                    if (mBarSearchClearBox != null) {
                        mBarSearchClearBox.setVisibility(View.INVISIBLE);
                    }
                    // Dismisses the loading state and any pending refresh, then
                    // setSearchLayout(false) empties the fuzzy list and shows hot words and
                    // history.
                    hideLoading("");
                    setSearchLayout(false);
                    setFuzzySearchHind(false);
                }
            }
        });
    }

    /**
     * Nothing is done when the fragment is hidden.
     */
    @Override
    public void lazyLoadHide() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search;
    }

    @Override
    public MultiplePresenter createPresenter() {
        // Both presenters join one MultiplePresenter, while the fields keep direct references so
        // calls can target each one.
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        mBookSearchPersenter = new BookSearchPersenter();
        multiplePresenter.addPresenter(mBookSearchPersenter);
        mBookrackOtherPersenter = new BookrackOtherPersenter();
        multiplePresenter.addPresenter(mBookrackOtherPersenter);
        return multiplePresenter;
    }

    @Override
    public void showLoading(String fetch) {
        // Only "request_search_name" changes the layout; other fetch keys show nothing here.
        showLoadingLayout(fetch);
    }

    @Override
    public void hideLoading(String fetch) {
        // The fetch key is ignored: the loading state, the last stored load-more and refresh
        // layouts, and the keyboard are all dismissed.
        if (mLoadingBuilder != null) {
            mLoadingBuilder.dismissLoading();
        }
        if (mRefreshLayoutLoadMore != null) {
            mRefreshLayoutLoadMore.finishLoadMore();
        }
        if (mRefreshLayoutRefresh != null) {
            mRefreshLayoutRefresh.finishRefresh();
        }
        hideSoftInput();
    }

    @Override
    public void onNetWorkError(String fetch) {
        // Bookrack failures only toast, so the result list stays in place; any other key goes to
        // showErrorLayout.
        if (fetch.equals("bookrack_other_error")) {
            //添加书架失败
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
        } else {
            showErrorLayout(fetch);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayoutRefresh = refreshLayout;
        // With the fuzzy list visible, a pull asks for page 1 of name matches; otherwise it reruns
        // the full search for searchName from its first page.
        if (getFuzzySearchVisible()) {
            isFuzzyRefresh = true;//刷新
            getFuzzySearchData();
        } else {
            mBookSearchPersenter.getSearch(searchName, true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayoutLoadMore = refreshLayout;
        if (getFuzzySearchVisible()) {
            isFuzzyRefresh = false;//加载更多
            // For example cruPageNum 1 of countPageNum 2 fetches the next page with isFuzzyRefresh
            // false, while 2 of 2 stops here.
            if (cruPageNum >= countPageNum) {
                //没有更多数据
                ToastUtils.showShort(getResources().getString(R.string.no_load_more_data));
                mRefreshLayoutLoadMore.finishLoadMore();
                return;
            }
            getFuzzySearchData();
        } else {
            // Load-more of full results stops only once the stored page exceeds the total, for
            // example searchPageNum 4 with countSearchPageNum 3.
            if (searchPageNum > countSearchPageNum) {
                //没有更多数据
                ToastUtils.showShort(getResources().getString(R.string.no_load_more_data));
                mRefreshLayoutLoadMore.finishLoadMore();
                return;
            }
            mBookSearchPersenter.getSearch(searchName, false);
        }

    }

    @Override
    public void onHotSearchSuccess(List<OtherSearchBean> bean) {
        // A null or empty answer hides the hot section; otherwise the first hot word becomes the
        // input hint, which does not fire the TextWatcher.
        if (bean != null && bean.size() != 0) {
            hideSearchHotLayout(false);
            hotList.clear();
            hotList.addAll(bean);
            if (mBarSearchInput != null) {
                mBarSearchInput.setHint(bean.get(0).getHotSearch());
            }
            if (mHotAdapter != null) {
                mHotAdapter.setData(hotList);
            }
        } else {
            hideSearchHotLayout(true);
        }
    }

    @Override
    public void onSearchNameSuccess(ClassifyDetailsBean bean, int cruPageNum) {
        // The page number is stored even when the answer is empty.
        this.cruPageNum = cruPageNum;
        if (bean != null && bean.getList().size() != 0) {
            countPageNum = bean.getPages();
            // Page 1 replaces the list and later pages append, so pages of 10 and 10 leave 20
            // matches.
            if (cruPageNum == 1) {
                mFuzzySearchList.clear();
            }
            mFuzzySearchList.addAll(bean.getList());
            // Swaps the hot and history view for the result box.
            setSearchLayout(true);
            if (mFuzzySearchAdapter != null) {
                mFuzzySearchAdapter.setData(mFuzzySearchList);
            }
        } else {
            // An empty fuzzy result shows the empty state with the current input text, in place
            // of the hot words and history.
            setSearchLayout(true);
            if (mLoadingBuilder != null) {
                // The empty state shows the text currently in the input.
                mLoadingBuilder.showEmpty(mBarSearchInput.getText().toString());
            }
        }
    }

    @Override
    public void getSearch(ClassifyDetailsBean bean, int searchPageNum) {
        // Any full-search answer, even an empty one, hides the fuzzy list and shows
        // mDataRecyclerView; an empty answer leaves the old results unchanged.
        setFuzzySearchHind(true);
        this.searchPageNum = searchPageNum;
        if (bean != null && bean.getList().size() != 0) {
            if (searchPageNum == 1) {
                mSearchDataList.clear();
            }
            countSearchPageNum = bean.getPages();
            // Each returned book is looked up in the local bookrack by bookId, one query per book,
            // and the addBook flag drives the adapter's add/remove toggle.
            for (int i = 0; i < bean.getList().size(); i++) {
                List<BookDetailsBean> tabBookrackDatabaseBeans = DatabaseManager.getInstance()
                        .queryBookrackData(BookDetailsBean.class, bean.getList().get(i).getBookId());
                if (tabBookrackDatabaseBeans != null && tabBookrackDatabaseBeans.size() != 0) {
                    //存在
                    bean.getList().get(i).setAddBook(true);
                } else {
                    //不存在
                    bean.getList().get(i).setAddBook(false);
                }
            }
            mSearchDataList.addAll(bean.getList());
            if (mBookIntroAdapter != null) {
                // The input text is handed to the adapter as search content;
                // setFuzzySearchHind(false) resets it to null.
                mBookIntroAdapter.setSearchContent(mBarSearchInput.getText().toString());
                mBookIntroAdapter.setData(mSearchDataList);
            }
        }
    }

    @Override
    public void onChapterCountSuccess(String chapterNum, BookDetailsBean bean, int position) {
        // Only a non-empty chapter count leads to a save; otherwise nothing happens and no toast
        // is shown.
        if (chapterNum != null && !chapterNum.equals("")) {
            addBookrack(bean, position, chapterNum);
        }
    }

    @Override
    public void onError(String fetch, int code) {
        // Same split as onNetWorkError: bookrack failures toast, others change the layout.
        if (fetch.equals("bookrack_other_error")) {
            //添加书架失败
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
        } else {
            showErrorLayout(fetch);
        }
    }
    //endregion

    //region 初始化 Adapter
    private void initSearchAdapter() {
        // Hot words are laid out as a row of chips that wraps onto new lines.
        mHotAdapter = new SearchHotAdapter(R.layout.item_search_hot_history, hotList);
        mSearchHotRecyclerView.setAdapter(mHotAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置为横向排列
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//换行显示
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //从起始位置开始排列
        mSearchHotRecyclerView.setLayoutManager(flexboxLayoutManager);
        // Fills the input (which fires the TextWatcher and shows the fuzzy list), moves the cursor
        // to the end, then simulates a tap on the search button, whose onViewClicked case starts a
        // name search.
        mHotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mBarSearchClearBox != null) {
                mBarSearchClearBox.setVisibility(View.VISIBLE);
            }
            if (mBarSearchInput != null) {
                mBarSearchInput.setText(hotList.get(position).getHotSearch());
                mBarSearchInput.setSelection(hotList.get(position).getHotSearch().length());
            }
            if (titleBarRightBox != null) {
                titleBarRightBox.performClick();
            }
        });

    }

    private void initHistoryAdapter() {
        mHistoryAdapter = new HistoryAdapter(R.layout.item_search_hot_history, historyList);
        mHistoryRecyclerView.setAdapter(mHistoryAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置为横向排列
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//换行显示
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //从起始位置开始排列
        mHistoryRecyclerView.setLayoutManager(flexboxLayoutManager);
        // Same pattern as the hot-word click, using the saved history term.
        mHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mBarSearchClearBox != null) {
                mBarSearchClearBox.setVisibility(View.VISIBLE);
            }
            if (mBarSearchInput != null) {
                mBarSearchInput.setText(historyList.get(position).getHistorySearch());
                mBarSearchInput.setSelection(historyList.get(position).getHistorySearch().length());
            }
            if (titleBarRightBox != null) {
                titleBarRightBox.performClick();
            }
        });
    }

    private void initFuzzySearchDataView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mNameRecyclerView.setLayoutManager(manager);
        mFuzzySearchAdapter = new FuzzySearchAdapter(R.layout.item_details_catalog, mFuzzySearchList);
        // Stores the tapped name, resets full-search paging, records the name in history if new,
        // and requests page 1; the answer comes to getSearch.
        mFuzzySearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            searchName = mFuzzySearchList.get(position).getName();
            searchPageNum = 1;
            countSearchPageNum = 1;
            setHistoryAdapterData(searchName);
            mBookSearchPersenter.getSearch(searchName, true);
        });
        mNameRecyclerView.setAdapter(mFuzzySearchAdapter);
    }

    private void initSearchDataView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mDataRecyclerView.setLayoutManager(manager);
        mBookIntroAdapter = new BookIntroAdapter(R.layout.item_book_intro_layou, mSearchDataList, mContext);
        mBookIntroAdapter.setSearchData(true);
        mBookIntroAdapter.setOnItemChildClickListener((adapter, view, position) -> BookDetailsActivity.startIntentPager(getActivity(),
                mSearchDataList.get(position).getBookZid(),
                mSearchDataList.get(position).getName(),
                mSearchDataList.get(position).getBookId()));
        // An added book is removed at once; adding first fetches the chapter count, and
        // onChapterCountSuccess then saves the book.
        mBookIntroAdapter.setOnClickListener((book, position, isJoinBook) -> {
            if (isJoinBook) {
                //移除书架
                removeBookrack(book, position);
            } else {
                //添加书架
                mBookrackOtherPersenter.getChapterCount(book, position);
            }
        });
        mDataRecyclerView.setAdapter(mBookIntroAdapter);
    }

    private void initLoadingDataLayout() {
        // The retry click only acts while the fuzzy list is visible, rerunning the name search
        // with the current isFuzzyRefresh value.
        mLoadingBuilder = new LoadingManageBuilder.Builder(mContext, mSearchDataBox)
                .setOnClick(() -> {
                    if (getFuzzySearchVisible()) {
                        getFuzzySearchData();
                    }
                }).build();
    }
    //endregion

    //region 添加移除书架
    private void addBookrack(BookDetailsBean book, int position, String chapterNum) {
        if (book != null) {
            book.assignBaseObjId(0);
            // The chapter count is stored on the book before it is saved.
            book.setChapterNum(chapterNum);
            boolean saveState = book.save();
            // The adapter's addBookrack(position, book) is called in every branch; only the toast
            // differs by outcome.
            if (saveState) {
                //添加成功
                mBookIntroAdapter.addBookrack(position, book);
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_success));
            } else {
                //添加失败
                mBookIntroAdapter.addBookrack(position, book);
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
            }
        } else {
            mBookIntroAdapter.addBookrack(position, book);
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
        }
    }

    //移除书架
    private void removeBookrack(BookDetailsBean book, int position) {
        // Deletes every row with this bookId, and only if a lookup by bookId finds at least one;
        // otherwise nothing happens and no toast is shown.
        List<BookDetailsBean> tabBookrackDatabaseBeans = DatabaseManager.getInstance().queryBookrackData(
                BookDetailsBean.class, book.getBookId());
        if (tabBookrackDatabaseBeans != null && tabBookrackDatabaseBeans.size() != 0) {
            if (tabBookrackDatabaseBeans != null && tabBookrackDatabaseBeans.size() != 0) {
                int deletedRows = DatabaseManager.getInstance().deleteAll(BookDetailsBean.class,
                        "bookId = ?", book.getBookId());
                if (deletedRows != 0) {
                    //删除成功
                    mBookIntroAdapter.addBookrack(position, book);
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_success));
                } else {
                    //删除失败
                    mBookIntroAdapter.addBookrack(position, book);
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_error));
                }
            }
        }
    }
    //endregion

    //region 1.显示加载出错 2.设置搜索热词 3.设置模糊搜索内容 4.设置搜索内容 5.设置搜索记录内容

    //region 1.显示加载出错
    private void showErrorLayout(String fetch) {
        // A hot-word failure hides only the hot section; any other fetch key shows the no-network
        // state inside mSearchDataBox.
        switch (fetch) {
            case "request_search_hot":
                //热词
                hideSearchHotLayout(true);
                break;
            default:
                //其他请求
                if (mLoadingBuilder != null) {
                    mLoadingBuilder.showNoNetwork();
                }
                break;
        }
    }
    //endregion

    //region 2.设置搜索热词
    private void hideSearchHotLayout(boolean isHind) {
        if (isHind) {
            if (mHotBoxLayout != null) {
                mHotBoxLayout.setVisibility(View.GONE);
            }
        } else {
            if (mHotBoxLayout != null) {
                mHotBoxLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion

    //region 3.设置模糊搜索内容
    private void showLoadingLayout(String fetch) {
        switch (fetch) {
            case "request_search_name":
                //模糊搜索
                setSearchLayout(true);
                break;
            default:
                break;
        }
    }
    //endregion

    //region 4.设置搜索内容
    //显示模糊搜索内容
    private void setSearchLayout(boolean isSearch) {
        if (isSearch) {//搜索
            mHotHistoryNs.setVisibility(View.GONE);
            mSearchDataBox.setVisibility(View.VISIBLE);
        } else {//热词
            // Returning to the hot view also empties the fuzzy list, so the next search starts
            // from an empty list.
            mHotHistoryNs.setVisibility(View.VISIBLE);
            mSearchDataBox.setVisibility(View.GONE);
            mFuzzySearchList.clear();
            if (mFuzzySearchAdapter != null) {
                mFuzzySearchAdapter.setData(mFuzzySearchList);
            }
        }
    }

    //region 4.1.显示搜索记录内容
    private void setHistoryBoxLayout(boolean isVisible) {
        if (mHistoryBoxLayout != null) {
            if (isVisible) {
                // Visibility is set only when it differs from the current value.
                if (mHistoryBoxLayout.getVisibility() != View.VISIBLE) {
                    mHistoryBoxLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (mHistoryBoxLayout.getVisibility() != View.GONE) {
                    mHistoryBoxLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void queryHistoryData() {
        // Reloads saved history and replaces historyList in place so the adapter keeps the same
        // list; no rows hides the history section.
        List<OtherSearchBean> partialDataDESC = DatabaseManager.getInstance().queryPartialDataDESC(OtherSearchBean.class, "historySearch", "id");
        if (partialDataDESC != null && partialDataDESC.size() != 0) {
            setHistoryBoxLayout(true);
            historyList.clear();
            historyList.addAll(partialDataDESC);
            if (mHistoryAdapter != null) {
                mHistoryAdapter.setData(historyList);
            }
        } else {
            //无内容
            setHistoryBoxLayout(false);
        }
    }
    //endregion

    //显示书籍点信息
    private void setFuzzySearchHind(boolean isHind) {
        // true shows the full results; false clears them and the adapter's search content, then
        // shows the fuzzy list.
        if (isHind) {//模糊搜索影藏
            mNameRecyclerView.setVisibility(View.GONE);
            mDataRecyclerView.setVisibility(View.VISIBLE);
        } else {//模糊搜索显示
            mSearchDataList.clear();
            if (mBookIntroAdapter != null) {
                mBookIntroAdapter.setSearchContent(null);
                mBookIntroAdapter.setData(mSearchDataList);
            }
            mNameRecyclerView.setVisibility(View.VISIBLE);
            mDataRecyclerView.setVisibility(View.GONE);
        }
    }

    //删除全部搜索记录
    private void deleteAllHistory() {
        // Deletes every saved history row; on success the reload finds none and hides the section,
        // and with nothing to delete the error toast is shown.
        int deletedRows = DatabaseManager.getInstance().deleteAll(OtherSearchBean.class);
        if (deletedRows != 0) {
            //删除搜索记录成功
            ToastUtils.showShort(clear_history_success);
            queryHistoryData();
        } else {
            ToastUtils.showShort(clear_history_error);
        }
    }

    private void setHistoryAdapterData(String historySearch) {
        // A term is saved only if no row holds the same text, so tapping the same match twice
        // stores it once; the query result is used without a null check.
        List<OtherSearchBean> queryCondition = DatabaseManager.getInstance()
                .queryCondition(OtherSearchBean.class, "historySearch = ?", historySearch);
        if (queryCondition.size() == 0) {
            OtherSearchBean otherSearchBean = new OtherSearchBean();
            otherSearchBean.setHistorySearch(historySearch);
            otherSearchBean.save();
            queryHistoryData();
        }
    }
    //endregion

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_status_bar_search_clear_box://清除按钮
                // setText("") also fires the TextWatcher's empty branch, so the reset steps below
                // run a second time.
                mBarSearchInput.setText("");
                if (mBarSearchClearBox != null) {
                    mBarSearchClearBox.setVisibility(View.INVISIBLE);
                }
                hideLoading("");
                setSearchLayout(false);
                setFuzzySearchHind(false);
                break;
            case R.id.title_bar_left_box://标题栏返回
                // Closes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.title_bar_right_box://标题栏搜索
                // The search button always asks for page 1 of name matches.
                isFuzzyRefresh = true;//刷新
                getFuzzySearchData();
                break;
            case R.id.search_history_text_clear://清除历史记录
                deleteAllHistory();
                break;
            default:
                break;
        }
    }
    //endregion

    /**获取模糊搜索数据*/
    private void getFuzzySearchData() {
        // Empty input gives a toast and sends no request.
        String barName = mBarSearchInput.getText().toString();
        if (barName.equals("")) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        // isFuzzyRefresh is set by the caller: the search button and onRefresh ask for page 1,
        // onLoadMore for the next page.
        mBookSearchPersenter.getSearchName(barName, isFuzzyRefresh);
    }

    private boolean getFuzzySearchVisible() {
        // The visibility of mNameRecyclerView is the only flag that tells fuzzy mode from
        // full-result mode.
        return mNameRecyclerView.getVisibility() == View.VISIBLE;
    }
}
