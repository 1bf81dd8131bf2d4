package org.litepal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.UpdateOrDeleteExecutor;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.List;

// Stand-in for LitePal's LitePal entry class (the library is not served): initialisation, queries
// and deletes on the SQLite database described by assets/litepal.xml.

/**
 * Conditions follow the library's form: the first string is the where clause with ? placeholders,
 * the others are its arguments, bound as parameters.
 */
public class LitePal {

    private static final String TAG = "LitePal";

    /**
     * Remembers the context. The database is opened, and the tables of litepal.xml created, on first use.
     */
    public static void initialize(Context context) {
        DataHandler.init(context);
    }

    public static FluentQuery select(String... columns) {
        FluentQuery query = new FluentQuery();
        query.mColumns = columns;
        return query;
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    /**
     * Every row of modelClass's table, or only the rows with the given ids, in id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return DataHandler.query(modelClass, null, null, "id");
        }
        StringBuilder clause = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return DataHandler.query(modelClass, null, conditions, "id");
    }

    /**
     * Deletes the rows matching the conditions (all rows without any) and returns how many went.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }

    /**
     * deleteAll on a background thread; the count reaches the listener on the main thread.
     */
    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        final UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int rows;
                try {
                    rows = deleteAll(modelClass, conditions);
                } catch (RuntimeException e) {
                    Log.e(TAG, "deleteAll failed: " + modelClass.getName(), e);
                    rows = 0;
                }
                final int rowsAffected = rows;
                final UpdateOrDeleteCallback callback = executor.getListener();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(rowsAffected);
                        }
                    });
                }
            }
        });
        return executor;
    }

}
