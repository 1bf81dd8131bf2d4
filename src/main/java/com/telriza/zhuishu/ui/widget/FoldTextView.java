/*
 * Text view that shows at most three lines with a trailing ellipsis and toggles between that and
 * the full text on each tap. New text set through the String overload always starts folded again.
 */
package com.telriza.zhuishu.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的简介文字：默认只显示前几行（末尾省略号），点击展开全文，再点击收起
 */
public class FoldTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * 折叠时显示的行数
     */
    public static final int FOLD_LINES = 3;

    public boolean isFold = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // END truncation is what puts the ellipsis on the last of the three lines while folded.
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        // Applies the folded limit at construction, since isFold already starts true.
        changeFold();
    }

    /**
     * 设置新的简介，每次都从折叠状态开始
     */
    public void setText(String text) {
        // Only this String overload resets the fold; text set through a CharSequence call keeps
        // the current state.
        super.setText(text);
        isFold = true;
        changeFold();
    }

    @Override
    public void onClick(View view) {
        isFold = !isFold;
        changeFold();
    }

    private void changeFold() {
        // Integer.MAX_VALUE works as no line limit, showing the whole text.
        setMaxLines(isFold ? FOLD_LINES : Integer.MAX_VALUE);
    }
}
