package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

// Stand-in for LitePal's FluentQuery (the library is not served): a query built by chained calls.

/**
 * Collects the columns, conditions and order of one query; find() runs it.
 */
public class FluentQuery {

    // only these columns are read (the id is always read too); other fields keep their defaults
    String[] mColumns;

    // conditions[0] is the where clause with ? placeholders, the rest are its arguments
    String[] mConditions;

    String mOrderBy;

    FluentQuery() {
    }

    /**
     * An order by clause such as "id desc".
     */
    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    /**
     * Runs the query against modelClass's table. Never null.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, mColumns, mConditions, mOrderBy);
    }

}
