package me.yokeyword.fragmentation.helper.internal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;

// Stand-in for Fragmentation's VisibleDelegate (the library is not served): works out when a
// fragment of the stack becomes visible or invisible to the user and calls onSupportVisible /
// onSupportInvisible, and onLazyInitView on the first visibility of each view.

public class VisibleDelegate {

    /**
     * Whether the fragment is visible to the user now.
     */
    public boolean visible;

    private boolean mFirstVisible = true;
    private Bundle mSaveInstanceState;
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;

    public VisibleDelegate(ISupportFragment fragment) {
        this.mSupportF = fragment;
        this.mFragment = (Fragment) fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    public void onResume() {
        if (!visible && isFragmentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (visible) {
            dispatchSupportVisible(false);
        }
    }

    /**
     * start hides the fragment under the new one; pop shows it again.
     */
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (visible) dispatchSupportVisible(false);
        } else if (!visible && mFragment.isResumed() && isFragmentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mFragment.isResumed()) return;
        if (isVisibleToUser && !visible && isFragmentVisible()) {
            dispatchSupportVisible(true);
        } else if (!isVisibleToUser && visible) {
            dispatchSupportVisible(false);
        }
    }

    /**
     * A new view is lazily initialised again.
     */
    public void onDestroyView() {
        mFirstVisible = true;
    }

    private boolean isFragmentVisible() {
        if (mFragment.isHidden() || !mFragment.getUserVisibleHint()) return false;
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void dispatchSupportVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            mSupportF.onSupportVisible();
            if (mFirstVisible) {
                mFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
        } else {
            mSupportF.onSupportInvisible();
        }
        // The fragments of this one's own stack follow it.
        if (!mFragment.isAdded()) return;
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof ISupportFragment)) continue;
            VisibleDelegate childDelegate = ((ISupportFragment) child).getSupportDelegate().getVisibility();
            if (visible ? !childDelegate.visible && child.isResumed() && childDelegate.isFragmentVisible() : childDelegate.visible) {
                childDelegate.dispatchSupportVisible(visible);
            }
        }
    }
}
