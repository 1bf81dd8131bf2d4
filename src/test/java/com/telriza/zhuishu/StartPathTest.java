/*
 * Follows app start from SplashActivity to IndexActivity, then checks each home tab once its
 * server data arrives. The splash decision depends on the open_app_time preference. Without it,
 * ads are turned off and home opens at once. With an earlier time stored, the server's answer
 * decides whether a splash ad shows before home. The tab tests launch IndexActivity, select a tab
 * and read the fragment at the same index after waiting for its list to fill.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.activity.SplashActivity;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.fragment.ClassifyFragment;
import com.telriza.zhuishu.ui.fragment.CrunchiesFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start path: the splash's ad decision, then the three home tabs filled from the server.
 */
public class StartPathTest extends AppTestCase {

    @Test
    public void firstLaunchSkipsAdsAndOpensHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The read defaults to true, so false here means the splash wrote it.
        assertFalse(SPUtils.getInstance().getBoolean("show_ad", true));
        assertTrue(follow(splash) instanceof IndexActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchAsksServerThenShowsSplashAdThenHome() throws Exception {
        // A stored earlier open time makes this a later launch.
        SPUtils.getInstance().put("open_app_time", "2020-01-01 08:00:00");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The server allows ads: a splash ad shows in the box, and home follows when it ends.
        waitUntil("the splash ad", () -> splash.mSplashAdBox.getChildCount() > 0);
        assertTrue(SPUtils.getInstance().getBoolean("show_ad"));
        // Home is not started while the ad is showing.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Each poll advances the looper by one second, so the ad's timer can run out.
        waitUntil("home", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertTrue(follow(splash) instanceof IndexActivity);
    }

    @Test
    public void bookrackShowsDefaultBooksThenStoredOnesOnRefresh() {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        // Three default books show before any row is stored; the first one reads 0/5.
        waitUntil("the default books", () -> bookrack.bookDateBeanList.size() == 3);
        assertTrue(bookrack.bookDateBeanList.get(0).isDefault());
        assertEquals("0/5", bookrack.bookDateBeanList.get(0).getReadCount());
        assertEquals(3, bookrack.mRecyclerView.getAdapter().getItemCount());

        BookDetailsBean stored = new BookDetailsBean();
        stored.setBookId("1002");
        stored.setBookZid("z1002");
        stored.setChapterNum("4");
        stored.save();
        // onRefresh is called directly rather than through a pull gesture.
        bookrack.onRefresh(bookrack.mBookrackSrl);
        waitUntil("the stored book", () -> bookrack.bookDateBeanList.size() == 4);
        assertEquals("星河问道", bookrack.bookDateBeanList.get(3).getName());
        // Stored chapterNum 4 gives 0/4, so the second number in the read count comes from the
        // stored chapter count.
        assertEquals("0/4", bookrack.bookDateBeanList.get(3).getReadCount());
    }

    @Test
    public void classifyTabListsCategoriesOfEachGender() {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        // Fragments are looked up at the same index as their tab.
        index.mQmuiTabSegment.selectTab(1);
        ClassifyFragment classify = (ClassifyFragment) index.getSupportFragmentManager().getFragments().get(1);
        waitUntil("male categories", () -> classify.mClassifyList.size() == 3);
        assertEquals(categories(classify.mClassifyList), List.of("玄幻", "都市", "历史"));
        RecyclerView genders = classify.mRecyclerViewName;
        // The RecyclerView is measured and laid out by hand so that its rows exist to be clicked.
        genders.measure(0, 0);
        genders.layout(0, 0, 300, 600);
        // The second gender row switches the list to female categories.
        genders.getChildAt(1).performClick();
        waitUntil("female categories", () -> classify.mClassifyList.size() == 2);
        assertEquals(categories(classify.mClassifyList), List.of("古代言情", "现代言情"));
    }

    @Test
    public void crunchiesTabShowsSixRankings() {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        index.mQmuiTabSegment.selectTab(2);
        CrunchiesFragment crunchies = (CrunchiesFragment) index.getSupportFragmentManager().getFragments().get(2);
        waitUntil("the rankings", () -> crunchies.mCrunchiesList.size() == 6);
        assertEquals(6, crunchies.mRecyclerView.getAdapter().getItemCount());
    }

    private static List<String> categories(List<ClassifyBean> beans) {
        List<String> names = new ArrayList<>();
        for (ClassifyBean bean : beans) names.add(bean.getCategory());
        return names;
    }
}
