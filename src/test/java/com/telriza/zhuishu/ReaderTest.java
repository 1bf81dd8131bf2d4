/*
 * Exercises the reader BookTwoReadingActivity through an ActivityController. open builds the
 * activity, runs setup and waits until a first page is paginated; close pauses, stops and destroys
 * it. Reopening with readIntent then shows what the reader kept in SPUtils, LitePal and the
 * chapter cache folder. The controller field holds the latest reader, so close ends only the one
 * opened last. Position is read through resolve, which returns the reader manager's ReaderResolve.
 * tap and drag send down/up touch pairs, and layOut measures a RecyclerView at 280 by 470 so its
 * rows exist and can be clicked.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.reader.TurnStatus;
import com.telriza.zhuishu.reader.widget.PageChangedCallback;
import com.telriza.zhuishu.reader.widget.ReaderResolve;
import com.telriza.zhuishu.reader.widget.ReaderView;
import com.telriza.zhuishu.reader.widget.TextPaginator;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.BookReadingRecordBean;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.ui.activity.BookTwoReadingActivity;
import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.widget.BookReadMenuView;
import com.telriza.zhuishu.utils.Constant;
import com.telriza.zhuishu.utils.ReadScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The reader (BookTwoReadingActivity) against the server: opening a book, turning pages and
 * chapters, the menu's settings, sources, the chapter cache, the saved position and the page ads.
 */
public class ReaderTest extends AppTestCase {

    /**
     * Replaced by each open; close acts on this latest controller, so a reader opened earlier is
     * not destroyed by it.
     */
    private ActivityController<BookTwoReadingActivity> controller;

    @Before
    public void clearChapterCache() {
        // the cache folder outlives a test; every test starts with nothing cached
        FileUtils.deleteAllInDir(Constant.PATH_BOOKS);
    }

