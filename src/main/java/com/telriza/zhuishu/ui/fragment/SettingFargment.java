/*
 * Settings screen that shows the app version, a night-mode switch and the size of the chapter
 * cache, and turns row clicks into actions. Server calls go through the presenter made in
 * createPresenter; results come back in onSuccess, where state 1 is treated as a version result
 * and state 2 as an agreement link. Night mode is saved under "open_night_style", the same key
 * RecyclerViewBar reads for its colors. The cache size is recomputed each time the page is shown
 * and after a clear.
 */
package com.telriza.zhuishu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.mvp.BaseMVPSupportFragment;
import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.UsAboutConcrat;
import com.telriza.zhuishu.request.mvp.persenter.UsAboutPersenter;
import com.telriza.zhuishu.ui.activity.UsAgreementActivity;
import com.telriza.zhuishu.ui.dialog.AppVersionUpdatesDialog;
import com.telriza.zhuishu.ui.widget.SwitchButton;
import com.telriza.zhuishu.utils.Constant;

import java.io.File;

import skin.support.SkinCompatManager;

/**
 * 设置页面：版本更新、夜间模式、清除缓存、用户协议、意见反馈、关于我们
 */
public class SettingFargment extends BaseMVPSupportFragment<UsAboutPersenter> implements UsAboutConcrat.view {

    public ImageView mBarLeftImgBack;
    public FrameLayout mBarLeftBoxBack;
    public TextView mBarTitle;
    public FrameLayout mBarRightBox;

    public TextView mVersionsText;
    public SwitchButton mNightModeSwitchButton;
    public RelativeLayout mVersionsItemBox;
    public TextView mClearCacheTextContent;

    /**
     * Version text colors: gray for the current version, green once a newer one is found.
     */
    public int colorGray;
    public int colorGreen;
    public String setting;
    public String just_download;

