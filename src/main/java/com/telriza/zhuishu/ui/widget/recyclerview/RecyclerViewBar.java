/*
 * Fast-scroll bar drawn beside a list: a thin track with a rounded thumb whose position is a 0..1
 * progress value. While the list scrolls, the listener added in setRecyclerView moves the thumb.
 * While a finger holds the bar, touches set the progress and scroll the list to the matching item.
 * isDragging switches between these two ways of driving the thumb, so each one ignores the other.
 */
package com.telriza.zhuishu.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import com.telriza.zhuishu.R;

/**
 * 列表旁的快速滑动条：滑块跟随列表滚动，按住拖动滑块时列表跳到对应位置
 */
public class RecyclerViewBar extends View {

    /**
     * Null until setRecyclerView is called; touch scrolling does nothing until then.
     */
    public RecyclerView mRecyclerView;
    public Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF mThumbRect = new RectF();
    public int mThumbHeight;
    public float mTrackWidth;
    /**
     * 滑块位置 0..1
     */
    public float mProgress;
    /**
     * True from finger down until up or cancel; while true, list scroll events leave the thumb
     * alone.
     */
    public boolean isDragging;

    public RecyclerViewBar(Context context) {
        this(context, null);
    }

    public RecyclerViewBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbHeight = (int) (40 * density);
        mTrackWidth = 2 * density;
        // Colors are read from the night flag once here; they change later only when changerTheme
        // is called again.
        changerTheme();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Each call adds one more listener; none are removed here.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 拖动时由手指决定滑块位置
                if (!isDragging) {
                    // Range is total content height minus the visible part, so an offset of 250 in
                    // a range of 1000 gives progress 0.25.
                    int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                    // Content that fits on screen gives a range of zero or less and leaves the
                    // thumb at the top; min keeps progress from passing 1.
                    mProgress = range <= 0 ? 0 : Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
                    invalidate();
                }
            }
        });
    }

    /**
     * 按 open_night_style 设置日间 / 夜间颜色
     */
    public void changerTheme() {
        boolean isNight = SPUtils.getInstance().getBoolean("open_night_style", false);
        mTrackPaint.setColor(getResources().getColor(isNight ? R.color.colorLine_night : R.color.colorLine));
        mThumbPaint.setColor(getResources().getColor(isNight ? R.color.colorGreen_night : R.color.colorGreen));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Track is a centered vertical line, mTrackWidth wide, over the full height.
        canvas.drawRect(centerX - mTrackWidth / 2, 0, centerX + mTrackWidth / 2, getHeight(), mTrackPaint);
        // Example: height 400, thumb 80, progress 0.25 puts the thumb top at 0.25 times 320, which
        // is 80.
        float top = mProgress * Math.max(0, getHeight() - mThumbHeight);
        mThumbRect.set(0, top, getWidth(), top + mThumbHeight);
        // A corner radius of half the view width rounds the thumb's ends.
        canvas.drawRoundRect(mThumbRect, getWidth() / 2f, getWidth() / 2f, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                // 拖动过程中不让父布局（抽屉）拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                // Pressing jumps the thumb and list to the touch point straight away, not only on
                // move.
                scrollToY(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToY(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Gives touch handling back to the parent once the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions go to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 滑块中心移到 y，列表滚到同比例的位置
     */
    private void scrollToY(float y) {
        int track = getHeight() - mThumbHeight;
        // Centers the thumb on the finger: height 400, thumb 80 and y 200 give (200 - 40) / 320,
        // which is 0.5, clamped to 0..1.
        mProgress = track <= 0 ? 0 : Math.max(0f, Math.min(1f, (y - mThumbHeight / 2f) / track));
        invalidate();
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) return;
        int count = mRecyclerView.getAdapter().getItemCount();
        // An empty list keeps only the thumb move.
        if (count == 0) return;
        // Progress is spread over the item indices, so 0.5 with 101 items gives position 50.
        int position = Math.round(mProgress * (count - 1));
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            // Other layout managers only scroll until the item is visible; a linear manager puts
            // it at the top with offset 0.
            mRecyclerView.scrollToPosition(position);
        }
    }
}
