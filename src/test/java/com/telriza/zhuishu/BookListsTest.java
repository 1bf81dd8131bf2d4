/*
 * Drives the category and ranking book lists under Robolectric. Each test reaches a
 * ClassifyDetailsActivity, either by clicking through IndexActivity's Classify or rankings tab or
 * through openCategory. It then reads one BookIntroFragment per tab through page, which selects
 * the tab and waits until that tab's list has rows. Rows are found with row, which skips the
 * list's first child (the ad header), so book i is child i + 1; joinButton builds on row.
 * Assertions compare book names, tab titles, toasts, LitePal rows and view visibility against
 * fixed expected values.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mode.CrunchiesBean;
import com.telriza.zhuishu.ui.activity.BookDetailsActivity;
import com.telriza.zhuishu.ui.activity.ClassifyDetailsActivity;
import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.fragment.BookIntroFragment;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.fragment.ClassifyFragment;
import com.telriza.zhuishu.ui.fragment.CrunchiesFragment;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Book lists of a category or a ranking (ClassifyDetailsActivity with a BookIntroFragment per tab):
 * paging, joining the bookrack, the header ad and opening a book.
 */
public class BookListsTest extends AppTestCase {

    @Test
    public void categoryTappedOnClassifyTabListsItsBooksUnderHotSerialFinishedTabs() throws Exception {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        // Tab 1 of the segment and fragment 1 of the manager must be the same Classify page, so
        // both lines depend on the tabs' order.
        index.mQmuiTabSegment.selectTab(1);
        ClassifyFragment classify = (ClassifyFragment) index.getSupportFragmentManager().getFragments().get(1);
        // The click below needs the category rows filled; clicking before three male categories
        // arrive could hit an empty or different list.
        waitUntil("male categories", () -> classify.mClassifyList.size() == 3);
        child(classify.mRecyclerViewDetails, 1).performClick();
        ClassifyDetailsActivity details = (ClassifyDetailsActivity) follow(index);
        assertEquals("都市", details.mBarTitle.getText().toString());
        // Categories use mDetailsTab and hide the ranking strip, the reverse of what
        // rankingCardOpensRetainedSerialFinishedListsOfItsGender checks.
        assertEquals(View.GONE, details.mCrunchiesDetailsTab.getVisibility());
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < details.mDetailsTab.getTabCount(); i++) tabs.add(details.mDetailsTab.getTab(i).getText().toString());
        assertEquals(List.of("热门", "连载", "完结"), tabs);
        // The hot tab holds both books, while serial and finished hold one each, so the two books
        // are split by status.
        assertEquals(List.of("夜班医生", "老街修表匠"), names(page(details, 0).mList));
        assertEquals(List.of("夜班医生"), names(page(details, 1).mList));
        assertEquals(List.of("老街修表匠"), names(page(details, 2).mList));
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreOnTheLastPageAsksForNothing() throws Exception {
        BookIntroFragment hot = page(openCategory(11, "玄幻"), 0);
        // Emptying the list first means the wait below can only pass once the refresh has refilled
        // it.
        hot.mList.clear();
        hot.mAdapter.notifyDataSetChanged();
        hot.mIntroSrl.autoRefresh();
        // Both checks are needed: two rows alone could be seen while the refresh state has not yet
        // returned to None.
        waitUntil("the reloaded first page", () -> hot.mList.size() == 2 && hot.mIntroSrl.getState() == RefreshState.None);
        assertEquals(List.of("青云剑录", "星河问道"), names(hot.mList));

        // The category fits on one page: the first pull for more asks for nothing and says so.
        hot.mIntroSrl.autoLoadMore();
        waitUntil("no more data", () -> "没有更多数据了".equals(toast())
                && hot.mIntroSrl.getState() == RefreshState.None);
        // curPageNum staying 1 and the list staying at two rows show that no second page was
        // added.
        assertEquals(1, hot.curPageNum);
        assertEquals(2, hot.mList.size());
    }

    @Test
    public void retryAfterALoadMoreFailedOfflineAsksForTheSamePage() throws Exception {
        BookIntroFragment hot = page(openCategory(11, "玄幻"), 0);
        // one book a page: the category's two books make two pages
        hot.mDetailsPersenter.pageSize = "1";
        // With a page size of "1", the refresh makes page one hold only 青云剑录.
        hot.mIntroSrl.autoRefresh();
        waitUntil("the first page", () -> hot.mList.size() == 1 && hot.mIntroSrl.getState() == RefreshState.None);

        serverReachable(false);
        hot.mIntroSrl.autoLoadMore();
        // The view is created lazily, so it is checked for null before its parent is checked to
        // see that it is attached.
        waitUntil("the no-network page", () -> hot.mManageBuilder.loadingNetworkView != null
                && hot.mManageBuilder.loadingNetworkView.getParent() != null);

        serverReachable(true);
        // The retry button on the no-network page; if it asked for page 1 again the list would
        // read 青云剑录 twice, so the exact names prove page 2 was fetched.
        hot.mManageBuilder.loadinNetWork.performClick();
        waitUntil("the second page", () -> hot.mList.size() == 2);
        assertEquals(List.of("青云剑录", "星河问道"), names(hot.mList));
    }

