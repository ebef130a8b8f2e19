/*
 * Stand-in for the KLog logging library, which no registry here serves:
 * the two members that the app calls, written to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs a JSON text indented, or as it is when it is no JSON. */
    public static void json(String json) {
        String text = json;
        try {
            text = JSON.toJSONString(JSON.parse(json), true);
        } catch (RuntimeException e) {
            // not JSON: log it unchanged
        }
        Log.d(TAG, String.valueOf(text));
    }
}
