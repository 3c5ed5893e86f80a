/*
 * Wraps android.util.Log under one tag, filtering each call through isLoggable before printing; a
 * shared default instance uses the TAG constant.
 */
package app.crashreport;

import android.util.Log;

public class CrashLogger {

    /**
     * TAG is a compile-time constant and so is inlined here, which is why this instance gets the
     * tag even though TAG is declared after it.
     */
    public static final CrashLogger defaultLogger = new CrashLogger(CrashLogger.TAG);

    public static final String TAG = "FirebaseCrashlytics";

    public final String logTag;

    public CrashLogger(String logTag) {
        this.logTag = logTag;
    }

    public static CrashLogger getLogger() {
        return defaultLogger;
    }

    // INFO and higher levels are always logged.
    public final boolean isLoggable(int level) {
        // For DEBUG and VERBOSE, output depends on the platform's per-tag log level, which
        // Log.isLoggable reads for logTag.
        return Log.INFO <= level || Log.isLoggable(this.logTag, level);
    }

    public void d(String message, Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.logTag, message, tr);
        }
    }

    public void e(String message, Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            Log.e(this.logTag, message, tr);
        }
    }

    public void i(String message, Throwable tr) {
        if (isLoggable(Log.INFO)) {
            Log.i(this.logTag, message, tr);
        }
    }

    public void log(int priority, String message) {
        log(priority, message, false);
    }

    public void v(String message, Throwable tr) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(this.logTag, message, tr);
        }
    }

    public void w(String message, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w(this.logTag, message, tr);
        }
    }

    /**
     * With force true, the level check is skipped and the message is printed at the given
     * priority.
     */
    public void log(int priority, String message, boolean force) {
        if (force || isLoggable(priority)) {
            Log.println(priority, this.logTag, message);
        }
    }

    /**
     * The single-argument variants pass a null throwable, so only the message is written.
     */
    public void d(String message) {
        d(message, null);
    }

    public void e(String message) {
        e(message, null);
    }

    public void i(String message) {
        i(message, null);
    }

    public void v(String message) {
        v(message, null);
    }

    public void w(String message) {
        w(message, null);
    }
}
