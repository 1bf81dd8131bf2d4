package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

// Stand-in for Fragmentation's ISupportActivity (the library is not served): what the fragment
// delegates need from the host activity.

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /**
     * The back press that no fragment consumed: pops the stack, or finishes at its root.
     */
    void onBackPressedSupport();
}
