/*
 * Binds DeleteBookrackFargment's title bar, list and delete button from the inflated view and
 * sends debounced clicks on the left box, the delete button and the right box to the same
 * onViewClicked, which tells them apart by view id. A view needed both as a field and as a click
 * source is found once and then cast, and each clickable view is kept so unbind can detach its
 * listener. unbind nulls every bound field, so the fragment must not touch them afterwards, and a
 * second call throws.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

/**
 * DeleteBookrackFargment 的视图绑定
 */
public class DeleteBookrackFargment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value is what makes a second unbind throw.
     */
    public DeleteBookrackFargment target;

    public View leftBoxView;
    public View deleteBtnView;
    public View rightBoxView;

    @UiThread
    public DeleteBookrackFargment_ViewBinding(DeleteBookrackFargment target, View source) {
        this.target = target;

        View view;
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        target.titleBarSetting = Utils.findRequiredViewAsType(source, R.id.title_bar_left_img, "field 'titleBarSetting'", ImageView.class);
        target.titleBarSearch = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'titleBarSearch'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.delete_bookrack_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBarCheckAll = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'mBarCheckAll'", TextView.class);
        target.mBarComplete = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text, "field 'mBarComplete'", TextView.class);
        // The left box serves as both the mBarLeftBox field and a click source, so it is found
        // once and then cast to FrameLayout.
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'mBarLeftBox' and method 'onViewClicked'");
        target.mBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'mBarLeftBox'", FrameLayout.class);
        leftBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_bookrack_btn, "field 'mDeleteBookrackBtn' and method 'onViewClicked'");
        target.mDeleteBookrackBtn = Utils.castView(view, R.id.delete_bookrack_btn, "field 'mDeleteBookrackBtn'", Button.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The right box has no fragment field; only its listener is bound, and rightBoxView keeps
        // the view for unbind.
        view = Utils.findRequiredView(source, R.id.title_bar_right_box, "method 'onViewClicked'");
        rightBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteBookrackFargment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTitle = null;
        target.titleBarSetting = null;
        target.titleBarSearch = null;
        target.mRecyclerView = null;
        target.mBarCheckAll = null;
        target.mBarComplete = null;
        target.mBarLeftBox = null;
        target.mDeleteBookrackBtn = null;

        // Listeners are removed so the views no longer hold a reference back to the cleared
        // target.
        leftBoxView.setOnClickListener(null);
        leftBoxView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        rightBoxView.setOnClickListener(null);
        rightBoxView = null;
    }
}
