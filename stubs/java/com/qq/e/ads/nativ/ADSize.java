package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's express ad size, in dp, with the full-width and auto-height marks.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public int width;
    public int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
