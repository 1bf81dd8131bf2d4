package me.yokeyword.fragmentation.helper.internal;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

// Stand-in for Fragmentation's AnimatorHelper (the library is not served): holds a fragment's
// animator. No animations are loaded from it.

public class AnimatorHelper {

    public FragmentAnimator fragmentAnimator;

    public AnimatorHelper(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void notifyChanged(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }
}
