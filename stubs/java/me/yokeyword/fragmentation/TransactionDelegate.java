package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.helper.internal.ResultRecord;

// Stand-in for Fragmentation's TransactionDelegate (the library is not served): the stack's
// transactions on a FragmentManager. Each fragment is added under its class name as tag and back
// stack entry name; start hides the fragment on top, so pop shows it again.

public class TransactionDelegate {

    // transaction types of dispatchStartTransaction
    static final int TYPE_ADD = 0;
    static final int TYPE_ADD_RESULT = 1;
    static final int TYPE_REPLACE = 10;
    static final int TYPE_REPLACE_DONT_BACK = 11;

    static final String FRAGMENTATION_ARG_RESULT_RECORD = "fragment_arg_result_record";
    static final String FRAGMENTATION_STATE_SAVE_RESULT = "fragmentation_state_save_result";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TransactionDelegate() {
    }

    /**
     * Runs after the transactions committed so far.
     */
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void loadRootTransaction(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack, boolean allowAnimation) {
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Starts to in from's container. Only the standard launch mode is kept: every start adds a
     * new instance.
     *
     * @param requestCode read with TYPE_ADD_RESULT
     * @param type        TYPE_ADD, TYPE_ADD_RESULT, TYPE_REPLACE or TYPE_REPLACE_DONT_BACK
     */
    public void dispatchStartTransaction(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode, int launchMode, int type) {
        Fragment fromFragment = (Fragment) from;
        Fragment toFragment = (Fragment) to;
        if (fm == null) throw new RuntimeException(fromFragment.getClass().getSimpleName() + " not attach!");
        if (type == TYPE_ADD_RESULT) {
            Bundle args = toFragment.getArguments();
            if (args == null) {
                args = new Bundle();
                toFragment.setArguments(args);
            }
            ResultRecord resultRecord = new ResultRecord();
            resultRecord.requestCode = requestCode;
            args.putParcelable(FRAGMENTATION_ARG_RESULT_RECORD, resultRecord);
            fm.putFragment(args, FRAGMENTATION_STATE_SAVE_RESULT, fromFragment);
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (type == TYPE_REPLACE || type == TYPE_REPLACE_DONT_BACK) {
            ft.replace(fromFragment.getId(), toFragment, tag);
        } else {
            addOnTop(fm, ft, fromFragment.getId(), toFragment, tag);
        }
        if (type != TYPE_REPLACE_DONT_BACK) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Pops from, then starts to in its place.
     */
    public void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to) {
        int containerId = ((Fragment) from).getId();
        if (fm.isStateSaved()) return;
        fm.popBackStackImmediate();
        startAfterPop(fm, containerId, (Fragment) to);
    }

    /**
     * Pops down to the entry named targetName (and that one too if includeTarget), then starts to.
     */
    public void startWithPopTo(FragmentManager fm, ISupportFragment from, ISupportFragment to, String targetName, boolean includeTarget) {
        int containerId = ((Fragment) from).getId();
        if (fm.isStateSaved()) return;
        popTo(targetName, includeTarget, null, fm, Integer.MAX_VALUE);
        startAfterPop(fm, containerId, (Fragment) to);
    }

    /**
     * Pops down to the entry named targetName; nothing is popped when there is no such entry.
     */
    public void popTo(String targetName, boolean includeTarget, Runnable afterPopTransactionRunnable, FragmentManager fm, int popAnim) {
        if (fm.isStateSaved()) return;
        fm.popBackStackImmediate(targetName, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) afterPopTransactionRunnable.run();
    }

    /**
     * Pops the top entry of the manager's back stack.
     */
    public void back(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /**
     * Called as a fragment is destroyed: if it was started for result, the fragment that started it
     * gets onFragmentResult with the result it set.
     */
    public void handleResultRecord(Fragment from) {
        Bundle args = from.getArguments();
        if (args == null) return;
        final ResultRecord resultRecord = args.getParcelable(FRAGMENTATION_ARG_RESULT_RECORD);
        FragmentManager fm = from.getFragmentManager();
        if (resultRecord == null || fm == null) return;
        final Fragment target;
        try {
            target = fm.getFragment(args, FRAGMENTATION_STATE_SAVE_RESULT);
        } catch (IllegalStateException e) {
            // the fragment that asked for the result is gone as well
            return;
        }
        if (target instanceof ISupportFragment) {
            post(() -> ((ISupportFragment) target).onFragmentResult(resultRecord.requestCode,
                    resultRecord.resultCode, resultRecord.resultBundle));
        }
    }

    private void startAfterPop(FragmentManager fm, int containerId, Fragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        addOnTop(fm, ft, containerId, to, tag);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    private void addOnTop(FragmentManager fm, FragmentTransaction ft, int containerId, Fragment to, String tag) {
        Fragment top = SupportHelper.getTopFragment(fm, containerId);
        ft.add(containerId, to, tag);
        if (top != null) ft.hide(top);
    }
}
