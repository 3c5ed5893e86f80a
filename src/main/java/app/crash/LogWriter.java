/*
 * Appends a timestamped message to the controller's log file when called, unless the session state
 * says an exception is being handled.
 */
package app.crash;

import java.util.concurrent.Callable;

/** Writes a message to the log unless an uncaught exception is being handled. */
public final class LogWriter implements Callable<Void> {
    public final String message;
    public final long timestamp;

    public final CrashController controller;

    public LogWriter(CrashController crashController, long timestamp, String message) {
        this.controller = crashController;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        CrashController crashController = this.controller;
        SessionState sessionState = crashController.sessionState;
        // A null sessionState counts as not handling an exception, so messages are still written
        // before that state exists.
        if (sessionState == null || !sessionState.handlingException.get()) {

            crashController.logFileManager.writeToLog(this.timestamp,
                this.message);
        }
        return null;
    }
}
