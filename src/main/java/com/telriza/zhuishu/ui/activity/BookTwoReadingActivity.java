/*
 * Runs the book reading screen. It works out which source to read a book from, loads that source's
 * chapter list through the directory presenter, and feeds the list to a paging ReaderView whose
 * ReaderManager downloads chapter text and caches it in a folder for each book. Reader callbacks
 * become messages on mHandler, which update the menu's progress bar, the loading and error panels,
 * the catalog highlight and an ad overlay shown on every sixth page. The mAD* flags hold ad state:
 * asynchronous SDK callbacks set them, and page changes read them. initView must run its setup
 * steps in order, and onDestroy saves the reading position that openHistoryReading restores on the
 * next open.
 */
package com.telriza.zhuishu.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.wang.avi.AVLoadingIndicatorView;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.event.Event;
import com.telriza.zhuishu.base.mvp.BaseMVPActivity;
import com.telriza.zhuishu.base.mvp.MultiplePresenter;
import com.telriza.zhuishu.reader.TurnStatus;
import com.telriza.zhuishu.reader.config.ColorsConfig;
import com.telriza.zhuishu.reader.widget.EffectOfRealOneWay;
import com.telriza.zhuishu.reader.widget.OnReaderWatcherListener;
import com.telriza.zhuishu.reader.widget.PageChangedCallback;
import com.telriza.zhuishu.reader.widget.ReaderView;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.BookReadingRecordBean;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.request.mode.ChapterItemBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;
import com.telriza.zhuishu.request.mvp.concrat.BookTwoContentConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookDirectoryPersenter;
import com.telriza.zhuishu.request.mvp.persenter.BookTwoContentPersenter;
import com.telriza.zhuishu.ui.adapter.BookContentAdapter;
import com.telriza.zhuishu.ui.adapter.DetailsCatalogAdapter;
import com.telriza.zhuishu.ui.dialog.BookChooseSourceDialog;
import com.telriza.zhuishu.ui.widget.BookReadMenuView;
import com.telriza.zhuishu.ui.widget.recyclerview.RecyclerViewBar;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.BookReadingCacheManager;
import com.telriza.zhuishu.utils.Constant;
import com.telriza.zhuishu.utils.DatabaseManager;
import com.telriza.zhuishu.utils.DefaultBookrackManager;
import com.telriza.zhuishu.utils.GDTADManagers;
import com.telriza.zhuishu.utils.ReadScreenUtils;
import com.telriza.zhuishu.utils.SystemBarUtils;
import com.telriza.zhuishu.utils.TTADManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

import org.litepal.LitePal;

/**
 * 重构阅读
 */
public class BookTwoReadingActivity extends BaseMVPActivity<MultiplePresenter> implements BookDirectoryConcrat.view, BookTwoContentConcrat.view {

    public static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Message codes handled by mHandler. Reader callbacks send the page, chapter and download
     * codes; only onBookDirectorySuccess sends READ_CHANGE_SKIP_CHAPTER.
     */
    public static final int READ_CHANGE_PAGE = 0;
    public static final int READ_CHANGE_CHAPTER = 1;
    public static final int READ_CHANGE_SKIP_CHAPTER = 2;
    public static final int READ_CHAPTER_DOWNLOAD_START = 3;
    public static final int READ_CHAPTER_DOWNLOAD_SUCCESS = 4;
    public static final int READ_CHAPTER_DOWNLOAD_ERRORR = 5;

