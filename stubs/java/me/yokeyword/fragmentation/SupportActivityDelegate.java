package me.yokeyword.fragmentation;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

// Stand-in for Fragmentation's SupportActivityDelegate (the library is not served): the activity
// side of the stack, holding the TransactionDelegate its fragments use.

public class SupportActivityDelegate {

    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final TransactionDelegate mTransactionDelegate = new TransactionDelegate();
    private FragmentAnimator mFragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.mSupport = support;
        this.mActivity = (FragmentActivity) support;
    }

    public TransactionDelegate getTransactionDelegate() {
        return mTransactionDelegate;
    }

    /**
     * The root fragment goes on the back stack too, so the stack holds more than one entry only
     * above the root.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mTransactionDelegate.loadRootTransaction(getSupportFragmentManager(), containerId, toFragment, true, false);
    }

    /**
     * The top visible fragment gets the press first; if it does not consume it, the activity's
     * onBackPressedSupport handles it.
     */
    public void onBackPressed() {
        ISupportFragment activeFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
        if (activeFragment != null && activeFragment.onBackPressedSupport()) return;
        mSupport.onBackPressedSupport();
    }

    /**
     * Pops the top fragment, or finishes the activity when only the root is left.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            mTransactionDelegate.back(fm);
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        return mFragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    private FragmentManager getSupportFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }
}
