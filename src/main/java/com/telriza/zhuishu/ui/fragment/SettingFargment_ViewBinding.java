/*
 * Wires a SettingFargment to its inflated layout. The constructor finds each required view under
 * source, fills the target's view fields and hooks six clickable views to the one
 * target.onViewClicked. It also copies two colors and two strings from resources. unbind clears
 * the view fields, detaches the six listeners and drops the target, and throws if called again.
 * Because every click lands in the same method, the target must branch on the clicked view.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.ui.widget.SwitchButton;

/**
 * target is both the object being filled and the guard against a second unbind.
 */
public class SettingFargment_ViewBinding implements Unbinder {
    public SettingFargment target;

    /**
     * Six views received a listener here. Four of them, clear cache, protocol, feedback and about
     * us, have no target field, so these references are the only way unbind can reach them.
     */
    public View view7f08022d;
    public View view7f0801f0;
    public View view7f0801e5;
    public View view7f0801ec;
    public View view7f0801ef;
    public View view7f0801ee;

    @UiThread
    public SettingFargment_ViewBinding(final SettingFargment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the description string if the id is missing,
        // or, for the typed forms, if the view is of another class.
        target.mBarLeftImgBack = Utils.findRequiredViewAsType(source, R.id.title_bar_left_img, "field 'mBarLeftImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'mBarLeftBoxBack' and method 'onViewClicked'");
        target.mBarLeftBoxBack = Utils.castView(view, R.id.title_bar_left_box, "field 'mBarLeftBoxBack'", FrameLayout.class);
        view7f08022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        // The right box is bound as a field only, with no click handler, unlike the left box.
        target.mBarRightBox = Utils.findRequiredViewAsType(source, R.id.title_bar_right_box, "field 'mBarRightBox'", FrameLayout.class);
        target.mVersionsText = Utils.findRequiredViewAsType(source, R.id.setting_versions_text, "field 'mVersionsText'", TextView.class);
        // SwitchButton comes from this app's ui.widget package, and the layout must use that class
        // under this id or the typed lookup fails.
        target.mNightModeSwitchButton = Utils.findRequiredViewAsType(source, R.id.setting_night_mode_switch_button, "field 'mNightModeSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.setting_versions_item_box, "field 'mVersionsItemBox' and method 'onViewClicked'");
        target.mVersionsItemBox = Utils.castView(view, R.id.setting_versions_item_box, "field 'mVersionsItemBox'", RelativeLayout.class);
        view7f0801f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClearCacheTextContent = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache_text_content, "field 'mClearCacheTextContent'", TextView.class);
        // Bound for its click alone, yet the layout still must contain the id or binding fails.
        view = Utils.findRequiredView(source, R.id.setting_clear_cache_item_box, "method 'onViewClicked'");
        view7f0801e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_protocol_item_box, "method 'onViewClicked'");
        view7f0801ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_setting_feedback_item_box, "method 'onViewClicked'");
        view7f0801ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_setting_about_us_item_box, "method 'onViewClicked'");
        view7f0801ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Colors and strings are resolved once through the view's context, and
        // ContextCompat.getColor returns a packed ARGB int. unbind leaves these four values alone,
        // so they stay set after unbinding.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorGray = ContextCompat.getColor(context, R.color.colorGray_04);
        target.colorGreen = ContextCompat.getColor(context, R.color.colorGreen);
        target.setting = res.getString(R.string.setting);
        target.just_download = res.getString(R.string.just_download);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFargment target = this.target;
        // target is nulled before cleanup, so a repeated unbind throws here instead of touching
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLeftImgBack = null;
        target.mBarLeftBoxBack = null;
        target.mBarTitle = null;
        target.mBarRightBox = null;
        target.mVersionsText = null;
        target.mNightModeSwitchButton = null;
        target.mVersionsItemBox = null;
        target.mClearCacheTextContent = null;

        // Each listener captured target, so clearing it removes that reference from the view
        // before the binding drops its own reference.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
        view7f0801f0.setOnClickListener(null);
        view7f0801f0 = null;
        view7f0801e5.setOnClickListener(null);
        view7f0801e5 = null;
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
        view7f0801ef.setOnClickListener(null);
        view7f0801ef = null;
        view7f0801ee.setOnClickListener(null);
        view7f0801ee = null;
    }
}
