/*
 * Runs after settings load following a fatal crash. It starts the flush of pending events and the
 * report send together, and combines their two tasks with Tasks.whenAll, so the returned task
 * completes only when both have.
 */
package app.crash;

import app.crashreport.CrashLogger;
import app.settings.Settings;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/** Continuation for {@link FatalEventWriter}. */
public final class SendReportsContinuation implements SuccessContinuation {
  public final FatalEventWriter writer;
  public final Executor executor;
  public final String sessionId;

  public SendReportsContinuation(FatalEventWriter fatalEventWriter, Executor executor, String sessionId) {
    this.writer = fatalEventWriter;
    this.executor = executor;
    this.sessionId = sessionId;
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
    return then((Settings) obj);
  }

  public Task then(Settings settings) {
    // Null settings skip both flush and send and only log a warning.
    if (settings == null) {
      CrashLogger.getLogger().w("Received null app settings, cannot send reports at crash time.");
      return Tasks.forResult(null);
    }
    FatalEventWriter fatalEventWriter = this.writer;
    CrashController controller = fatalEventWriter.controller;
    // sendSessionId chooses whether sendReports receives the crashed session's id or null; with
    // true and session id abc, abc is passed.
    return Tasks.whenAll(CrashController.flushPendingEvents(controller),
        controller.reportCoordinator.sendReports(this.executor, fatalEventWriter.sendSessionId ? this.sessionId : null));
  }
}
