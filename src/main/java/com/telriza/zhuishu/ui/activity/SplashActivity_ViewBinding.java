/*
 * ButterKnife binding for SplashActivity: the constructor finds the splash ad container and skip
 * button in the given source view, the window's decor view by default, and assigns them to the
 * activity's fields; unbind clears those fields.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id. The quoted field name appears in that
    // message.
    target.mSplashAdBox = Utils.findRequiredViewAsType(source, R.id.splash_ad_box, "field 'mSplashAdBox'", FrameLayout.class);
    target.mSplashAdSkipView = Utils.findRequiredViewAsType(source, R.id.splash_ad_skip_view, "field 'mSplashAdSkipView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashAdBox = null;
    target.mSplashAdSkipView = null;
  }
}
