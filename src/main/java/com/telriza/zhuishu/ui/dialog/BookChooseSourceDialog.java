/*
 * Shows a bottom-anchored dialog that lists book sources in a vertical RecyclerView through
 * BookChooseSourceAdapter. setData copies new sources into the shared mData list that the adapter
 * was built with. Tapping an item child marks that source selected, reports it through
 * OnSelectorItem and closes the dialog. Any call to dismiss is followed by onDismiss on the same
 * listener.
 */
package com.telriza.zhuishu.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import butterknife.ButterKnife;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.ui.adapter.BookChooseSourceAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookChooseSourceDialog extends AppCompatDialog{

    public Context mContext;

    public RecyclerView mChooseSourceRy;

    public BookChooseSourceAdapter mAdapter;

    public List<BookSourceBean> mData = new ArrayList<>();

    public OnDialogItemClickListener mClickListener = null;
    public BookChooseSourceDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        setContentView(R.layout.layout_book_choose_source);
        // Must run before initView: it fills mChooseSourceRy through
        // BookChooseSourceDialog_ViewBinding, and without it initView would call setLayoutManager
        // on null.
        ButterKnife.bind(this);
        //获得dialog的window窗口
        Window window = getWindow();
        // 清除默认的Padding值，否则不能全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置window的显示位置，在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置window的动画
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        // 设置window的大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mChooseSourceRy.setLayoutManager(layoutManager);
        // The adapter receives mData itself, so setData refills this list in place rather than
        // replacing it.
        mAdapter = new BookChooseSourceAdapter(R.layout.item_book_choose_source_layout,mData, mContext);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item and the adapter are updated before the listener hears of the choice, and
            // dismiss comes last, so onDismiss always follows OnSelectorItem.
            mData.get(position).setSelected(true);
            mAdapter.selectBookSource(position);
            LogUtils.e("切换源111111111111："+mData.get(position).toString());
            if (mClickListener != null)
            mClickListener.OnSelectorItem(mData.get(position),position);
            dismiss();
        });
        mChooseSourceRy.setAdapter(mAdapter);
    }

    /**
     * pos must be a valid index into the current data, because List.get throws when it is out of
     * range.
     */
    public void selectBookSource(int pos){
        if (mData != null){
            mData.get(pos).setSelected(true);
        }
        if (mAdapter != null){
            mAdapter.selectBookSource(pos);
        }
    }

    public interface OnDialogItemClickListener
    {
        void OnSelectorItem(BookSourceBean item,int pos);
        void onDismiss();
    }

    public void setClickListener(
            OnDialogItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mClickListener != null){
            mClickListener.onDismiss();
        }
    }

    /**
     * A null list is ignored and the old sources stay. Otherwise the contents are copied, so later
     * changes to the caller's list do not reach the dialog.
     */
    public void setData(List<BookSourceBean> data){
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            if (mAdapter != null){
                mAdapter.setData(mData);
            }
        }
    }
}
