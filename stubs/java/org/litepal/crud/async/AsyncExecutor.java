package org.litepal.crud.async;

// Stand-in for LitePal's AsyncExecutor (the library is not served).

/**
 * Holds one database task. As in the library, the task only starts, on its own thread, once a
 * listener is given through listen().
 */
public abstract class AsyncExecutor {

    private Runnable pendingTask;

    public void submit(Runnable task) {
        pendingTask = task;
    }

    void execute() {
        if (pendingTask != null) {
            Runnable task = pendingTask;
            pendingTask = null;
            new Thread(task, "litepal-async").start();
        }
    }

}
