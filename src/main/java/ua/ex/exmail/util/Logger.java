/*
 * Forwards messages to android.util.Log at debug, verbose or info level. String.valueOf turns a
 * null message, such as a null exception message, into "null".
 */
package ua.ex.exmail.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message, Throwable error) {
        Log.v(tag, String.valueOf(message), error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
