/*
 * Central check for NetAccess results: on failure it shows a short Toast naming the error and
 * returns false, so callers can simply return.
 */
package com.talvonex.hry.network;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;

public class NetResult {

    /**
     * 请求失败时提示用户并返回false
     */
    public static boolean isSuccess(Activity activity, boolean isSuccess, String result, VolleyError error) {
        if (!isSuccess) {
            Toast.makeText(activity, "网络请求失败：" + error, Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }
}
