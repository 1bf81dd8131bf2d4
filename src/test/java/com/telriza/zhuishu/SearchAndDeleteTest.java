/*
 * Drives the search page and the delete-books page of OtherActivity under Robolectric by seeding
 * LitePal rows, clicking views and reading the fragments' fields. Each test opens its page fresh,
 * through openOther or launch. Any state carried between steps lives in the rows that history or
 * store saved, and in the fragment lists the test checks. Results that arrive later are awaited
 * with waitUntil on a list size, a toast or a view before anything is asserted. The main looper is
 * idled after clicks whose effects are posted. Search uses OtherActivity page 2 and deletion uses
 * page 3.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;
import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.fragment.DeleteBookrackFargment;
import com.telriza.zhuishu.ui.fragment.SearchFargment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The search page (hot words, history, name suggestions, results) and the delete-books page, both
 * hosted by OtherActivity.
 */
public class SearchAndDeleteTest extends AppTestCase {

    @Test
    public void searchPageShowsHotWordsWithTheFirstAsHintAndHistoryNewestFirst() throws Exception {
        // Two rows are saved in call order, oldest first, and the page is expected to list them
        // reversed, so 星河, saved last, comes first.
        history("长安", "星河");
        SearchFargment search = openSearch();
        assertEquals(View.VISIBLE, search.mHistoryBoxLayout.getVisibility());
        assertEquals(List.of("星河", "长安"), historyTexts(search.historyList));
        // Hot words arrive asynchronously, so the list must reach eight before the hint and chips
        // are read; the hint assertion expects the first word.
        waitUntil("the hot words", () -> search.hotList.size() == 8);
        assertEquals(View.VISIBLE, search.mHotBoxLayout.getVisibility());
        assertEquals("锦绣良缘", search.mBarSearchInput.getHint().toString());
        // Position 1 is the second hot word, read from the text view inside its chip.
        assertEquals("青云剑录", ((TextView) child(search.mSearchHotRecyclerView, 1).findViewById(R.id.item_search_hot_history_tv))
                .getText().toString());
    }

    @Test
    public void typedTextListsMatchingNames() throws Exception {
        SearchFargment search = openSearch();
        searchFor(search, "风");
        // Names containing the text come before names whose author contains it.
        waitUntil("the names", () -> search.mFuzzySearchList.size() == 2);
        // Order, not just membership, is checked, so any change in how the names are ranked breaks
        // this assertion.
        assertEquals(List.of("晚风与你", "夜班医生"), names(search.mFuzzySearchList));
        assertEquals(View.VISIBLE, search.mSearchDataBox.getVisibility());
        // Showing results hides the hot-and-history scroll view: the two areas swap rather than
        // stack.
        assertEquals(View.GONE, search.mHotHistoryNs.getVisibility());
    }

    @Test
    public void newSearchAfterAPullForMoreNamesStartsAtTheFirstPage() throws Exception {
        SearchFargment search = openSearch();
        searchFor(search, "风");
        waitUntil("the names", () -> search.mFuzzySearchList.size() == 2);
        // Asks for the next page of the same word; with only two names there is none, so the
        // no-more toast appears.
        search.mSmartRefresh.autoLoadMore();
        waitUntil("no more names", () -> "没有更多数据了".equals(toast()));
        // The list reaches exactly one name only if this new word is fetched from its first page
        // rather than the page reached by the load-more above.
        searchFor(search, "医生");
        waitUntil("the new word's names", () -> search.mFuzzySearchList.size() == 1);
        assertEquals("夜班医生", search.mFuzzySearchList.get(0).getName());
    }

