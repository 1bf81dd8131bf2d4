/*
 * Runs a feedback screen where the user types up to 300 characters, emoji-range characters
 * excluded, and sends them through the presenter's adviceInfo. A TextWatcher keeps a live "n/300"
 * counter and enables the send button only while the text is non-empty. The presenter callbacks
 * drive the rest: showLoading and hideLoading toggle the button, onSuccess clears the form and
 * shows the server message, and both error callbacks show a fixed failure string. Views and the
 * strings feedback, net_work_error and send_error are assigned by the binding class before
 * lazyLoadShow uses them.
 */
package com.telriza.zhuishu.ui.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.mvp.BaseMVPSupportFragment;
import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.UsAboutConcrat;
import com.telriza.zhuishu.request.mvp.persenter.UsAboutPersenter;
import com.telriza.zhuishu.ui.activity.OtherActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackFragment extends BaseMVPSupportFragment<UsAboutPersenter> implements UsAboutConcrat.view {


    public FrameLayout mBarLeftBox;
    public TextView mBarTitle;

    public View titleBarSplitLine;

    public TextView mTagTextTv;

    public EditText mCountInptEt;

    public Button mSendBtn;
    public QMUITipDialog mTipDialog;

    /**
     * Assigned in createPresenter and used by onViewClicked to send the text.
     */
    public UsAboutPersenter mPersenter;
    /**
     * Filled from string resources at bind time rather than read on each use.
     */
    public String feedback;
    public String net_work_error;
    public String send_error;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_feedback;
    }

    @Override
    public UsAboutPersenter createPresenter() {
        mPersenter = new UsAboutPersenter();
        return mPersenter;
    }


    @Override
    public void hideLoading(String method) {
        // The null check matters because unbind sets mSendBtn to null, and a late callback would
        // otherwise crash.
        if (mSendBtn != null) mSendBtn.setEnabled(true);
    }


    @Override
    public void lazyLoadShow() {
        mBarTitle.setText(feedback);
        // The emoji filter runs before the 300-character cap, and the counter's "/300" text must
        // stay equal to this cap.
        mCountInptEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(300)});

        mBarLeftBox.setVisibility(View.VISIBLE);
        titleBarSplitLine.setVisibility(View.GONE);

        mCountInptEt.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters show "12/300"; clearing the field disables sending so
                // an empty text cannot be submitted from the button.
                mTagTextTv.setText(temp.length() + "/300");
                if (temp.length() != 0) {
                    mSendBtn.setEnabled(true);
                } else {
                    mSendBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void lazyLoadHide() {
        if (mTipDialog != null && mTipDialog.isShowing()) mTipDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseObjcet<AboutUsBean> response, int state) {
        // These three steps restore the state the screen starts in: empty text, "0/300" and the
        // button disabled.
        if (mCountInptEt != null) mCountInptEt.setText("");
        if (mTagTextTv != null) mTagTextTv.setText("0/300");
        if (mSendBtn != null) mSendBtn.setEnabled(false);
        // Shows the message text from the response, not a local string.
        showTipDialog(response.getMess(), QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    @Override
    public void onError(String error, int method) {
        // The error text passed in is ignored in favour of the fixed send_error string.
        showTipDialog(send_error, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void onNetWorkError(String networkError) {
        showTipDialog(net_work_error, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_box:
                pop();
                break;
            case R.id.title_bar_right_box:
                OtherActivity.startIntentPager(getActivity(), 2);
                break;
            case R.id.feedback_send_btn:
                // Sends the whole current text; showLoading then disables the button until
                // hideLoading re-enables it.
                mPersenter.adviceInfo(mCountInptEt.getText().toString());
                break;
        }
    }


    public InputFilter inputFilter = new InputFilter() {
        public Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showShort("不支持输入表情");
                // Returning "" drops the whole inserted chunk, so a paste holding one matching
                // character is rejected entirely; returning null below keeps the input as typed.
                return "";
            }
            return null;
        }
    };

    private void showTipDialog(String text, int type) {
        // Each call replaces mTipDialog, and the delayed task reads the field when it runs, so it
        // dismisses whichever dialog is current at that moment.
        mTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(type)
                .setTipWord(text)
                .create();
        mTipDialog.show();
        // Posting through mSendBtn runs the dismissal on the UI thread after 2000 ms.
        mSendBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            }
        }, 2000);//定时取消
    }

    @Override
    public void showLoading(String msg) {
        if (mSendBtn != null) mSendBtn.setEnabled(false);
    }
}
