package me.yokeyword.fragmentation;

// Stand-in for Fragmentation's global settings (the library is not served). The stack view it
// configures is a debugging aid; this stand-in takes the settings and shows no stack view.

public class Fragmentation {

    public static final int BUBBLE = 2;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
