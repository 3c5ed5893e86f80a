/*
 * Sits in front of the prior default handler: on a crash it raises the flag, passes the thread and
 * throwable to the listener with the settings provider, then lowers the flag and forwards the same
 * crash to the prior handler.
 */
package app.crash;

import java.util.concurrent.atomic.AtomicBoolean;

import app.crashreport.CrashLogger;
import app.settings.SettingsProvider;

/**
 * The installed uncaught-exception handler. handlingException is true from the moment a crash is
 * caught until the previous default handler is called; logs and non-fatal events are dropped
 * meanwhile.
 */
public final class SessionState implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
    public final CrashListener listener;
    public final SettingsProvider settingsProvider;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public SessionState(CrashListener listener, SettingsProvider settingsProvider, Thread.UncaughtExceptionHandler defaultHandler) {
        this.listener = listener;
        this.settingsProvider = settingsProvider;
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable th) {
        this.handlingException.set(true);
        try {
            // Exceptions from the listener are logged and swallowed so the prior handler still
            // gets the crash; an Error is not caught here, but the finally block still runs.
            this.listener.onUncaughtException(this.settingsProvider, thread, th);
        } catch (Exception e) {
            CrashLogger.getLogger().e("An error occurred in the uncaught exception handler", e);
        } finally {
            this.handlingException.set(false);
            // With no prior handler the method simply returns.
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, th);
            }
        }
    }
}
