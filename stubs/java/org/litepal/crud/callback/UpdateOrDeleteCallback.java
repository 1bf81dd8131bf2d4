package org.litepal.crud.callback;

// Stand-in for LitePal's UpdateOrDeleteCallback (the library is not served): the result of deleteAllAsync().

/**
 * Called on the main thread with the number of rows an asynchronous delete removed.
 */
public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);

}
