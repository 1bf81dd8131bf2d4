package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's multi-process switch: it only keeps the flag.
 */
public class MultiProcessFlag {

    public static boolean multiProcess;

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessFlag.multiProcess = multiProcess;
    }
}
