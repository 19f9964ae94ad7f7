/*
 * Stand-in for the LitePal ORM, which no registry here serves: only the calls this app makes,
 * over Android's own SQLite. Each model class is a table named after the class, with a column
 * per field named as the field and an "id" primary key.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        Tables.open(context);
    }

    public static LitePalQuery where(String... conditions) {
        return new LitePalQuery(conditions);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Tables.database(modelClass).update(Tables.name(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }
}
