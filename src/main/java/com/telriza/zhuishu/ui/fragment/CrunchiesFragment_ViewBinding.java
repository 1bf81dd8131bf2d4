/*
 * Wires the fragment's title, list, refresh layout and loading box from the inflated view into its
 * public fields, and sends debounced taps on the title bar's right box to onViewClicked. initView
 * dereferences these fields, so it needs this constructor to have run first; unbind reverses both
 * steps and nulls the fields.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;

/**
 * CrunchiesFragment 的视图绑定
 */
public class CrunchiesFragment_ViewBinding implements Unbinder {
    public CrunchiesFragment target;

    /**
     * Kept so unbind can remove the click listener; the fragment itself holds no field for this
     * view.
     */
    public View rightBoxView;

    @UiThread
    public CrunchiesFragment_ViewBinding(CrunchiesFragment target, View source) {
        this.target = target;

        View view;
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.crunchies_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCrunchiesSrl = Utils.findRequiredViewAsType(source, R.id.crunchies_srl, "field 'mCrunchiesSrl'", SmartRefreshLayout.class);
        target.mCrunchiesBox = Utils.findRequiredViewAsType(source, R.id.crunchies_box, "field 'mCrunchiesBox'", LinearLayout.class);
        // Only the click handler is bound here, so the view is found without being cast or stored
        // on the fragment.
        view = Utils.findRequiredView(source, R.id.title_bar_right_box, "method 'onViewClicked'");
        rightBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CrunchiesFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTitle = null;
        target.mRecyclerView = null;
        target.mCrunchiesSrl = null;
        target.mCrunchiesBox = null;

        rightBoxView.setOnClickListener(null);
        rightBoxView = null;
    }
}
