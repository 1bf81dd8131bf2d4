package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad data; the app uses it as a type only.
 */
public interface NativeUnifiedADData {
}
