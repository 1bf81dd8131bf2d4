/*
 * Exercises BookDetailsActivity against the replacement server. It covers the shown fields, the
 * folding intro, pull to refresh, adding and removing the bookrack entry, the feed ad for each
 * network, the read and catalogue buttons, and an unknown id. Most tests go through open, which
 * lets a plain activity call startIntentPager and follows the started intent. openWithInfo does
 * the same and also waits until the book has arrived. Ad tests swap BaseAppUtils.random for a
 * fixed choice and restore it in a finally block.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.ui.activity.BookCatalogActivity;
import com.telriza.zhuishu.ui.activity.BookDetailsActivity;
import com.telriza.zhuishu.ui.activity.BookTwoReadingActivity;
import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.activity.SplashActivity;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.widget.FoldTextView;
import com.telriza.zhuishu.utils.BaseAppUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Random;

/**
 * The book details page (opened from a list, info, bookrack check box, feed ad, read button) and the
 * chapter catalogue it opens.
 */
public class BookDetailsTest extends AppTestCase {

    /**
     * openWithInfo waits for mBookContentBean, so every field checked below has already been
     * filled from the server's book 1002.
     */
    @Test
    public void openedBookShowsItsInfo() throws Exception {
        BookDetailsActivity details = openWithInfo("z1002", "星河问道", "1002");
        assertEquals("星河问道", details.mDetailsBookName.getText().toString());
        // The expected strings match the page's formatting exactly, including label prefixes and
        // spacing, so any change to the format fails here.
        assertEquals("作者： 墨北辰", details.mDetailsBookAuthor.getText().toString());
        assertEquals("已完结", details.mDetailsBookType.getText().toString());
        assertEquals("最新: 第4章 问道", details.mDetailsCatalogueTv.getText().toString());
        assertEquals("8.7分  93.2万人在读", details.mDetailsBookScore.getText().toString());
        assertEquals(View.VISIBLE, details.mDetailsDataBox.getVisibility());
        // The intro starts folded; a tap unfolds it and another folds it again.
        FoldTextView intro = details.mDateilsContextContextTv;
        assertTrue(intro.getText().toString().startsWith("天生能看见星辰轨迹的少年叶川"));
        // FOLD_LINES is the folded limit and Integer.MAX_VALUE the unfolded one; each click
        // switches between the two.
        assertEquals(FoldTextView.FOLD_LINES, intro.getMaxLines());
        intro.performClick();
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        intro.performClick();
        assertEquals(FoldTextView.FOLD_LINES, intro.getMaxLines());
    }

