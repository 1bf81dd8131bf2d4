/*
 * Binds the dialog's RecyclerView field from its layout and clears it again on unbind.
 */
package com.telriza.zhuishu.ui.dialog;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

public class BookChooseSourceDialog_ViewBinding implements Unbinder {
  public BookChooseSourceDialog target;

  @UiThread
  public BookChooseSourceDialog_ViewBinding(BookChooseSourceDialog target) {
    // When no view is given, the dialog's decor view is the root that is searched for the
    // RecyclerView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookChooseSourceDialog_ViewBinding(BookChooseSourceDialog target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or when that view is not a RecyclerView.
    target.mChooseSourceRy = Utils.findRequiredViewAsType(source, R.id.layout_book_choose_source_ry, "field 'mChooseSourceRy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookChooseSourceDialog target = this.target;
    // A second unbind fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseSourceRy = null;
  }
}
