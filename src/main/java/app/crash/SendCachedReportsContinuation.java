/*
 * Runs once settings arrive for the startup send of cached reports. With settings present it
 * flushes pending events, asks the report coordinator to send reports on the given executor and
 * completes the controller's unsentReportsHandled. Both branches return an already completed null
 * Task.
 */
package app.crash;

import app.crashreport.CrashLogger;
import app.settings.Settings;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/** See {@link SendCachedReportsTask}. */
public final class SendCachedReportsContinuation implements SuccessContinuation {

  public final SendCachedReportsTask task;
  public final Executor executor;

  public SendCachedReportsContinuation(SendCachedReportsTask sendCachedReportsTask, Executor executor) {
    this.task = sendCachedReportsTask;
    this.executor = executor;
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
    return then((Settings) obj);
  }

  public Task then(Settings settings) {
    // Null settings skip sending; unsentReportsHandled is still completed so nothing waits on it
    // forever.
    if (settings == null) {
      CrashLogger.getLogger().w("Received null app settings at app startup. Cannot send cached reports");
      this.task.owner.controller.unsentReportsHandled.trySetResult(null);
      return Tasks.forResult(null);
    }
    SendCachedReportsTask sendCachedReportsTask = this.task;
    // Flushing is started before sendReports is called, on the same controller reached through the
    // task's owner.
    CrashController.flushPendingEvents(sendCachedReportsTask.owner.controller);
    sendCachedReportsTask.owner.controller.reportCoordinator.sendReports(this.executor);
    // trySetResult leaves the task unchanged if it was already completed, so a repeat here does
    // not throw.
    sendCachedReportsTask.owner.controller.unsentReportsHandled.trySetResult(null);
    return Tasks.forResult(null);
  }
}
