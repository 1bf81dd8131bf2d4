/*
 * Binds OtherActivity's otherFragment field to the other_fragment container and clears it on
 * unbind. The container is found under the decor view unless a source view is given. unbind nulls
 * target first, so calling it twice throws IllegalStateException.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.telriza.zhuishu.R;

public class OtherActivity_ViewBinding implements Unbinder {
    public OtherActivity target;

    @UiThread
    public OtherActivity_ViewBinding(OtherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherActivity_ViewBinding(OtherActivity target, View source) {
        this.target = target;

        target.otherFragment = Utils.findRequiredViewAsType(source, R.id.other_fragment, "field 'otherFragment'", QMUIFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherFragment = null;
    }
}
