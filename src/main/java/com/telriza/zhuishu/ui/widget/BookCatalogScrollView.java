/*
 * A ScrollView that, on every scroll change, measures how far the bottom of its last child lies
 * below the visible bottom edge. It passes the scroll offsets plus an at-bottom flag to an
 * optional listener.
 */
package com.telriza.zhuishu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BookCatalogScrollView extends ScrollView {

    public OnScrollViewListener scrollViewListener = null;

    public BookCatalogScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookCatalogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCatalogScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View contentView = getChildAt(getChildCount() - 1);
        // differY is the content bottom minus the viewport bottom in scroll coordinates. With
        // child bottom 2000, height 800 and scrollY 1200 it is 0, so isBottom is true; at scrollY
        // 1150 it is 50, giving false.
        int differY = contentView.getBottom() - (getHeight() + getScrollY());
        // Without a listener the distance is still computed, but nothing is reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt, differY == 0);
        }
    }

    public void setScrollViewListener(
            OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Receives each scroll change; isBottom is true only on an exact zero distance, never within a
     * margin.
     */
    public interface OnScrollViewListener {
        /**
         * 滑动监听
         *
         * @param scrollView BookCatalogScrollView
         * @param x          x
         * @param y          y
         * @param oldx       oldx
         * @param oldy       oldy
         * @param isBottom   是否底部
         */
        void onScrollChanged(BookCatalogScrollView scrollView, int x, int y,
                             int oldx, int oldy, boolean isBottom);
    }
}
