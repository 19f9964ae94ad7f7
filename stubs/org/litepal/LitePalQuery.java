/*
 * Part of the LitePal stand-in (see LitePal): the query that LitePal.where starts. The where and
 * order strings go into the SQL as the app wrote them; the where's own arguments and the limit go
 * as parameters.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePalQuery {
    private final String where;
    private final List<String> args;
    private String order;
    private Integer limit;

    LitePalQuery(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = new ArrayList<>(Arrays.asList(conditions).subList(Math.min(1, conditions.length), conditions.length));
    }

    public LitePalQuery order(String column) {
        order = column;
        return this;
    }

    public LitePalQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        StringBuilder sql = new StringBuilder("SELECT * FROM " + Tables.name(modelClass));
        List<String> params = new ArrayList<>(args);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            params.add(String.valueOf(limit));
        }
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Tables.database(modelClass).rawQuery(sql.toString(), params.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                models.add(Tables.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public int count(Class<?> modelClass) {
        // Reads every row to count them, where LitePal runs a COUNT query.
        return find(modelClass).size();
    }
}
