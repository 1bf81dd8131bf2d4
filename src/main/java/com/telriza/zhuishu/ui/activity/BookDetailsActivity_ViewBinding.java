/*
 * Connects BookDetailsActivity to its layout: the constructor fills the activity's view fields
 * from a root view, wires three clickable views to one debounced handler and copies six strings
 * from resources, and unbind undoes the view part. Required lookups throw when the id is missing
 * or the view has the wrong type, while optional ones leave the field null on a missing id. The
 * description strings only feed the messages of those errors. The constructor must finish before
 * unbind is called, and unbind works exactly once.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.ui.widget.FoldTextView;

/**
 * Looks up the details page's views, routes the catalogue box, the back box and the read button
 * to onViewClicked, and reads the page's strings. The @Nullable fields are looked up optionally.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public BookDetailsActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    public View catalogueBoxView;

    public View titleBarLeftBoxView;

    public View readingBtnView;

    /**
     * Only valid after the activity's content view is set, since required views are searched for
     * from the decor view down.
     */
    @UiThread
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root containing the layout's ids works here; lookups search only below source.
     */
    @UiThread
    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that gets a click listener.
        View view;
        // An optional lookup returns null when the id is not found, but still throws if the view
        // has another type.
        target.mStatusBarView = Utils.findOptionalViewAsType(source, R.id.status_bar_view, "field 'mStatusBarView'", View.class);
        target.mTitleBarLl = Utils.findOptionalViewAsType(source, R.id.title_bar_ll, "field 'mTitleBarLl'", LinearLayout.class);
        // A required lookup throws IllegalStateException with this description when the id is
        // missing; the same view then serves as both the field and a click source.
        view = Utils.findRequiredView(source, R.id.title_bar_left_box, "field 'mBarLeftBox' and method 'onViewClicked'");
        target.mBarLeftBox = Utils.castView(view, R.id.title_bar_left_box, "field 'mBarLeftBox'", FrameLayout.class);
        titleBarLeftBoxView = view;
        // All three clickable views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debounced, so a quick double tap reaches onViewClicked once.
                target.onViewClicked(v);
            }
        });
        target.mBarTitle = Utils.findOptionalViewAsType(source, R.id.title_bar_title, "field 'mBarTitle'", TextView.class);
        target.mBarRightBox = Utils.findOptionalViewAsType(source, R.id.title_bar_right_box, "field 'mBarRightBox'", FrameLayout.class);
        target.mBarSplitLine = Utils.findOptionalViewAsType(source, R.id.title_bar_split_line, "field 'mBarSplitLine'", View.class);

        // From here some lookups are required, so the layout must contain the refresh layout and
        // the loading and data boxes, or construction fails.
        target.mDetailsSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.book_details_srl, "field 'mDetailsSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mDateilsAppBar = Utils.findOptionalViewAsType(source, R.id.book_details_app_bar, "field 'mDateilsAppBar'", AppBarLayout.class);
        target.mDateilsBox = Utils.findOptionalViewAsType(source, R.id.book_details_box, "field 'mDateilsBox'", LinearLayout.class);
        target.mBookDetailsBgImg = Utils.findOptionalViewAsType(source, R.id.book_details_bg_img, "field 'mBookDetailsBgImg'", ImageView.class);
        // Untyped required lookup, because the field is a plain View.
        target.mDetailsBgView = Utils.findRequiredView(source, R.id.book_details_bg_view, "field 'mDetailsBgView'");
        target.mDetailsDataLoadingBox = Utils.findRequiredViewAsType(source, R.id.book_details_data_loading_box, "field 'mDetailsDataLoadingBox'", RelativeLayout.class);
        target.mDetailsLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.book_details_loading_anim_view, "field 'mDetailsLoadingAnimView'", AVLoadingIndicatorView.class);
        target.mDetailsDataBox = Utils.findRequiredViewAsType(source, R.id.book_details_data_box, "field 'mDetailsDataBox'", RelativeLayout.class);

        target.mDetailsBookTagImg = Utils.findOptionalViewAsType(source, R.id.book_details_book_tag_img, "field 'mDetailsBookTagImg'", ImageView.class);
        target.mDetailsBookName = Utils.findOptionalViewAsType(source, R.id.book_details_book_name, "field 'mDetailsBookName'", TextView.class);
        target.mDetailsBookAuthor = Utils.findOptionalViewAsType(source, R.id.book_details_book_author, "field 'mDetailsBookAuthor'", TextView.class);
        target.mDetailsBookType = Utils.findOptionalViewAsType(source, R.id.book_details_book_type, "field 'mDetailsBookType'", TextView.class);
        target.mDetailsBookScore = Utils.findOptionalViewAsType(source, R.id.book_details_book_score, "field 'mDetailsBookScore'", TextView.class);
        target.mDateilsContextContextTv = Utils.findOptionalViewAsType(source, R.id.book_details_context_tv, "field 'mDateilsContextContextTv'", FoldTextView.class);
        target.mDetailsCatalogueTv = Utils.findOptionalViewAsType(source, R.id.book_details_catalogue_tv, "field 'mDetailsCatalogueTv'", TextView.class);
        // The catalogue box has no field on the activity; catalogueBoxView is its only reference,
        // and its description names just the method.
        view = Utils.findRequiredView(source, R.id.book_details_catalogue_box, "method 'onViewClicked'");
        catalogueBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mDetailsBottomDaytimeBox = Utils.findRequiredViewAsType(source, R.id.book_details_bottom_daytime_box, "field 'mDetailsBottomDaytimeBox'", LinearLayout.class);
        // The check box is optional, so its field is null in a layout without it.
        target.mDetailsCheckBox = Utils.findOptionalViewAsType(source, R.id.book_details_check_box, "field 'mDetailsCheckBox'", CheckBox.class);
        // The read button likewise has no field; only its listener and readingBtnView keep it.
        view = Utils.findRequiredView(source, R.id.book_details_reading_btn, "method 'onViewClicked'");
        readingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // All ad views are required, so a layout lacking any of them fails at construction.
        target.mDetailsAdBox = Utils.findRequiredViewAsType(source, R.id.book_details_ad_box, "field 'mDetailsAdBox'", FrameLayout.class);
        target.mAdTTAdBox = Utils.findRequiredViewAsType(source, R.id.book_details_ad_tt_box, "field 'mAdTTAdBox'", LinearLayout.class);
        target.mAdGDTAdBox = Utils.findRequiredViewAsType(source, R.id.book_details_ad_gdt_box, "field 'mAdGDTAdBox'", FrameLayout.class);
        target.mDetailsAdImg = Utils.findRequiredViewAsType(source, R.id.book_details_ad_img, "field 'mDetailsAdImg'", ImageView.class);
        target.mDetailsAdVideoBox = Utils.findRequiredViewAsType(source, R.id.book_details_ad_video_box, "field 'mDetailsAdVideoBox'", FrameLayout.class);
        target.mDetailsAdTitle = Utils.findRequiredViewAsType(source, R.id.book_details_ad_title, "field 'mDetailsAdTitle'", TextView.class);
        target.mDetailsAdSource = Utils.findRequiredViewAsType(source, R.id.book_details_ad_source, "field 'mDetailsAdSource'", TextView.class);
        target.mDetailsAdBtn = Utils.findRequiredViewAsType(source, R.id.book_details_ad_btn, "field 'mDetailsAdBtn'", Button.class);

        // Resources are resolved through the source view's context, so they follow that context's
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Unlike the views, these six strings are not cleared by unbind.
        target.mJionBookrack = res.getString(R.string.book_dateils_jion_bookrack);
        target.mUnionBookrack = res.getString(R.string.book_dateils_un_jion_bookrack);
        target.bookDateils = res.getString(R.string.book_dateils);
        target.serialize = res.getString(R.string.serialize);
        target.end = res.getString(R.string.end);
        target.author = res.getString(R.string.author);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDetailsActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call meets the null check above.
        this.target = null;

        // Every view field is nulled, required or optional, so the activity holds no views after
        // unbind.
        target.mStatusBarView = null;
        target.mTitleBarLl = null;
        target.mBarLeftBox = null;
        target.mBarTitle = null;
        target.mBarRightBox = null;
        target.mBarSplitLine = null;
        target.mDetailsSmartRefreshLayout = null;
        target.mDateilsAppBar = null;
        target.mDateilsBox = null;
        target.mBookDetailsBgImg = null;
        target.mDetailsBgView = null;
        target.mDetailsDataLoadingBox = null;
        target.mDetailsLoadingAnimView = null;
        target.mDetailsDataBox = null;
        target.mDetailsBookTagImg = null;
        target.mDetailsBookName = null;
        target.mDetailsBookAuthor = null;
        target.mDetailsBookType = null;
        target.mDetailsBookScore = null;
        target.mDateilsContextContextTv = null;
        target.mDetailsCatalogueTv = null;
        target.mDetailsBottomDaytimeBox = null;
        target.mDetailsCheckBox = null;
        target.mDetailsAdBox = null;
        target.mAdTTAdBox = null;
        target.mAdGDTAdBox = null;
        target.mDetailsAdImg = null;
        target.mDetailsAdVideoBox = null;
        target.mDetailsAdTitle = null;
        target.mDetailsAdSource = null;
        target.mDetailsAdBtn = null;

        // Clearing the listeners drops the views' last reference to the activity.
        titleBarLeftBoxView.setOnClickListener(null);
        // Nulling the kept views lets this binding object release them too.
        titleBarLeftBoxView = null;
        // The constructor sets these three references to non-null views, since required lookups
        // throw instead of returning null, so clearing their listeners cannot hit null.
        catalogueBoxView.setOnClickListener(null);
        catalogueBoxView = null;
        readingBtnView.setOnClickListener(null);
        readingBtnView = null;
    }
}
