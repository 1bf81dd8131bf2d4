/*
 * Serves as a base screen: an RxFragment that implements ISupportFragment by forwarding to the
 * single mDelegate built with this fragment. Lifecycle overrides call super first and then the
 * delegate, except onDestroyView and onDestroy, where the delegate works before super tears down.
 * Navigation methods call mDelegate.mTransactionDelegate with the FragmentManager this fragment
 * sits in. Root loading and child lookup use the child FragmentManager instead. Subclasses supply
 * the layout id, the event-bus flag and the lazy show/hide hooks.
 */
package com.telriza.zhuishu.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

import me.yokeyword.fragmentation.SupportHelper;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.TransactionDelegate;
import me.yokeyword.fragmentation.helper.internal.AnimatorHelper;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.internal.ResultRecord;

/**
 * Base fragment that hands every lifecycle callback and navigation call to one SupportFragmentDelegate, so
 * subclasses get stack navigation, visibility callbacks and transition animations without handling
 * them themselves.
 */
public abstract class RxBaseFragment extends RxFragment implements ISupportFragment {

    /**
     * 与 Fragment 关联的 Delegate
     */
    public final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach copies the delegate's activity into it, so subclasses should not read it
     * earlier.
     */
    public FragmentActivity _mActivity;


    public abstract int getLayoutID();

    /**
     * 是否注册事件总线
     */
    public abstract boolean isRegisterEventBus();

    //懒加载. hide
    public abstract void lazyLoadHide();

    //懒加载. show
    public abstract void lazyLoadShow();

    /**
     * ====================================================================
     * 以下接口为Fragment对外接口
     * ====================================================================
     */

    //以标准模式启动目标Fragment
    public void start(ISupportFragment toFragment) {
        // Launch mode 0 is the standard mode, so this matches calling the two-argument overload
        // with 0.
        mDelegate.start(toFragment, 0);
    }

    /**
     * @param toFragment       目标Fragment
     * @param launchMode       启动Fragment的LaunchMode
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    /**
     * 得到一个Supportdelegate
     */
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }
    /**
     * 启动目标Fragment，并在目标Fragment出栈时获取到回传的数据
     *
     * @param toFragment       目标Fragment
     * @param requestCode      请求码，用于在Fragment回传数据时，在onFragmentResult()里判断数据来源是哪个Fragment
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Uses this fragment's own FragmentManager, so the target opens as a sibling in the same
        // stack; requestCode is the value later handed to onFragmentResult on this fragment.
        mDelegate.mTransactionDelegate.dispatchStartTransaction(mDelegate.mFragment.getFragmentManager(), mDelegate.mSupportF, toFragment, requestCode, 0, 1);
    }

    /**
     * 启动目标Fragment，并销毁当前Fragment
     *
     * @param toFragment       目标Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        // The pop and the start both go to the transaction delegate in one call, rather than as a
        // separate pop() followed by start().
        mDelegate.mTransactionDelegate.startWithPop(mDelegate.mFragment.getFragmentManager(), mDelegate.mSupportF, toFragment);
    }

    /**
     * 启动目标Fragment，并出栈到目标Fragment
     *
     * @param toFragment       目标Fragment
     * @param targetFragmentClass  目标Fragment的Class,  就是 XFragment.class
     * @param includeTargetFragment 是否包含目标Fragment
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        // The pop target is matched by fully qualified class name, so targetFragmentClass must not
        // be null.
        mDelegate.mTransactionDelegate.startWithPopTo(mDelegate.mFragment.getFragmentManager(), mDelegate.mSupportF, toFragment, targetFragmentClass.getName(), includeTargetFragment);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass      目标fragment
     * @param includeTargetFragment true包含目标fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        // The target is identified by class name; includeTargetFragment decides whether that
        // fragment itself is removed as well.
        mDelegate.mTransactionDelegate.popTo(targetFragmentClass.getName(), includeTargetFragment, null, mDelegate.mFragment.getFragmentManager(), Integer.MAX_VALUE);
    }

    public void pop() {
        // Goes back on the manager holding this fragment, not on the child manager.
        mDelegate.mTransactionDelegate.back(mDelegate.mFragment.getFragmentManager());
    }

    /**
     * 安排一个在出栈完毕后执行的操作
     * @param runnable 要执行的操作
     */
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        mDelegate.post(runnable);
    }

    /**
     * 通过 Delegate 安排执行一个操作
     * @param runnable 要执行的操作
     */
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // Passes fixed flags through mDelegate, whereas the four-argument overload goes straight
        // to the transaction delegate with the child manager.
        mDelegate.loadRootFragment(containerId, toFragment, true, false);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Searches only the child FragmentManager, so fragments in the parent stack are not found.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * 用于接收栈内回退的数据
     * <p>
     * 前提: 使用startForResult打开Fragment
     *
     * @param requestCode     处理多个回传页面, 用于判断
     * @param resultCode      用于判断是否成功
     * @param data            回传的数据
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // The three arguments are not passed on; subclasses override this to read requestCode,
        // resultCode and data.
        mDelegate.onFragmentResult();
    }

    /**
     * 设置Fragment回退的结果(任意)
     * @param resultCode 结果码
     * @param bundle 回传的数据
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // The result is written into the ResultRecord found in this fragment's arguments. If there
        // are no arguments, no record key or a null record, the call does nothing. For example, a
        // fragment opened with plain start() has no record to write to.
        Bundle args = mDelegate.mFragment.getArguments();
        if (args != null && args.containsKey("fragment_arg_result_record")) {
            ResultRecord resultRecord = args.getParcelable("fragment_arg_result_record");
            if(resultRecord != null) {
                resultRecord.resultCode = resultCode;
                resultRecord.resultBundle = bundle;
            }
        }
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment
     *
     * @param containerId
     * @param toFragment
     * @param addToBackStack
     * @param allowAnimation
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.mTransactionDelegate.loadRootTransaction(mDelegate.mFragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    /**
     * 替换Fragment
     *
     * @param toFragment       目标Fragment
     * @param addToBackStack   是否加入栈
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        // 10: 替换并加入回退栈, 11: 替换但不加入回退栈
        mDelegate.mTransactionDelegate.dispatchStartTransaction(mDelegate.mFragment.getFragmentManager(), mDelegate.mSupportF, toFragment, 0, 0, addToBackStack ? 10 : 11);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // A detached fragment has no activity, and in that case the call does nothing.
        Activity activity = mDelegate.mFragment.getActivity();
        if (activity != null) {
            // The window token of the decor view is used, so the keyboard hides whichever view in
            // the window holds focus.
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null && decorView.getContext() != null) {
                ((InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示软键盘
     *
     * @param focusView 显示软键盘时的焦点View
     */
    public void showSoftInput(final View focusView) {
        mDelegate.showSoftInput(focusView);
    }

    public ExtraTransaction extraTransaction() {
        TransactionDelegate transactionDelegate = mDelegate.mTransactionDelegate;
        if (transactionDelegate == null) {
            // A null transaction delegate means the fragment is not attached yet. The message
            // names the concrete subclass to make that visible.
            throw new RuntimeException(mDelegate.mFragment.getClass().getSimpleName() + " not attach!");
        }
        // mDelegate.mSupport is cast to FragmentActivity, so the host must be one or this throws
        // ClassCastException.
        return new ExtraTransaction.ExtraTransactionImpl<>((FragmentActivity) mDelegate.mSupport, mDelegate.mSupportF, transactionDelegate, false);
    }


    /**
     * 获取 Fragment 转场动画
     */
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

