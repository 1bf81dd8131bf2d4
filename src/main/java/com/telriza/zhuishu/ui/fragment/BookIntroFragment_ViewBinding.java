/*
 * Binds BookIntroFragment's list, refresh layout, container view and no-more-data string from the
 * inflated layout, and clears the three views in unbind.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;

public class BookIntroFragment_ViewBinding implements Unbinder {
  public BookIntroFragment target;

  @UiThread
  public BookIntroFragment_ViewBinding(BookIntroFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or has another view type, naming the quoted field in
    // the message.
    target.mBookIntroRy = Utils.findRequiredViewAsType(source, R.id.book_intro_ry, "field 'mBookIntroRy'", RecyclerView.class);
    target.mIntroSrl = Utils.findRequiredViewAsType(source, R.id.book_intro_srl, "field 'mIntroSrl'", SmartRefreshLayout.class);
    target.mIntroBox = Utils.findRequiredViewAsType(source, R.id.book_intro_box, "field 'mIntroBox'", RelativeLayout.class);
    // The string is read once at binding time, and unbind leaves it set.
    target.no_load_more_data = source.getContext().getResources().getString(R.string.no_load_more_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookIntroFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookIntroRy = null;
    target.mIntroSrl = null;
    target.mIntroBox = null;
  }
}
