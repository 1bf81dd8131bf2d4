/*
 * Wires FeedbackFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields, and reads three strings from resources. Clicks on the
 * left bar box, the send button and the right bar box are all routed to the fragment's
 * onViewClicked, which switches on the view id. unbind reverses this by nulling the fragment's
 * view fields and removing the three listeners, and it may be called only once per binding.
 */
package com.telriza.zhuishu.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telriza.zhuishu.R;

public class FeedbackFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public FeedbackFragment target;

    /**
     * These hold the clicked views so unbind can detach their listeners after the fragment's own
     * fields are cleared.
     */
    public View view7f08022d;
    public View view7f08010e;
    public View view7f080231;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'mBarLeftBox' and method 'onViewClicked'");
        target.mBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'mBarLeftBox'", FrameLayout.class);
        view7f08022d = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps on send
        // triggers one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        target.titleBarSplitLine = Utils.findRequiredView(source, R.id.title_bar_split_line, "field 'titleBarSplitLine'");
        target.mTagTextTv = Utils.findRequiredViewAsType(source, R.id.feedback_count_text_tv, "field 'mTagTextTv'", TextView.class);
        target.mCountInptEt = Utils.findRequiredViewAsType(source, R.id.feedback_count_text_et, "field 'mCountInptEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_send_btn, "field 'mSendBtn' and method 'onViewClicked'");
        target.mSendBtn = Utils.castView(view, R.id.feedback_send_btn, "field 'mSendBtn'", Button.class);
        view7f08010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The right box has a click handler but no field, so it is only tracked here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.title_bar_right_box, "method 'onViewClicked'");
        view7f080231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Strings are resolved once from the layout's context and then stay fixed for this
        // binding.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.feedback = res.getString(R.string.feedback);
        target.net_work_error = res.getString(R.string.net_work_error);
        target.send_error = res.getString(R.string.send_error);

    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarLeftBox = null;
        target.mBarTitle = null;
        target.titleBarSplitLine = null;
        target.mTagTextTv = null;
        target.mCountInptEt = null;
        target.mSendBtn = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
        view7f08010e.setOnClickListener(null);
        view7f08010e = null;
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
    }
}
