/*
 * Is the only way reports leave the device: ReportCoordinator deletes a report directory only
 * after sendReport returns true.
 */
package app.crash;

import java.io.File;

/** Delivers finished reports and app-exception events to the place the app sends them. */
public interface ReportSender {
    /** report is a directory of event files and the session log; true when it was delivered. */
    boolean sendReport(File report);

    void sendAppExceptionEvent(long timestampMillis);
}
