package me.yokeyword.fragmentation.helper.internal;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

// Stand-in for Fragmentation's AnimatorHelper (the library is not served): told of a fragment's
// new animator. No animations are loaded from it.

public class AnimatorHelper {

    public void notifyChanged(FragmentAnimator fragmentAnimator) {
    }
}
