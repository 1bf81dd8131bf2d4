package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash callbacks.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /** Milliseconds left before the splash dismisses itself. */
    void onADTick(long millisUntilFinished);

    void onADExposure();
}
