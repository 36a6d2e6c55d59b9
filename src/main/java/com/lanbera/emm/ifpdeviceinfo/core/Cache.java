/*
 * Static string get, put and remove calls on one private SharedPreferences file, used for the
 * registration state. Reads return null for keys never saved.
 */
package com.lanbera.emm.ifpdeviceinfo.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Cache {

    public static String getRunVaule(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.datatransport.backend.cct", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static void saveRunValue(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.datatransport.backend.cct", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but the next getRunVaule call sees the new value
        // at once.
        editor.apply();
    }

    // Removes a single key from the shared preferences
    public static void clearCache(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.datatransport.backend.cct",Context.MODE_PRIVATE);
        // commit writes synchronously, so the removal is on disk when this returns.
        prefs.edit().remove(key).commit();
    }
}
