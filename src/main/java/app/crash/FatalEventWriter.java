/*
 * Records a fatal crash as a background call. It persists the exception against the current
 * session, writes crash and exception markers, closes sessions and opens a fresh one. When
 * automatic data collection is on, it then waits for settings and chains a SendReportsContinuation
 * to flush and send reports for the crashed session. The returned Task completes with null when no
 * session was open or collection is off.
 */
package app.crash;

import app.crashreport.CrashLogger;
import app.settings.SettingsController;
import app.settings.SettingsProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Writes a fatal event for the current session, then sends reports if data collection is enabled. */
public final class FatalEventWriter implements Callable<Task> {
  public final long timestamp;
  public final Throwable exception;
  public final Thread thread;
  public final boolean sendSessionId;
  public final CrashController controller;
  public final SettingsProvider settingsProvider;

  public FatalEventWriter(CrashController crashController, long timestamp, Throwable th, Thread thread, SettingsProvider settingsProvider, boolean sendSessionId) {
    this.controller = crashController;
    this.timestamp = timestamp;
    this.exception = th;
    this.thread = thread;
    this.settingsProvider = settingsProvider;
    this.sendSessionId = sendSessionId;
  }

  @Override // java.util.concurrent.Callable
  public Task call() {
    // The timestamp is in milliseconds and persistence takes seconds; integer division truncates,
    // so 12345 ms becomes 12.
    long seconds = this.timestamp / 1000;
    CrashController crashController = this.controller;
    String currentSessionId = crashController.getCurrentSessionId();
    // With no open session nothing is marked, persisted or sent.
    if (currentSessionId == null) {
      CrashLogger.getLogger().e("Tried to write a fatal exception while no session was open.");
      return Tasks.forResult(null);
    }
    // The crash marker is created before the event is persisted, and the exception marker receives
    // the full millisecond timestamp.
    crashController.crashMarker.create();
    crashController.reportCoordinator.persistFatalEvent(this.exception, this.thread, currentSessionId, seconds);
    crashController.writeExceptionMarker(this.timestamp);
    SettingsProvider provider = this.settingsProvider;
    crashController.closeSessions(false, provider);
    // A new id is opened for later events, while currentSessionId keeps the crashed session's id
    // for the continuation.
    String newSessionId = new SessionIdentifier(crashController.sessionIdRandom).toString();
    CrashController.openSession(crashController, newSessionId);
    if (!crashController.dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
      return Tasks.forResult(null);
    }
    Executor executor = crashController.backgroundWorker.getExecutor();
    // The provider must be a SettingsController; any other SettingsProvider makes this cast throw
    // ClassCastException.
    SettingsController settingsController = (SettingsController) provider;
    SendReportsContinuation continuation = new SendReportsContinuation(this, executor, currentSessionId);
    return settingsController.getSettingsAsync().onSuccessTask(executor, continuation);
  }
}
