/*
 * Gives an exception's full stack trace as one string, using Log.
 */
package com.talvonex.hry.utils;

import android.util.Log;

/**
 * 异常堆栈转字符串
 */

public class TryCatchExceptionString {

    public static String getException(Exception e) {
        return Log.getStackTraceString(e);
    }
}
