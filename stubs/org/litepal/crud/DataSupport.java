/*
 * Stand-in for LitePal's DataSupport (the LitePal ORM is served by no registry here).
 * A small working replacement on Android's SQLite. Every class that extends DataSupport is stored
 * in a table named after its simple class name, in the database "litepal.db" of
 * LitePalApplication.getContext(). The columns are the persisted fields of the class and of its
 * superclasses up to DataSupport: every field that is neither static nor transient and has a
 * primitive, boxed primitive or String type. Other fields (lists, objects) are not stored and are
 * left at their initial value when a row is read back. The column "id" is the automatic row id; a
 * field named "id" of an integer type receives it. A table is created on its first use and gains a
 * column when its class gains a field.
 * Conditions are SQL written by the caller with "?" placeholders: the first string is the clause
 * and the others are its values, which are bound as arguments, never put into the SQL text.
 * save() inserts an object the first time and updates its row after it was saved or found; saveAll
 * does the same for each object in one transaction; find returns an empty list when nothing
 * matches; updateAll and deleteAll return the number of rows they changed.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static final String TAG = "DataSupport";
    private static final String DATABASE_NAME = "litepal.db";
    private static final String ID = "id";

    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<Class<?>> preparedTables = new HashSet<>();
    private static final Map<Class<?>, Columns> columnsByClass = new HashMap<>();

    /** Row id of this object; 0 while it has not been stored. */
    private long baseObjId;

    /**
     * Inserts this object, or updates its row when it was saved or found before. Returns false
     * when the database refuses the row.
     */
    public boolean save() {
        try {
            saveRow(database(), this);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "save of " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (T item : collection) {
                saveRow(db, item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = database();
        return db.update(table(db, modelClass), values, clause(conditions), arguments(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = database();
        String clause = clause(conditions);
        // The clause "1" makes SQLite count the rows of an unconditional delete.
        return db.delete(table(db, modelClass), clause == null ? "1" : clause, arguments(conditions));
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = database();
        Columns columns = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table(db, modelClass), null, clause(conditions), arguments(conditions),
                null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(readRow(cursor, modelClass, columns));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The database of the current application; opened again when the application changed. */
    private static synchronized SQLiteDatabase database() {
        Context context = LitePalApplication.getContext();
        if (database == null || databaseContext != context) {
            if (database != null) {
                database.close();
            }
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            databaseContext = context;
            preparedTables.clear();
        }
        return database;
    }

    /** The quoted table name of the class, after making sure the table and its columns exist. */
    private static synchronized String table(SQLiteDatabase db, Class<?> modelClass) {
        String table = quote(modelClass.getSimpleName());
        if (preparedTables.contains(modelClass)) {
            return table;
        }
        Columns columns = columns(modelClass);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns.fields) {
            create.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(create.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = info.getColumnIndexOrThrow("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex).toLowerCase());
            }
        } finally {
            info.close();
        }
        for (Field field : columns.fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + ' '
                        + sqlType(field.getType()));
            }
        }
        preparedTables.add(modelClass);
        return table;
    }

    private static void saveRow(SQLiteDatabase db, DataSupport item) {
        String table = table(db, item.getClass());
        Columns columns = columns(item.getClass());
        List<Field> fields = columns.fields;

        if (item.baseObjId > 0) {
            if (fields.isEmpty()) {
                return;
            }
            StringBuilder update = new StringBuilder("UPDATE ").append(table).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                update.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName())).append(" = ?");
            }
            update.append(" WHERE ").append(quote(ID)).append(" = ?");
            SQLiteStatement statement = db.compileStatement(update.toString());
            try {
                int index = bindFields(statement, fields, item);
                statement.bindLong(index, item.baseObjId);
                if (statement.executeUpdateDelete() > 0) {
                    return;
                }
            } finally {
                statement.close();
            }
            // The row is gone: the object is stored again as a new row.
        }

        StringBuilder insert = new StringBuilder("INSERT INTO ").append(table);
        if (fields.isEmpty()) {
            insert.append(" DEFAULT VALUES");
        } else {
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                names.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
                marks.append(i == 0 ? "?" : ", ?");
            }
            insert.append(" (").append(names).append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = db.compileStatement(insert.toString());
        long id;
        try {
            bindFields(statement, fields, item);
            id = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (id == -1) {
            throw new SQLException("insert into " + table + " failed");
        }
        item.baseObjId = id;
        if (columns.idField != null) {
            setId(columns.idField, item, id);
        }
    }

    /** Binds the field values from index 1 on and returns the next free index. */
    private static int bindFields(SQLiteStatement statement, List<Field> fields, Object item) {
        int index = 1;
        for (Field field : fields) {
            DatabaseUtils.bindObjectToProgram(statement, index++, get(field, item));
        }
        return index;
    }

    private static <T> T readRow(Cursor cursor, Class<T> modelClass, Columns columns) {
        T item = newInstance(modelClass);
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        if (item instanceof DataSupport) {
            ((DataSupport) item).baseObjId = id;
        }
        if (columns.idField != null) {
            setId(columns.idField, item, id);
        }
        for (Field field : columns.fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String text = cursor.getString(index);
                if (text.isEmpty()) {
                    continue;
                }
                value = text.charAt(0);
            } else {
                value = cursor.getString(index);
            }
            set(field, item, value);
        }
        return item;
    }

    /** The stored fields of a class, from its topmost superclass below DataSupport down. */
    private static synchronized Columns columns(Class<?> modelClass) {
        Columns columns = columnsByClass.get(modelClass);
        if (columns != null) {
            return columns;
        }
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        columns = new Columns();
        Set<String> names = new HashSet<>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                if (ID.equalsIgnoreCase(field.getName())) {
                    // Only an integer field can hold the row id; any other "id" has no column.
                    Class<?> type = field.getType();
                    if (type == long.class || type == Long.class || type == int.class || type == Integer.class) {
                        columns.idField = field;
                    }
                    continue;
                }
                // A field hidden by a subclass field of the same name is stored once.
                if (names.add(field.getName().toLowerCase())) {
                    columns.fields.add(field);
                }
            }
        }
        columnsByClass.put(modelClass, columns);
        return columns;
    }

    /** The SQLite column type for a field type, or null when such a field is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2
                ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static <T> T newInstance(Class<T> modelClass) {
        // The constructor with the fewest parameters is called with default values, so classes
        // without a no-argument constructor can be read back as well.
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (chosen == null || constructor.getParameterTypes().length < chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalStateException(modelClass.getName() + " cannot be created");
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            chosen.setAccessible(true);
            return modelClass.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " cannot be created", e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static void setId(Field field, Object item, long id) {
        Class<?> type = field.getType();
        set(field, item, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
    }

    private static Object get(Field field, Object item) {
        try {
            Object value = field.get(item);
            return value instanceof Character ? value.toString() : value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object item, Object value) {
        try {
            field.set(item, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Columns {
        final List<Field> fields = new ArrayList<>();
        Field idField;
    }
}
