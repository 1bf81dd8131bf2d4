package me.yokeyword.fragmentation.anim;

// Stand-in for Fragmentation's FragmentAnimator (the library is not served): the animation
// resources of a transition. The stand-in runs no transition animations.

public class FragmentAnimator {

    public int enter;
    public int exit;

    public FragmentAnimator() {
    }

    public FragmentAnimator setEnter(int enter) {
        this.enter = enter;
        return this;
    }

    public FragmentAnimator setExit(int exit) {
        this.exit = exit;
        return this;
    }
}
