package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.internal.AnimatorHelper;
import me.yokeyword.fragmentation.helper.internal.VisibleDelegate;

// Stand-in for Fragmentation's SupportFragmentDelegate (the library is not served): the fragment
// side of the stack. The fragment forwards its lifecycle here; visibility is worked out by the
// VisibleDelegate, transactions by the activity's TransactionDelegate. No transition animations.

public class SupportFragmentDelegate {

    public TransactionDelegate mTransactionDelegate;
    public final Fragment mFragment;
    public final ISupportFragment mSupportF;
    public ISupportActivity mSupport;
    public FragmentActivity _mActivity;
    public Bundle mNewBundle;
    public FragmentAnimator mFragmentAnimator;
    public AnimatorHelper mAnimHelper;
    // false once the fragment sets its own animator
    public boolean mAnimByActivity = true;

    private final VisibleDelegate mVisibleDelegate;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.mSupportF = support;
        this.mFragment = (Fragment) support;
        this.mVisibleDelegate = new VisibleDelegate(support);
    }

    public VisibleDelegate getVisibility() {
        return mVisibleDelegate;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        this.mSupport = (ISupportActivity) activity;
        this._mActivity = (FragmentActivity) activity;
        mTransactionDelegate = mSupport.getSupportDelegate().getTransactionDelegate();
    }

    public void onCreate(Bundle savedInstanceState) {
        mVisibleDelegate.onCreate(savedInstanceState);
        mAnimHelper = new AnimatorHelper();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // no enter animation runs, so the fragment has entered once its activity is created
        mSupportF.onEnterAnimationEnd(savedInstanceState);
    }

    public void onResume() {
        mVisibleDelegate.onResume();
    }

    public void onPause() {
        mVisibleDelegate.onPause();
    }

    public void onHiddenChanged(boolean hidden) {
        mVisibleDelegate.onHiddenChanged(hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mVisibleDelegate.setUserVisibleHint(isVisibleToUser);
    }

    public void onSaveInstanceState(Bundle outState) {
        // the FragmentManager keeps the hidden state and the back stack itself
    }

    public void onDestroyView() {
        mVisibleDelegate.onDestroyView();
    }

    /**
     * No transition animations: the FragmentManager's default applies.
     */
    public Animation onCreateAnimation(int transit, boolean enter) {
        return null;
    }

    // Hooks the fragment's own callbacks call back into; the stand-in adds nothing to them.

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onLazyInitView() {
    }

    public void onEnterAnimationEnd() {
    }

    public void onNewBundle() {
    }

    public void onFragmentResult() {
    }

    /**
     * A fragment does not consume the back press by itself.
     */
    public void onBackPressed() {
    }

    /**
     * Starts toFragment in this fragment's container, on top of it.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        mTransactionDelegate.dispatchStartTransaction(mFragment.getFragmentManager(), mSupportF, toFragment, 0, launchMode, TransactionDelegate.TYPE_ADD);
    }

    public void post(Runnable runnable) {
        mTransactionDelegate.post(runnable);
    }

    /**
     * Loads the root of this fragment's own (child) stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mTransactionDelegate.loadRootTransaction(mFragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void showSoftInput(final View view) {
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        // shown once the view has taken the focus
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), 200);
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mSupport == null) throw new RuntimeException("Fragment has not been attached to Activity!");
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
            if (mFragmentAnimator == null) mFragmentAnimator = mSupport.getFragmentAnimator();
        }
        return mFragmentAnimator;
    }
}