//-----------------------------Fragment 的生命周期相关--------start-----------------------

    /**
     * onAttach 为Fragment 跟Activity 发生关联的时候执行，该方法在 onCreate之前执行。
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.onAttach(activity);
        // Copied after mDelegate.onAttach so the field holds the value the delegate has just set.
        _mActivity = mDelegate._mActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false whatever the delegate did.
        mDelegate.onBackPressed();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is ignored; only transit and enter reach the delegate, which chooses the
        // animation.
        return mDelegate.onCreateAnimation(transit, enter);
    }

    //Activity 的 onCreate 返回后调用
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    //Fragment对用户可见时回调
    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    /**
     *
     * onResume和 onPause这一对方法一般在fragment获取焦点或者失去焦点的时候执行
     */
    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Asks the host for its animator, whereas getFragmentAnimator asks the delegate.
        return mDelegate.mSupport.getFragmentAnimator();
    }

    @Override
    public final boolean isSupportVisible() {
        // final, so subclasses cannot change it; it reads the delegate's visibility state.
        return mDelegate.getVisibility().visible;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is not passed to the delegate.
        mDelegate.onLazyInitView();
    }

    //Fragment对用户不可见时回调
    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onNewBundle(Bundle args) {
        // args is not passed on; a bundle queued with putNewBundle is what the delegate holds in
        // mNewBundle.
        mDelegate.onNewBundle();
    }

    public void putNewBundle(Bundle newBundle) {
        mDelegate.mNewBundle = newBundle;
    }

    @Override
    public void onDestroyView() {
        // The delegate runs before super, which reverses the order used in the setup callbacks.
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy so the record that setFragmentResult wrote is handled
        // while the fragment still exists.
        mDelegate.mTransactionDelegate.handleResultRecord(mDelegate.mFragment);
        super.onDestroy();
    }

    /**
     * 设置 Fragment 转场动画
     *
     * @param fragmentAnimator
     */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.mFragmentAnimator = fragmentAnimator;
        AnimatorHelper animHelper = mDelegate.mAnimHelper;
        // The helper may not exist yet. In that case only the field is stored, and the new
        // animator is notified to nothing.
        if (animHelper != null) {
            animHelper.notifyChanged(fragmentAnimator);
        }
        mDelegate.mAnimByActivity = false;
    }

//-----------------------------Fragment 的生命周期相关-----------end-----------------------

}