    @Test
    public void tappedNameIsStoredInHistoryAndListsItsBooksToJoin() throws Exception {
        SearchFargment search = openSearch();
        searchFor(search, "医生");
        waitUntil("the names", () -> search.mFuzzySearchList.size() == 1);
        // Tapping a suggestion saves it as history, both in LitePal and in the page's list, and
        // fetches the books for that name.
        child(search.mNameRecyclerView, 0).performClick();
        waitUntil("the books", () -> search.mSearchDataList.size() == 1);
        assertEquals("夜班医生", search.mSearchDataList.get(0).getName());
        assertEquals(View.VISIBLE, search.mDataRecyclerView.getVisibility());
        assertEquals(List.of("夜班医生"), historyTexts(LitePal.findAll(OtherSearchBean.class)));
        assertEquals(List.of("夜班医生"), historyTexts(search.historyList));

        TextView join = child(search.mDataRecyclerView, 0).findViewById(R.id.item_book_intro_join_btn);
        assertEquals("加入书架", join.getText().toString());
        join.performClick();
        waitUntil("the added book", () -> "加入书架成功".equals(toast()));
        // The row is looked up by bookId 1003, and its chapter count must read 5.
        assertEquals("5", LitePal.where("bookId = ?", "1003").find(BookDetailsBean.class).get(0).getChapterNum());
        // The view is fetched again rather than reusing the reference, because the row's button
        // text changes after the join.
        TextView joined = child(search.mDataRecyclerView, 0).findViewById(R.id.item_book_intro_join_btn);
        assertEquals("已在书架", joined.getText().toString());
        joined.performClick();
        // Removal is checked without waiting, so its toast must appear from the click itself.
        assertEquals("移出书架成功", toast());
        assertTrue(LitePal.findAll(BookDetailsBean.class).isEmpty());
    }

    @Test
    public void hotWordChipFillsTheInputAndSearches() throws Exception {
        SearchFargment search = openSearch();
        waitUntil("the hot words", () -> search.hotList.size() == 8);
        // Index 4 is the fifth hot word; tapping it fills the input, shows the clear box and runs
        // the search without the search button being pressed.
        child(search.mSearchHotRecyclerView, 4).performClick();
        assertEquals("长安烽火录", search.mBarSearchInput.getText().toString());
        assertEquals(View.VISIBLE, search.mBarSearchClearBox.getVisibility());
        waitUntil("the names", () -> search.mFuzzySearchList.size() == 1);
        assertEquals("长安烽火录", search.mFuzzySearchList.get(0).getName());
    }

    @Test
    public void clearingHistoryEmptiesIt() throws Exception {
        history("长安", "星河");
        SearchFargment search = openSearch();
        search.getView().findViewById(R.id.search_history_text_clear).performClick();
        // Lets the posted clear finish before the toast, the table and the history box are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除搜索记录成功", toast());
        assertTrue(LitePal.findAll(OtherSearchBean.class).isEmpty());
        assertEquals(View.GONE, search.mHistoryBoxLayout.getVisibility());
    }

    @Test
    public void searchesThatFindNothing() throws Exception {
        SearchFargment search = openSearch();
        // An empty input is refused before anything is sent.
        search.titleBarRightBox.performClick();
        // Lets the toast and any delayed view changes settle before the page is checked for no
        // search having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请输入搜索内容", toast());
        assertEquals(View.GONE, search.mSearchDataBox.getVisibility());
        assertEquals(View.VISIBLE, search.mHotHistoryNs.getVisibility());
        // Text that matches no book shows the empty view naming it.
        searchFor(search, "不存在的书");
        // The empty view is null until the builder creates it, so a non-null value marks that the
        // empty result was handled.
        waitUntil("the empty view", () -> search.mLoadingBuilder.emptyView != null);
        TextView empty = search.mLoadingBuilder.emptyView.findViewById(R.id.layout_loading_empty_tv);
        assertEquals("没有找到\"不存在的书\"相关的书籍", empty.getText().toString());
        // Another second of looper time lets the empty view lay out, so isShown and a nonzero
        // height prove it is visible and not merely inflated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, search.mHotHistoryNs.getVisibility());
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertTrue(search.mFuzzySearchList.isEmpty());
    }

