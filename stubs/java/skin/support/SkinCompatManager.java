package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinCompatManager (the library is not served): records the chosen
// skin in SharedPreferences and restores it at start. It swaps no resources; the app switches its
// own night colours.

public class SkinCompatManager {

    /**
     * The default skin, no skin loaded.
     */
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    /**
     * A skin built into the app: resource X is read as X_skinName.
     */
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final String PREF_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";

    public static volatile SkinCompatManager sInstance;

    private final SharedPreferences mPref;
    private String mCurSkinName = "";

    private SkinCompatManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) sInstance = new SkinCompatManager(application);
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    /**
     * Restores the skin recorded last.
     */
    public void loadSkin() {
        loadSkin(mPref.getString(KEY_SKIN_NAME, ""), null, mPref.getInt(KEY_SKIN_STRATEGY, SKIN_LOADER_STRATEGY_NONE));
    }

    /**
     * Makes skinName the current skin and records it; SKIN_LOADER_STRATEGY_NONE goes back to the
     * default skin.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) listener.onStart();
        boolean none = strategy == SKIN_LOADER_STRATEGY_NONE || skinName == null || skinName.isEmpty();
        mCurSkinName = none ? "" : skinName;
        int curStrategy = none ? SKIN_LOADER_STRATEGY_NONE : strategy;
        mPref.edit().putString(KEY_SKIN_NAME, mCurSkinName).putInt(KEY_SKIN_STRATEGY, curStrategy).apply();
        if (listener != null) listener.onSuccess();
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
