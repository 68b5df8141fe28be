/*
 * Reads and writes strings in one private preferences file, hry_pref, which every caller shares.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置
 */

public class SPUtils {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("hry_pref", Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes the file in the background, so a
        // later getPrefString sees the value straight away.
        getPref(context).edit().putString(key, value).apply();
    }
}
