/*
 * Shows a category's books on three swipeable pages, with a tab strip that depends on the launch
 * type. startIntentActivity packs the ClassifyBean and the type into the Intent, and initView
 * reads them back. initView then wires the ViewPager to a FragmentAdapter over mFragments and
 * calls initDetailsTab. Type 1 uses the QMUITabSegment style. Any other type, including a missing
 * extra that reads as 0, uses the TabLayout style with custom tab views. initFragment fills
 * mFragments with one BookIntroFragment per tab title and links the chosen strip to the pager, and
 * every colour follows the "open_night_style" preference.
 */
package com.telriza.zhuishu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseActivity;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.ui.adapter.FragmentAdapter;
import com.telriza.zhuishu.ui.fragment.BookIntroFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * 跳转页面
     * @param context Context
     * @param classifyBean ClassifyBean
     * @param type 1:跳转使用分类样式 其他:跳转使用连载样式
     */
    public static void startIntentActivity(Context context,ClassifyBean classifyBean,int type){
        // The two extra keys must match the reads in initView and initFragment, or the screen gets
        // a null bean and falls back to the TabLayout style.
        Intent intent = new Intent(context,ClassifyDetailsActivity .class);
        intent.putExtra("index_intent_data",classifyBean);
        intent.putExtra("index_intent_classifydetails_type",type);
        context.startActivity(intent);
    }

    /**
     * top bar左图标
     */
    public FrameLayout titleBarLeftBox;

    /**
     * top bar title
     */
    public TextView mBarTitle;

    /**
     * top bar right按钮背景
     */
    public FrameLayout titleBarRightBox;

    /**
     * title 分割线
     */
    public View mBarSplitLine;

    /**
     * tab页面
     */
    public QMUITabSegment mDetailsTab;

    /**
     * tab样式 (text size and normal/selected colours of the tabs added in initFragment)
     */
    public QMUITabBuilder mTabBuilder;

    /**
     * 页面容器
     */
    public ViewPager mDetailsViewpager;

    /**
     * Tab strip for every type other than 1; it is shown only when mDetailsTab is hidden.
     */
    public TabLayout mCrunchiesDetailsTab;

    /**
     * 详情页面集合
     */
    public List<Fragment> mFragments = new ArrayList<>();

    /**
     * 详情页面容器适配器
     */
    public FragmentAdapter mFragmentAdapter;

    /**
     * Every page fragment gets this same instance, and initFragment sets its pager ID before the
     * fragments are created.
     */
    public ClassifyBean mClassifyBean;

    /**
     * Titles for type 1. initFragment maps them to item types by their text: 热门 gives 2, 连载 gives
     * 0 and 完结 gives 1.
     */
    public String[] classfiyItemNames = {"热门","连载","完结"};

    /**
     * Titles for the TabLayout style: 留存榜 gives item type 2, 连载榜 gives 0 and 完结榜 gives 1.
     */
    public String[] crunchiesItemNames = {"留存榜","连载榜","完结榜"};

    @Override
    public int getLayoutID() {
        return R.layout.activity_classify_details;
    }

    @Override
    public void initView() {
        // The Intent must carry a ClassifyBean, because getCategory is called on it at once.
        mClassifyBean = (ClassifyBean) getIntent().getSerializableExtra("index_intent_data");
        mBarTitle.setText(mClassifyBean.getCategory());
        // topbar左边按钮默认显示
        titleBarLeftBox.setVisibility(View.VISIBLE);
        // 去掉topbar下划线
        mBarSplitLine.setVisibility(View.INVISIBLE);
        // The adapter holds the same mFragments list that initFragment fills later, and
        // initFragment calls setList again after adding pages.
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragments);
        mFragmentAdapter.setList(mFragments);
        mDetailsViewpager.setAdapter(mFragmentAdapter);
        // 设置tab页面
        initDetailsTab(getIntent().getIntExtra("index_intent_classifydetails_type",0) == 1);

    }



    /**
     * Shared by both title-bar boxes through the binding class. The left box closes the screen,
     * and the right box opens OtherActivity with pager type 2.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // topbar左按钮
            case R.id.title_bar_left_box:
                finish();
                break;
            case R.id.title_bar_right_box:
                startIntentPager();
                break;
        }
    }

    /**
     * Shows one tab strip and hides the other. mTabBuilder is created in both branches because
     * initFragment adds a QMUITabSegment tab for every title, whichever style is active.
     */
    private void initDetailsTab(boolean isClassifyStyle){
        mTabBuilder = mDetailsTab.tabBuilder();
        if(isClassifyStyle){
            mCrunchiesDetailsTab.setVisibility(View.GONE);
            mDetailsTab.setVisibility(View.VISIBLE);
            mDetailsTab.setIndicator(null); // 滑动条
            mDetailsTab.setMode(QMUITabSegment.MODE_SCROLLABLE); // Tab模式
            // 设置文字大小
            mTabBuilder.setTextSize(QMUIDisplayHelper.sp2px(mContext,15), QMUIDisplayHelper.sp2px(mContext,15));
            // 非选择文字色
            mTabBuilder.setNormalColor(SPUtils.getInstance().getBoolean("open_night_style") ?
                    getResources().getColor(R.color.colorBlack_03_night) :
                    getResources().getColor(R.color.colorBlack_03));
            // 设置选择字体色
            mTabBuilder.setSelectColor( SPUtils.getInstance().getBoolean("open_night_style")?
                    getResources().getColor(R.color.colorGreen_night):
                    getResources().getColor(R.color.colorGreen));
            // Pager ID 1 is written to the shared ClassifyBean in this style, and the other style
            // writes 2.
            initFragment(classfiyItemNames,1);
        }else{
            mCrunchiesDetailsTab.setVisibility(View.VISIBLE);
            mDetailsTab.setVisibility(View.GONE);
            initCrunchiesDetailsView();
        }
    }

    /**
     * 初始连载详情页面
     */
    private void initCrunchiesDetailsView(){
        // This must run before the custom tabs are built. Linking a TabLayout to the pager fills
        // it with tabs from the adapter, and removeAllTabs below discards those so only the custom
        // views remain.
        initFragment(crunchiesItemNames,2);
        mCrunchiesDetailsTab.setTabMode(TabLayout.MODE_FIXED);
        mCrunchiesDetailsTab.setInlineLabel(false);
        mCrunchiesDetailsTab.setSelectedTabIndicatorColor(
                SPUtils.getInstance().getBoolean("open_night_style") ?
                        getResources().getColor(R.color.colorGreen_night) : getResources().getColor(R.color.colorGreen ));
        mCrunchiesDetailsTab.setTabIndicatorFullWidth(false);
        mCrunchiesDetailsTab.removeAllTabs();
        for (int i = 0; i < crunchiesItemNames.length; i++ ) {
            View tabView = getTabView(mContext,crunchiesItemNames[i]);
            TabLayout.Tab tab = mCrunchiesDetailsTab.newTab().setCustomView(tabView);
            // Clears the tab's own background so that selection shows only through the custom
            // view's text colour and indicator.
            tab.view.setBackgroundColor(Color.TRANSPARENT);
            mCrunchiesDetailsTab.addTab(tab);
        }
        // No selection callback has fired for the first tab, so its selected style is applied
        // directly. The listener is added after that and restyles the tabs on every later
        // selection.
        TabLayout.Tab tab = mCrunchiesDetailsTab.getTabAt(0);
        setTabSelectedStyle(tab);
        mCrunchiesDetailsTab.addOnTabSelectedListener(this);
    }

    /**
     * Restyles every tab in one pass. The tab at the given position gets green text and a visible
     * green indicator, and every other tab gets grey text and an INVISIBLE indicator, which still
     * takes up its space. The loop stops at the first tab without a custom view and leaves the
     * tabs after it unchanged.
     */
    private void setTabSelectedStyle(TabLayout.Tab tab){
        for(int i = 0;i<mCrunchiesDetailsTab.getTabCount();i++){
            View tabView = mCrunchiesDetailsTab.getTabAt(i).getCustomView();
            if(tabView == null){
                return;
            }
            TextView textView = tabView.findViewById(R.id.item_crunchies_tab_text);
            View indicatorView = tabView.findViewById(R.id.item_crunchies_tab_indicator);
            if(i == tab.getPosition()){
                textView.setTextColor(
                        SPUtils.getInstance().getBoolean("open_night_style") ?
                                getResources().getColor(R.color.colorGreen_night) : getResources().getColor(R.color.colorGreen ));
                indicatorView.setBackgroundColor(
                        SPUtils.getInstance().getBoolean("open_night_style") ?
                                getResources().getColor(R.color.colorGreen_night) : getResources().getColor(R.color.colorGreen ));
                indicatorView.setVisibility(View.VISIBLE);
            }else{
                textView.setTextColor(SPUtils.getInstance().getBoolean("open_night_style") ?
                        getResources().getColor(R.color.colorBlack_03_night) : getResources().getColor(R.color.colorBlack_03));
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置tab样式
     * @param context Context
     * @param title String
     * @return View
     */
    private View getTabView(Context context,String title){
        // Inflated without a parent; the view becomes a tab's custom view and is attached when
        // that tab is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_crunchies_tab,null);
        TextView textView = view.findViewById(R.id.item_crunchies_tab_text);
        textView.setText(title);
        return view;
    }

    /**
     * 初始化fragment
     */
    private void initFragment(String[] itemNames , int pagerID){
        // Builds one page per title in title order, so page index matches tab index. The item type
        // comes from the title text, so renaming a title changes the type passed to
        // BookIntroFragment.
        for (int i = 0;i < itemNames.length;i++){
            // Runs in both styles; in the TabLayout style this segment is GONE, so these tabs are
            // never shown.
            mDetailsTab.addTab(mTabBuilder.setText(itemNames[i]).build(mContext));
            mClassifyBean.setPagerID(pagerID);
            int itemType;
            if(itemNames[i].equals("连载榜") || itemNames[i].equals("连载")){
                itemType = 0;
            }else if(itemNames[i].equals("完结") || itemNames[i].equals("完结榜")){
                itemType = 1;
            }else {
                itemType = 2;
            }
            mFragments.add(BookIntroFragment.newInstance(mClassifyBean,itemType));
        }
        mFragmentAdapter.setList(mFragments);
        // Keeps every page in memory: with 3 fragments the limit is 2, and no page is more than
        // two away from the current one.
        mDetailsViewpager.setOffscreenPageLimit(mFragments.size() - 1);
        // Reads the type extra again and must agree with initDetailsTab's choice. Passing false
        // tells QMUITabSegment to keep the tabs added above rather than take titles from the
        // adapter.
        if(getIntent().getIntExtra("index_intent_classifydetails_type",0) == 1){
            mDetailsTab.setupWithViewPager(mDetailsViewpager, false);
        }else{
            mCrunchiesDetailsTab.setupWithViewPager(mDetailsViewpager);
        }

    }

    /**
     * 跳转到搜索页面
     */
    private void startIntentPager(){
        // Pager type 2 selects SearchFargment in OtherActivity.initView.
        Intent intent = new Intent(this,OtherActivity.class);
        intent.putExtra("index_intent_pager",2);
        startActivity(intent);
    }

    /**
     * Only selection needs handling, because setTabSelectedStyle restyles every tab on each call;
     * unselect and reselect are left empty.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabSelectedStyle(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