    public long lastClickTime;
    public Button mReadLoadErrorBtn;
    public TextView mReadLoadErrorText;
    public FrameLayout mADBottomBox;
    public FrameLayout mADTopBox;
    public FrameLayout mLoadingBox;
    public AVLoadingIndicatorView mLoadingAnimView;
    public Button mAdVideoBtn;
    public LinearLayout mReadingPagerErrorBox;
    public RecyclerView mChapterListview;
    public RecyclerViewBar mChapterListviewBar;
    public DrawerLayout mReadDrawer;
    public ReaderView mBookReadView;
    public BookReadMenuView mBookReadMenuView;
    public boolean mADLoad = false;//信息流广告否
    public boolean mADBannerLoad = false;//底部广告否
    public boolean mADVideoLoad = false;//视频广告否
    public boolean mADVideoCachedLoad = false;//视频广告缓存否
    public View mADView;//广告的view
    public TTNativeExpressAd mTTNativeExpressAd;
    public TTNativeExpressAd mTTBannerNativeData;
    public UnifiedBannerView mGDTBannerView;
    public NativeExpressADView mGDTNativeADView;
    public BookTwoContentPersenter mContentPersenter;
    public BookDirectoryPersenter mDirectoryPersenter;
    public TTRewardVideoAd mTTRewardVideoAd;
    public BookReadingCacheManager mCacheManager;
    public ReaderView.ReaderManager mReaderManager;
    public BookContentAdapter mAdapter;
    /**
     * Reader-side chapter list, rebuilt together with mBookChapterList in onBookDirectorySuccess
     * in the same order, so one chapter index addresses both. saveBookReadRecord and the chapter
     * message read ids and names from it.
     */
    public List<ChapterItemBean> mChapterList = new ArrayList<>();
    /**
     * Backs the catalog drawer. Its indexes match the catalog rows, which setSeletorChangeChapter
     * and the catalog click handler rely on.
     */
    public List<BookChapterBean> mBookChapterList = new ArrayList<>();
    /**
     * Sources offered by the change-source dialog. Only a non-empty result replaces this list, so
     * a failed or empty fetch keeps the previous sources.
     */
    public List<BookSourceBean> mSourceBeanList = new ArrayList<>();
    public BookChooseSourceDialog mChooseSourceDialog;
    public String mBookId;
    public String mBookName;
    public BookDetailsBean mDetailsBean;
    public BookSourceBean mCurBookSourceBean;
    /**
     * Lets initLoadingAmin(false) show the spinner once. It is cleared on that first show and set
     * again only when a new source is picked, so later chapter downloads start without a spinner.
     */
    public boolean isOpen = true;
    public File mFileCache;
    public String mFileCachePath;
    public DetailsCatalogAdapter mCatalogAdapter;
    /**
     * While true, page changes add no ad overlay. It starts true and is set again on a source
     * pick; a page turn whose result is not NO_NEXT_CHAPTER or NO_PREV_CHAPTER clears it.
     */
    public boolean isOpenShowAD = true;
    /**
     * Set by a source pick until the new source's chapter list arrives.
     */
    public boolean isChangeSource = false;
    public static final String TAG = "BookTwoReadingActivity";
    /**
     * Created with the activity on its thread. Reader callbacks, from whatever thread they fire,
     * reach the views only through this queue.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case READ_CHANGE_PAGE:
                    // obj carries the zero-based page index as a boxed Integer. The menu shows it
                    // one-based, so index 2 of a 10-page chapter reads "3/10" while the seek bar
                    // sits at 2. An ad is considered only after a page turn has cleared
                    // isOpenShowAD, so no ad appears right after opening or switching source.
                    int pageNum = (int) msg.obj;
                    final int displayPage = pageNum + 1;
                    if (mBookReadMenuView != null) {
                        mBookReadMenuView.setBookChapterProgress(displayPage + "/" + mReaderManager.getReaderResolve().getPageSum());
                        mBookReadMenuView.setSeekBarProgress(pageNum);
                    }
                    //广告
                    if (!isOpenShowAD) addADView(displayPage);
                    break;
                case READ_CHANGE_CHAPTER:
                    //章节切换
                    if (null != mBookReadMenuView) {
                        // arg1 is the chapter index and arg2 the page count from onChapterChanged.
                        // arg1 indexes mChapterList, which is built in the same order as
                        // mBookChapterList. The bar shows the page the reader is on.
                        mBookReadMenuView.setBookChapterName(mChapterList.get(msg.arg1).getChapterName());
                        mBookReadMenuView.setSeekBarMaxProgress(mReaderManager.getReaderResolve().getPageSum(),
                                mReaderManager.getReaderResolve().getPageIndex());
                    }

                    // Runs even without the menu view, so the drawer's highlight and scroll follow
                    // the chapter the reader moved to.
                    setSeletorChangeChapter(msg.arg1);
                    break;
                case READ_CHANGE_SKIP_CHAPTER:
                    //章节跳转
                    if (getIntent().getIntExtra("book_details_intent_reading_type", 0) == 1) {
                        // Only type 1 opens jump straight to a chapter. The target index comes
                        // from the same intent, and skipChapter starts at that chapter's first
                        // page.
                        skipChapter(getIntent().getIntExtra("book_reading_chapter_position", 0));
                    }
                    break;
                case READ_CHAPTER_DOWNLOAD_START:
                    //开始下载
                    initLoadingAmin(false);
                    break;
                case READ_CHAPTER_DOWNLOAD_SUCCESS:
                    //下载成功
                    initLoadingAmin(true);
                    break;
                case READ_CHAPTER_DOWNLOAD_ERRORR:
                    //下载失败
                    mReadLoadErrorText.setText(getResources().getString(R.string.book_read_load_error_retrun));
                    // This is the button text that onViewClicked checks, so after a download error
                    // a tap on the button closes the reader instead of retrying.
                    mReadLoadErrorBtn.setText(getResources().getString(R.string.book_read_load_error_retrun_load));
                    showLoadingError(true);
                    break;
            }
        }
    };
    /**
     * true hides the spinner and its box. false shows them only while isOpen is set and then
     * clears it, so among several chapter downloads only the first after opening or a source pick
     * shows loading.
     */
    private void initLoadingAmin(boolean isComplete) {
        if (isComplete) {
            if (mLoadingAnimView != null) mLoadingAnimView.hide();
            if (mLoadingBox != null) {
                mLoadingBox.setVisibility(View.GONE);
            }
        } else {
            if (isOpen) {
                isOpen = false;
                if (mLoadingAnimView != null) mLoadingAnimView.show();
                if (mLoadingBox != null) {
                    mLoadingBox.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Inflates the ad page once; addADView reuses this same view for every ad slot. The ad load
     * callbacks fill its top and bottom boxes, so this runs before loadADData in initView.
     */
    private void initADView() {
        mADView = LayoutInflater.from(mContext).inflate(R.layout.layout_book_reading_advertising_new, null);
        mADTopBox = mADView.findViewById(R.id.book_reading_ad_new_top_box);
        mADBottomBox = mADView.findViewById(R.id.book_reading_ad_new_bottom_box);
        // A tap anywhere on the ad page drops the overlay and both loaded flags, empties the top
        // box, frees the TT ads and requests new ones, so the next qualifying page gets a fresh
        // ad.
        mADView.findViewById(R.id.book_reading_new_ad_box).setOnClickListener((v) -> {
            //点击广告 将信息流广告重新加载
            removeADView(true);
            mADLoad = false;
            mADBannerLoad = false;
            mADTopBox.removeAllViews();
            destroyTTAdView();
            loadADData();
        });
        mAdVideoBtn = mADView.findViewById(R.id.book_reading_ad_new_center_look_ad_btn);
        mAdVideoBtn.setOnClickListener((v) -> {
            // Plays only when the reward video has both loaded and finished caching. Otherwise it
            // asks for a new video with auto-play, and that load callback clicks this button
            // again.
            if (mADVideoLoad && mADVideoCachedLoad && mTTRewardVideoAd != null) {
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // videoComplete stores the completion time that getShowAd later passes to
                        // BaseAppUtils.timeDifference, then clears the current overlay and reloads
                        // ads.
                        videoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        loadTTVideoAd(true);
                        ToastUtils.showShort(getResources().getString(R.string.no_loading_video));
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mTTRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                return;
            }
            loadTTVideoAd(true);
            ToastUtils.showShort(getResources().getString(R.string.no_loading_video));
        });
    }
    /**
     * Builds the folder Constant.PATH_BOOKS + bookId + separator, creating it if it is absent, and
     * keeps it as a File for the chapter cache manager. mBookId must already be read from the
     * intent.
     */
    private void createCacheFile() {
        mFileCachePath = Constant.PATH_BOOKS + mBookId + File.separator;
        FileUtils.createOrExistsDir(mFileCachePath);
        mFileCache = new File(Constant.PATH_BOOKS + mBookId + File.separator);
    }
    /**
     * Sets up the source dialog. A pick clears the old cache, requests the new source's chapter
     * list and stores the pick so later opens use it.
     */
    private void initChangeSourceDailog() {
        mChooseSourceDialog = new BookChooseSourceDialog(mContext);
        mChooseSourceDialog.setClickListener(new BookChooseSourceDialog.OnDialogItemClickListener() {
            @Override
            public void OnSelectorItem(BookSourceBean bookSourceBean, int pisition) {
                // A null pick, or picking the source already in use, is ignored, so the cache is
                // not wiped when nothing changes.
                if (bookSourceBean == null) {
                    return;
                }
                if (mCurBookSourceBean != null && mCurBookSourceBean.getScource_id().equals(bookSourceBean.getScource_id())) {
                    return;
                }
                mCurBookSourceBean = bookSourceBean;
                // Makes the next onBookDirectorySuccess keep the reader's position instead of
                // restoring history or jumping. Setting isOpenShowAD keeps ads off until the next
                // page turn.
                isChangeSource = true;
                isOpenShowAD = true;
                //移除这个数据缓存
                for (BookChapterBean bookChapterBean : mBookChapterList) {
                    // Cached text is keyed by chapter id, so each old-source chapter is dropped
                    // before the new list arrives; otherwise those ids would stay cached with the
                    // old source's text.
                    if (mCacheManager.isCached(bookChapterBean.getChapterId())) {
                        mCacheManager.remove(bookChapterBean.getChapterId());
                    }
                }
                // isOpen is reset so the spinner shows again while the new source loads.
                isOpen = true;
                initLoadingAmin(false);
                //重新进行章节目录的获取
                mDirectoryPersenter.getBookOtherDirectory(bookSourceBean.getScource_id() + "");
                // Only one stored source row is kept per book. Old rows are deleted, and base id 0
                // makes LitePal insert the pick as a new row, which loadBookData reads on the next
                // open.
                DatabaseManager.getInstance().deleteAll(BookSourceBean.class, "bookId = ?", mBookId);
                bookSourceBean.assignBaseObjId(0);
                bookSourceBean.setBookId(mBookId);
                bookSourceBean.save();
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * Locked closed, the drawer cannot be swiped open; only the catalogue button opens it, from
     * code. Its open state feeds dispatchTouchEvent so that taps while it is open do not bring up
     * the menu.
     */
    private void initDrawerAndChapter() {

        mReadDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mReadDrawer.setFocusableInTouchMode(false);

        mReadDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                isDrawerOpen = true;
                QMUIStatusBarHelper.setStatusBarLightMode(BookTwoReadingActivity.this);
                SystemBarUtils.showUnStableStatusBar(BookTwoReadingActivity.this);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                isDrawerOpen = false;
                // Closing hides the status bar again and restores full-screen reading.
                showSystemBar(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mChapterListview.setLayoutManager(layoutManager);
        mChapterListviewBar.setRecyclerView(mChapterListview);
        mChapterListviewBar.changerTheme();

        mCatalogAdapter = new DetailsCatalogAdapter(R.layout.item_details_catalog, mBookChapterList, mContext);
        // Positions match mBookChapterList. Choosing the chapter already on screen only closes the
        // drawer, which keeps the reading position; skipChapter would restart it at offset 0.
        mCatalogAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {// 设置 item 的子 view 点击事件
            mReadDrawer.closeDrawer(GravityCompat.START);
            if (position == mReaderManager.getReaderResolve().getChapterIndex()) {
                LogUtils.e("当前章节与跳转章节相同");
                return;
            }
            skipChapter(position);
        });
        mChapterListview.setAdapter(mCatalogAdapter);
    }
    /**
     * Wires the ReaderView: manager, content adapter, on-disk cache, text metrics and colors, then
     * listeners for reader events, page turns and menu actions. loadBookData relies on mAdapter
     * and mReaderManager being built here.
     */
    private void initReadView() {
        //初始化readerManager
        mReaderManager = new ReaderView.ReaderManager(mContext);
        mBookReadView.setReaderManager(mReaderManager);

        //设置内容适配器
        mAdapter = new BookContentAdapter();
        mBookReadView.setAdapter(mAdapter);//设置章节内容填充器
        mBookReadView.setLineSpace(32);

        // The cache manager gets the book's own folder, so each book's chapters are cached
        // separately.
        createCacheFile();
        mCacheManager = new BookReadingCacheManager(mFileCache);
        //设置上方上一个章节和下一个章节缓存
        mCacheManager.setCacheAmount(1);
        mReaderManager.setCache(mCacheManager);

        //字体大小
        mBookReadView.setTextSize(SPUtils.getInstance().getInt("book_read_text_size", ReadScreenUtils.spToPx(18)));
        //翻页效果
        mBookReadView.setEffect(new EffectOfRealOneWay(this));
        //设置颜色
        mBookReadView.setColorsConfig(new ColorsConfig(Color.BLACK, Color.parseColor("#4B515A")));
        mBookReadView.setBatteryWidthAndHeight(new int[] {ReadScreenUtils.dpToPx(13), ReadScreenUtils.dpToPx(8)});

        //设置body填充
        mBookReadView.setBodyTextPadding(new int[] {
                ReadScreenUtils.dpToPx(20), ReadScreenUtils.dpToPx(40),
                ReadScreenUtils.dpToPx(20), ReadScreenUtils.dpToPx(40)
        });
        // Replaces the fixed colors set just above with the day or night pair chosen by the saved
        // theme flag.
        setBookReadViewColor();

        //设置seekBar当前progress
        mBookReadMenuView.setSeekBarTypefaceProgress(mBookReadView.getTextSize());
        //阅读事件监听器(监听章节和页数)
        mReaderManager.setOnReaderWatcherListener(new OnReaderWatcherListener() {
            @Override
            public void onChapterDownloadSuccess(int chapterIndex) {
                // Download callbacks only post codes, so the spinner and error panel change on the
                // handler's thread.
                mHandler.sendEmptyMessage(READ_CHAPTER_DOWNLOAD_SUCCESS);
            }

            @Override
            public void onChapterDownloadStart(int chapterIndex) {
                mHandler.sendEmptyMessage(READ_CHAPTER_DOWNLOAD_START);
            }

            @Override
            public void onChapterDownloadError(int chapterIndex) {
                mHandler.sendEmptyMessage(READ_CHAPTER_DOWNLOAD_ERRORR);
            }

            @Override
            public void onChapterChanged(int chapterIndex, int pageSum) {
                // Chapter index and page count travel in arg1 and arg2. The handler reads the page
                // count back from the resolver.
                Message message = new Message();
                message.what = READ_CHANGE_CHAPTER;
                message.arg1 = chapterIndex;
                message.arg2 = pageSum;
                mHandler.sendMessage(message);

            }

            @Override
            public void onPageChanged(int pageIndex) {
                Message message = new Message();
                message.what = READ_CHANGE_PAGE;
                message.obj = pageIndex;
                mHandler.sendMessage(message);
            }
        });

        mBookReadView.setPageChangedCallback(new PageChangedCallback() {
            @Override
            public TurnStatus toNextPage() {
                //翻页成功后允许展示广告
                TurnStatus turnStatus = mReaderManager.toNextPage();
                // Any result other than NO_NEXT_CHAPTER clears isOpenShowAD, so the page message
                // that follows may consider an ad.
                if (turnStatus != TurnStatus.NO_NEXT_CHAPTER) isOpenShowAD = false;
                return turnStatus;
            }

            @Override
            public TurnStatus toPrevPage() {
                TurnStatus turnStatus = mReaderManager.toPrevPage();
                // Same rule backwards: only NO_PREV_CHAPTER leaves ads suppressed.
                if (turnStatus != TurnStatus.NO_PREV_CHAPTER) isOpenShowAD = false;
                return turnStatus;
            }
        });

        mBookReadMenuView.setCallBack(new BookReadMenuView.OnMenuCallBack() {
            @Override
            public void onCheckedChanged(boolean isAddBookrack) {
                addBookrack(isAddBookrack);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isMenu) {
                switch (seekBar.getId()) {
                    case R.id.read_sb_typeface_progress:
                        //改变字体的大小相关的reader方法
                        if (mBookReadMenuView.getBookSeekBarTypefaceProgress() != null) {
                            // Sizes at or below 15 are clamped to 15 before they are applied and
                            // saved; a drag to 12 sets and stores 15.
                            if (progress <= 15) {
                                mBookReadView.setTextSize(15);
                                SPUtils.getInstance().put("book_read_text_size", 15);
                            }else {
                                mBookReadView.setTextSize(progress);
                                SPUtils.getInstance().put("book_read_text_size", progress);
                            }
                        }
                        break;
                    default:
                        //改变seekbar进度时的reader滑动效果
                        // Only the user's drag turns the page; the reader's own updates of the
                        // bar do not.
                        if (isMenu && mBookReadMenuView.isShowing()) {
                            // The max is pageSum - 1, so progress maps to a zero-based page, and
                            // Math.max keeps it at 0 for an empty chapter. The label adds one:
                            // progress 0 of 8 pages reads "1/8".
                            mBookReadMenuView.getBookSeekBarProgress().setMax(Math.max(0, mReaderManager.getReaderResolve().getPageSum() - 1));
                            mReaderManager.toSkipPage(progress);
                            mBookReadMenuView.setBookChapterProgress((progress + 1) + "/" + mReaderManager.getReaderResolve().getPageSum());
                            //刷新屏幕页面
                            mBookReadView.invalidateBothPage();
                        }

                        break;
                }
            }

            @Override
            public void onClick(View view) {
                //章节路由
                switch (view.getId()) {
                    case R.id.read_chapter_add_typeface:
                        // The plus and minus buttons change the size by one and move the size seek
                        // bar so it matches the reader.
                        mBookReadView.setTextSize(mBookReadView.getTextSize() + 1);
                        mBookReadMenuView.getBookSeekBarTypefaceProgress().setProgress(mBookReadView.getTextSize());
                        break;
                    case R.id.read_chapter_minus_typeface:
                        mBookReadView.setTextSize(mBookReadView.getTextSize() - 1);
                        mBookReadMenuView.getBookSeekBarTypefaceProgress().setProgress(mBookReadView.getTextSize());
                        break;
                    case R.id.read_chapter_last_chapter:
                        mReaderManager.toPrevChapter(0);
                        break;
                    case R.id.read_chapter_next_chapter:
                        mReaderManager.toNextChapter();
                        break;
                    case R.id.book_reading_catalogue_tv:
                        mBookReadMenuView.dismiss();
                        // The status bar is shown before the drawer opens; onDrawerClosed hides it
                        // again.
                        showSystemBar(true);
                        mReadDrawer.openDrawer(GravityCompat.START);
                        break;
                    case R.id.book_reading_mode_change_box:
                        changeModeStyle();
                        break;
                    case R.id.book_reading_change_source_box:
                        // With no sources yet, the tap only requests them and the dialog stays
                        // closed. onBookSource fills the dialog, so a later tap opens it.
                        if (mSourceBeanList == null || mSourceBeanList.size() == 0) {
                            mContentPersenter.getBookSource(mBookId);
                            return;
                        }
                        if (mBookReadMenuView != null) {
                            mBookReadMenuView.dismiss();
                        }
                        if (mChooseSourceDialog != null) mChooseSourceDialog.show();
                        break;
                    case R.id.book_reading_title_bar_ll:
                        finish();
                        break;

                }
            }
        });

    }
    /**
     * Chooses the chapter-list request. Type 1 forgets any stored source and loads the default
     * directory; other opens use the stored source if one exists. The source list is fetched every
     * time so the dialog and the current source can be set.
     */
    private void loadBookData() {
        if (getIntent().getIntExtra("book_details_intent_reading_type", 0) != 1) {
            List<BookSourceBean> sourceBeanList = DatabaseManager.getInstance().queryBookSourceData(mBookId);
            if (sourceBeanList == null || sourceBeanList.size() == 0) {
                mDirectoryPersenter.getBookDirectory(mBookId);
            } else {
                mDirectoryPersenter.getBookOtherDirectory(sourceBeanList.get(0).getScource_id() + "");
            }
        } else {
            DatabaseManager.getInstance().deleteAll(BookSourceBean.class, "bookId = ?", mBookId);
            mDirectoryPersenter.getBookDirectory(mBookId);
        }
        mContentPersenter.getBookSource(mBookId);
    }
    /**
     * Loads a GDT feed ad into the top box and a banner into the bottom box, updating mADLoad and
     * mADBannerLoad. A close from either ad removes the overlay and redraws.
     */
    private void loadGDTAdView() {
        //加载信息流广告
        GDTADManagers.getInstance(this).loadNativeExpressAD(new GDTADManagers.LoadNativeExpressADListener() {
            @Override
            public void onSuccess(List<NativeExpressADView> data) {
                if (data == null || data.size() == 0) {
                    mADLoad = false;
                    return;
                }
                // The previous feed view is destroyed before it is replaced, so only the newest
                // one is held.
                if (mGDTNativeADView != null) {
                    mGDTNativeADView.destroy();
                }
                mADLoad = true;
                mGDTNativeADView = data.get(0);
                mGDTNativeADView.render();
                if (mADTopBox == null) return;
                // Boxes are emptied before adding, so repeated loads never stack two ads.
                if (mADTopBox.getChildCount() > 0) {
                    mADTopBox.removeAllViews();
                }
                mADTopBox.addView(mGDTNativeADView);
            }

            @Override
            public void onColse() {
                removeADView(true);
            }

            @Override
            public void onError() {
                mADLoad = false;
            }
        });

        //加载底部广告
        GDTADManagers.getInstance(this).loadBannerExpressAD(new GDTADManagers.LoadBannerExpressADListener() {
            @Override
            public void onSuccess(UnifiedBannerView unifiedBannerView) {
                if (unifiedBannerView == null) {
                    mADBannerLoad = false;
                    return;
                }
                mGDTBannerView = unifiedBannerView;
                mADBannerLoad = true;
                // Without a bottom box the banner is still kept and marked loaded.
                if (mADBottomBox == null) return;
                if (mADBottomBox.getChildCount() > 0) {
                    mADBottomBox.removeAllViews();
                }
                mADBottomBox.addView(mGDTBannerView);
            }

            @Override
            public void onColse() {
                removeADView(true);
            }

            @Override
            public void onError() {
                mADBannerLoad = false;
            }
        });
    }
    /**
     * Requests a TT feed ad for the top box and a TT banner for the bottom box. Each flag turns
     * true only in its render-success callback, and addADView needs both before it shows the ad
     * page.
     */
    private void loadTTAdView() {
        TTADManager.getInstance(this).initTTAdNative().loadNativeExpressAd(new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载失败
                mADTopBox.removeAllViews();
                mADLoad = false;
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    mADLoad = false;
                    return;
                }
                mTTNativeExpressAd = list.get(0);
                mTTNativeExpressAd.render();
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }
                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (mADTopBox != null) {
                            if (mADTopBox.getChildCount() > 0) {
                                mADTopBox.removeAllViews();
                            }
                            mADTopBox.addView(view);
                        }
                        mADLoad = true;
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        mADLoad = false;
                    }
                });
            }
        });

        TTADManager.getInstance(this).initTTAdNative().loadBannerExpressAd(new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mADBannerLoad = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    mADBannerLoad = false;
                    return;
                }
                mTTBannerNativeData = list.get(0);
                mTTBannerNativeData.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (mADBottomBox != null) {
                            if (mADBottomBox.getChildCount() > 0) {
                                mADBottomBox.removeAllViews();
                            }
                            mADBottomBox.addView(view);
                            // mADBannerLoad is set only when the bottom box exists to hold the
                            // rendered view.
                            mADBannerLoad = true;
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        mADBannerLoad = false;
                    }
                });

