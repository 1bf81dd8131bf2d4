/*
 * Shows one book's details: the screen is opened with a zid, a book id and a name, asks
 * BookDetailsPersenter for the book info by zid, and fills the header, the intro and a faded,
 * blurred cover background from the result. A check box mirrors whether the book id has rows in
 * the local bookrack database. Checking it saves the loaded BookDetailsBean and unchecking it
 * deletes rows by book id, so adding needs the info request to have succeeded first. The
 * collapsing app bar swaps the title by scroll offset, and a night-mode preference is applied in
 * initView and on each resume. One feed ad from one of two ad SDKs is requested from a separate
 * thread.
 */
package com.telriza.zhuishu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.android.material.appbar.AppBarLayout;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPActivity;
import com.telriza.zhuishu.base.mvp.MultiplePresenter;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDetailsConcrat;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;
import com.telriza.zhuishu.request.mvp.persenter.BookDetailsPersenter;
import com.telriza.zhuishu.request.mvp.persenter.BookDirectoryPersenter;
import com.telriza.zhuishu.ui.widget.FoldTextView;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.DatabaseManager;
import com.telriza.zhuishu.utils.DefaultBookrackManager;
import com.telriza.zhuishu.utils.GDTADManagers;
import com.telriza.zhuishu.utils.TTADManager;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import jp.wasabeef.blurry.Blurry;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情页
 */
