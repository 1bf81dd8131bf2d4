package com.telriza.zhuishu.reader.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * @ Description: 翻页效果的基类 (ReaderView.setEffect)
 * Draws a turn between two pages. progress runs from 0 (only the page turned from shows) to 1
 * (the turn is done, only the page turned to shows); ReaderView moves it with the finger and
 * animates it to 0 or 1 on release. Pages are drawn through ReaderView.drawPage.
 */
public abstract class PageEffect {

    public PageEffect(Context context) {
    }

    public abstract void drawTurn(Canvas canvas, ReaderView readerView, TextPaginator.Page fromPage,
                                  TextPaginator.Page toPage, boolean isNext, float progress);
}
