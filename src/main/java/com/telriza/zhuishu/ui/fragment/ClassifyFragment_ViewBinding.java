/*
 * Binds the category layout's views into a ClassifyFragment's fields and routes debounced taps on
 * the right title box to its onViewClicked method, which takes no argument; unbind, allowed only
 * once, clears those fields and removes the listener.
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

public class ClassifyFragment_ViewBinding implements Unbinder {
  public ClassifyFragment target;

  /**
   * The right title box has no field in the fragment and is kept here only so unbind can remove
   * its listener.
   */
  public View titleBarRightBoxView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.mRecyclerViewName = Utils.findRequiredViewAsType(source, R.id.classify_recycler_view_name, "field 'mRecyclerViewName'", RecyclerView.class);
    target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.classify_recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
    target.mClassifySrl = Utils.findRequiredViewAsType(source, R.id.classify_srl, "field 'mClassifySrl'", SmartRefreshLayout.class);
    target.mClassifyBox = Utils.findRequiredViewAsType(source, R.id.classify_box, "field 'mClassifyBox'", LinearLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
    View view;
    // Looked up only for its click, so the description names the method and no field receives the
    // view.
    view = Utils.findRequiredView(source, R.id.title_bar_right_box, "method 'onViewClicked'");
    titleBarRightBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerViewName = null;
    target.mRecyclerViewDetails = null;
    target.mClassifySrl = null;
    target.mClassifyBox = null;
    target.mBarTitle = null;

    titleBarRightBoxView.setOnClickListener(null);
    titleBarRightBoxView = null;
  }
}
