package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// Stand-in for LitePal's internals (the library is not served): the database of assets/litepal.xml,
// one table per model class, and the mapping between rows and model fields.

/**
 * Table name: the model's simple class name, lower-cased. Columns: "id" INTEGER PRIMARY KEY
 * AUTOINCREMENT, then one per non-static, non-transient field of type String, int, long, boolean,
 * float or double (or their boxes), named after the field in lower case. A field named id (or _id)
 * of an integer type is no column of its own: it mirrors the row id. Other field types are not stored.
 * Every access holds this class's lock.
 */
public final class DataHandler {

    private static final String TAG = "LitePal";

    private static Context sContext;

    private static SQLiteDatabase sDatabase;

    private static final Set<Class<?>> sTablesReady = new HashSet<>();

    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

    private DataHandler() {
    }

    /**
     * Remembers the context and drops any database opened for an earlier one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sDatabase != null) {
            try {
                sDatabase.close();
            } catch (RuntimeException ignored) {
                // already closed with its context
            }
        }
        sDatabase = null;
        sTablesReady.clear();
    }

    /**
     * Opens the database named in litepal.xml on first use and creates the tables of its mapped classes.
     */
    private static SQLiteDatabase database() {
        if (sDatabase != null && sDatabase.isOpen()) {
            return sDatabase;
        }
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        String dbName = "litepal";
        List<String> mapped = new ArrayList<>();
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value").trim();
                } else if ("mapping".equals(parser.getName())) {
                    mapped.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            // Without the file the database keeps the default name and tables come on first use.
            Log.w(TAG, "assets/litepal.xml not read: " + e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        sDatabase = sContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        sTablesReady.clear();
        for (String name : mapped) {
            try {
                ensureTable(sDatabase, Class.forName(name, false, DataHandler.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps an unknown class " + name, e);
            }
        }
        return sDatabase;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.US);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isIdName(String name) {
        return "id".equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name);
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /**
     * SQL type of a stored field type, or null if such fields are not stored.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (isInteger(type) || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static boolean skipped(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
    }

    /**
     * The stored fields of a model class, superclasses first, without the id field.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = sColumns.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    if (!skipped(field) && !isIdName(field.getName()) && sqlType(field.getType()) != null) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            sColumns.put(modelClass, fields);
        }
        return fields;
    }

    /**
     * The field named id or _id of an integer type, or null.
     */
    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!skipped(field) && isIdName(field.getName()) && isInteger(field.getType())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Creates the table if missing and adds the columns of fields it does not have yet.
     */
    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        if (sTablesReady.contains(modelClass)) {
            return;
        }
        String table = quote(tableName(modelClass));
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(quote(field.getName().toLowerCase(Locale.US))).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        }
        for (Field field : columns(modelClass)) {
            String column = field.getName().toLowerCase(Locale.US);
            if (!existing.contains(column)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(column) + " " + sqlType(field.getType()));
            }
        }
        sTablesReady.add(modelClass);
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static void setId(Object model, long id) throws IllegalAccessException {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        Field field = idField(model.getClass());
        if (field != null) {
            Class<?> type = field.getType();
            field.set(model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
        }
    }

    /**
     * Inserts the model when its baseObjId is 0, else updates the row with that id.
     */
    static synchronized void save(LitePalSupport model) throws Exception {
        SQLiteDatabase db = database();
        Class<?> modelClass = model.getClass();
        ensureTable(db, modelClass);
        List<Field> fields = columns(modelClass);
        String table = quote(tableName(modelClass));
        StringBuilder sql = new StringBuilder();
        if (model.baseObjId > 0) {
            if (fields.isEmpty()) {
                return;
            }
            sql.append("UPDATE ").append(table).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName().toLowerCase(Locale.US))).append(" = ?");
            }
            sql.append(" WHERE id = ?");
        } else if (fields.isEmpty()) {
            sql.append("INSERT INTO ").append(table).append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append("INSERT INTO ").append(table).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName().toLowerCase(Locale.US)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, fields.get(i).get(model));
            }
            if (model.baseObjId > 0) {
                statement.bindLong(fields.size() + 1, model.baseObjId);
                statement.executeUpdateDelete();
                setId(model, model.baseObjId);
            } else {
                long id = statement.executeInsert();
                if (id == -1) {
                    throw new IllegalStateException("insert into " + table + " failed");
                }
                setId(model, id);
            }
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    private static String[] arguments(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * Rows of modelClass's table as new model objects (built with the no-arg constructor). Columns
     * null means all; the id is always read. Null values leave the field as constructed.
     */
    public static synchronized <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy) {
        SQLiteDatabase db = database();
        ensureTable(db, modelClass);
        String[] selection = null;
        if (columns != null && columns.length > 0) {
            List<String> quoted = new ArrayList<>();
            quoted.add("id");
            for (String column : columns) {
                String name = column.trim();
                if (!isIdName(name)) {
                    // The alias fixes the name the cursor reports for the column.
                    quoted.add(quote(name) + " AS " + quote(name.toLowerCase(Locale.US)));
                }
            }
            selection = quoted.toArray(new String[0]);
        }
        boolean hasWhere = conditions != null && conditions.length > 0 && conditions[0] != null;
        Map<String, Field> byColumn = new HashMap<>();
        for (Field field : columns(modelClass)) {
            byColumn.put(field.getName().toLowerCase(Locale.US), field);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(quote(tableName(modelClass)), selection, hasWhere ? conditions[0] : null,
                hasWhere ? arguments(conditions) : null, null, null, orderBy)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i).toLowerCase(Locale.US);
                    if ("id".equals(column)) {
                        setId(model, cursor.getLong(i));
                        continue;
                    }
                    Field field = byColumn.get(column);
                    if (field != null && !cursor.isNull(i)) {
                        field.set(model, read(cursor, i, field.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName() + " from its rows", e);
        }
        return result;
    }

    /**
     * Deletes the rows matching the conditions, or every row without any; returns the count.
     */
    public static synchronized int delete(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = database();
        ensureTable(db, modelClass);
        boolean hasWhere = conditions != null && conditions.length > 0 && conditions[0] != null;
        // "1" rather than null makes SQLite report the number of rows removed.
        return db.delete(quote(tableName(modelClass)), hasWhere ? conditions[0] : "1",
                hasWhere ? arguments(conditions) : null);
    }

}
