/*
 * Home screen that puts three fragments (bookrack, classify, crunchies) in a pager that ignores
 * swipes and links it to a tab segment. The fragment list order must match the order of the tab
 * titles, since tab n selects page n. Pages change only by tapping a tab.
 */
package com.telriza.zhuishu.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseActivity;
import com.telriza.zhuishu.ui.adapter.FragmentAdapter;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;
import com.telriza.zhuishu.ui.fragment.ClassifyFragment;
import com.telriza.zhuishu.ui.fragment.CrunchiesFragment;
import com.telriza.zhuishu.ui.widget.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：书架、分类、排行三个 tab
 */
public class IndexActivity extends BaseActivity {

    public NoSlidingViewPager mViewPager;
    public QMUITabSegment mQmuiTabSegment;
    public View mViewBottom;

    @Override
    public int getLayoutID() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BookrackFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new CrunchiesFragment());
        // A limit equal to the page count (three) keeps all pages created, so switching tabs never
        // recreates a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        // The first color is for unselected tabs and the second for the selected one; the same
        // builder is reused and retitled for each tab.
        QMUITabBuilder builder = mQmuiTabSegment.tabBuilder()
                .setColor(ContextCompat.getColor(mContext, R.color.colorBlack_03), ContextCompat.getColor(mContext, R.color.colorGreen));
        for (int title : new int[]{R.string.index_bookrack, R.string.index_classfiy, R.string.index_crunchies}) {
            mQmuiTabSegment.addTab(builder.setText(getString(title)).build(mContext));
        }
        // With false the segment keeps the three tabs added above instead of building its tabs
        // from adapter page titles.
        mQmuiTabSegment.setupWithViewPager(mViewPager, false);
    }
}
