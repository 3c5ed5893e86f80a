/*
 * Forwards each uncaught exception reported through CrashListener to the controller's
 * handleUncaughtException, passing the settings provider, thread and throwable unchanged and false
 * as the final flag.
 */
package app.crash;

import app.settings.SettingsProvider;

/** See {@link CrashListener}. */
public final class CrashUncaughtHandler implements CrashListener {

  public final CrashController controller;

  public CrashUncaughtHandler(CrashController crashController) {
    this.controller = crashController;
  }

  @Override // CrashListener
  public void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th) {
    this.controller.handleUncaughtException(settingsProvider, thread, th, false);
  }
}
