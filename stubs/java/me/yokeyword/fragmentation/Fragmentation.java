package me.yokeyword.fragmentation;

// Stand-in for Fragmentation's global settings (the library is not served). The stack view it
// configures is a debugging aid; this stand-in keeps the settings and shows no stack view.

public class Fragmentation {

    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    static volatile Fragmentation INSTANCE;

    public final int mode;
    public final boolean debug;

    Fragmentation(FragmentationBuilder builder) {
        mode = builder.mode;
        debug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        int mode = BUBBLE;
        boolean debug;

        /**
         * NONE, SHAKE or BUBBLE
         */
        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            INSTANCE = new Fragmentation(this);
            return INSTANCE;
        }
    }
}
