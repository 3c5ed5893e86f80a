/*
 * Receives each uncaught exception with the settings in force and the thread that threw it.
 */
package app.crash;

import app.settings.SettingsProvider;

/** Called once per uncaught exception by the installed handler ({@link SessionState}). */
public interface CrashListener {
    void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th);
}
