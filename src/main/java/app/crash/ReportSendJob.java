/*
 * Wraps sendFinishedReports as a Callable so it can run on an executor; the number of reports sent
 * becomes the task's result, and a null sessionId means every finished report.
 */
package app.crash;

import java.util.concurrent.Callable;

/** Sends the finished reports on the worker; see {@link ReportCoordinator#sendReports}. */
public final class ReportSendJob implements Callable<Integer> {
    public final ReportCoordinator coordinator;
    public final String sessionId;

    public ReportSendJob(ReportCoordinator reportCoordinator, String sessionId) {
        this.coordinator = reportCoordinator;
        this.sessionId = sessionId;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() {
        return this.coordinator.sendFinishedReports(this.sessionId);
    }
}
