package com.telriza.zhuishu.reader.widget;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 章节文字分页
 * Splits a chapter text into pages for a body area of the given size: paragraphs ('\n') wrap by
 * the measured width of the paint, and a page holds the lines that fit in the height, lines being
 * the font height plus lineSpace apart. Works on a Paint alone, without a window.
 */
public class TextPaginator {

    public static class Page {
        /**
         * Offsets in the chapter text: the first character of the page and the one after its last.
         */
        public int start;
        public int end;
        public List<String> lines = new ArrayList<>();
        public String chapterName;
        public int index;
        public int sum;
    }

    /**
     * Height of one line without the space below it; never less than the text size.
     */
    public static float fontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, paint.getTextSize());
    }

    public static int linesPerPage(Paint paint, int height, int lineSpace) {
        float lineHeight = fontHeight(paint) + lineSpace;
        return Math.max(1, (int) ((height + lineSpace) / lineHeight));
    }

    /**
     * Always at least one page, an empty text giving one empty page.
     */
    public static List<Page> paginate(String chapterName, String text, Paint paint, int width, int height, int lineSpace) {
        if (text == null) text = "";
        int linesPerPage = linesPerPage(paint, height, lineSpace);
        List<Page> pages = new ArrayList<>();
        Page page = new Page();
        int length = text.length();
        int pos = 0;
        while (pos < length) {
            int paragraphEnd = text.indexOf('\n', pos);
            if (paragraphEnd < 0) paragraphEnd = length;
            if (paragraphEnd == pos) {
                page = addLine(pages, page, "", pos, linesPerPage);
            }
            int lineStart = pos;
            while (lineStart < paragraphEnd) {
                int count = paint.breakText(text, lineStart, paragraphEnd, true, width, null);
                // a character wider than the page still takes a line of its own; never past the paragraph
                if (count <= 0) count = 1;
                count = Math.min(count, paragraphEnd - lineStart);
                page = addLine(pages, page, text.substring(lineStart, lineStart + count), lineStart, linesPerPage);
                lineStart += count;
            }
            pos = paragraphEnd + 1;
        }
        page.end = length;
        pages.add(page);
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).chapterName = chapterName;
            pages.get(i).index = i;
            pages.get(i).sum = pages.size();
        }
        return pages;
    }

    private static Page addLine(List<Page> pages, Page page, String line, int lineStart, int linesPerPage) {
        if (page.lines.size() >= linesPerPage) {
            page.end = lineStart;
            pages.add(page);
            page = new Page();
            page.start = lineStart;
        }
        page.lines.add(line);
        return page;
    }

    /**
     * Index of the page that holds charIndex; past the end gives the last page.
     */
    public static int pageOf(List<Page> pages, int charIndex) {
        for (int i = pages.size() - 1; i > 0; i--) {
            if (pages.get(i).start <= charIndex) return i;
        }
        return 0;
    }
}
