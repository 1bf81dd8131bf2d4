/*
 * Hosts a single fragment chosen by the "index_intent_pager" extra, which startIntentPager sets: 1
 * gives SettingFargment, 2 gives SearchFargment and 3 gives DeleteBookrackFargment. initView
 * creates the fragment only if none is held yet. It loads the fragment into other_fragment only
 * when findFragment finds no instance of that class, so a second copy is not added. onCreate binds
 * views with ButterKnife after the base setup.
 */
package com.telriza.zhuishu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseSupportActivity;
import com.telriza.zhuishu.base.view.BaseSupportFragment;
import com.telriza.zhuishu.ui.fragment.DeleteBookrackFargment;
import com.telriza.zhuishu.ui.fragment.SearchFargment;
import com.telriza.zhuishu.ui.fragment.SettingFargment;

/**
 * 其他功能页面
 * 设置页面
 * 删除书籍页面
 * 搜索页面
 *
 */
public class OtherActivity extends BaseSupportActivity {


    /**
     * 其他页面容器
     */
    public QMUIFrameLayout otherFragment;

    /**
     * 当前fragment
     */
    public BaseSupportFragment mFragment;
    /**
     * 当前fragment的类型
     */
    public Class mClass;

    @Override
    public int getLayoutID() {
        return R.layout.activity_other;
    }

    @Override
    public void initView() {
        // Other values, including the default 0, match no case and leave mFragment and mClass
        // null.
        if(mFragment == null){
            Intent intent = getIntent();
            int pagerType = intent.getIntExtra("index_intent_pager",0);
            switch (pagerType){
                case 1:
                    mClass = SettingFargment.class;
                    mFragment = new SettingFargment();
                    break;
                case 2:
                    mClass = SearchFargment.class;
                    mFragment = new SearchFargment();
                    break;
                case 3:
                    mClass = DeleteBookrackFargment.class;
                    mFragment = new DeleteBookrackFargment();
                    break;
            }
        }
        // The check is by class rather than by instance, so any fragment of the same type already
        // present stops a reload.
        if(findFragment(mClass) == null){
            loadRootFragment(R.id.other_fragment, mFragment);
        }

    }

    /**
     * Callers pick the page with 1, 2 or 3, and initView reads the value back.
     */
    public static void startIntentPager(Context context,int pagerType){
        Intent intent = new Intent(context ,OtherActivity.class);
        intent.putExtra("index_intent_pager",pagerType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