    @Test
    public void rankingCardsKeepTheirGroupWhenTheReplyLacksOne() throws Exception {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        CrunchiesFragment crunchies = rankings(index);
        // a reply with no male retained list: the female one is the first card
        CrunchiesBean reply = new CrunchiesBean();
        reply.retainedList = new CrunchiesBean.ListBean();
        reply.retainedList.male = new ArrayList<>();
        // Copies the second card's books, so the reply holds only the female retained list;
        // onSuccess is called directly with no request.
        reply.retainedList.female = new ArrayList<>(crunchies.mCrunchiesList.get(1));
        crunchies.onSuccess(reply);
        // With the male list empty, card 0 must now carry the female tag, and the title of the
        // page it opens must match it.
        View card = child(crunchies.mRecyclerView, 0);
        assertEquals("女生留存榜", ((TextView) card.findViewById(R.id.item_classify_crunchies_tag_text)).getText().toString());
        card.performClick();
        ClassifyDetailsActivity details = (ClassifyDetailsActivity) follow(index);
        assertEquals("女生留存榜", details.mBarTitle.getText().toString());
        // Tab 1 of a ranking is the serial list, three books here.
        assertEquals(List.of("锦绣良缘", "晚风与你", "她的星辰大海"), names(page(details, 1).mList));
    }

