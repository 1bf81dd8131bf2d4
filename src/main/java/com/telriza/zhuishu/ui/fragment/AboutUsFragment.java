/*
 * Shows the about-us page. The title bar gets the about-us title and a visible back area, and a
 * text view shows the version label with the app's version name. The views and both strings are
 * filled by AboutUsFragment_ViewBinding before they are used.
 */
package com.telriza.zhuishu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseSupportFragment;
import com.telriza.zhuishu.ui.activity.OtherActivity;

public class AboutUsFragment extends BaseSupportFragment {

    public TextView mBarTitle;

    public ImageView titleBarRightImg;

    public FrameLayout titleBarLeftBox;
    public TextView mAboutUsVersions;

    public String aboutUs;
    public String aboutUsVersion;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void lazyLoadShow() {
        mBarTitle.setText(aboutUs);
        titleBarLeftBox.setVisibility(View.VISIBLE);
        // Shown text is the about_us_version string followed directly by the app's version name.
        mAboutUsVersions.setText(aboutUsVersion + AppUtils.getAppVersionName());
    }

    @Override
    public void lazyLoadHide() {

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The back area pops this fragment, and the right box passes 2 to
        // OtherActivity.startIntentPager.
        if (id == R.id.title_bar_left_box) {
            pop();
        } else if (id == R.id.title_bar_right_box) {
            OtherActivity.startIntentPager(getActivity(), 2);
        }
    }
}
