/*
 * Reads and writes int values in one private preferences file, "account_book". putInt uses apply,
 * so the in-memory value changes at once and the disk write happens in the background.
 */
package com.brivirel.accountbook.utils;

import android.content.Context;

/**
 * Small settings kept in the app's shared preferences.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "account_book";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