    @Test
    public void rankingCardOpensRetainedSerialFinishedListsOfItsGender() throws Exception {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        CrunchiesFragment crunchies = rankings(index);
        child(crunchies.mRecyclerView, 1).performClick();
        ClassifyDetailsActivity details = (ClassifyDetailsActivity) follow(index);
        assertEquals("女生留存榜", details.mBarTitle.getText().toString());
        // Rankings show mCrunchiesDetailsTab instead, whose tabs use custom views, so titles are
        // read from item_crunchies_tab_text rather than from the tab text.
        assertEquals(View.GONE, details.mDetailsTab.getVisibility());
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < details.mCrunchiesDetailsTab.getTabCount(); i++) {
            tabs.add(((TextView) details.mCrunchiesDetailsTab.getTabAt(i).getCustomView().findViewById(R.id.item_crunchies_tab_text))
                    .getText().toString());
        }
        assertEquals(List.of("留存榜", "连载榜", "完结榜"), tabs);
        // The retained tab lists all six female books, and the serial and finished tabs each list
        // three of them.
        assertEquals(List.of("她的星辰大海", "锦绣良缘", "晚风与你", "宫墙柳", "春山如笑", "咖啡馆的第七个雨天"),
                names(page(details, 0).mList));
        assertEquals(List.of("锦绣良缘", "晚风与你", "她的星辰大海"), names(page(details, 1).mList));
        assertEquals(List.of("春山如笑", "咖啡馆的第七个雨天", "宫墙柳"), names(page(details, 2).mList));
    }

    @Test
    public void joinButtonAddsTheBookToTheBookrackAndASecondTapRemovesIt() throws Exception {
        BookIntroFragment city = page(openCategory(12, "都市"), 0);
        // Row 0 of 都市 is 夜班医生, book 1003, which is not on the bookrack yet.
        assertEquals("加入书架", joinButton(city, 0).getText().toString());
        joinButton(city, 0).performClick();
        waitUntil("the added book", () -> "加入书架成功".equals(toast()));
        // The stored row is looked up by bookId, and its chapter count is kept as the string "5".
        BookDetailsBean stored = LitePal.where("bookId = ?", "1003").find(BookDetailsBean.class).get(0);
        assertEquals("夜班医生", stored.getName());
        assertEquals("5", stored.getChapterNum());
        assertEquals("已在书架", joinButton(city, 0).getText().toString());

        // A fresh IndexActivity checks that the bookrack reads the same stored row.
        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the book on the bookrack", () -> names(bookrack.bookDateBeanList).contains("夜班医生"));

        // A second tap on the same button removes the book again, leaving no LitePal row for 1003.
        joinButton(city, 0).performClick();
        waitUntil("the removed book", () -> "移出书架成功".equals(toast()));
        assertEquals(0, LitePal.where("bookId = ?", "1003").find(BookDetailsBean.class).size());
        assertEquals("加入书架", joinButton(city, 0).getText().toString());
    }

    @Test
    public void defaultBookrackBookHasNoJoinButton() throws Exception {
        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the three default books ensures the bookrack has loaded them before the
        // category list is drawn.
        waitUntil("the default books", () -> bookrack.bookDateBeanList.size() == 3);
        BookIntroFragment fantasy = page(openCategory(11, "玄幻"), 0);
        assertEquals("青云剑录", fantasy.mList.get(0).getName());
        // 青云剑录 is one of the defaults, so its button is not shown (GONE and INVISIBLE both pass),
        // while row 1 still offers joining.
        assertNotEquals(View.VISIBLE, joinButton(fantasy, 0).getVisibility());
        assertEquals(View.VISIBLE, joinButton(fantasy, 1).getVisibility());
    }

    @Test
    public void headerAdComesFromTheChosenNetworkOnlyWhenAdsAreOn() throws Exception {
        BookIntroFragment noAds = page(openCategory(13, "历史"), 0);
        // With show_ad unset, one second of idling leaves the TT box gone and the GDT box empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, noAds.mAdvertisingTTBox.getVisibility());
        assertEquals(0, noAds.mAdvertisingGDTBox.getChildCount());

        SPUtils.getInstance().put("show_ad", true);
        // BaseAppUtils.random is static and outlives this test, so it is saved here and restored
        // in finally even when an assertion fails.
        Random random = BaseAppUtils.random;
        try {
            // By the assertions below, fixedChoice(true) leads to the TT box and
            // fixedChoice(false) to a single view in the GDT box.
            BaseAppUtils.random = fixedChoice(true);
            BookIntroFragment tt = page(openCategory(13, "历史"), 0);
            waitUntil("the TT ad", () -> tt.mAdvertisingTTBox.getVisibility() == View.VISIBLE);
            assertEquals("广告", tt.mAdvertisingSource.getText().toString());
            BaseAppUtils.random = fixedChoice(false);
            BookIntroFragment gdt = page(openCategory(13, "历史"), 0);
            waitUntil("the GDT ad", () -> gdt.mAdvertisingGDTBox.getChildCount() == 1);
            assertEquals(View.GONE, gdt.mAdvertisingTTBox.getVisibility());
        } finally {
            BaseAppUtils.random = random;
        }
    }

    @Test
    public void rowOpensTheBooksDetailsPage() throws Exception {
        ClassifyDetailsActivity details = openCategory(12, "都市");
        // Row 1 is 老街修表匠, book 1004; the started intent must carry its zid, name and id under the
        // extras BookDetailsActivity reads.
        row(page(details, 0), 1).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("z1004", open.getStringExtra("book_details_zid"));
        assertEquals("老街修表匠", open.getStringExtra("book_details_book_name"));
        assertEquals("1004", open.getStringExtra("book_details_id"));
    }

    // The rankings tab with the server's six cards.
    private static CrunchiesFragment rankings(IndexActivity index) {
        index.mQmuiTabSegment.selectTab(2);
        CrunchiesFragment crunchies = (CrunchiesFragment) index.getSupportFragmentManager().getFragments().get(2);
        // Six cards, of which card 1 is the female retained ranking used above.
        waitUntil("the rankings", () -> crunchies.mCrunchiesList.size() == 6);
        return crunchies;
    }

    // Opens a male category's list as the Classify tab does.
    private static ClassifyDetailsActivity openCategory(int number, String name) throws Exception {
        ClassifyBean bean = new ClassifyBean();
        bean.setNumber(number);
        // Gender 1 marks a male category, matching the male list the Classify tab shows first.
        bean.setGender(1);
        bean.setCategory(name);
        // A bare activity serves as the launcher, so the started ClassifyDetailsActivity can be
        // taken from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClassifyDetailsActivity.startIntentActivity(from, bean, 1);
        return (ClassifyDetailsActivity) follow(from);
    }

    // Turns to tab i and waits for its first page.
    private static BookIntroFragment page(ClassifyDetailsActivity details, int i) {
        details.mDetailsViewpager.setCurrentItem(i);
        BookIntroFragment page = (BookIntroFragment) details.mFragments.get(i);
        // A tab whose list never fills blocks here until waitUntil gives up.
        waitUntil("page " + i, () -> page.mList.size() > 0);
        return page;
    }

    // Book row i, below the ad header.
    private static View row(BookIntroFragment page, int i) {
        // The + 1 skips the ad header at child 0.
        return child(page.mBookIntroRy, i + 1);
    }

    private static TextView joinButton(BookIntroFragment page, int i) {
        return row(page, i).findViewById(R.id.item_book_intro_join_btn);
    }
}
