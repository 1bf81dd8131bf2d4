package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

// Stand-in for Fragmentation's ISupportFragment (the library is not served): the callbacks the
// delegates make on a fragment of the stack.

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /**
     * Called once, the first time the fragment becomes visible.
     */
    void onLazyInitView(Bundle savedInstanceState);

    /**
     * Called when the fragment has entered (there are no transition animations).
     */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    /**
     * @return true if the fragment consumed the back press
     */
    boolean onBackPressedSupport();
}
