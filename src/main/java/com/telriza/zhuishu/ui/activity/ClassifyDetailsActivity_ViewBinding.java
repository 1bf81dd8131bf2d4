/*
 * Binds ClassifyDetailsActivity's view fields to layout views by ID and sends clicks on both
 * title-bar boxes to onViewClicked. The views are looked up under the window's decor view unless a
 * source view is given. The two clickable views are kept in view7f08022d and view7f080231 so that
 * unbind can remove their listeners along with nulling every bound field. unbind works only once,
 * and a second call throws IllegalStateException.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.telriza.zhuishu.R;

public class ClassifyDetailsActivity_ViewBinding implements Unbinder {
    public ClassifyDetailsActivity target;

    public View view7f08022d;

    public View view7f080231;

    @UiThread
    public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyDetailsActivity_ViewBinding(final ClassifyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method so that the error raised for a missing
        // view says what needed it.
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'titleBarLeftBox' and method 'onViewClicked'");
        target.titleBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'titleBarLeftBox'", FrameLayout.class);
        // Kept only so that unbind can remove this view's listener.
        view7f08022d = view;
        // A debouncing listener drops rapid repeat clicks, so a double tap does not call finish or
        // open the search page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_right_box, "field 'titleBarRightBox' and method 'onViewClicked'");
        target.titleBarRightBox = Utils.castView(view, R.id.title_bar_right_box, "field 'titleBarRightBox'", FrameLayout.class);
        view7f080231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBarSplitLine = Utils.findRequiredView(source, R.id.title_bar_split_line, "field 'mBarSplitLine'");
        target.mDetailsTab = Utils.findRequiredViewAsType(source, R.id.classify_details_tab, "field 'mDetailsTab'", QMUITabSegment.class);
        target.mDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.classify_details_viewpager, "field 'mDetailsViewpager'", ViewPager.class);
        target.mCrunchiesDetailsTab = Utils.findRequiredViewAsType(source, R.id.crunchies_details_tab, "field 'mCrunchiesDetailsTab'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyDetailsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftBox = null;
        target.mBarTitle = null;
        target.titleBarRightBox = null;
        target.mBarSplitLine = null;
        target.mDetailsTab = null;
        target.mDetailsViewpager = null;
        target.mCrunchiesDetailsTab = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
    }
}
