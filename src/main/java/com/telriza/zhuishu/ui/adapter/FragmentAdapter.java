/*
 * Pager adapter over a replaceable list of fragments, where only the page on screen is resumed and
 * the others stop at started.
 */
package com.telriza.zhuishu.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 页面适配器：只有当前页进入 resumed 状态
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    /**
     * 换一组页面
     */
    public void setList(List<Fragment> fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is used to tag each fragment in the fragment manager; basing it on the instance
        // means a new fragment at the same index gets a new tag rather than reusing the old page.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = mFragments.indexOf(object);
        // After setList, fragments not in the new list report POSITION_NONE, so
        // notifyDataSetChanged removes their pages.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