    @Test
    public void deletePageListsOwnBooksAndSelectsAllOrNone() throws Exception {
        // Two own books and one default book are stored; only the two own books should be listed,
        // in the order they were stored.
        store("1002", "星河问道", false);
        store("1003", "夜班医生", false);
        store("2001", "锦绣良缘", true);
        DeleteBookrackFargment delete = (DeleteBookrackFargment) openOther(3).mFragment;
        assertEquals("书架管理", delete.mBarTitle.getText().toString());
        assertEquals(List.of("星河问道", "夜班医生"), names(delete.bookDateBeanList));
        assertEquals("删除", delete.mDeleteBookrackBtn.getText().toString());
        // With nothing checked, the button shows a bare 删除 and stays disabled.
        assertFalse(delete.mDeleteBookrackBtn.isEnabled());

        // The left box toggles select all: the first press checks every book, relabels the box 取消
        // and puts the count 2 in the button.
        delete.mBarLeftBox.performClick();
        assertEquals("取消", delete.mBarCheckAll.getText().toString());
        assertEquals("删除(2)", delete.mDeleteBookrackBtn.getText().toString());
        assertTrue(delete.mDeleteBookrackBtn.isEnabled());
        assertTrue(delete.bookDateBeanList.get(0).isCheck() && delete.bookDateBeanList.get(1).isCheck());
        // The next click is taken only after the main looper runs, so it is idled between the two
        // presses.
        shadowOf(Looper.getMainLooper()).idle();
        delete.mBarLeftBox.performClick();
        assertEquals("全选", delete.mBarCheckAll.getText().toString());
        assertEquals("删除", delete.mDeleteBookrackBtn.getText().toString());
        assertFalse(delete.mDeleteBookrackBtn.isEnabled() || delete.bookDateBeanList.get(0).isCheck());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressedBookrackOpensDeletePageWhoseCheckedBooksGo() throws Exception {
        store("1002", "星河问道", false);
        store("1003", "夜班医生", false);
        IndexActivity index = launch(IndexActivity.class, new Intent());
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        // Five rows are expected: the three default books plus the two stored ones.
        waitUntil("the stored books", () -> bookrack.bookDateBeanList.size() == 5);
        // Position 4 is the last stored book; a long press on it starts OtherActivity on its
        // delete page.
        child(bookrack.mRecyclerView, 4).performLongClick();
        OtherActivity other = (OtherActivity) follow(index);
        DeleteBookrackFargment delete = (DeleteBookrackFargment) other.mFragment;

        // Row 0 is 星河问道; checking it alone makes the button count 1.
        child(delete.mRecyclerView, 0).performClick();
        assertEquals("删除(1)", delete.mDeleteBookrackBtn.getText().toString());
        delete.mDeleteBookrackBtn.performClick();
        // Deletion is awaited by the list shrinking from two books to one.
        waitUntil("the deleted book", () -> delete.bookDateBeanList.size() == 1);
        assertEquals(List.of("夜班医生"), names(LitePal.findAll(BookDetailsBean.class)));
        assertEquals("删除", delete.mDeleteBookrackBtn.getText().toString());
        other.findViewById(R.id.title_bar_right_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());

        // A fresh IndexActivity shows whether the deletion reached the database: four rows are the
        // three defaults plus 夜班医生.
        IndexActivity again = launch(IndexActivity.class, new Intent());
        BookrackFragment shown = (BookrackFragment) again.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the bookrack without it", () -> shown.bookDateBeanList.size() == 4);
        assertFalse(names(shown.bookDateBeanList).contains("星河问道"));
    }

    private static OtherActivity openOther(int page) throws Exception {
        // A plain Activity is only the starting context for startIntentPager; the activity it
        // launched is then cast to OtherActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherActivity.startIntentPager(from, page);
        return (OtherActivity) follow(from);
    }

    private static SearchFargment openSearch() throws Exception {
        // Page number 2 selects the search fragment.
        return (SearchFargment) openOther(2).mFragment;
    }

    // Types the text and presses the search button.
    private static void searchFor(SearchFargment search, String text) {
        // Fills the input and then presses the search button; callers wait on the name list
        // afterwards.
        search.mBarSearchInput.setText(text);
        search.titleBarRightBox.performClick();
    }

    private static void history(String... texts) {
        // Each text becomes its own row in call order, which the newest-first assertions rely on.
        for (String text : texts) {
            OtherSearchBean bean = new OtherSearchBean();
            bean.setHistorySearch(text);
            bean.save();
        }
    }

    private static List<String> historyTexts(List<OtherSearchBean> beans) {
        List<String> texts = new ArrayList<>();
        for (OtherSearchBean bean : beans) texts.add(bean.getHistorySearch());
        return texts;
    }

    private static void store(String id, String name, boolean isDefault) {
        // The zid is z plus the id, so 1002 gives z1002; isDefault marks a default book, which the
        // delete page leaves out.
        BookDetailsBean book = new BookDetailsBean();
        book.setBookId(id);
        book.setBookZid("z" + id);
        book.setName(name);
        book.setDefault(isDefault);
        book.save();
    }
}
