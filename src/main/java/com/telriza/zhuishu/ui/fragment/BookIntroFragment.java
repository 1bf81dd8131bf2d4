/*
 * Shows one category's books in a pull-to-refresh list with an ad header, and lets the user add or
 * remove each book from the local shelf. lazyLoadShow builds the adapter once and calls
 * getBookIntroData, which asks ClassifyDetailsPersenter for a page. onSuccess merges each page
 * into mList and reloads the ad. onRefresh and onLoadMore record their RefreshLayout so
 * hideLoading can finish it when the request ends. Adding a book first asks BookrackOtherPersenter
 * for its chapter count and then saves it with LitePal, while removing it deletes the LitePal rows
 * with that bookId.
 */
package com.telriza.zhuishu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPFragment;
import com.telriza.zhuishu.base.mvp.MultiplePresenter;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookrackOtherConcrat;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyDetailsConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookrackOtherPersenter;
import com.telriza.zhuishu.request.mvp.persenter.ClassifyDetailsPersenter;
import com.telriza.zhuishu.ui.activity.BookDetailsActivity;
import com.telriza.zhuishu.ui.adapter.BookIntroAdapter;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.DatabaseManager;
import com.telriza.zhuishu.utils.GDTADManagers;
import com.telriza.zhuishu.utils.TTADManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 分类详情
 */
public class BookIntroFragment extends BaseMVPFragment<MultiplePresenter> implements ClassifyDetailsConcrat.view, BookrackOtherConcrat.view, OnRefreshLoadMoreListener {

    public static final String TAG = "BookIntroFragment";

    /**
     * These three views are filled in by BookIntroFragment_ViewBinding from the inflated layout,
     * and its unbind sets them back to null.
     */
    public RecyclerView mBookIntroRy; // 书本数据源
    public SmartRefreshLayout mIntroSrl; // 刷新
    public RelativeLayout mIntroBox; // 刷新外层

    /**
     * This is the same list object handed to the adapter in lazyLoadShow, and click positions from
     * the adapter are used as indexes into it.
     */
    public List<BookDetailsBean> mList = new ArrayList<>(); // 分类详情数据
    public BookIntroAdapter mAdapter; // 分类数据适配器

    /**
     * Read from the arguments in onCreate and sent as a string to both request methods in
     * getBookIntroData.
     */
    public int mType; // 类型
    public ClassifyBean mClassifyBean; // 一级分类详情

    /**
     * Each field keeps the layout from the last matching callback, so hideLoading can stop its
     * animation after the request ends.
     */
    public RefreshLayout mRefreshLoadMore; //刷新load_more
    public RefreshLayout mRefreshRefresh; //刷新用到的载体类

    /**
     * Remembers whether the last request was a refresh, so the retry on the loading layout repeats
     * the same kind of request.
     */
    public boolean isRefresh  = true; // 默认进来是刷新

    /**
     * Built in lazyLoadShow over mIntroBox; the loading and error methods skip it while it is
     * still null.
     */
    public LoadingManageBuilder mManageBuilder;

    /**
     * Both presenters are created in createPresenter and kept here so each request can go to the
     * right one.
     */
    public ClassifyDetailsPersenter mDetailsPersenter; // 二级分类详情书籍列表
    public BookrackOtherPersenter mOtherPersenter; // 点击加入书架获取章节数

