/*
 * Looks up each reading-screen view by id under a root view and stores it in the matching field of
 * the activity. A missing id or wrong view type makes ButterKnife's lookup throw, naming the field
 * in the message. The error button also gets a click listener that calls the activity's
 * onViewClicked. unbind is the reverse: it clears every field, detaches that listener and marks
 * the binding spent, so a second unbind throws.
 */
package com.telriza.zhuishu.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.reader.widget.ReaderView;
import com.telriza.zhuishu.ui.widget.BookReadMenuView;
import com.telriza.zhuishu.ui.widget.recyclerview.RecyclerViewBar;

/**
 * Binds the reading page's drawer, reader, loading and error boxes, menu and catalog, and routes
 * error-button clicks to onViewClicked.
 */
public class BookTwoReadingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses the null as its "already cleared"
   * marker.
   */
  public BookTwoReadingActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  public View viewReadLoadErrorBtn;

  @UiThread
  public BookTwoReadingActivity_ViewBinding(BookTwoReadingActivity target) {
    // The decor view spans the whole window, so every id set through the activity's content view
    // is found under it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTwoReadingActivity_ViewBinding(final BookTwoReadingActivity target, View source) {
    this.target = target;

    View view;
    target.mReadDrawer = Utils.findRequiredViewAsType(source, R.id.book_reading_drawer, "field 'mReadDrawer'", DrawerLayout.class);
    target.mBookReadView = Utils.findRequiredViewAsType(source, R.id.book_reading_read_view, "field 'mBookReadView'", ReaderView.class);
    target.mLoadingBox = Utils.findRequiredViewAsType(source, R.id.book_reading_loading_box, "field 'mLoadingBox'", FrameLayout.class);
    target.mLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.book_reading_loading_anim_view, "field 'mLoadingAnimView'", AVLoadingIndicatorView.class);
    target.mReadingPagerErrorBox = Utils.findRequiredViewAsType(source, R.id.book_reading_error_box, "field 'mReadingPagerErrorBox'", LinearLayout.class);
    target.mReadLoadErrorText = Utils.findRequiredViewAsType(source, R.id.book_reading_load_error_text, "field 'mReadLoadErrorText'", TextView.class);
    // The view is found and cast in two steps because the same view is both stored as a Button
    // field and kept untyped for the listener; the description string names both so a lookup
    // failure mentions each use.
    view = Utils.findRequiredView(source, R.id.book_reading_load_error_btn, "field 'mReadLoadErrorBtn' and method 'onViewClicked'");
    target.mReadLoadErrorBtn = Utils.castView(view, R.id.book_reading_load_error_btn, "field 'mReadLoadErrorBtn'", Button.class);
    viewReadLoadErrorBtn = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // handled, so a double tap on the error button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBookReadMenuView = Utils.findRequiredViewAsType(source, R.id.book_reading_menu_view, "field 'mBookReadMenuView'", BookReadMenuView.class);
    target.mChapterListview = Utils.findRequiredViewAsType(source, R.id.book_reading_chapter_list, "field 'mChapterListview'", RecyclerView.class);
    target.mChapterListviewBar = Utils.findRequiredViewAsType(source, R.id.book_reading_chapter_list_bar, "field 'mChapterListviewBar'", RecyclerViewBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTwoReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above, even if the
    // clearing below throws.
    this.target = null;

    target.mReadDrawer = null;
    target.mBookReadView = null;
    target.mLoadingBox = null;
    target.mLoadingAnimView = null;
    target.mReadingPagerErrorBox = null;
    target.mReadLoadErrorText = null;
    target.mReadLoadErrorBtn = null;
    target.mBookReadMenuView = null;
    target.mChapterListview = null;
    target.mChapterListviewBar = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured as
    // target.
    viewReadLoadErrorBtn.setOnClickListener(null);
    viewReadLoadErrorBtn = null;
  }
}
