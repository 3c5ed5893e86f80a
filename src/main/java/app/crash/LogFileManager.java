/*
 * Writes one line per call to the userlog file of whatever session the controller reports as
 * current, adding to the lines earlier calls wrote.
 */
package app.crash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.crashreport.CrashLogger;
import app.serialization.ReportEncoding;

/** Appends log lines to the current session's "userlog" file. */
public final class LogFileManager {
    public final CrashController controller;

    public LogFileManager(CrashController crashController) {
        this.controller = crashController;
    }

    public void writeToLog(long timestamp, String message) {
        String sessionId = this.controller.getCurrentSessionId();
        // With no current session there is no directory to write to, so the message is dropped.
        if (sessionId == null) {
            return;
        }
        File dir = this.controller.fileStore.getSessionDir(sessionId);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "userlog"), true)) {
            // Timestamp 1500 and message "ok" add the line "1500 ok"; an IOException is logged and
            // not rethrown.
            out.write((timestamp + " " + message + "\n").getBytes(ReportEncoding.CHARSET));
        } catch (IOException e) {
            CrashLogger.getLogger().e("Could not write to the session log", e);
        }
    }
}
