/*
 * Toggle switch drawn by hand: a rounded track in green or gray with a white knob at the right or
 * left end. A tap flips mChecked through setChecked, which redraws and notifies the listener only
 * when the value actually changes. Size defaults to 48 by 28 dp unless the layout fixes it.
 */
package com.telriza.zhuishu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telriza.zhuishu.R;

/**
 * 开关按钮：点击切换选中状态，开为绿色轨道、白色圆钮在右，关为灰色轨道、圆钮在左
 */
public class SwitchButton extends View implements View.OnClickListener {

    public boolean mChecked = false;
    public OnCheckedChangeListener onCheckedChangeListener = null;

    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF mTrackRect = new RectF();
    public int colorOn;
    public int colorOff;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Track colors are read once at construction.
        colorOn = ContextCompat.getColor(context, R.color.colorGreen);
        colorOff = ContextCompat.getColor(context, R.color.colorGray_04);
        // Clickable must be set so the view receives taps and onClick runs.
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setChecked(!mChecked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * 状态改变时重绘并通知监听
     */
    public void setChecked(boolean checked) {
        // Setting the current value returns early with no redraw and no callback, so callers can
        // set the starting state before a listener is attached without triggering it.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        // The listener runs after the state is stored, so isChecked inside the callback already
        // returns the new value.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size from the layout and otherwise asks for the default,
        // limited by any maximum; at density 2 the default is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height makes both track ends full semicircles.
        float radius = height / 2;
        mTrackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mChecked ? colorOn : colorOff);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);
        // 圆钮比轨道小一圈
        float knobRadius = radius * 0.8f;
        float cx = mChecked ? mTrackRect.right - radius : mTrackRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrackRect.centerY(), knobRadius, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
