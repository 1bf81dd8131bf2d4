/*
 * Wires a SearchFargment to its inflated layout. The constructor looks up each required view under
 * source and stores it in the matching target field. It attaches click handlers and copies three
 * string resources, and unbind reverses this. Four views get a click listener that forwards to the
 * single target.onViewClicked, so that method must tell them apart by the view it receives. The
 * constructor must run on the UI thread before the fragment uses these fields, and unbind can
 * succeed only once.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;

/**
 * Keeps target and the clickable views so unbind can clear exactly what the constructor set; once
 * target is null it also marks the binding as already unbound.
 */
public class SearchFargment_ViewBinding implements Unbinder {
    public SearchFargment target;

    /**
     * The four view fields each hold one view that received a listener here. This includes the
     * history clear text, which has no target field, so its listener can still be removed in
     * unbind.
     */
    public View view7f08022d;
    public View view7f080231;
    public View view7f080177;
    public View view7f0801d2;

    @UiThread
    public SearchFargment_ViewBinding(final SearchFargment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the description string when the layout lacks
        // the id. A layout edit that drops a bound id therefore breaks binding at once rather than
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'titleBarLeftBox' and method 'onViewClicked'");
        // castView checks the found view against FrameLayout and fails with the description if the
        // type differs, so the layout element and the field type must agree.
        target.titleBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'titleBarLeftBox'", FrameLayout.class);
        view7f08022d = view;
        // The anonymous listener captures the final target, which is why unbind must detach it
        // from the view; DebouncingOnClickListener filters clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_right_box, "field 'titleBarRightBox' and method 'onViewClicked'");
        target.titleBarRightBox = Utils.castView(view, R.id.title_bar_right_box, "field 'titleBarRightBox'", FrameLayout.class);
        view7f080231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutStatusBarSearchBox = Utils.findRequiredViewAsType(source, R.id.layout_status_bar_search_box, "field 'layoutStatusBarSearchBox'", LinearLayout.class);
        target.titleBarRightText = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text, "field 'titleBarRightText'", TextView.class);
        // Bound as a plain View with no type check, so any view class may sit under this id.
        target.titleBarSplitLine = Utils.findRequiredView(source, R.id.title_bar_split_line, "field 'titleBarSplitLine'");
        target.titleBarRightImg = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'titleBarRightImg'", ImageView.class);
        target.mSearchHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_hot_recycler_view, "field 'mSearchHotRecyclerView'", RecyclerView.class);
        target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_history_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
        target.mHotBoxLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_box_layout, "field 'mHotBoxLayout'", LinearLayout.class);
        target.mBarSearchInput = Utils.findRequiredViewAsType(source, R.id.layout_status_bar_search_input, "field 'mBarSearchInput'", EditText.class);
        target.mHistoryBoxLayout = Utils.findRequiredViewAsType(source, R.id.search_history_box_layout, "field 'mHistoryBoxLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_status_bar_search_clear_box, "field 'mBarSearchClearBox' and method 'onViewClicked'");
        target.mBarSearchClearBox = Utils.castView(view, R.id.layout_status_bar_search_clear_box, "field 'mBarSearchClearBox'", RelativeLayout.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHotHistoryNs = Utils.findRequiredViewAsType(source, R.id.search_hot_history_ns, "field 'mHotHistoryNs'", NestedScrollView.class);
        target.mNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_name_recycler_view, "field 'mNameRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.search_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mSearchDataBox = Utils.findRequiredViewAsType(source, R.id.search_data_box, "field 'mSearchDataBox'", LinearLayout.class);
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_data_recycler_view, "field 'mDataRecyclerView'", RecyclerView.class);
        // Only the listener is needed for this view, and the description names no field. The
        // reference kept below is what lets unbind release it.
        view = Utils.findRequiredView(source, R.id.search_history_text_clear, "method 'onViewClicked'");
        view7f0801d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Strings are read once from the view's context at bind time. The target keeps these
        // copies, and unbind leaves them in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.search = res.getString(R.string.search);
        target.clear_history_success = res.getString(R.string.clear_history_success);
        target.clear_history_error = res.getString(R.string.clear_history_error);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFargment target = this.target;
        // A second unbind finds target null and throws, because target is cleared before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's references to the view tree; any code reading these fields after
        // unbind sees null.
        target.titleBarLeftBox = null;
        target.mBarTitle = null;
        target.titleBarRightBox = null;
        target.layoutStatusBarSearchBox = null;
        target.titleBarRightText = null;
        target.titleBarSplitLine = null;
        target.titleBarRightImg = null;
        target.mSearchHotRecyclerView = null;
        target.mHistoryRecyclerView = null;
        target.mHotBoxLayout = null;
        target.mBarSearchInput = null;
        target.mHistoryBoxLayout = null;
        target.mBarSearchClearBox = null;
        target.mHotHistoryNs = null;
        target.mNameRecyclerView = null;
        target.mSmartRefresh = null;
        target.mSearchDataBox = null;
        target.mDataRecyclerView = null;

        // Removing each listener drops the view's reference back to the captured target. Each view
        // field is then nulled, so the binding holds no views either.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f0801d2.setOnClickListener(null);
        view7f0801d2 = null;
    }
}