public class BookDetailsActivity extends BaseMVPActivity<MultiplePresenter>
        implements BookDetailsConcrat.view, BookDirectoryConcrat.view,
        OnRefreshListener,
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "BookDetailsActivity：";

    /**
     * Collapsed fraction of the app bar (0 to 1) and that fraction times 255, both written by the
     * offset listener in initView. They keep their last values when an offset falls outside the
     * scroll range.
     */
    public float alpha, scale;


    public BookDetailsPersenter mBookDetailsPersenter;

    /**
     * Texts used on screen: mJionBookrack and mUnionBookrack label the check box when the book is
     * or is not on the bookrack, bookDateils is the title while the app bar is expanded, serialize
     * and end label the finish state, and author prefixes the author name.
     */
    public String mJionBookrack, mUnionBookrack, bookDateils, serialize, end, author;
    /**
     * zid feeds the info request and its retry, bookId keys the bookrack lookups and the
     * default-bookrack check, and name is the title shown once the app bar is mostly collapsed.
     */
    public static void startIntentPager(final Context context, final String zid,final String name,final String bookId) {
        Intent intent = new Intent(context, BookDetailsActivity.class);
        intent.putExtra("book_details_zid", zid);
        intent.putExtra("book_details_id",bookId);
        intent.putExtra("book_details_book_name",name);


        context.startActivity(intent);
    }

    /**
     * Network and retry overlay over mDateilsBox, built in initLoadingLayout. It is null before
     * initView runs, hence the null checks in the loading callbacks.
     */
    public LoadingManageBuilder mManageBuilder;
    public BookDirectoryPersenter mBookDirectoryPersenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_book_details;
    }

    @Override
    public MultiplePresenter createPresenter() {
        // Both presenters are registered on one MultiplePresenter, so this activity gets the
        // callbacks of the details and the directory contracts. The fields keep direct references
        // for issuing requests.
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        mBookDetailsPersenter = new BookDetailsPersenter();
        multiplePresenter.addPresenter(mBookDetailsPersenter);
        mBookDirectoryPersenter = new BookDirectoryPersenter();
        multiplePresenter.addPresenter(mBookDirectoryPersenter);
        return multiplePresenter;
    }

    /**
     * View
     */
    @Nullable
    public View mStatusBarView;


    /**
     * Faded, blurred cover behind the header, shown by day and hidden in night mode.
     */
    @Nullable
    public ImageView mBookDetailsBgImg;
    @Nullable
    public CheckBox mDetailsCheckBox;
    @Nullable
    public LinearLayout mDateilsBox;
    @Nullable
    public AppBarLayout mDateilsAppBar;
    /**
     * mDetailsDataBox and mDetailsDataLoadingBox are shown in turn by the private showLoading and
     * hideLoading pair.
     */
    public RelativeLayout mDetailsDataLoadingBox;
    public RelativeLayout mDetailsDataBox;

    /**
     * Shown only in night mode, in place of the blurred cover image.
     */
    public View mDetailsBgView;
    public LinearLayout mDetailsBottomDaytimeBox;

    @Nullable
    public ImageView mDetailsBookTagImg;
    @Nullable
    public TextView mDetailsBookName;
    @Nullable
    public TextView mDetailsBookAuthor;
    @Nullable
    public TextView mDetailsBookType;
    @Nullable
    public TextView mDetailsBookScore;
    @Nullable
    public FoldTextView mDateilsContextContextTv;

    /**
     * 侧滑最上层的View
     */
    public SmartRefreshLayout mDetailsSmartRefreshLayout;

    @Nullable
    public TextView mDetailsCatalogueTv;

    @Nullable
    public LinearLayout mTitleBarLl;
    @Nullable
    public FrameLayout mBarLeftBox;
    @Nullable
    public TextView mBarTitle;
    @Nullable
    public FrameLayout mBarRightBox;
    /**
     * Feed-ad card: source, title, button and image are filled from a TT feed ad, and
     * mDetailsAdVideoBox holds the ad's video view instead of the image for video ads.
     */
    public FrameLayout mDetailsAdBox;
    public TextView mDetailsAdSource;
    public TextView mDetailsAdTitle;
    public Button mDetailsAdBtn;
    public ImageView mDetailsAdImg;

    public FrameLayout mDetailsAdVideoBox;
    @Nullable
    public View mBarSplitLine;
    public AVLoadingIndicatorView mDetailsLoadingAnimView;


    private void removeBookrack() {
        // Runs from onCheckedChanged after the box became unchecked, so on a successful delete
        // setChecked(false) keeps the same state and does not call back. The success toast is
        // shown only when the box exists.
        List<BookDetailsBean> bookDetailsBeans = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class, getIntent().getStringExtra("book_details_id"));
        // Nothing happens when the book is not on the bookrack. On a failed delete the box is set
        // back to checked without going through onCheckedChanged again.
        if (bookDetailsBeans != null && bookDetailsBeans.size() != 0) {
            int deleteAll = DatabaseManager.getInstance().deleteAll(BookDetailsBean.class, "bookId = ?", getIntent().getStringExtra("book_details_id"));
            if (deleteAll != 0) {
                if (null != mDetailsCheckBox) {
                    mDetailsCheckBox.setChecked(false);
                    mDetailsCheckBox.setText(mUnionBookrack);
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_success));
                }
            } else {
                if (null != mDetailsCheckBox) {
                    mDetailsCheckBox.setOnCheckedChangeListener(null);
                    mDetailsCheckBox.setChecked(true);
                    mDetailsCheckBox.setOnCheckedChangeListener(this);
                    mDetailsCheckBox.setText(mJionBookrack);
                }
                ToastUtils.showShort(getResources().getString(R.string.add_bookrack_remove_error));
            }
        }
    }

    /**
     * 查询书架书籍
     */
    private void queryBookrack() {
        List<BookDetailsBean> bookDetailsBeans = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class,
                getIntent().getStringExtra("book_details_id"));

        // A null or empty query result counts as not on the bookrack.
        boolean checked = bookDetailsBeans != null && bookDetailsBeans.size() != 0;
        if (checked) {
            if (null != mDetailsCheckBox) {
                mDetailsCheckBox.setChecked(true);
                mDetailsCheckBox.setText(mJionBookrack);
            }
        } else {
            if (null != mDetailsCheckBox) {
                mDetailsCheckBox.setChecked(false);
                mDetailsCheckBox.setText(mUnionBookrack);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void initLoadingLayout() {
        // Retrying from the overlay repeats the same info request by zid, and tapping its title
        // box closes the screen.
        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mDateilsBox)
                .setShowNetWorkTitleBox(true)
                .setTitleBoxClickListener(this::finish)
                .setOnClick(() -> mBookDetailsPersenter.getBookInfo(getIntent().getStringExtra("book_details_zid")))
                .build();
    }


    /**
     * Last book returned by the info request, null until onBookInfoSuccess, so startOtherPagers
     * and addBookrack check it first. A refresh replaces it.
     */
    public BookDetailsBean mBookContentBean;

    /**
     * @param bitmap 目标 bitmap
     * @return bitmap 处理后的图片
     */
    private Bitmap handleBitmap(Bitmap bitmap) {
        // Fades the lower half of the cover to transparent. For an even height h, mark is the
        // start of row h/2, and the loop starts one row above it and runs h/2 + 1 rows down to row
        // h-1. Loop row i gets alpha 255 * (1 - i / (h/2)). With h = 100: row 49 keeps 255, row 74
        // gets 127 and row 99 gets 0. The rows above are copied unchanged.
        int width = bitmap.getWidth();
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int mark = pixels.length / 2;

        for (int i = 0; i < bitmap.getHeight() / 2 + 1; i++) {
            for (int j = 0; j < width; j++) {
                int position = mark + (i * width) - width + j;
                int result = pixels[position];
                // Pixels equal to 0 are left alone. Every other pixel in range keeps its RGB and
                // gets the new alpha in the top byte, since & binds before | here.
                if (result != 0) {
                    float c = (float) bitmap.getHeight() / 2;
                    float v = i / c;
                    float scale = 1 - v;
                    int fadeAlpha = (int) (255 * scale);
                    pixels[position] = fadeAlpha << 24 | pixels[position] & 0x00ffffff;
                }
            }
        }
        // A new ARGB_8888 bitmap is built from the edited array. The caller still uses the
        // unedited input for the thumbnail.
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void initView() {
        // No add or remove box is shown for a book that DefaultBookrackManager reports for this
        // id.
        if (DefaultBookrackManager.getInstance().getDefaultBookrackBook(getIntent().getStringExtra("book_details_id")))
            mDetailsCheckBox.setVisibility(View.GONE);
        else mDetailsCheckBox.setVisibility(View.VISIBLE);
        // Only pull-to-refresh is used, and onRefresh repeats the info request.
        mDetailsSmartRefreshLayout.setEnableLoadMore(false);
        mDetailsSmartRefreshLayout.setOnRefreshListener(this);
        initLoadingLayout();
        queryBookrack();
        mBarLeftBox.setVisibility(View.VISIBLE);
        mBarRightBox.setVisibility(View.INVISIBLE);
        mBarTitle.setText(bookDateils);
        // Registered after queryBookrack so that restoring the saved state does not trigger an add
        // or remove. From here on, a setChecked call that changes the state re-enters
        // onCheckedChanged unless the listener is taken off around it.
        mDetailsCheckBox.setOnCheckedChangeListener(this);
        initNightModeStyle();
        // Starts the info request. Results come back through onBookInfoSuccess or the typed
        // loading and error callbacks below.
        mBookDetailsPersenter.getBookInfo(getIntent().getStringExtra("book_details_zid"));

        mDateilsAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // With a zero scroll range, abs is 0 and 0/0f gives NaN. NaN fails the comparison
            // below, so bookDateils stays as the title.
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int abs = Math.abs(verticalOffset);
            if (abs <= totalScrollRange) {
                scale = abs / (float) totalScrollRange;
                alpha = (255 * scale);
            }
            // The bound is 400 / density + 0.5 cut to int. At density 2 it is 200, so the book
            // name shows once alpha passes 200, about 78% collapsed. At density 3 it is 133.
            if (alpha > (int) (400 / Resources.getSystem().getDisplayMetrics().density + 0.5f)) {
                mBarTitle.setText(getIntent().getStringExtra("book_details_book_name"));
            } else{
                mBarTitle.setText(bookDateils);
            }
        });
        // loadAdView runs on a new thread once the view setup above is done.
        new Thread(this::loadAdView).start();
    }

    /**
     * Reads the open_night_style preference, false when unset, and switches background and text
     * colors. It runs from initView and again from onResume, so a change made on another screen
     * shows on return.
     */
    private void initNightModeStyle() {
        if (null != mDetailsBgView) {
            mDetailsBgView.setVisibility(SPUtils.getInstance().getBoolean("open_night_style") ? View.VISIBLE : View.GONE);
        }
        if (null != mBookDetailsBgImg) {
            mBookDetailsBgImg.setVisibility(!SPUtils.getInstance().getBoolean("open_night_style") ? View.VISIBLE : View.GONE);
        }
        if (null != mDateilsContextContextTv) {
            mDateilsContextContextTv.setTextColor(getResources().getColor(SPUtils.getInstance().getBoolean("open_night_style") ? R.color.colorGray_11_night : R.color.colorGray_11));
        }
        // The header texts read on the blurred cover by day and on the dark box by night.
        int headerTextColor = getResources().getColor(SPUtils.getInstance().getBoolean("open_night_style") ? R.color.colorBlack_night : R.color.colorBlack);
        if (null != mDetailsBookAuthor) mDetailsBookAuthor.setTextColor(headerTextColor);
        if (null != mDetailsBookType) mDetailsBookType.setTextColor(headerTextColor);
        if (null != mDetailsBookScore) mDetailsBookScore.setTextColor(headerTextColor);

        // Status bar, title bar and split line are transparent in both modes, letting the header
        // background show through.
        if (null != mStatusBarView) mStatusBarView.setBackgroundColor(Color.TRANSPARENT);
        if (null != mTitleBarLl) mTitleBarLl.setBackgroundColor(Color.TRANSPARENT);
        if (null != mBarSplitLine) mBarSplitLine.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public void onBookInfoSuccess(BookDetailsBean bookDetailsBean) {
        mBookContentBean = bookDetailsBean;
        // The directory request is keyed by the bookId from the response, not by the zid extra.
        // Its result arrives in onBookDirectorySuccess.
        mBookDirectoryPersenter.getBookDirectory(bookDetailsBean.getBookId());
        mDateilsContextContextTv.setText(bookDetailsBean.getIntro());

        // The cover is loaded as a bitmap, faded by handleBitmap and blurred with radius 50 into
        // the header background, and the raw bitmap is also set on the thumbnail.
        new GlideManageBuilder.Builder(mContext, bookDetailsBean.getCoverImg()).asBitmap(true)
                .addOnLoadBitmapPicture(bitmap -> {
            Bitmap handleBitmap = handleBitmap(bitmap);

            // 渲染
            Blurry.with(mContext).radius(50).from(handleBitmap).into(mBookDetailsBgImg);
            mDetailsBookTagImg.setImageBitmap(bitmap);
        }).build().loadBitmapPicture();

        // The thumbnail is loaded again through the rounded-corner loader.
        new GlideManageBuilder.Builder(mContext, mDetailsBookTagImg, bookDetailsBean.getCoverImg()).build().loadRadiusPicture();
        mDetailsBookName.setText(bookDetailsBean.getName());
        mDetailsBookAuthor.setText(author + " " + bookDetailsBean.getAuthor());
        // A finish value of "0" shows the serialize label. Any other value shows end.
        mDetailsBookType.setText("0".equals(bookDetailsBean.getFinish()) ? serialize : end);
        mDetailsCatalogueTv.setText("最新: " + bookDetailsBean.getLastChapter());
        // readingNum must parse as a float, since Float.parseFloat throws on null or non-numeric
        // text. It is shown in units of ten thousand: "12345" becomes 1.2345, shown as
        // "1.2345万人在读".
        String readingNum = bookDetailsBean.getReadingNum();
        float v = Float.parseFloat(readingNum) / 10000f;
        mDetailsBookScore.setText(bookDetailsBean.getScore() + "分  " + v + "万人在读");


    }

    @Override
    public void onBookDirectorySuccess(List<BookChapterBean> list, String bookId,boolean isOther) {

    }

    /**
     * The two page-opening cases do nothing until the book info has loaded, because
     * startOtherPagers returns early.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_details_catalogue_box:
                startOtherPagers(BookCatalogActivity.class);
                break;
            case R.id.title_bar_left_box:
                finish();
                break;
            case R.id.book_details_reading_btn:
                //显示广告
                SPUtils.getInstance().put("ad_show_sdk", BaseAppUtils.getAdRandom(2));
                startOtherPagers(BookTwoReadingActivity.class);
                break;
            default:
                break;
        }
    }

    private void startOtherPagers(Class cls) {
        // Passes the id, the name and the whole bean to the next screen. It returns silently while
        // mBookContentBean is null.
        if (mBookContentBean == null) return;
        Intent intent = new Intent(BookDetailsActivity.this, cls);
        intent.putExtra("book_details_id", mBookContentBean.getBookId());
        intent.putExtra("book_details_book_name", mBookContentBean.getName());
        intent.putExtra("book_details_data", mBookContentBean);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Called for user taps and for any setChecked that changes the state while this listener
        // is attached, including the ones inside addBookrack.
        if (checked) {
            addBookrack(); // 添加书籍到书架
        } else {
            removeBookrack(); // 从书架移除书籍
        }
    }

    /**
     * 添加书籍到书架
     */
    private void addBookrack() {
        if (null != mBookContentBean) {
            // The id is reset to 0 so the save treats the bean as not yet stored, even if this
            // object was saved before and its row was later deleted by bookId.
            mBookContentBean.assignBaseObjId(0);
            mBookContentBean.saveAsync().listen(success -> {
                if (success) {
                    if (null != mDetailsCheckBox) {
                        mDetailsCheckBox.setChecked(true);
                        mDetailsCheckBox.setText(mJionBookrack);
                    }
                    ToastUtils.showShort(getResources().getString(R.string.add_bookrack_success));
                } else {
                    // Unchecking here re-enters onCheckedChanged and runs removeBookrack. With
                    // nothing stored for this id, that finds no rows and does nothing.
                    if (null != mDetailsCheckBox) mDetailsCheckBox.setChecked(false);
                }

            });

        } else {
            // Before the info has loaded there is nothing to store. Unchecking also runs
            // removeBookrack, which does nothing if the id has no rows.
            if (null != mDetailsCheckBox) mDetailsCheckBox.setChecked(false);
            ToastUtils.showShort(getResources().getString(R.string.add_bookrack_error));
        }
    }

    /**
     * 加载广告
     */
    private void loadAdView(){
        // No ad is requested unless the show_ad preference is true. getAdRandomStyle then picks
        // between the TT feed ad and the GDT express ad.
        if (!SPUtils.getInstance().getBoolean("show_ad")){
            return;
        }
        if (BaseAppUtils.getAdRandomStyle())loadTTAdView();
        else loadGDTAdView();


    }

    /**
     * Containers for the two ad kinds. The GDT callbacks make one visible and hide the other.
     */
    public LinearLayout mAdTTAdBox;
    public FrameLayout mAdGDTAdBox;

    private void loadTTAdView(){
        TTADManager.getInstance(this).initTTAdNative().loadFeedAd(new TTAdNative.FeedAdListener(){
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first returned ad is shown. A null or empty list leaves the ad views as
                // they are.
                if (null == ads || ads.isEmpty()) return;
                setFeedAdLoadData(ads.get(0));
            }
        });
    }
    /**
     * Current GDT express view, kept so it can be destroyed when it is replaced and in onDestroy.
     */
    public NativeExpressADView mNativeExpressADView;
    private void loadGDTAdView() {
        GDTADManagers.getInstance(this).loadNativeExpressAD(new GDTADManagers.LoadNativeExpressADListener() {
            @Override
            public void onSuccess(List<NativeExpressADView> list) {
                // The previous express view is destroyed before the new list is checked, and the
                // visibility changes below run even when that list is empty.
                if (null != mNativeExpressADView) mNativeExpressADView.destroy();
                if (null != list && list.size() != 0) {
                    mNativeExpressADView = list.get(0);
                    if (null != mAdGDTAdBox){
                        if (mAdGDTAdBox.getChildCount() > 0) mAdGDTAdBox.removeAllViews();
                        mAdGDTAdBox.addView(mNativeExpressADView);
                    }
                    mNativeExpressADView.render();
                }
                if (mDetailsAdBox != null) mDetailsAdBox.setVisibility(View.VISIBLE);
                if (mAdTTAdBox != null) mAdTTAdBox.setVisibility(View.GONE);
                if (mAdGDTAdBox != null) mAdGDTAdBox.setVisibility(View.VISIBLE);
            }

            @Override
            public void onColse() {
                // Closing the ad requests a new one, which may come from either SDK.
                loadAdView();
            }

            @Override
            public void onError() {
                // On failure the whole ad card is hidden.
                if (mDetailsAdBox != null) mDetailsAdBox.setVisibility(View.GONE);
                if (mAdTTAdBox != null) mAdTTAdBox.setVisibility(View.VISIBLE);
                if (mAdGDTAdBox != null) mAdGDTAdBox.setVisibility(View.GONE);
            }
        });
    }



    private void setFeedAdLoadData(TTFeedAd feedAd) {
        // Image ads show the first image URL in mDetailsAdImg, which needs a non-empty image list.
        // Video ads put the SDK's view into the video box instead and hide the image.
        int imageMode = feedAd.getImageMode();
        if (imageMode != TTAdConstant.IMAGE_MODE_VIDEO
        ) {
            if (null != mDetailsAdVideoBox) mDetailsAdVideoBox.setVisibility(View.GONE);
            if (null != mDetailsAdImg) {
                mDetailsAdImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(feedAd.getImageList().get(0).getImageUrl()).into(mDetailsAdImg);

            }
        } else {
            View videoView = feedAd.getAdView();
            if (null != mDetailsAdVideoBox) {
                mDetailsAdVideoBox.setVisibility(View.VISIBLE);
                // A view can have only one parent, so the SDK view is added only while it is
                // unattached. If it is already attached, the box is left as it is.
                if(null!=videoView) if (videoView.getParent() == null) {
                    mDetailsAdVideoBox.removeAllViews();
                    mDetailsAdVideoBox.addView(videoView);
                }
            }
            if (null != mDetailsAdImg) mDetailsAdImg.setVisibility(View.GONE);
        }

        if (null != mDetailsAdBox) mDetailsAdBox.setVisibility(View.VISIBLE);
        if (null != mDetailsAdSource) mDetailsAdSource.setText(feedAd.getTitle());
        if (null != mDetailsAdTitle) mDetailsAdTitle.setText(feedAd.getDescription());
        if (null != mDetailsAdBtn) mDetailsAdBtn.setText(feedAd.getButtonText());

        //可以被点击的view, 也可以把convertView放进去，意味item可被点击
        List<View> clickViews = new ArrayList<>();
        // The same list serves as both the clickable views and the creative views when registering
        // with the SDK below, with the ad box as the container.
        if (null != mDetailsAdBtn) clickViews.add(mDetailsAdBtn);
        if (null != mDetailsAdImg) clickViews.add(mDetailsAdImg);
        if (null != mDetailsAdSource) clickViews.add(mDetailsAdSource);
        if (null != mDetailsAdTitle) clickViews.add(mDetailsAdTitle);
        if (null != mDetailsAdVideoBox) clickViews.add(mDetailsAdVideoBox);

        //触发创意广告的view（点击下载或拨打电话）
        //创意按钮列表，点击这些按钮也能激活广告（跳转应用商店或落地页），此列表可包含在clickViews中
        // 注册View，告知sdk该View是素材内容
        if (null != mDetailsAdBox) feedAd.registerViewForInteraction(mDetailsAdBox, clickViews, clickViews, null);

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the GDT express view if one was shown.
        if (null != mNativeExpressADView) mNativeExpressADView.destroy();
    }

    @Override
    public void onNetWorkError(String type) {
        // Only the book-info request type drives the loading UI here, and other types are ignored.
        if (type.equals("request_book_info_loading")) {
            // The overlay shows its no-network state, then the private hideLoading stops the
            // spinner and shows the data box.
            if (null != mManageBuilder) mManageBuilder.showNoNetwork();
            hideLoading();
        }

    }

    @Override
    public void onError(String type, int code) {
        if (type.equals("request_book_info_loading")){
            if (null != mManageBuilder)mManageBuilder.dismissLoading();
            hideLoading();
        }
    }

    @Override
    public void showLoading(String type) {
        if (type.equals("request_book_info_loading")) {
            // Dismisses any overlay left from an earlier error and shows the in-page spinner
            // instead.
            if (null != mManageBuilder) mManageBuilder.dismissLoading();
            showLoading();
        }

    }

    @Override
    public void hideLoading(String type) {
        if (type.equals("request_book_info_loading")) {
            if (null != mManageBuilder) mManageBuilder.dismissLoading();
            hideLoading();
        }

    }

    /**
     * Private counterparts of the typed callbacks: they swap mDetailsDataBox and the spinner box
     * and stop or start the animation.
     */
    private void hideLoading() {
        if (null != mDetailsDataBox) mDetailsDataBox.setVisibility(View.VISIBLE);
        if (null != mDetailsDataLoadingBox) mDetailsDataLoadingBox.setVisibility(View.GONE);
        if (null != mDetailsLoadingAnimView) mDetailsLoadingAnimView.hide();
    }


    private void showLoading() {
        if (null != mDetailsDataBox) mDetailsDataBox.setVisibility(View.GONE);
        if (null != mDetailsDataLoadingBox) mDetailsDataLoadingBox.setVisibility(View.VISIBLE);
        if (null != mDetailsLoadingAnimView) mDetailsLoadingAnimView.show();

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh(2000) ends the refresh indicator after 2000 ms, whether or not the request
        // has returned by then.
        mBookDetailsPersenter.getBookInfo(getIntent().getStringExtra("book_details_zid"));
        refreshLayout.finishRefresh(2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        initNightModeStyle();
    }
}
