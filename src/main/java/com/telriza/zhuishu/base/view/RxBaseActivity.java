/*
 * Activity base that hosts a Fragmentation page stack. It implements ISupportActivity by
 * forwarding each call to a single SupportActivityDelegate created with the activity.
 * RxAppCompatActivity supplies the lifecycle events that Rx streams bind to.
 */
package com.telriza.zhuishu.base.view;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 带 Fragmentation 页面栈的 activity 基类，与 RxBaseFragment 对应
 */
public abstract class RxBaseActivity extends RxAppCompatActivity implements ISupportActivity {

    /**
     * Created with the activity and never replaced, so every forwarded call works on the same
     * page-stack state.
     */
    public final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    /**
     * 返回键交给页面栈：有上一页时出栈，否则关闭
     */
    @Override
    public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    /**
     * 加载根页面
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches this activity's support fragment manager for a fragment of the given class; the
        // result is typed by fragmentClass.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
