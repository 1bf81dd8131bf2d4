package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

// Stand-in for LitePal's UpdateOrDeleteExecutor (the library is not served): returned by LitePal.deleteAllAsync().

public class UpdateOrDeleteExecutor extends AsyncExecutor {

    private UpdateOrDeleteCallback cb;

    /**
     * Starts the delete; callback.onFinish runs on the main thread afterwards.
     */
    public void listen(UpdateOrDeleteCallback callback) {
        cb = callback;
        execute();
    }

    public UpdateOrDeleteCallback getListener() {
        return cb;
    }

}
