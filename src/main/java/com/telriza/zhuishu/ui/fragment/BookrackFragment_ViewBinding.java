/*
 * Wires the bookshelf layout into a BookrackFragment. The constructor finds each required view by
 * id, casts it and stores it in the fragment's public fields, and gives three title-bar views
 * debounced click listeners that forward to onViewClicked. Those three views are also kept here so
 * unbind can detach their listeners. unbind then clears the fragment's fields and these
 * references, and may run only once.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;

public class BookrackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  public BookrackFragment target;

  /**
   * Held only so unbind can remove the click listeners set on them.
   */
  public View titleBarRightImgView;
  public View titleBarRightTextView;
  public View titleBarLeftBoxView;

  @UiThread
  public BookrackFragment_ViewBinding(final BookrackFragment target, View source) {
    this.target = target;

    // Each findRequired call fails with the quoted description when the id is missing from the
    // layout, so every field bound here is non-null once the constructor returns.
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
    // The settings icon field is bound to the left title image.
    target.titleBarSetting = Utils.findRequiredViewAsType(source, R.id.title_bar_left_img, "field 'titleBarSetting'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'titleBarSearch' and method 'onViewClicked'");
    target.titleBarSearch = Utils.castView(view, R.id.title_bar_right_img, "field 'titleBarSearch'", ImageView.class);
    titleBarRightImgView = view;
    // The debouncing listener ignores a click that follows right after one it has just handled, so
    // a fast double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookrack_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The check-all field maps to the left title text and gets no listener.
    target.mBarCheckAll = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'mBarCheckAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_text, "field 'mBarComplete' and method 'onViewClicked'");
    target.mBarComplete = Utils.castView(view, R.id.title_bar_right_text, "field 'mBarComplete'", TextView.class);
    titleBarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'mBarLeftBox' and method 'onViewClicked'");
    target.mBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'mBarLeftBox'", FrameLayout.class);
    titleBarLeftBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBookrackSrl = Utils.findRequiredViewAsType(source, R.id.bookrack_srl, "field 'mBookrackSrl'", SmartRefreshLayout.class);
    target.mBookrackBox = Utils.findRequiredViewAsType(source, R.id.bookrack_box, "field 'mBookrackBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookrackFragment target = this.target;
    if (target == null) {
      // A second unbind throws instead of running again on cleared fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBarTitle = null;
    target.titleBarSetting = null;
    target.titleBarSearch = null;
    target.mRecyclerView = null;
    target.mBarCheckAll = null;
    target.mBarComplete = null;
    target.mBarLeftBox = null;
    target.mBookrackSrl = null;
    target.mBookrackBox = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // forwarding callbacks.
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
    titleBarRightTextView.setOnClickListener(null);
    titleBarRightTextView = null;
    titleBarLeftBoxView.setOnClickListener(null);
    titleBarLeftBoxView = null;
  }
}