    @Test
    public void opensBookWithFirstChapterTextFromServer() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        TextPaginator.Page page = reader.mReaderManager.getCurrentPage();
        assertEquals("第1章 断剑", page.chapterName);
        // The first line keeps the three leading ideographic spaces of the chapter text.
        assertTrue(page.lines.get(0).startsWith("\u3000\u3000\u3000林秋十五岁那年的秋天"));
        // More than one page shows the chapter was split, and page.sum must agree with the
        // resolver's count.
        int pageSum = resolve(reader).getPageSum();
        assertTrue(pageSum > 1);
        assertEquals(pageSum, page.sum);
        BookReadMenuView menu = reader.mBookReadMenuView;
        assertEquals("第1章 断剑", menu.mBookChapterNameTextView.getText().toString());
        // The menu shows the page 1-based over the total, so the first page reads "1/n".
        assertEquals("1/" + pageSum, menu.mBookChapterProgressNameTextView.getText().toString());
        assertEquals(5, reader.mCatalogAdapter.getItemCount());
    }

    @Test
    public void tapsTurnPagesAcrossChapterEndAndSeekBarSkips() {
        // Stored before opening, so the reader starts with a size of 60, which gives the first
        // chapter more pages.
        SPUtils.getInstance().put("book_read_text_size", 60);
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        // Chapter 2 is cached as 1001_0_2; waiting for it lets the turn past the chapter end below
        // happen without a fetch.
        waitUntil("chapter 2 fetched ahead", () -> reader.mCacheManager.isCached("1001_0_2"));
        int pageSum = resolve(reader).getPageSum();
        // A tap on the right sixth turns forward, on the left sixth turns back, and in the middle
        // toggles the menu.
        tap(reader, 5 / 6f);
        assertEquals(1, resolve(reader).getPageIndex());
        tap(reader, 1 / 6f);
        assertEquals(0, resolve(reader).getPageIndex());

        // a tap in the middle shows the menu; its seek bar goes to the last page
        BookReadMenuView menu = reader.mBookReadMenuView;
        tap(reader, 0.5f);
        waitUntil("the menu", menu::isShowing);
        drag(menu.getBookSeekBarProgress(), pageSum - 1);
        assertEquals(pageSum - 1, resolve(reader).getPageIndex());
        // On the last page the progress text reads pageSum over pageSum; with 7 pages, index 6
        // shows "7/7".
        assertEquals(pageSum + "/" + pageSum, menu.mBookChapterProgressNameTextView.getText().toString());
        tap(reader, 0.5f);
        waitUntil("the menu closed", () -> menu.getVisibility() == View.GONE);

        // Forward from chapter 1's last page opens chapter 2 at page 0, and back returns to
        // chapter 1's last page, pageSum - 1, with pageSum still counted for chapter 1.
        tap(reader, 5 / 6f);
        assertEquals(1, resolve(reader).getChapterIndex());
        assertEquals(0, resolve(reader).getPageIndex());
        assertEquals("第2章 青云山下", reader.mReaderManager.getCurrentPage().chapterName);
        tap(reader, 1 / 6f);
        assertEquals(0, resolve(reader).getChapterIndex());
        assertEquals(pageSum - 1, resolve(reader).getPageIndex());
    }

    @Test
    public void catalogueAndMenuChapterButtonsChangeChapter() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        reader.mBookReadMenuView.findViewById(R.id.book_reading_catalogue_tv).performClick();
        // the drawer slides in as the window is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        waitUntil("the catalogue", () -> {
            reader.getWindow().getDecorView().draw(canvas);
            return reader.isDrawerOpen;
        });
        // The list is laid out by hand so that child 3, chapter 4, exists to be clicked.
        layOut(reader.mChapterListview).getChildAt(3).findViewById(R.id.item_details_catalog_name).performClick();
        waitUntil("chapter 4", () -> "第4章 剑鸣".equals(reader.mReaderManager.getCurrentPage().chapterName)
                && resolve(reader).getPageSum() > 0);
        // The adapter marks the cache key of the chapter being read, whose last part is the
        // 1-based chapter number.
        assertEquals("1001_0_4", reader.mCatalogAdapter.chapterId);

        reader.mBookReadMenuView.findViewById(R.id.read_chapter_next_chapter).performClick();
        waitUntil("chapter 5", () -> resolve(reader).getChapterIndex() == 4 && resolve(reader).getPageSum() > 0);
        assertEquals("第5章 问剑台", reader.mReaderManager.getCurrentPage().chapterName);
        reader.mBookReadMenuView.findViewById(R.id.read_chapter_last_chapter).performClick();
        // Checked without waiting, because chapter 4 was read just before and its text is already
        // held.
        assertEquals(3, resolve(reader).getChapterIndex());
        assertEquals(0, resolve(reader).getPageIndex());
    }

    @Test
    public void textSizeFromMenuIsKeptForNextOpening() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        BookReadMenuView menu = reader.mBookReadMenuView;
        // The default size is 18 sp in pixels; each add or minus click changes it by one pixel and
        // stores it under book_read_text_size.
        int size = ReadScreenUtils.spToPx(18);
        assertEquals(size, reader.mBookReadView.getTextSize());
        menu.findViewById(R.id.read_chapter_add_typeface).performClick();
        assertEquals(size + 1, reader.mBookReadView.getTextSize());
        menu.findViewById(R.id.read_chapter_minus_typeface).performClick();
        menu.findViewById(R.id.read_chapter_minus_typeface).performClick();
        assertEquals(size - 1, reader.mBookReadView.getTextSize());
        assertEquals(size - 1, SPUtils.getInstance().getInt("book_read_text_size"));
        // the size bar stops at 15
        menu.getBookSeekBarTypefaceProgress().setProgress(5);
        assertEquals(15, reader.mBookReadView.getTextSize());
        close();
        // The reopened reader reads the stored 15 back from SPUtils.
        assertEquals(15, open(readIntent("1001", "青云剑录")).mBookReadView.getTextSize());
    }

    @Test
    public void nightModeFromMenuTogglesSettingAndColours() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        BookReadMenuView menu = reader.mBookReadMenuView;
        View modeBox = menu.findViewById(R.id.book_reading_mode_change_box);
        // Each click flips open_night_style and repaints the background and body text from the
        // matching colour resources.
        modeBox.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("open_night_style"));
        assertEquals(color(reader, R.color.colorReader_bg_night), reader.mBookReadView.mBackgroundColor);
        assertEquals(color(reader, R.color.colorReader_body_text_color_night), reader.mBookReadView.mBodyPaint.getColor());
        assertEquals(reader.getString(R.string.night_mode), menu.mBookModeChangeBoxItemName.getText().toString());
        modeBox.performClick();
        assertFalse(SPUtils.getInstance().getBoolean("open_night_style"));
        assertEquals(color(reader, R.color.colorReader_bg_hight), reader.mBookReadView.mBackgroundColor);
        assertEquals(color(reader, R.color.colorReader_body_text_color_hight), reader.mBookReadView.mBodyPaint.getColor());
    }

    @Test
    public void menuCheckBoxAddsAndRemovesTheBook() {
        BookTwoReadingActivity reader = open(readIntent("1002", "星河问道"));
        CheckBox box = reader.mBookReadMenuView.mBookAddBookrack;
        // 星河问道 is not on the bookrack, so the box starts unchecked.
        assertFalse(box.isChecked());
        box.performClick();
        // Adding is awaited, while removing below is checked at once, so removal must finish
        // within the click.
        waitUntil("the book on the bookrack", () -> storedBooks("1002").size() == 1);
        assertEquals("星河问道", storedBooks("1002").get(0).getName());
        box.performClick();
        assertEquals(0, storedBooks("1002").size());
        assertFalse(box.isChecked());
    }

    @Test
    public void menuChapterButtonsAndTextSizeKeepThePageTheOpenMenuShows() {
        SPUtils.getInstance().put("book_read_text_size", 60);
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        waitUntil("chapter 2 fetched ahead", () -> reader.mCacheManager.isCached("1001_0_2"));
        BookReadMenuView menu = reader.mBookReadMenuView;
        tap(reader, 0.5f);
        waitUntil("the menu", menu::isShowing);

        // Changing chapter with the menu open must move the menu's bar and text to page 0 of the
        // new chapter.
        menu.findViewById(R.id.read_chapter_next_chapter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, resolve(reader).getChapterIndex());
        assertMenuShowsPage(reader, 0);
        // a bigger text keeps the page that holds the first character shown
        drag(menu.getBookSeekBarProgress(), 2);
        // The index of the first character shown on page 2, used to find the page after the size
        // changes.
        int charIndex = resolve(reader).getCharIndex();
        menu.findViewById(R.id.read_chapter_add_typeface).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextPaginator.Page page = reader.mReaderManager.getCurrentPage();
        assertTrue(page.start <= charIndex && charIndex < page.end);
        // The menu must follow the recomputed page index, not keep the old bar position.
        assertMenuShowsPage(reader, page.index);
        menu.findViewById(R.id.read_chapter_last_chapter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, resolve(reader).getChapterIndex());
        assertMenuShowsPage(reader, 0);
    }

    @Test
    public void otherSourceKeepsTheChapterBeingReadAndIsStoredForNextOpening() {
        // last closed at chapter 3, then read from chapter 1
        BookTwoReadingActivity reader = reopenedAt("1001", "青云剑录", 2);
        // Moves to chapter 1, page 0, so the source switch below must keep chapter 1 rather than
        // the reopened chapter 3.
        reader.mReaderManager.toSpecifiedChapter(0, 0, true);
        waitUntil("chapter 1", () -> resolve(reader).getChapterIndex() == 0 && resolve(reader).getPageSum() > 0);

        pickSource(reader, 1);
        waitUntil("the other source's text", () -> reader.mChapterList.get(0).isOther() && resolve(reader).getPageSum() > 0);
        // Source 1 names chapters "第一章" where source 0 uses "第1章", which tells the two sources
        // apart.
        assertEquals("第一章 断剑", reader.mReaderManager.getCurrentPage().chapterName);
        assertEquals(5, reader.mChapterList.size());
        List<BookSourceBean> stored = LitePal.where("bookId = ?", "1001").find(BookSourceBean.class);
        assertEquals(1, stored.size());
        // One row per book, holding the picked source's id.
        assertEquals("1001-1", stored.get(0).getScource_id());

        close();
        BookTwoReadingActivity again = open(readIntent("1001", "青云剑录"));
        // The stored source is used when reopening, so its chapter name shows on the first page.
        assertEquals("第一章 断剑", again.mReaderManager.getCurrentPage().chapterName);
        waitUntil("the stored source selected", () -> again.mCurBookSourceBean != null);
        assertTrue(again.mChooseSourceDialog.mData.get(1).isSelected());
    }

    @Test
    public void shorterSourceOpensAtItsLastChapter() {
        // reopened at the last of five chapters, the source of four is picked and the reader closed before its list comes
        BookTwoReadingActivity second = reopenedAt("1003", "夜班医生", 4);
        // Picking source 1 and closing straight away stores the choice before the source's chapter
        // list arrives.
        pickSource(second, 1);
        close();

        BookTwoReadingActivity reader = open(readIntent("1003", "夜班医生"));
        // The stored chapter 5 does not exist in a four-chapter list, so the reader lands on index
        // 3, the last chapter.
        waitUntil("the last chapter", () -> reader.mChapterList.size() == 4 && resolve(reader).getChapterIndex() == 3
                && resolve(reader).getPageSum() > 0);
        assertEquals("第四章 不该听见的话", reader.mReaderManager.getCurrentPage().chapterName);
        close();
        // The progress saved on close is chapter 4 of 4.
        assertEquals("4/4", LitePal.where("bookId = ?", "1003").find(BookReadingRecordBean.class).get(0).getReadChapterProgress());
    }

    @Test
    public void sourcePickedWhenTheStoredOneIsNoLongerListedIsUsed() {
        BookSourceBean moved = new BookSourceBean();
        moved.setBookId("1001");
        moved.setScource_id("1001-1");
        moved.setLink("src/1001/moved");
        // A stored choice of source 1001-1 with a link that differs from the listed one.
        moved.save();
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        assertEquals("第一章 断剑", reader.mReaderManager.getCurrentPage().chapterName);

        pickSource(reader, 0);
        waitUntil("the first source's text", () -> "第1章 断剑".equals(reader.mReaderManager.getCurrentPage().chapterName));
        // Picking source 0 replaces the stored row's id, so get(0) reads 1001-0.
        assertEquals("1001-0", LitePal.where("bookId = ?", "1001").find(BookSourceBean.class).get(0).getScource_id());
    }

    @Test
    public void fetchedChapterIsReadBackFromCache() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        // Cache files sit under PATH_BOOKS in a folder per book id, named by the chapter key.
        File cached = new File(Constant.PATH_BOOKS + "1001" + File.separator + "1001_0_1");
        assertEquals(reader.mReaderManager.mChapters.get(0).text, FileIOUtils.readFile2String(cached, "UTF-8"));
        close();
        // what the next opening shows comes from the file, not from the server
        FileIOUtils.writeFileFromString(cached, "\u3000\u3000\u3000缓存里的第一章");
        BookTwoReadingActivity again = open(readIntent("1001", "青云剑录"));
        // The whole overwritten text fits one line, which shows the page was built from the file.
        assertEquals(List.of("\u3000\u3000\u3000缓存里的第一章"), again.mReaderManager.getCurrentPage().lines);
    }

    @Test
    public void positionIsSavedResumedAndShownOnBookrack() {
        SPUtils.getInstance().put("book_read_text_size", 60);
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        // Moves to chapter 2 with size 60, so one forward tap reaches page 1.
        reader.mBookReadMenuView.findViewById(R.id.read_chapter_next_chapter).performClick();
        waitUntil("chapter 2", () -> resolve(reader).getChapterIndex() == 1 && resolve(reader).getPageSum() > 0);
        tap(reader, 5 / 6f);
        int charIndex = resolve(reader).getCharIndex();
        close();
        List<BookReadingRecordBean> records = LitePal.where("bookId = ?", "1001").find(BookReadingRecordBean.class);
        assertEquals(1, records.size());
        assertEquals("1001_0_2", records.get(0).getCacheKey());
        assertEquals("2/5", records.get(0).getReadChapterProgress());
        // Saved on close: the chapter key, progress as chapter over chapter count ("2/5"), and the
        // page index as a string.
        assertEquals("1", records.get(0).getPageIndex());

        BookTwoReadingActivity again = open(readIntent("1001", "青云剑录"));
        assertEquals(1, resolve(again).getChapterIndex());
        assertEquals(1, resolve(again).getPageIndex());
        // The character index matching as well shows that the reader resumes on the same text, not
        // only the same page number.
        assertEquals(charIndex, resolve(again).getCharIndex());
        close();

        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the default books", () -> bookrack.bookDateBeanList.size() == 3);
        // The bookrack's first entry shows the same "2/5" progress saved by the reader.
        assertEquals("2/5", bookrack.bookDateBeanList.get(0).getReadCount());
    }

    @Test
    public void catalogueOpeningStartsAtChosenChapterOfDefaultSource() {
        BookSourceBean source = new BookSourceBean();
        source.setBookId("1001");
        source.setScource_id("1001-1");
        source.setLink("src/1001/1");
        source.save();
        // Reading type 1 with chapter position 3 opens chapter 4 directly.
        Intent intent = readIntent("1001", "青云剑录").putExtra("book_details_intent_reading_type", 1)
                .putExtra("book_reading_chapter_position", 3);
        BookTwoReadingActivity reader = open(intent);
        waitUntil("chapter 4", () -> resolve(reader).getChapterIndex() == 3 && resolve(reader).getPageSum() > 0);
        assertEquals("第4章 剑鸣", reader.mReaderManager.getCurrentPage().chapterName);
        // This opening uses the default source's chapter names and leaves no stored source row for
        // the book.
        assertEquals(0, LitePal.where("bookId = ?", "1001").find(BookSourceBean.class).size());
    }

    @Test
    public void everySixthPageShowsAdUntilRewardVideoCompletes() {
        SPUtils.getInstance().put("show_ad", true);
        // a big text gives the first chapter enough pages
        SPUtils.getInstance().put("book_read_text_size", 200);
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        // At least 12 pages are needed, because the test turns up to page 11.
        assertTrue(resolve(reader).getPageSum() >= 12);
        waitUntil("the ads", () -> reader.mADLoad && reader.mADBannerLoad && reader.mADVideoCachedLoad);
        // Four taps reach page index 4 with no ad; the fifth tap reaches index 5, the sixth page,
        // where the ad view becomes the reader's only child.
        for (int i = 0; i < 4; i++) tap(reader, 5 / 6f);
        assertEquals(0, reader.mBookReadView.getChildCount());
        tap(reader, 5 / 6f);
        assertSame(reader.mADView, reader.mBookReadView.getChildAt(0));

        reader.mAdVideoBtn.performClick();
        // Completing the video sets ad_video_play_complete and removes the page ad.
        waitUntil("the video's end", () -> SPUtils.getInstance().getBoolean("ad_video_play_complete"));
        assertEquals(0, reader.mBookReadView.getChildCount());
        // no page ad for a while after the video
        for (int i = 0; i < 6; i++) tap(reader, 5 / 6f);
        // Six more taps from index 5 reach 11, the next sixth page, yet no ad is added.
        assertEquals(11, resolve(reader).getPageIndex());
        assertEquals(0, reader.mBookReadView.getChildCount());
    }

    @Test
    public void pagesHoldWholeTextAndLayoutChangesCountKeepingPosition() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        StringBuilder shown = new StringBuilder();
        for (TextPaginator.Page page : reader.mReaderManager.mChapters.get(0).pages) {
            shown.append(String.join("", page.lines));
        }
        // Joining every page's lines gives back the chapter text minus its newlines, so paging
        // drops nothing else.
        assertEquals(reader.mReaderManager.mChapters.get(0).text.replace("\n", ""), shown.toString());
        ReaderView view = reader.mBookReadView;
        int pages = resolve(reader).getPageSum();
        view.setTextSize(60);
        assertTrue(resolve(reader).getPageSum() > pages);
        // a new text size keeps the page that holds the first character shown
        reader.mReaderManager.toSkipPage(2);
        int charIndex = resolve(reader).getCharIndex();
        view.setTextSize(18);
        TextPaginator.Page page = reader.mReaderManager.getCurrentPage();
        assertTrue(page.start <= charIndex && charIndex < page.end);
        assertEquals(page.index, resolve(reader).getPageIndex());
    }

    @Test
    public void jumpWaitsForItsChapterAndBookEndsAreNoTurns() {
        BookTwoReadingActivity reader = open(readIntent("1001", "青云剑录"));
        PageChangedCallback turn = reader.mBookReadView.mPageChangedCallback;
        // On the first page of the first chapter, going back reports NO_PREV_CHAPTER instead of
        // turning.
        assertEquals(TurnStatus.NO_PREV_CHAPTER, turn.toPrevPage());
        // the last chapter is not fetched yet: the page shown stays until its text arrives
        assertEquals(TurnStatus.DOWNLOADING, reader.mReaderManager.toSpecifiedChapter(4, Integer.MAX_VALUE, true));
        assertEquals(0, resolve(reader).getChapterIndex());
        waitUntil("the last chapter", () -> resolve(reader).getChapterIndex() == 4);
        assertEquals(resolve(reader).getPageSum() - 1, resolve(reader).getPageIndex());
        // Going forward from the last page of the last chapter reports NO_NEXT_CHAPTER and keeps
        // chapter index 4.
        assertEquals(TurnStatus.NO_NEXT_CHAPTER, turn.toNextPage());
        assertEquals(4, resolve(reader).getChapterIndex());
        // neither end is a turn that lets page ads in
        assertTrue(reader.isOpenShowAD);
    }

    // the extras BookDetailsActivity's read button passes
    private static Intent readIntent(String bookId, String name) {
        BookDetailsBean book = new BookDetailsBean();
        book.setBookId(bookId);
        // The zid is the id with a "z" prefix, like the z1004 BookListsTest expects for book 1004.
        book.setBookZid("z" + bookId);
        book.setName(name);
        return new Intent().putExtra("book_details_id", bookId).putExtra("book_details_book_name", name)
                .putExtra("book_details_data", book);
    }

    private BookTwoReadingActivity open(Intent intent) {
        // setup runs the activity through creation, start and resume; the wait then ensures
        // callers get a paginated first page.
        controller = Robolectric.buildActivity(BookTwoReadingActivity.class, intent).setup();
        BookTwoReadingActivity reader = controller.get();
        waitUntil("the first page", () -> resolve(reader).getPageSum() > 0);
        return reader;
    }

    private void close() {
        // The tests read saved positions, progress and source rows only after this call.
        controller.pause().stop().destroy();
    }

    // the book read at the given chapter and closed there, then opened again at it
    private BookTwoReadingActivity reopenedAt(String bookId, String name, int chapterIndex) {
        BookTwoReadingActivity first = open(readIntent(bookId, name));
        first.mReaderManager.toSpecifiedChapter(chapterIndex, 0, true);
        // The wait ensures the chapter is paginated before close, so close saves it as the
        // position.
        waitUntil("the chapter", () -> resolve(first).getChapterIndex() == chapterIndex && resolve(first).getPageSum() > 0);
        close();
        BookTwoReadingActivity again = open(readIntent(bookId, name));
        // The reopened reader must restore the same chapter before callers act on it.
        waitUntil("the chapter again", () -> resolve(again).getChapterIndex() == chapterIndex && resolve(again).getPageSum() > 0);
        return again;
    }

    private static ReaderResolve resolve(BookTwoReadingActivity reader) {
        return reader.mReaderManager.getReaderResolve();
    }

    // a short tap at the given part of the reader's width, half way down; the turn then settles
    private static void tap(BookTwoReadingActivity reader, float widthPart) {
        // On a 300 px wide view, a widthPart of 5/6 gives x = 250.
        float x = reader.mBookReadView.getWidth() * widthPart;
        float y = reader.mBookReadView.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second of main-looper time lets the turn finish before the caller reads the
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // the user's drag of the bar's thumb to the given progress
    private static void drag(SeekBar bar, int progress) {
        // Maps progress onto the track between paddings; with width 300, 10 px padding on each
        // side, max 9 and progress 3, x = 10 + 280 * 3 / 9 ≈ 103.3. The float divisor keeps the
        // fraction.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    // the reader is on the given page, and the menu's bar and "n/m" show it
    private static void assertMenuShowsPage(BookTwoReadingActivity reader, int pageIndex) {
        int pageSum = resolve(reader).getPageSum();
        // Also requires that the page is not the chapter's last.
        assertTrue(pageIndex < pageSum - 1);
        assertEquals(pageIndex, resolve(reader).getPageIndex());
        assertEquals(pageIndex, reader.mBookReadMenuView.getBookSeekBarProgress().getProgress());
        assertEquals((pageIndex + 1) + "/" + pageSum, reader.mBookReadMenuView.mBookChapterProgressNameTextView.getText().toString());
    }

    // source i of the menu's source dialog, once the sources are known
    private static void pickSource(BookTwoReadingActivity reader, int i) {
        // The source list fills asynchronously; opening the dialog earlier would show no rows.
        waitUntil("the sources", () -> !reader.mSourceBeanList.isEmpty());
        reader.mBookReadMenuView.findViewById(R.id.book_reading_change_source_box).performClick();
        assertTrue(reader.mChooseSourceDialog.isShowing());
        RecyclerView rows = layOut(reader.mChooseSourceDialog.mChooseSourceRy);
        // Exactly two sources are listed, so i is 0 or 1.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(i).performClick();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // EXACTLY specs and a layout at the origin make the RecyclerView create and bind its rows
        // without a window layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 280, 470);
        return list;
    }

    private static int color(BookTwoReadingActivity reader, int id) {
        // Resolves a colour resource to the int compared with the view's background and paint
        // colours.
        return reader.getResources().getColor(id);
    }

    private static List<BookDetailsBean> storedBooks(String bookId) {
        return LitePal.where("bookId = ?", bookId).find(BookDetailsBean.class);
    }
}
