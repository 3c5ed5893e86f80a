/*
 * Acts on the startup decision about cached crash reports and returns a Task. A false decision
 * deletes the exception markers and all stored reports, then completes unsentReportsHandled at
 * once. A true decision grants data collection permission and chains SendCachedReportsContinuation
 * onto the owner's settingsTask, which does the sending and completes unsentReportsHandled itself.
 */
package app.crash;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.crashreport.CrashLogger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** See {@link CachedReportsContinuation}. */
public final class SendCachedReportsTask implements Callable<Task> {
    public final Boolean sendEnabled;
    public final CachedReportsContinuation owner;

    public SendCachedReportsTask(CachedReportsContinuation cachedReportsContinuation, Boolean sendEnabled) {
        this.owner = cachedReportsContinuation;
        this.sendEnabled = sendEnabled;
    }

    @Override // java.util.concurrent.Callable
    public Task call() {
        // Unboxing requires sendEnabled to be non-null; a null value throws NullPointerException
        // here.
        boolean sendEnabled = this.sendEnabled;
        CachedReportsContinuation cachedReportsContinuation = this.owner;
        CrashController crashController = cachedReportsContinuation.controller;
        // Declining deletes every exception marker (exceptionMarkerFilter) and all stored reports,
        // then still completes unsentReportsHandled.
        if (!sendEnabled) {
            CrashLogger.getLogger().v("Deleting cached crash reports...");
            // The files come from the controller's file store filtered by exceptionMarkerFilter,
            // and each is deleted in turn.
            for (File file : crashController.fileStore.getCommonFiles(CrashController.exceptionMarkerFilter)) {
                file.delete();
            }
            crashController.reportCoordinator.removeAllReports();
            crashController.unsentReportsHandled.trySetResult(null);
            return Tasks.forResult(null);
        }
        CrashLogger.getLogger().d("Sending cached crash reports...");
        // Permission is granted first; the continuation runs only after settingsTask succeeds, on the
        // background executor.
        crashController.dataCollectionArbiter.grantDataCollectionPermission(sendEnabled);
        Executor executor = crashController.backgroundWorker.getExecutor();
        SendCachedReportsContinuation continuation = new SendCachedReportsContinuation(this, executor);
        // The returned task is the settings chain, so anything waiting on it waits for the
        // continuation, which runs on the same background executor.
        return cachedReportsContinuation.settingsTask.onSuccessTask(executor, continuation);
    }
}
