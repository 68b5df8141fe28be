/*
 * Sends one form POST. setFlag and setParams2 set up what byPost sends, and byPost queues a Volley
 * StringRequest whose success or error ends in exactly one listener call that carries the flag
 * back. The RequestQueue is static: the first byPost creates it and every instance shares it.
 */
package com.talvonex.hry.network;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class NetAccess {
    /**
     * Built from the application context, so the shared queue does not keep an Activity alive.
     */
    private static RequestQueue requestQueue;
    private final Activity activity;
    private String flag;
    /**
     * Empty by default, so a byPost without setParams2 posts an empty form.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * On success, result holds the body and error is null. On failure, result is null and error
     * holds the VolleyError.
     */
    public interface NetAccessListener {
        void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag);
    }

    NetAccess(Activity activity) {
        this.activity = activity;
    }

    public NetAccess setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Keeps the caller's own map rather than a copy.
     */
    public NetAccess setParams2(Map<String, String> params) {
        this.params = params;
        return this;
    }

    // 表单POST，结果在主线程回调
    public void byPost(String url, final NetAccessListener listener) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        // Volley delivers both callbacks on the main thread, and the flag lets one listener tell
        // several requests apart.
        requestQueue.add(new StringRequest(Request.Method.POST, url,
                response -> listener.onAccessComplete(true, response, null, flag),
                error -> listener.onAccessComplete(false, null, error, flag)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
