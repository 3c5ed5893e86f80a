/*
 * Continues a task whose result is a Boolean send decision by handing that decision, with the
 * stored settingsTask, to a SendCachedReportsTask run on the controller's background worker.
 */
package app.crash;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** First step in sending cached reports. */
public final class CachedReportsContinuation implements SuccessContinuation {
  public final CrashController controller;
  public final Task settingsTask;

  public CachedReportsContinuation(CrashController crashController, Task settingsTask) {
    this.controller = crashController;
    this.settingsTask = settingsTask;
  }

  /**
   * Returns the task that the background worker's submitTask gives for the new
   * SendCachedReportsTask, which reaches controller and settingsTask back through this owner.
   */
  public Task then(Boolean sendEnabled) {
    SendCachedReportsTask sendCachedReportsTask = new SendCachedReportsTask(this, sendEnabled);
    return this.controller.backgroundWorker.submitTask(sendCachedReportsTask);
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
    // Bridges the raw SuccessContinuation signature to the typed overload; a result that is not a
    // Boolean throws ClassCastException here.
    return then((Boolean) obj);
  }
}
