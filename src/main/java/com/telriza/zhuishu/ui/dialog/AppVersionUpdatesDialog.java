/*
 * Shows a centered, full-width app update dialog with scrollable release notes, a close image and
 * a download button. The constructor sets up the window and finds the views, after which
 * setUpdateData fills the version title and notes and decides whether the dialog may be closed.
 * Both buttons report through OnDialogClickListener with CLOSE_DIALOG or DOWNLOAD_APP. The dialog
 * never dismisses itself on these clicks, so the listener given to setOnDialogClickListener has to
 * do that.
 */
package com.telriza.zhuishu.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.telriza.zhuishu.R;

public class AppVersionUpdatesDialog extends AppCompatDialog implements View.OnClickListener{

    public Context mContext;

    public ImageView closeBtn;

    public Button downloadBtn;

    public TextView updateTagTv;

    public TextView contextTv;

    public OnDialogClickListener onDialogClickListener = null;

    /** 关闭当前对话框 */
    public static final int CLOSE_DIALOG = 1;

    /** 下载App */
    public static final int DOWNLOAD_APP = 2;

    public AppVersionUpdatesDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        setContentView(R.layout.layout_app_version_updates);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        // Padding is cleared so that the MATCH_PARENT width set below reaches the screen edges
        // instead of stopping at the decor view's default inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView() {
        closeBtn = findViewById(R.id.app_version_update_close_img);
        downloadBtn = findViewById(R.id.app_version_update_download_btn);
        updateTagTv = findViewById(R.id.app_version_update_tag_tv);
        contextTv = findViewById(R.id.app_version_update_context_tv);
        // Lets long release notes scroll inside the TextView instead of being cut off.
        contextTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing, including the close image.
        switch (v.getId()){
            case R.id.app_version_update_close_img:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(this, CLOSE_DIALOG);
                }
                break;
            case R.id.app_version_update_download_btn:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(this, DOWNLOAD_APP);
                }
                break;
            default:
                break;
        }
    }

    public interface OnDialogClickListener {
        void onClick(AppCompatDialog dialog, int which);
    }

    /**
     * 系统提示按钮点击事件监听
     *
     * @param onDialogClickListener
     */
    public void setOnDialogClickListener(
            OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * For versionTag "2.1" the title reads 发现新版本！（v.2.1）. A forced update hides the close image
     * but keeps its layout space (INVISIBLE, not GONE) and blocks both back and outside-touch
     * cancelling. Calling again with false restores all three.
     */
    public void setUpdateData(String versionTag, String versionContext,boolean mustUpdate){
        contextTv.setText(versionContext);
        updateTagTv.setText("发现新版本！（v."+versionTag+"）");
        if (mustUpdate){//强制更新
            closeBtn.setVisibility(View.INVISIBLE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }else {//选择更新
            closeBtn.setVisibility(View.VISIBLE);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }
}
