package androidx.appcompat.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

// Stand-in for skin-support-appcompat's SkinAppCompatDelegateImpl (the library is not served):
// hands each activity one plain AppCompatDelegate. The activities ask for it on every
// getDelegate(), so it is kept per activity until the activity is destroyed.

public class SkinAppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegateMap) {
            // the delegate holds its activity, so destroyed ones are dropped here
            Iterator<Activity> it = sDelegateMap.keySet().iterator();
            while (it.hasNext()) {
                Activity other = it.next();
                if (other != activity && other.isDestroyed()) it.remove();
            }
            AppCompatDelegate delegate = sDelegateMap.get(activity);
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                sDelegateMap.put(activity, delegate);
            }
            return delegate;
        }
    }
}