    private void initLoadingLayout() {
        // The retry lambda reads the isRefresh field when it is clicked, not when the builder is
        // made.
        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mIntroBox)
                .setOnClick(() ->
                        getBookIntroData(isRefresh)
                ).build();
    }

    /**
     * countPageNum comes from getPages() and curPageNum is the last page passed to onSuccess.
     * Load-more stops once curPageNum reaches countPageNum: with 3 pages and page 3 loaded, no
     * further request is sent.
     */
    public int countPageNum = 1; // 分类详情总页数，默认1
    public int curPageNum = 1; // 当前页数，默认1
    /**
     * Filled with a string resource by BookIntroFragment_ViewBinding and shown as a toast when
     * load-more has no page left.
     */
    public String no_load_more_data; // 没有更多数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must match the ones newInstance writes, since the fragment reads its type and
        // category only from these arguments.
        mType = getArguments().getInt("classify_details_book_intro_type");
        mClassifyBean = (ClassifyBean) getArguments().getSerializable("classify_details_book_intro_data");
    }

    @Override
    public void lazyLoadShow() {
        // Once rows are loaded this returns at once, so showing the fragment again does not
        // rebuild the adapter, add a second ad header or send another request.
        if (mList != null && mList.size() != 0) return;
        initLoadingLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBookIntroRy.setLayoutManager(linearLayoutManager);
        mAdapter = new BookIntroAdapter(R.layout.item_book_intro_layou, mList, mContext);
        // The header is inflated once here, and its views are kept in fields that the ad loaders
        // fill in later.
        View adView = bookIntroAdvertisingView();
        mAdapter.addHeaderView(adView); //  添加广告布局
        mBookIntroRy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the detail screen with the zid, name and id of the tapped book.
            BookDetailsActivity.startIntentPager(getActivity(), mList.get(position).getBookZid(), mList.get(position).getName(), mList.get(position).getBookId());
        });

        // A true isJoinBook means the book is already on the shelf. Adding first fetches the
        // chapter count, and saving happens in onChapterCountSuccess.
        mAdapter.setOnClickListener((bookIntorDetailsBean, position, isJoinBook) -> {
            if (isJoinBook) {
                removeBookrack(bookIntorDetailsBean, position);
            } else {
                mOtherPersenter.getChapterCount(bookIntorDetailsBean, position);
            }
        });
        // On first show isRefresh still holds its default true, so this is a refresh request.
        getBookIntroData(isRefresh);
    }


    @Override
    public void onChapterCountSuccess(String chapterNum, BookDetailsBean bookIntorDetailsBean, int position) {
        // A null or empty count skips saving, so the book is not added and no toast is shown.
        if (chapterNum != null && !chapterNum.equals("")) {
            addBookrack(bookIntorDetailsBean, position, chapterNum);
        }
    }

    private void addBookrack(BookDetailsBean bookIntorDetailsBean, int position, String chapterNum) {
        if (bookIntorDetailsBean != null) {
            // Resetting the LitePal id to 0 makes saveAsync insert a new row instead of updating
            // one with an id the bean may already carry.
            bookIntorDetailsBean.assignBaseObjId(0);
            bookIntorDetailsBean.setChapterNum(chapterNum);
            // Both outcomes call mAdapter.addBookrack so the row redraws; only the toast text
            // differs.
            bookIntorDetailsBean.saveAsync().listen((success) -> {
                if (success) {
                    mAdapter.addBookrack(position, bookIntorDetailsBean);
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_success));
                } else {
                    mAdapter.addBookrack(position, bookIntorDetailsBean);
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
                }
            });
        } else {
            bookIntorDetailsBean.setAddBook(false);
            mAdapter.addBookrack(position, bookIntorDetailsBean);
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error)); // 加入书架失败
        }
    }


    private void removeBookrack(BookDetailsBean bookIntorDetailsBean, int position) {
        // Shelf rows for this bookId are looked up first; when none exist the row is updated at
        // once with the removal success toast.
        List<BookDetailsBean> bookIntorDetailsBeanList = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class, bookIntorDetailsBean.getBookId());
        if (bookIntorDetailsBeanList != null && bookIntorDetailsBeanList.size() != 0) {
            // Deletes every row with this bookId asynchronously; a rowsAffected of 0 means nothing
            // matched and gives the removal error toast.
            LitePal.deleteAllAsync(BookDetailsBean.class, "bookId = ?", bookIntorDetailsBean.getBookId()).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    if (rowsAffected != 0) {
                        mAdapter.addBookrack(position, bookIntorDetailsBean);
                        ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_success));
                    } else {
                        mAdapter.addBookrack(position, bookIntorDetailsBean);
                        ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_error));
                    }
                }
            });
        } else {
            mAdapter.addBookrack(position, bookIntorDetailsBean);
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_success));
        }
    }

    @Override
    public void lazyLoadHide() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_book_intro;
    }

    @Override
    public void initView() {
        mIntroSrl.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public MultiplePresenter createPresenter() {
        // One MultiplePresenter holds both presenters, and the fields keep direct handles so each
        // request can call the right one.
        MultiplePresenter presenter = new MultiplePresenter<>(this);
        mDetailsPersenter = new ClassifyDetailsPersenter();
        presenter.addPresenter(mDetailsPersenter);
        mOtherPersenter = new BookrackOtherPersenter();
        presenter.addPresenter(mOtherPersenter);
        return presenter;
    }

    private void getBookIntroData(boolean isRefresh) {
        // A pagerID of 1 selects the category request, which also sends the ClassifyBean number;
        // any other pagerID uses the list request without it. For example mType 3 is sent as "3".
        // The parameter shadows the isRefresh field, so callers set the field themselves.
        if (mClassifyBean.getPagerID() == 1)
            mDetailsPersenter.getCategoryBookInfo(mType + "", mClassifyBean.getGender() + "", mClassifyBean.getNumber() + "", isRefresh);
        else
            mDetailsPersenter.getListBookInfo(mType + "", mClassifyBean.getGender() + "", isRefresh);
    }

    public static BookIntroFragment newInstance(ClassifyBean categoryBean, int type) {
        Bundle mBundle = new Bundle();
        // These keys are the ones onCreate reads back.
        mBundle.putSerializable("classify_details_book_intro_data", categoryBean);
        mBundle.putInt("classify_details_book_intro_type", type);
        BookIntroFragment mBookIntroFragment = new BookIntroFragment();
        mBookIntroFragment.setArguments(mBundle);
        return mBookIntroFragment;
    }

    // 刷新分类详情数据
    @Override
    public void onSuccess(ClassifyDetailsBean mDetailsResponse, int pageNum) {
        // An ad reload is tried on every successful page, for refreshes and load-mores alike.
        loadAdView(); // 刷新广告
        // Set before the null check, so a null response still moves curPageNum while countPageNum
        // keeps its old value.
        curPageNum = pageNum;
        if (mDetailsResponse != null) {
            countPageNum = mDetailsResponse.getPages();
            // Page 1 replaces the rows and any other page appends, so page 1 with 20 books
            // followed by page 2 with 20 gives 40 rows.
            if (pageNum == 1) {
                mList.clear();
            }
            mList.addAll(mDetailsResponse.getList());
            if (mAdapter != null) {
                mAdapter.setData(mList);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The field is set as well as the argument, so a later retry repeats a refresh.
        isRefresh = true;
        mRefreshRefresh = refreshLayout;
        getBookIntroData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mRefreshLoadMore = refreshLayout;
        isRefresh = false;
        // At or past the last page no request is sent, so hideLoading will not run and the footer
        // is finished here.
        if (curPageNum >= countPageNum) {
            if (mRefreshLoadMore != null) {
                mRefreshLoadMore.finishLoadMore();
            }
            ToastUtils.showShort(no_load_more_data);
            return;
        }
        getBookIntroData(false);
    }

    @Override
    public void showLoading(String loadingMsg) {
        if (mManageBuilder != null) {
            // Any loading view is dismissed first, and the full-screen loading is shown again only
            // when the list is empty, so requests over existing rows show only the refresh header
            // or footer.
            mManageBuilder.dismissLoading();
            if (mList != null && mList.size() == 0)
                mManageBuilder.showLoading();
        }
    }

    @Override
    public void hideLoading(String msg) {
        // Both recorded layouts are finished, whichever request just ended.
        if (mRefreshLoadMore != null) {
            mRefreshLoadMore.finishLoadMore();
        }
        if (mRefreshRefresh != null) {
            mRefreshRefresh.finishRefresh();
        }
        if (mManageBuilder != null)
            mManageBuilder.dismissLoading();
    }

    @Override
    public void onError(String errorMsg, int code) {
        // Only the "bookrack_other_error" message gets a toast; all other errors are ignored here.
        if (errorMsg.equals("bookrack_other_error"))
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
    }

    @Override
    public void onNetWorkError(String errorMsg) {
        // The chapter-count failure only toasts; any other network error shows the no-network
        // layout, whose retry calls getBookIntroData.
        if (errorMsg.equals("bookrack_other_error"))
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
        else {
            if (mManageBuilder != null)
                mManageBuilder.showNoNetwork();
        }
    }

    /**
     * These views live inside the ad header built by bookIntroAdvertisingView; mAdvertisingTTBox
     * holds the TTFeedAd content and mAdvertisingGDTBox holds the express ad view.
     */
    public AdSlot mADSlot;
    public TTAdNative mTTNativeAd; // tt广告
    public FrameLayout mAdvertisingVideoBox;
    public Button mAdvertisingBtn;
    public ImageView mAdvertisingImg;
    public TextView mAdvertisingDesc;
    public TextView mAdvertisingSource;
    public RelativeLayout mAdvertisingBox;
    public FrameLayout mAdvertisingGDTBox;
    public LinearLayout mAdvertisingTTBox;

    /**
     * 初始化广告布局
     */
    private View bookIntroAdvertisingView() {
        // Inflated with no parent because the adapter attaches it as a header view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_book_intro_advertising, null);
        mAdvertisingBtn = view.findViewById(R.id.book_intro_advertising_ad_btn);
        mAdvertisingVideoBox = view.findViewById(R.id.book_intro_advertising_video_box);
        mAdvertisingImg = view.findViewById(R.id.book_intro_advertising_ad_img);
        mAdvertisingDesc = view.findViewById(R.id.book_intro_advertising_title);
        mAdvertisingSource = view.findViewById(R.id.book_intro_advertising_ad_source);
        mAdvertisingBox = view.findViewById(R.id.book_intro_advertising_box);
        mAdvertisingGDTBox = view.findViewById(R.id.book_intro_advertising_gdt_box);
        mAdvertisingTTBox = view.findViewById(R.id.book_intro_advertising_tt_box);
        return view;
    }

    /**
     * 加载广告
     */
    private void loadAdView() {
        // Nothing loads unless the show_ad preference is true; SPUtils returns false when the key
        // is missing.
        if (!SPUtils.getInstance().getBoolean("show_ad")) return;
        // getAdRandomStyle picks which of the two ad kinds to request on this load.
        if (BaseAppUtils.getAdRandomStyle()) {
            loadTTAdSdkView(); // tt广告
        } else {
            loadGDTAdView(); // gdt广告
        }
    }

    /**
     * tt广告
     */
    private void loadTTAdSdkView() {
        TTADManager.getInstance(getActivity()).initTTAdNative().loadFeedAd(new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mAdapter != null) {
                    mAdapter.removeAllFooterView();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad of the returned list is shown; an empty or null list leaves
                // the header as it was.
                if (list != null && !list.isEmpty()) {
                    mTTFeedAd = list.get(0);
                    setFeedAdLoadData(mTTFeedAd);
                }
            }
        });
    }

    public TTFeedAd mTTFeedAd; // 头条广告数据
    public NativeExpressADView mNativeExpressADView;

    private void loadGDTAdView() {
        GDTADManagers.getInstance(getActivity()).loadNativeExpressAD(new GDTADManagers.LoadNativeExpressADListener() {
            @Override
            public void onSuccess(List<NativeExpressADView> nativeExpressADViewList) {
                // The previous express ad view is destroyed before a new one takes its place in
                // mAdvertisingGDTBox.
                if (null != mNativeExpressADView) mNativeExpressADView.destroy();
                if (nativeExpressADViewList != null && nativeExpressADViewList.size() != 0) {
                    mNativeExpressADView = nativeExpressADViewList.get(0);
                    if (mAdvertisingGDTBox != null) {
                        if (mAdvertisingGDTBox.getChildCount() > 0)
                            mAdvertisingGDTBox.removeAllViews();
                        mAdvertisingGDTBox.addView(mNativeExpressADView);
                    }
                    // The TT box is hidden so that only the express ad shows.
                    if (mAdvertisingTTBox != null)
                        mAdvertisingTTBox.setVisibility(View.GONE);
                    mNativeExpressADView.render();
                } else if (mAdvertisingTTBox != null) {
                    mAdvertisingTTBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                if (mAdapter != null) {
                    mAdapter.removeAllFooterView();
                }
            }

            @Override
            public void onColse() {
                // Closing the ad starts a new load, which may pick either ad kind again.
                loadAdView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last express ad view together with the fragment.
        if (null != mNativeExpressADView) mNativeExpressADView.destroy();
    }

    /**
     * 填充头条广告内容并注册点击区域
     */
    private void setFeedAdLoadData(TTFeedAd ad) {
        // Any mode other than video loads the first URL from getImageList into mAdvertisingImg
        // with Glide and hides the video box.
        if (ad.getImageMode() != TTAdConstant.IMAGE_MODE_VIDEO) {
            // 图片
            if (mAdvertisingVideoBox != null) {
                mAdvertisingVideoBox.setVisibility(View.GONE);
            }
            if (mAdvertisingImg != null) {
                mAdvertisingImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(ad.getImageList().get(0).getImageUrl()).into(mAdvertisingImg);
            }

        } else {
            // 视频
            View adView = ad.getAdView();
            if (mAdvertisingVideoBox != null) {
                mAdvertisingVideoBox.setVisibility(View.VISIBLE);
                if (adView != null) {
                    // Android does not let a view be added to a second parent, so getAdView() is
                    // attached only while it has none; a view already attached stays where it is.
                    if (adView.getParent() == null) {
                        mAdvertisingVideoBox.removeAllViews();
                        mAdvertisingVideoBox.addView(adView);
                    }
                }
            }
            if (mAdvertisingImg != null) {
                mAdvertisingImg.setVisibility(View.GONE);
            }
        }
        if (mAdvertisingSource != null)
            mAdvertisingSource.setText(ad.getTitle());
        if (mAdvertisingDesc != null)
            mAdvertisingDesc.setText(ad.getDescription());
        if (mAdvertisingBtn != null)
            mAdvertisingBtn.setText(ad.getButtonText());
        if (mAdvertisingTTBox != null)
            mAdvertisingTTBox.setVisibility(View.VISIBLE);

        // The same five views are passed as both click views and creative views, with
        // mAdvertisingBox as the container registered with the ad.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdvertisingBtn);
        clickViewList.add(mAdvertisingImg);
        clickViewList.add(mAdvertisingSource);
        clickViewList.add(mAdvertisingDesc);
        clickViewList.add(mAdvertisingVideoBox);

        ad.registerViewForInteraction(mAdvertisingBox, clickViewList, clickViewList, null);
    }
}
