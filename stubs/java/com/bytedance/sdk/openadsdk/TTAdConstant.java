package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's constants that the app reads.
 */
public class TTAdConstant {

    /** Image mode of a video feed ad (the app's TTADMode uses the same numbers). */
    public static final int IMAGE_MODE_VIDEO = 5;

    /** Where a reward video is shown. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
