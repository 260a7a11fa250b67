/*
 * Static wrappers over android.util.Log at four levels. Each concatenates the message onto an
 * empty string, so a null message is logged as "null".
 */
package com.example.mbitadsdk;

import android.util.Log;

public abstract class AppLogger {

    public static boolean enabled;

    public static void logError(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, "" + msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

}
