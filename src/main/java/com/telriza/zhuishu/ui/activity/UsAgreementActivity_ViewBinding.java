/*
 * ButterKnife binding for UsAgreementActivity: the constructor finds the web view container and
 * the three title-bar views in the source view, the decor view by default, and assigns them to the
 * activity. It also makes clicks on the left box call onViewClicked. unbind clears those fields
 * and detaches that click listener.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

public class UsAgreementActivity_ViewBinding implements Unbinder {
  public UsAgreementActivity target;

  public View view7f08022d;

  @UiThread
  public UsAgreementActivity_ViewBinding(UsAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsAgreementActivity_ViewBinding(final UsAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mWebViewBox = Utils.findRequiredViewAsType(source, R.id.book_web_view_box, "field 'mWebViewBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'titleBarLeftBox' and method 'onViewClicked'");
    target.titleBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'titleBarLeftBox'", FrameLayout.class);
    // The clicked view is kept in view7f08022d so that unbind can remove its listener later.
    view7f08022d = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap triggers one back step in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRightBox = Utils.findRequiredViewAsType(source, R.id.title_bar_right_box, "field 'titleBarRightBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsAgreementActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewBox = null;
    target.titleBarLeftBox = null;
    target.titleBarTitle = null;
    target.titleBarRightBox = null;

    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
