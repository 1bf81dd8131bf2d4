package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

// Stand-in for LitePal's SaveExecutor (the library is not served): returned by LitePalSupport.saveAsync().

public class SaveExecutor extends AsyncExecutor {

    private SaveCallback cb;

    /**
     * Starts the save; callback.onFinish runs on the main thread afterwards.
     */
    public void listen(SaveCallback callback) {
        cb = callback;
        execute();
    }

    public SaveCallback getListener() {
        return cb;
    }

}
