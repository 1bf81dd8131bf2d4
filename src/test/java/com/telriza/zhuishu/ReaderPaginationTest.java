package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.telriza.zhuishu.reader.TurnStatus;
import com.telriza.zhuishu.reader.widget.ReaderResolve;
import com.telriza.zhuishu.reader.widget.ReaderView;
import com.telriza.zhuishu.reader.widget.TextPaginator;
import com.telriza.zhuishu.request.mode.ChapterItemBean;
import com.telriza.zhuishu.ui.adapter.BookContentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader engine on its own: a ReaderView with its ReaderManager and the app's content adapter,
 * fetching the five chapters of book 1001 from the server.
 */
public class ReaderPaginationTest extends AppTestCase {

    private ReaderView view;
    private ReaderView.ReaderManager manager;

    @Before
    public void openFirstChapter() {
        Context context = RuntimeEnvironment.getApplication();
        view = new ReaderView(context);
        manager = new ReaderView.ReaderManager(context);
        view.setReaderManager(manager);
        BookContentAdapter adapter = new BookContentAdapter();
        view.setAdapter(adapter);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
        List<ChapterItemBean> chapters = new ArrayList<>();
        for (int n = 1; n <= 5; n++) {
            chapters.add(new ChapterItemBean("1001_0_" + n, "第" + n + "章", "1001/0/" + n, false));
        }
        adapter.setChapterList(chapters);
        adapter.notifyDataSetChanged();
        waitUntil("the first chapter", () -> resolve().getPageSum() > 0);
    }

    @After
    public void stopDownloads() {
        manager.onDestoryDownListener();
    }

    @Test
    public void pagesHoldWholeTextAndLayoutChangesTheirCount() {
        StringBuilder shown = new StringBuilder();
        for (TextPaginator.Page page : manager.mChapters.get(0).pages) {
            shown.append(String.join("", page.lines));
        }
        assertEquals(manager.mChapters.get(0).text.replace("\n", ""), shown.toString());

        int pages = resolve().getPageSum();
        view.setTextSize(60);
        assertTrue(resolve().getPageSum() > pages);
        pages = resolve().getPageSum();
        view.setLineSpace(60);
        assertTrue(resolve().getPageSum() > pages);
        pages = resolve().getPageSum();
        view.setBodyTextPadding(new int[]{20, 100, 20, 100});
        assertTrue(resolve().getPageSum() > pages);
    }

    @Test
    public void textSizeChangeKeepsThePageOfTheCharIndex() {
        view.setTextSize(60);
        manager.toSkipPage(2);
        int charIndex = resolve().getCharIndex();
        view.setTextSize(18);
        TextPaginator.Page page = manager.getCurrentPage();
        assertTrue(page.start <= charIndex && charIndex < page.end);
        assertEquals(page.index, resolve().getPageIndex());
    }

    @Test
    public void jumpWaitsForItsChapterAndTheBookEndsStopTurns() {
        assertEquals(TurnStatus.NO_PREV_CHAPTER, manager.toPrevPage());
        assertEquals(TurnStatus.NO_PREV_CHAPTER, manager.toPrevChapter(0));
        // the last chapter is not fetched yet: the page shown stays until its text arrives
        assertEquals(TurnStatus.DOWNLOADING, manager.toSpecifiedChapter(4, Integer.MAX_VALUE, true));
        assertEquals(0, resolve().getChapterIndex());
        waitUntil("the last chapter", () -> resolve().getChapterIndex() == 4);
        assertEquals("第5章", manager.getCurrentPage().chapterName);
        assertEquals(resolve().getPageSum() - 1, resolve().getPageIndex());
        assertEquals(TurnStatus.NO_NEXT_CHAPTER, manager.toNextPage());
        assertEquals(TurnStatus.NO_NEXT_CHAPTER, manager.toNextChapter());
        assertEquals(4, resolve().getChapterIndex());
    }

    private ReaderResolve resolve() {
        return manager.getReaderResolve();
    }
}
