/*
 * Binds IndexActivity's pager, QMUI tab segment and bottom view by ID, looking them up under the
 * decor view unless a source view is given. No click listeners are attached, so unbind only nulls
 * the three fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.ui.widget.NoSlidingViewPager;

public class IndexActivity_ViewBinding implements Unbinder {
    public IndexActivity target;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target, View source) {
        this.target = target;

        // The view is cast to NoSlidingViewPager, so index_view_pager in the layout must be of
        // that type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.index_view_pager, "field 'mViewPager'", NoSlidingViewPager.class);
        target.mQmuiTabSegment = Utils.findRequiredViewAsType(source, R.id.index_qmui_tab_segment, "field 'mQmuiTabSegment'", QMUITabSegment.class);
        target.mViewBottom = Utils.findRequiredView(source, R.id.index_view_bottom, "field 'mViewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mQmuiTabSegment = null;
        target.mViewBottom = null;
    }
}