    /**
     * Same instance returned to the base class, kept here so click handlers can call it.
     */
    public UsAboutPersenter mPersenter;
    public AppVersionUpdatesDialog mUpdatesDialog;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_setting;
    }

    @Override
    public UsAboutPersenter createPresenter() {
        mPersenter = new UsAboutPersenter();
        return mPersenter;
    }

    @Override
    public void initView() {
        mBarTitle.setText(setting);
        mBarLeftBoxBack.setVisibility(View.VISIBLE);
        mBarLeftImgBack.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the box's space in the title bar layout.
        mBarRightBox.setVisibility(View.INVISIBLE);

        mVersionsText.setText("v" + AppUtils.getAppVersionName());
        mVersionsText.setTextColor(colorGray);

        // 状态先设好再挂监听，打开页面时不会重复切换皮肤
        mNightModeSwitchButton.setChecked(SPUtils.getInstance().getBoolean("open_night_style", false));
        // From here on, each check change, including a tap on the switch itself, applies or
        // removes the skin.
        mNightModeSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                changeModeStyle(isChecked);
            }
        });
    }

    @Override
    public void lazyLoadShow() {
        // Refreshes on every show, so space used by reading elsewhere appears when returning here.
        showCacheSize();
    }

    @Override
    public void lazyLoadHide() {

    }

    /**
     * 与阅读页切换日夜间模式相同：记录开关并加载或还原皮肤
     */
    private void changeModeStyle(boolean night) {
        if (night) {
            // The built-in strategy takes the "night" skin from the app's own resources instead of
            // an external skin file.
            SkinCompatManager.getInstance().loadSkin("night", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
        // Saved after the skin changes so views reading this key, such as
        // RecyclerViewBar.changerTheme, match the active skin.
        SPUtils.getInstance().put("open_night_style", night);
    }

    /**
     * 章节缓存目录，每本书一个子目录
     */
    private File getChapterCacheDir() {
        return new File(Constant.PATH_BOOKS);
    }

    private void showCacheSize() {
        // 目录不存在时长度为 -1，按 0 显示
        long length = Math.max(0, FileUtils.getLength(getChapterCacheDir()));
        mClearCacheTextContent.setText(Formatter.formatFileSize(mContext, length));
    }

    private void clearCache() {
        // Uses the app's own FileUtils to delete the whole books directory; a gone directory then
        // measures -1, which showCacheSize shows as 0.
        com.telriza.zhuishu.utils.read.utils.FileUtils.deleteFileOrDirectory(getChapterCacheDir());
        showCacheSize();
        ToastUtils.showShort(R.string.setting_clear_cache_success);
    }

    public void onViewClicked(View view) {
        // Ids outside these cases are ignored.
        switch (view.getId()) {
            case R.id.title_bar_left_box:
                // 设置页是 OtherActivity 的根页面，返回即关闭页面
                getActivity().finish();
                break;
            case R.id.setting_versions_item_box:
                // The server gets the running version name; onSuccess still compares the reply
                // itself.
                mPersenter.getVersion(AppUtils.getAppVersionName());
                break;
            case R.id.setting_clear_cache_item_box:
                clearCache();
                break;
            case R.id.setting_protocol_item_box:
                mPersenter.getAgreement();
                break;
            case R.id.setting_setting_feedback_item_box:
                start(new FeedbackFragment());
                break;
            case R.id.setting_setting_about_us_item_box:
                start(new AboutUsFragment());
                break;
        }
    }

    @Override
    public void onSuccess(BaseObjcet<AboutUsBean> response, int state) {
        // Data may be null; each branch checks it before use.
        AboutUsBean bean = response.getData();
        if (state == 1) {
            // 服务端版本与当前版本不同时提示更新，否则显示服务端的消息
            if (bean != null && !TextUtils.isEmpty(bean.getVersionName())
                    && !bean.getVersionName().equals(AppUtils.getAppVersionName())) {
                mVersionsText.setText(just_download);
                mVersionsText.setTextColor(colorGreen);
                showUpdatesDialog(bean);
            } else if (!TextUtils.isEmpty(response.getMess())) {
                ToastUtils.showShort(response.getMess());
            }
        } else if (state == 2) {
            if (bean != null && !TextUtils.isEmpty(bean.getAgreementUrl())) {
                Intent intent = new Intent(mContext, UsAgreementActivity.class);
                // The link is passed to UsAgreementActivity under the "agreement_url" extra; with
                // no link the click does nothing.
                intent.putExtra("agreement_url", bean.getAgreementUrl());
                startActivity(intent);
            }
        }
    }

    private void showUpdatesDialog(final AboutUsBean bean) {
        // Each prompt builds a new dialog; the field holds only the latest.
        mUpdatesDialog = new AppVersionUpdatesDialog(mContext);
        mUpdatesDialog.setUpdateData(bean.getVersionName(), bean.getVersionContent(), bean.isMustUpdate());
        mUpdatesDialog.setOnDialogClickListener(new AppVersionUpdatesDialog.OnDialogClickListener() {
            @Override
            public void onClick(AppCompatDialog dialog, int which) {
                if (which == AppVersionUpdatesDialog.DOWNLOAD_APP) {
                    if (!TextUtils.isEmpty(bean.getDownloadUrl())) {
                        // ACTION_VIEW hands the download link to whatever app handles the URL; an
                        // empty link skips this but the dismissal rule below still applies.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                    }
                    // 强制更新时对话框保持显示
                    if (!bean.isMustUpdate()) {
                        dialog.dismiss();
                    }
                } else {
                    // Any button other than download closes the dialog.
                    dialog.dismiss();
                }
            }
        });
        mUpdatesDialog.show();
    }

    @Override
    public void showLoading(String message) {
        // The version row is disabled while a request runs so repeated taps don't start
        // overlapping checks; the null check covers calls before the view is bound.
        if (mVersionsItemBox != null) mVersionsItemBox.setEnabled(false);
    }

    @Override
    public void hideLoading(String message) {
        if (mVersionsItemBox != null) mVersionsItemBox.setEnabled(true);
    }

    @Override
    public void onError(String message, int type) {
        // The message and type are ignored; the user always sees the same generic text.
        ToastUtils.showShort(R.string.setting_request_error);
    }

    @Override
    public void onNetWorkError(String message) {
        ToastUtils.showShort(R.string.net_work_error);
    }
}
