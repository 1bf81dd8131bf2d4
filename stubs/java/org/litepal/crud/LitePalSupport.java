package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.callback.SaveCallback;

// Stand-in for LitePal's LitePalSupport (the library is not served): the base class of every
// model stored in its own table.

/**
 * A model is saved in the table named after its class. baseObjId is its row id: 0 means not
 * saved yet, so save() inserts a new row; otherwise save() updates that row.
 */
public class LitePalSupport {

    private static final String TAG = "LitePal";

    /**
     * Row id of this object in its table, 0 while it has not been saved.
     */
    long baseObjId;

    /**
     * Sets the row id by hand. 0 makes the next save() insert a new row.
     */
    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /**
     * Inserts this object, or updates its row if it was saved or found before. A field named id
     * gets the row id. Returns false if the database refused it.
     */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed: " + getClass().getName(), e);
            return false;
        }
    }

    /**
     * save() on a background thread; the result reaches the listener on the main thread.
     */
    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final boolean success = save();
                final SaveCallback callback = executor.getListener();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(success);
                        }
                    });
                }
            }
        });
        return executor;
    }

}