    @Test
    public void defaultBookOpenedFromBookrackIsSerialAndHasNoCheckBox() throws Exception {
        // Launches the home screen directly with an empty intent, skipping the splash.
        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        // The server's default bookrack has three books, and the first row is the one tapped.
        waitUntil("the default books", () -> bookrack.bookDateBeanList.size() == 3);
        RecyclerView rows = bookrack.mRecyclerView;
        rows.measure(0, 0);
        // Measuring and laying out inside a fixed 480 by 800 box creates the rows, so
        // getChildAt(0) returns a view.
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.item_bookrack_box).performClick();
        BookDetailsActivity details = (BookDetailsActivity) follow(index);
        waitUntil("book info", () -> details.mBookContentBean != null);
        assertEquals("青云剑录", details.mDetailsBookName.getText().toString());
        assertEquals("连载中", details.mDetailsBookType.getText().toString());
        // Default books cannot be removed from the bookrack, so the page hides the check box for
        // them.
        assertEquals(View.GONE, details.mDetailsCheckBox.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheBook() throws Exception {
        BookDetailsActivity details = openWithInfo("z1003", "夜班医生", "1003");
        // Keeps the first bean so the wait below can detect the new reply by reference; matching
        // content alone would not show that a reload happened.
        BookDetailsBean first = details.mBookContentBean;
        // Blanking the name shows that the title is set again from the reloaded book.
        details.mDetailsBookName.setText("");
        details.onRefresh(details.mDetailsSmartRefreshLayout);
        waitUntil("the reloaded book", () -> details.mBookContentBean != first);
        assertEquals("夜班医生", details.mDetailsBookName.getText().toString());
    }

    @Test
    public void checkBoxAddsTheBookToTheBookrackAndRemovesIt() throws Exception {
        BookDetailsActivity details = openWithInfo("z1004", "老街修表匠", "1004");
        assertEquals(View.VISIBLE, details.mDetailsCheckBox.getVisibility());
        assertEquals("加入书架", details.mDetailsCheckBox.getText().toString());

        details.mDetailsCheckBox.performClick();
        // The toast text signals that the add has finished; the database row is only checked after
        // it appears.
        waitUntil("the stored book", () -> "加入书架成功".equals(toast()));
        // The stored row keeps the page's numeric id as bookId and the z-prefixed id as bookZid.
        BookDetailsBean stored = LitePal.where("bookId = ?", "1004").find(BookDetailsBean.class).get(0);
        assertEquals("老街修表匠", stored.getName());
        assertEquals("z1004", stored.getBookZid());
        assertEquals("已在书架", details.mDetailsCheckBox.getText().toString());

        // Opened again, the page knows the book is on the bookrack.
        BookDetailsActivity again = open("z1004", "老街修表匠", "1004");
        // A second page for the same book finds the stored row when it opens, so its box starts
        // checked without a click.
        assertTrue(again.mDetailsCheckBox.isChecked());
        assertEquals("已在书架", again.mDetailsCheckBox.getText().toString());

        // Removal is checked straight after the click with no wait, so the delete and its toast
        // both happen on the main thread during the click.
        details.mDetailsCheckBox.performClick();
        assertEquals("移出书架成功", toast());
        assertTrue(LitePal.where("bookId = ?", "1004").find(BookDetailsBean.class).isEmpty());
        assertEquals("加入书架", details.mDetailsCheckBox.getText().toString());
    }

    @Test
    public void bookAddedOnItsPageShowsOnTheBookrackAfterGoingBack() throws Exception {
        // The controller is kept so the test can drive the home screen's lifecycle by hand around
        // the details page, as Android would.
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup();
        BookrackFragment bookrack = (BookrackFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil("the default books", () -> bookrack.bookDateBeanList.size() == 3);
        BookDetailsActivity.startIntentPager(home.get(), "z1004", "老街修表匠", "1004");
        // Follows the order of a forward navigation: home pauses, then details is created and
        // resumed, then home stops.
        home.pause();
        ActivityController<BookDetailsActivity> details = Robolectric.buildActivity(BookDetailsActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        home.stop();
        waitUntil("book info", () -> details.get().mBookContentBean != null);
        details.get().mDetailsCheckBox.performClick();
        waitUntil("the stored book", () -> "加入书架成功".equals(toast()));

        // Back: the bookrack resumes and reloads, then the details page is destroyed.
        details.pause();
        // Home restarts and resumes before details stops, matching a back press; resuming is what
        // makes the bookrack reload its books.
        home.restart().resume();
        details.stop().destroy();
        waitUntil("the added book", () -> bookrack.bookDateBeanList.size() == 4);
        // The added book comes after the three default books, at index 3.
        assertEquals("老街修表匠", bookrack.bookDateBeanList.get(3).getName());
    }

    @Test
    public void feedAdShowsOnlyWhenAdsAreOn() throws Exception {
        BookDetailsActivity noAds = openWithInfo("z1005", "长安烽火录", "1005");
        // Settings are cleared before each test, so show_ad is unset; one second of looper time
        // gives any ad that would load a chance to appear.
        idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, noAds.mDetailsAdBox.getVisibility());

        // Turns ads on in the settings, then fixes the network choice so each open takes a known
        // branch.
        SPUtils.getInstance().put("show_ad", true);
        Random random = BaseAppUtils.random;
        try {
            // GDT's express ad: its placeholder view goes into the ad box.
            BaseAppUtils.random = fixedChoice(false);
            BookDetailsActivity gdt = open("z1005", "长安烽火录", "1005");
            waitUntil("the GDT ad", () -> gdt.mAdGDTAdBox.getChildCount() == 1);
            assertEquals(View.VISIBLE, gdt.mDetailsAdBox.getVisibility());
            assertEquals(View.VISIBLE, gdt.mAdGDTAdBox.getVisibility());
            assertEquals(View.GONE, gdt.mAdTTAdBox.getVisibility());
            // TT's feed ad: its texts and image fill the ad box's own views.
            BaseAppUtils.random = fixedChoice(true);
            BookDetailsActivity tt = open("z1005", "长安烽火录", "1005");
            waitUntil("the TT ad", () -> tt.mDetailsAdBox.getVisibility() == View.VISIBLE);
            assertEquals("广告", tt.mDetailsAdSource.getText().toString());
            assertEquals(View.VISIBLE, tt.mDetailsAdImg.getVisibility());
            assertEquals(0, tt.mAdGDTAdBox.getChildCount());
        } finally {
            // Restored in finally because the field is static, and the fixed choice would
            // otherwise carry over into later tests.
            BaseAppUtils.random = random;
        }
    }

    @Test
    public void adsAfterTheSplashHasClosedAreMadeForTheScreenShowingThem() throws Exception {
        // An open time years in the past; passed through timeDifference, it gives both isDay and
        // isShowADView as true.
        SPUtils.getInstance().put("open_app_time", "2020-01-01 08:00:00");
        Random random = BaseAppUtils.random;
        try {
            // the splash asks each ad network first, with its own ad, then closes
            for (boolean tt : new boolean[]{false, true}) {
                // Each pass runs one splash with one network, waits for its ad view, then destroys
                // it, so any later ad that kept the splash would be tied to a dead screen.
                BaseAppUtils.random = fixedChoice(tt);
                ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
                waitUntil("the splash ad", () -> splash.get().mSplashAdBox.getChildCount() > 0);
                splash.pause().stop().destroy();
            }
            BaseAppUtils.random = fixedChoice(false);
            BookDetailsActivity details = openWithInfo("z1005", "长安烽火录", "1005");
            waitUntil("the GDT ad", () -> details.mAdGDTAdBox.getChildCount() == 1);
            // assertSame on the context: the ad view must be built with the details page, not with
            // a destroyed splash.
            assertSame(details, details.mAdGDTAdBox.getChildAt(0).getContext());

            details.findViewById(R.id.book_details_reading_btn).performClick();
            BookTwoReadingActivity reader = (BookTwoReadingActivity) follow(details);
            // The reader's top box is awaited as the TT ad, and that view's context must be the
            // reader itself.
            waitUntil("the TT ad", () -> reader.mADTopBox.getChildCount() == 1);
            assertSame(reader, reader.mADTopBox.getChildAt(0).getContext());
        } finally {
            BaseAppUtils.random = random;
        }
    }

    @Test
    public void readButtonStartsTheReaderWithTheBook() throws Exception {
        BookDetailsActivity details = openWithInfo("z2002", "春山如笑", "2002");
        details.findViewById(R.id.book_details_reading_btn).performClick();
        idle(Duration.ofMillis(100));
        // The started intent carries the book id, the name and the whole book as extras.
        Intent reading = shadowOf(details).getNextStartedActivity();
        assertEquals(BookTwoReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("2002", reading.getStringExtra("book_details_id"));
        assertEquals("春山如笑", reading.getStringExtra("book_details_book_name"));
        // The whole bean travels as a Serializable extra and is checked here by its zid and
        // author.
        BookDetailsBean book = (BookDetailsBean) reading.getSerializableExtra("book_details_data");
        assertEquals("z2002", book.getBookZid());
        assertEquals("林溪月", book.getAuthor());
        // Pressing read also stores an ad_show_sdk setting; only whether it exists is checked.
        assertTrue(SPUtils.getInstance().contains("ad_show_sdk"));
    }

    @Test
    public void catalogueListsChaptersAndTappedChapterOpensTheReaderThere() throws Exception {
        BookDetailsActivity details = openWithInfo("z1003", "夜班医生", "1003");
        details.findViewById(R.id.book_details_catalogue_box).performClick();
        BookCatalogActivity catalog = (BookCatalogActivity) follow(details);
        assertEquals("夜班医生", catalog.mBarTitle.getText().toString());
        // Book 1003 has five chapters on the server.
        waitUntil("the chapters", () -> catalog.mBookChapterList.size() == 5);
        RecyclerView rows = catalog.mCatalogRecyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView third = rows.getChildAt(2).findViewById(R.id.item_details_catalog_name);
        // Each row shows a one-based number, a dot and two spaces before the title, so the row at
        // index 2 reads as 3.
        assertEquals("3.  第3章 新来的实习生", third.getText().toString());

        third.performClick();
        Intent reading = shadowOf(catalog).getNextStartedActivity();
        assertEquals(BookTwoReadingActivity.class.getName(), reading.getComponent().getClassName());
        // Reading type 1 with the zero-based position 2 opens the reader at the tapped chapter.
        assertEquals(1, reading.getIntExtra("book_details_intent_reading_type", -1));
        assertEquals(2, reading.getIntExtra("book_reading_chapter_position", -1));
        assertEquals("1003", reading.getStringExtra("book_details_id"));
        // The adapter remembers the tapped chapter's id.
        assertEquals("1003_0_3", catalog.mCatalogAdapter.chapterId);
    }

    @Test
    public void unknownBookShowsAnEmptyPageWhoseButtonsDoNothing() throws Exception {
        BookDetailsActivity details = open("z9999", "无此书", "9999");
        // A failed request still hides the loading box and shows the data box, leaving its fields
        // empty.
        waitUntil("the failed request", () -> details.mDetailsDataBox.getVisibility() == View.VISIBLE
                && details.mDetailsDataLoadingBox.getVisibility() == View.GONE);
        // Extra looper time lets any late reply arrive before the null checks.
        idle(Duration.ofMillis(500));
        assertNull(details.mBookContentBean);
        assertEquals("", details.mDetailsBookName.getText().toString());

        details.findViewById(R.id.book_details_reading_btn).performClick();
        idle(Duration.ofMillis(100));
        details.findViewById(R.id.book_details_catalogue_box).performClick();
        // With no book loaded, neither read nor catalogue starts anything; one check covers both
        // clicks, since either one would have queued an intent.
        assertNull(shadowOf(details).getNextStartedActivity());
        details.mDetailsCheckBox.performClick();
        // Adding fails with a toast and writes no row for 9999.
        assertEquals("加入书架失败", toast());
        assertTrue(LitePal.where("bookId = ?", "9999").find(BookDetailsBean.class).isEmpty());
    }

    /**
     * Opens the page through startIntentPager from another screen, as the lists do.
     */
    private static BookDetailsActivity open(String zid, String name, String id) throws Exception {
        // A plain Activity is enough as the starting screen; follow then launches whatever it
        // started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailsActivity.startIntentPager(list, zid, name, id);
        return (BookDetailsActivity) follow(list);
    }

    private static BookDetailsActivity openWithInfo(String zid, String name, String id) throws Exception {
        BookDetailsActivity details = open(zid, name, id);
        // mBookContentBean is set once the book reply has been handled, so callers can read the
        // shown fields straight away.
        waitUntil("book info", () -> details.mBookContentBean != null);
        return details;
    }

    private static void idle(Duration time) {
        // Moves the main looper's clock forward by the given time and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
