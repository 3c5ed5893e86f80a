/*
 * Records a non-fatal exception for the current session when run, converting its millisecond
 * timestamp to whole seconds for the report coordinator.
 */
package app.crash;

import app.crashreport.CrashLogger;

/** Persists a non-fatal event unless an uncaught exception is being handled. */
public final class NonFatalEventWriter implements Runnable {
  public final long timestamp;
  public final Throwable exception;
  public final Thread thread;
  public final CrashController controller;

  public NonFatalEventWriter(CrashController crashController, long timestamp, Throwable th, Thread thread) {
    this.controller = crashController;
    this.timestamp = timestamp;
    this.exception = th;
    this.thread = thread;
  }

  @Override // java.lang.Runnable
  public void run() {
    CrashController crashController = this.controller;
    SessionState sessionState = crashController.sessionState;
    // The whole write is skipped while an uncaught exception is being handled; a null sessionState
    // lets it proceed.
    if (sessionState == null || !sessionState.handlingException.get()) {

      long seconds = this.timestamp / 1000;
      String sessionId = crashController.getCurrentSessionId();
      // With no open session only a warning is logged and the event is dropped.
      if (sessionId == null) {
        CrashLogger.getLogger().w("Tried to write a non-fatal exception while no session was open.");
        return;
      }
      crashController.reportCoordinator.persistNonFatalEvent(this.exception, this.thread, sessionId, seconds);
    }
  }
}
