/*
 * Process-wide holder of the default shared preferences for reading and writing ints. a(Context)
 * must be called first, as c.onCreate does, or the other methods find prefs null.
 */
package com.velsavex.corephoto.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class i {
    private static final i instance = new i();
    private SharedPreferences prefs;

    public static i a() {
        return instance;
    }

    public void a(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int a(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void b(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
