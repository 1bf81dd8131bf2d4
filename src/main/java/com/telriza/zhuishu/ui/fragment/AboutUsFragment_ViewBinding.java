/*
 * Wires AboutUsFragment to its layout. It finds the title, right image, back area and version text
 * views, sends clicks on the back and right boxes to onViewClicked, and reads the two strings from
 * resources. unbind undoes the view fields and click listeners in one pass and may run only once.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  public AboutUsFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's field is cleared.
   */
  public View titleBarLeftBoxView;

  /**
   * The right box has no field on the fragment, so this is the only reference unbind can use to
   * detach its listener.
   */
  public View titleBarRightBoxView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
    target.titleBarRightImg = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'titleBarRightImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'titleBarLeftBox' and method 'onViewClicked'");
    target.titleBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'titleBarLeftBox'", FrameLayout.class);
    titleBarLeftBoxView = view;
    // DebouncingOnClickListener drops a click that arrives right after the first one, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAboutUsVersions = Utils.findRequiredViewAsType(source, R.id.about_us_text_tag_three, "field 'mAboutUsVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_box, "method 'onViewClicked'");
    titleBarRightBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The strings are resolved once here from the source view's context, and unbind does not clear
    // them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.aboutUs =  res.getString(R.string.about_us);
    target.aboutUsVersion =  res.getString(R.string.about_us_version);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitle = null;
    target.titleBarRightImg = null;
    target.titleBarLeftBox = null;
    target.mAboutUsVersions = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment as target.
    titleBarLeftBoxView.setOnClickListener(null);
    titleBarLeftBoxView = null;
    titleBarRightBoxView.setOnClickListener(null);
    titleBarRightBoxView = null;
  }
}