                mTTBannerNativeData.render();

            }
        });
    }
    /**
     * Loads a reward video and stores it. With isAutoPlay, the load callback clicks the video
     * button, whose handler plays the video only once onRewardVideoCached has also set
     * mADVideoCachedLoad. An error clears both flags.
     */
    final void loadTTVideoAd(boolean isAutoPlay) {
        TTADManager.getInstance(this).initTTAdNative().initRewardVideo(new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                mADVideoLoad = false;
                mADVideoCachedLoad = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (ttRewardVideoAd != null) {
                    mADVideoLoad = true;
                    mTTRewardVideoAd = ttRewardVideoAd;
                    if (isAutoPlay && mAdVideoBtn != null) {
                        mAdVideoBtn.performClick();
                    }
                }else {
                    mADVideoLoad = false;
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.e("穿山甲L：onRewardVideoCached");
                mADVideoCachedLoad = true;
            }
        });
    }
    /**
     * Restores the saved position. The first record for this book supplies the cache key, chapter
     * index, character offset and name for startFromCache, then the reader moves to that chapter
     * at that character. Integer.parseInt throws if the stored charIndex is not numeric;
     * saveBookReadRecord writes it as a number string.
     */
    private void openHistoryReading () {
        //是否存在此缓存数据
        List<BookReadingRecordBean> bookReadingRecordList = LitePal.where("bookId = ?", mBookId).find(BookReadingRecordBean.class);
        if (bookReadingRecordList == null || bookReadingRecordList.size() == 0) {
            return;
        }
        BookReadingRecordBean bookReadingRecordBean = bookReadingRecordList.get(0);
        if (mReaderManager == null) {
            return;
        }
        if (mReaderManager != null) {
            initLoadingAmin(true);
            mReaderManager.startFromCache(bookReadingRecordBean.getCacheKey(), bookReadingRecordBean.getChapterIndex(),
                    Integer.parseInt(bookReadingRecordBean.getCharIndex()), bookReadingRecordBean.getChapterName(),
                    mReaderManager.getReaderResolve().getChapterSum());
            mReaderManager.toSpecifiedChapter(mReaderManager.getReaderResolve().getChapterIndex(), Integer.parseInt(bookReadingRecordBean.getCharIndex()), false);//切换章节
        }
        setSeletorChangeChapter(mReaderManager.getReaderResolve().getChapterIndex());
    }
    /**
     * Does nothing unless the saved show_ad flag is true. Otherwise it requests the TT feed and
     * banner ads and a reward video without auto-play.
     */
    private void loadADData() {

        if (!SPUtils.getInstance().getBoolean("show_ad")) return;

        loadTTAdView();
        //加载视频广告
        loadTTVideoAd(false);
    }

    /**
     * Removes the first reader child tagged EVERY_PAGE, the kind addADView adds, and returns true.
     * It also returns true when the reader has no children, and false when children exist but none
     * has that tag. isInvaidate redraws both pages after a removal.
     */
    private boolean removeADView(boolean isInvaidate) {
        int count = mBookReadView.getChildCount();
        if (count == 0) {
            return true;
        }
        View childView;
        for (int i = 0; i < count; i++) {
            childView = mBookReadView.getChildAt(i);
            if (childView.getTag() == ReaderView.ChildInPage.EVERY_PAGE) {
                mBookReadView.removeView(childView);
                if (isInvaidate) {
                    mBookReadView.invalidateBothPage();
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles a chapter list from either directory request. The error panel and spinner box are
     * hidden first, so even a null or empty list leaves the reader visible with no new content.
     */
    @Override
    public void onBookDirectorySuccess(List<BookChapterBean> chapterBeanList, String bookId, boolean isOther) {

        showLoadingError (false);
        mLoadingBox.setVisibility(View.GONE);
        if (chapterBeanList == null) return;
        if (chapterBeanList.size() == 0) {
            return;
        }
        // Both lists are cleared and refilled from the same incoming list, so index i names the
        // same chapter in each.
        mBookChapterList.clear();
        mChapterList.clear();
        mBookChapterList.addAll(chapterBeanList);

        if (mCatalogAdapter != null) mCatalogAdapter.setData(mBookChapterList);
        if (mChapterListviewBar != null) {
            mChapterListviewBar.setVisibility(View.VISIBLE);
        }

        ChapterItemBean chapterItemBean;
        for (int i = 0; i < chapterBeanList.size(); i++) {
            // isOther is passed into every item and marks chapters that came from the other-source
            // request.
            chapterItemBean = new ChapterItemBean(chapterBeanList.get(i).getChapterId(), chapterBeanList.get(i).getTitle(), chapterBeanList.get(i).getLink(), isOther);
            mChapterList.add(chapterItemBean);
        }

        // The reader's adapter receives the list before the branch below moves the reader into it.
        mAdapter.setChapterList(mChapterList);
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();

        // After a source pick the reader stays where it is (the reader manager keeps its
        // position). Type 1 jumps to the requested chapter through the handler; otherwise the
        // saved position is restored.
        if (isChangeSource) {
            isChangeSource = false;
        } else if (getIntent().getIntExtra("book_details_intent_reading_type", 0) == 1) {
            mHandler.sendEmptyMessage(READ_CHANGE_SKIP_CHAPTER);
        } else {
            openHistoryReading();
        }
    }
    /**
     * A null or empty result keeps the previous list. Either way the current list is then matched
     * against the stored source.
     */
    @Override
    public void onBookSource(List<BookSourceBean> sourceBeanList) {
        if (sourceBeanList != null && sourceBeanList.size() != 0) {
            mSourceBeanList.clear();
            mSourceBeanList.addAll(sourceBeanList);
            if (mChooseSourceDialog != null) {
                mChooseSourceDialog.setData(mSourceBeanList);
            }
        }
        setBookSourceData(mSourceBeanList);
    }
    /******************** 视图逻辑 *********************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutID() {
        return R.layout.activity_book_reading_two;
    }
    /**
     * Order matters. Intent extras come first because the cache folder uses mBookId. The dialog is
     * built before any source result can reach it, the ad page before ads load into its boxes, and
     * initReadView before loadBookData, whose callbacks use the reader manager and adapter.
     */
    @Override
    public void initView() {

        //获取传入参数
        mBookId =  getIntent().getStringExtra("book_details_id");
        mBookName = getIntent().getStringExtra("book_details_book_name");
        mDetailsBean = (BookDetailsBean) getIntent().getSerializableExtra("book_details_data");
        //初始化抽屉和目录
        initDrawerAndChapter();
        //初始化换源弹窗
        initChangeSourceDailog();

        //查询书籍是否在书架 设置收藏状态
        List<BookDetailsBean> detailsBeans = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class, mBookId);
        // Bookrack mark: a book in the default bookrack gets setBookrack(true, true), a stored
        // book gets (false, true), and any other book gets (false, false).
        if (mBookReadMenuView != null) {
            mBookReadMenuView.setBookName(mBookName);
            if (DefaultBookrackManager.getInstance().getDefaultBookrackBook(mBookId)) {
                mBookReadMenuView.setBookrack(true, true);
            } else if (detailsBeans != null && detailsBeans.size() != 0) {
                mBookReadMenuView.setBookrack(false, true);
            }else {
                mBookReadMenuView.setBookrack(false, false);
            }
        }

        //默认隐藏StatusBar
        showSystemBar(false);
        initADView();
        initReadView();
        //加载书籍数据
        loadBookData();
        //开始加载广告
        loadADData();
    }
    @Override
    public void showLoading(String requestCode) {

    }
    @Override
    public void hideLoading(String requestCode) {

    }
    /**
     * Both presenters live inside one MultiplePresenter. The fields kept here are what initView
     * and the listeners call, so those calls depend on this running first.
     */
    @Override
    public MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        mDirectoryPersenter = new BookDirectoryPersenter();
        multiplePresenter.addPresenter(mDirectoryPersenter);
        mContentPersenter = new BookTwoContentPersenter();
        multiplePresenter.addPresenter(mContentPersenter);
        return multiplePresenter;
    }
    /**
     * Any failed request, whatever its code, swaps the reader for the error panel.
     */
    @Override
    public void onError(String requestCode, int errorCode) {
        showLoadingError (true);
    }
    @Override
    public void onNetWorkError(String requestCode) {
        showLoadingError (true);
    }
    @Override
    public boolean isRegisterEvenetBus() {
        return true;
    }
    /**
     * Events with code 200 show the status bar when their type flag is true and hide it otherwise;
     * other codes change nothing here.
     */
    @Override
    public void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event == null) return;
        if (event.getCode() == 200) {
            if (event.isType()) {
                showSystemBar(true);
            } else {
                showSystemBar(false);
            }
        }
    }


    /**
     * Marks the reward video as watched and stores the time as "yyyy-MM-dd HH:mm:ss", the string
     * getShowAd passes to BaseAppUtils.timeDifference. It then drops the ad overlay and requests
     * new ads.
     */
    final void videoComplete() {
        SPUtils.getInstance().put("ad_video_play_complete", true);
        SPUtils.getInstance().put("ad_video_play_complete_time", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        removeADView(true);
        loadADData();
    }
    /**
     * The error button closes the reader when it carries the download-error text set by the
     * handler. Otherwise it retries the whole load, but only while no chapter list has arrived.
     */
    public void onViewClicked() {
        if (mReadLoadErrorBtn.getText().equals(getResources().getString(R.string.book_read_load_error_retrun_load))) {
            finish();
        } else {
            if (mChapterList.isEmpty()) {
                showLoadingError (false);
                loadBookData();
            }
        }
    }
    /**
     * Saves the position for openHistoryReading, frees ad views, detaches the reader's download
     * listener and drops queued page, chapter and download messages, so none of them reaches the
     * views of the destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //保存阅读记录
        saveBookReadRecord();
        destroyTTAdView();
        destroyGDTAdView();
        if (mReaderManager != null) mReaderManager.onDestoryDownListener();
        mHandler.removeMessages(READ_CHANGE_PAGE);
        mHandler.removeMessages(READ_CHANGE_CHAPTER);
        mHandler.removeMessages(READ_CHAPTER_DOWNLOAD_SUCCESS);
        mHandler.removeMessages(READ_CHAPTER_DOWNLOAD_ERRORR);
        mHandler.removeMessages(READ_CHAPTER_DOWNLOAD_START);
    }
    /**
     * Chooses which source the dialog marks as current. Type 1 opens, or books with no stored
     * source, get index 0; otherwise every source whose link equals the stored one is selected in
     * turn, so the last match wins. Nothing is selected when the dialog is missing.
     */
    private void setBookSourceData(List<BookSourceBean> sourceBeanList) {
        if (sourceBeanList.isEmpty()) return;
        if (getIntent().getIntExtra("book_details_intent_reading_type", 0) == 1) {
            if (mChooseSourceDialog != null) {
                mChooseSourceDialog.selectBookSource(0);
                mCurBookSourceBean = sourceBeanList.get(0);
            }
        } else {
            List<BookSourceBean> curSourceBeanList = DatabaseManager.getInstance().queryBookSourceData(mBookId);
            if (curSourceBeanList == null || curSourceBeanList.size() == 0) {
                if (mChooseSourceDialog != null) {
                    mChooseSourceDialog.selectBookSource(0);
                    mCurBookSourceBean = sourceBeanList.get(0);
                }
            } else {
                for (int i = 0; i < sourceBeanList.size(); i++) {
                    if (sourceBeanList.get(i).getLink().equals(curSourceBeanList.get(0).getLink())) {
                        if (mChooseSourceDialog != null) {
                            mChooseSourceDialog.selectBookSource(i);
                            mCurBookSourceBean = sourceBeanList.get(i);
                        }
                    }
                }
            }
        }

    }
    /**
     * Writes the reader's chapter and position for this book; chapter index 4 of 120 is stored
     * with progress "5/120". Page and char index are stored as strings, and openHistoryReading
     * parses charIndex back. Nothing is saved before a chapter list exists.
     */
    private void saveBookReadRecord() {
        if (mReaderManager == null || mChapterList.size() == 0 || mChapterList == null) return;
        int currentPosition = mReaderManager.getReaderResolve().getChapterIndex();
        String chapterId = mChapterList.get(mReaderManager.getReaderResolve().getChapterIndex()).getChapterId();
        String chapterName = mChapterList.get(mReaderManager.getReaderResolve().getChapterIndex()).getChapterName();
        String chapterReadProgress = (mReaderManager.getReaderResolve().getChapterIndex() + 1) + "/" + mReaderManager.getReaderResolve().getChapterSum();
        String pageIndex = mReaderManager.getReaderResolve().getPageIndex() + "";
        String charIndex = mReaderManager.getReaderResolve().getCharIndex() + "";
        DatabaseManager.getInstance().saveBookReadRecord(mBookId, chapterId, currentPosition, chapterName, chapterReadProgress, pageIndex, charIndex);
    }
    /**
     * Set by the drawer listener. dispatchTouchEvent will not show the menu while it is true.
     */
    public boolean isDrawerOpen = false;
    /**
     * Releases both TT express ads and drops the reward video reference. Ad-page taps and
     * onDestroy call it.
     */
    private void destroyTTAdView() {
        if (mTTBannerNativeData != null) {
            mTTBannerNativeData.destroy();
        }
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
        }
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd = null;
        }
    }
    /**
     * Releases the GDT banner and drops the reward video reference.
     */
    private void destroyGDTAdView() {
        if (mGDTBannerView != null) {
            mGDTBannerView.destroy();
        }
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd = null;
        }
    }
    /**
     * true switches the status bar to dark mode and shows it. false switches to light mode and
     * hides it, which is the state used on opening and after the drawer closes.
     */
    private void showSystemBar(boolean isShow) {
        if(isShow){
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
            SystemBarUtils.showUnStableStatusBar(this);
        }else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            SystemBarUtils.hideStableStatusBar(this);
        }
    }
    /**
     * Turns a quick tap in the middle third of the screen, without movement, into showing the
     * menu, and consumes that tap. On a 1080 px wide screen only downs with 360 < x < 720 record
     * mDownTime. Elsewhere mDownTime is 0, so the elapsed time on up equals the full current time
     * in milliseconds and is never under the long-press timeout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断中间部分
                if (ev.getX() > (screenWidth / 3) && ev.getX() < (screenWidth * 2 / 3)) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The menu opens only while the error panel is gone, the drawer is closed, no
                // child view such as the ad page sits on the reader and the menu is not already
                // up. Any other tap goes through normal dispatch.
                if (System.currentTimeMillis() - mDownTime < longPressTimeout
                        && Math.abs(ev.getX() - mDownX) < touchSlop
                        && mReadingPagerErrorBox.getVisibility() == View.GONE
                        && !isDrawerOpen && (mBookReadView.getChildCount() == 0)
                        && !mBookReadMenuView.isShowing()) {
                    mBookReadMenuView.show();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    public long mDownTime;
    /**
     * X of the last down; the X on up must stay within the paging touch slop of it.
     */
    public float mDownX;
    /**
     * Allows ads unless a reward video has been completed; after that, the answer comes from
     * BaseAppUtils.timeDifference on the stored completion time.
     */
    public boolean getShowAd() {
        if (SPUtils.getInstance().getBoolean("ad_video_play_complete", false)) {
            return BaseAppUtils.timeDifference(SPUtils.getInstance().getString("ad_video_play_complete_time"), mContext).isShowADView();
        } else {
            return true;
        }
    }
    /**
     * Offers an ad on one-based pages that are multiples of 6 (6, 12, 18), when show_ad is on and
     * getShowAd allows it. If both top and bottom ads are loaded, the ad page is added to the
     * reader; otherwise nothing is shown and new ads are requested.
     */
    private void addADView(int displayPage) {

        if (!SPUtils.getInstance().getBoolean("show_ad")) return;

        if (displayPage > 5 && displayPage % 6 == 0 && getShowAd()) {
            //每6页显示一次 随机显示(随机样式的添加)
            if (mADLoad && mADBannerLoad) {
                if (mADBottomBox != null) {
                    // getAdRandomStyle decides, for each ad shown, whether the bottom banner is
                    // part of it.
                    mADBottomBox.setVisibility(BaseAppUtils.getAdRandomStyle() ? View.VISIBLE : View.GONE);
                }
                mBookReadView.addView(mADView, ReaderView.ChildInPage.EVERY_PAGE);
            } else {
                //尝试重新拉取广告数据
                loadADData();
            }
        }
    }
    /**
     * Toggles the saved open_night_style flag, switching between the built-in "night" skin and the
     * default theme. It updates the menu's style, then reapplies the reader colors from the new
     * flag.
     */
    private void changeModeStyle() {
        if (SPUtils.getInstance().getBoolean("open_night_style")) {
            SkinCompatManager.getInstance().restoreDefaultTheme();
            SPUtils.getInstance().put("open_night_style", false);
            mBookReadMenuView.onBookHightMode();
        } else {
            SkinCompatManager.getInstance().loadSkin("night", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            SPUtils.getInstance().put("open_night_style", true);
            mBookReadMenuView.onBookNightMode();
        }
        setBookReadViewColor();
    }
    /**
     * Reads the flag on every call, so it must run after the flag changes for the reader to
     * repaint in the new theme.
     */
    private void setBookReadViewColor() {
        if (SPUtils.getInstance().getBoolean("open_night_style", false)) {
            mBookReadView.setBackgroundColor(getResources().getColor(R.color.colorReader_bg_night));
            //设置颜色
            mBookReadView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.colorReader_body_text_color_night),
                    getResources().getColor(R.color.colorReader_body_tag_text_color_night)));
        } else {
            mBookReadView.setBackgroundColor(getResources().getColor(R.color.colorReader_bg_hight));
            //设置颜色
            mBookReadView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.colorReader_body_text_color_hight),
                    getResources().getColor(R.color.colorReader_body_tag_text_color_hight)));
        }
    }
    /**
     * Marks the catalog row by chapter id and scrolls to it. index must be valid for
     * mBookChapterList, which shares its order with the reader's chapter indexes.
     */
    private void setSeletorChangeChapter(int index) {
        if (mBookChapterList != null && mBookChapterList.size() != 0) {
            if (mCatalogAdapter != null) mCatalogAdapter.setCheckPostion(mBookChapterList.get(index).getChapterId());
            if (mChapterListview != null) mChapterListview.scrollToPosition(index);
        }
    }
    /**
     * Jumps the reader to character offset 0 of the chapter at position, redraws both pages and
     * updates the catalog highlight. position indexes the same list as the catalog.
     */
    private void skipChapter(int position) {
        if (mReaderManager != null) {
            mReaderManager.toSpecifiedChapter(position, 0, true);
        }
        if (mBookReadView != null) {
            mBookReadView.invalidateBothPage();
        }
        setSeletorChangeChapter(position);
    }
    /**
     * Removing: if the book is not stored, or the delete removes no row, the menu stays marked as
     * in the bookrack and an error toast shows; a successful delete clears the mark. Adding saves
     * mDetailsBean asynchronously as a new row (base id 0) and sets the mark from the result.
     * Without details from the intent, adding only shows the error toast.
     */
    private void addBookrack(boolean isAddBookrack) {
        if (!isAddBookrack) {
            List<BookDetailsBean> detailsBeans = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class, getIntent().getStringExtra("book_details_id"));
            if (detailsBeans == null || detailsBeans.size() == 0) {
                if (mBookReadMenuView != null) mBookReadMenuView.setBookrack(false, true);
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_error));
                return;
            }
            int deleteCount = DatabaseManager.getInstance().deleteAll(BookDetailsBean.class, "bookId = ?", getIntent().getStringExtra("book_details_id"));
            if (deleteCount == 0) {
                if (mBookReadMenuView != null) mBookReadMenuView.setBookrack(false, true);
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_error));
            } else {
                if (mBookReadMenuView != null) mBookReadMenuView.setBookrack(false, false);
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_success));
            }
        } else {
            if (mDetailsBean != null) {
                mDetailsBean.assignBaseObjId(0);

                mDetailsBean.saveAsync().listen(success -> {
                    if (success) {
                        if (mBookReadMenuView != null) mBookReadMenuView.setBookrack(false, true);
                        ToastUtils.showShort(getResources().getString(R.string.add_bookrack_success));
                    } else {
                        if (mBookReadMenuView != null) mBookReadMenuView.setBookrack(false, false);
                        ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
                    }
                });
            } else {
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
            }
        }
    }
    /**
     * true hides the reader and the loading box and shows the error panel. false shows the reader
     * and the loading box and hides the error panel, so a caller that wants neither panel hides
     * mLoadingBox afterwards, as onBookDirectorySuccess does.
     */
    private void showLoadingError (boolean isError) {

        mBookReadView.setVisibility(isError ? View.GONE : View.VISIBLE);
        mReadingPagerErrorBox.setVisibility(isError ? View.VISIBLE : View.GONE);
        mLoadingBox.setVisibility(isError ? View.GONE : View.VISIBLE);

    }
}
