/*
 * Part of the LitePal stand-in (see LitePal): maps model fields to table columns and back.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps one litepal.db for all models and runs CREATE TABLE IF NOT EXISTS on each database call,
 * so an existing table never changes; unlike LitePal, which alters tables when its configured
 * version rises, a later field gets no column here.
 */
public class Tables {
    private static Context context;
    private static SQLiteDatabase database;

    /**
     * Points the stand-in at the app's database; it is opened on first use.
     */
    static synchronized void open(Context context) {
        Tables.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * The database, with the model's table created if it is not there yet.
     */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db"), null);
        }
        database.execSQL(create(modelClass));
        return database;
    }

    public static String name(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    static String create(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }

    /**
     * The model's own fields but its id; strings are kept as text, numbers and dates (in
     * milliseconds) as integers.
     */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            Object value = field.get(model);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Date) {
                values.put(field.getName(), ((Date) value).getTime());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    static <T> T read(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        T model = modelClass.getDeclaredConstructor().newInstance();
        setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field field : columns(modelClass)) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                continue;
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            }
        }
        return model;
    }

    public static void setId(Object model, long id) throws ReflectiveOperationException {
        Field field = model.getClass().getDeclaredField("id");
        field.setAccessible(true);
        if (field.getType() == int.class) {
            field.setInt(model, (int) id);
        } else {
            field.setLong(model, id);
        }
    }
}
