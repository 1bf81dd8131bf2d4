package com.telriza.zhuishu.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * @ Description: 仿真单向翻页
 * The upper page always moves one way: turning forward, the current page is pulled off to the
 * left and uncovers the next one; turning back, the previous page is laid back over the current
 * one from the left. The moving page casts a shadow on the page below.
 */
public class EffectOfRealOneWay extends PageEffect {

    public Paint mShadowPaint = new Paint();
    public float mShadowWidth;

    public EffectOfRealOneWay(Context context) {
        super(context);
        mShadowWidth = 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void drawTurn(Canvas canvas, ReaderView readerView, TextPaginator.Page fromPage,
                         TextPaginator.Page toPage, boolean isNext, float progress) {
        int width = readerView.getWidth();
        int height = readerView.getHeight();
        // the page lying below, and the one moving over it with its right edge at edgeX
        TextPaginator.Page under = isNext ? toPage : fromPage;
        TextPaginator.Page over = isNext ? fromPage : toPage;
        float edgeX = isNext ? width * (1 - progress) : width * progress;

        readerView.drawPage(canvas, under);
        if (edgeX <= 0) return;
        canvas.save();
        canvas.translate(edgeX - width, 0);
        canvas.clipRect(0, 0, width, height);
        readerView.drawPage(canvas, over);
        canvas.restore();

        if (edgeX < width) {
            mShadowPaint.setShader(new LinearGradient(edgeX, 0, edgeX + mShadowWidth, 0,
                    0x55000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(edgeX, 0, edgeX + mShadowWidth, height, mShadowPaint);
        }
    }
}
