package org.litepal.crud.callback;

// Stand-in for LitePal's SaveCallback (the library is not served): the result of saveAsync().

/**
 * Called on the main thread when an asynchronous save has finished.
 */
public interface SaveCallback {

    void onFinish(boolean success);

}
