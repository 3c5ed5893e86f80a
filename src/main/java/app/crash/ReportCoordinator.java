/*
 * Turns throwables into small text files in a session's directory, moves every session but the
 * live one into the reports directory, and hands those reports to the ReportSender on an executor.
 * Events are written by persistEvent, promoted by finalizeSessions and consumed by
 * sendFinishedReports, so a report reaches the sender only after its session was finalized, and it
 * is deleted only when the sender accepts it.
 */
package app.crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.crashreport.CrashLogger;
import app.serialization.ReportEncoding;

/**
 * Stores events as "event" files in their session's directory (fatal ones end in "_"), moves
 * finished sessions to the reports directory and sends them.
 */
public final class ReportCoordinator {
    public final FileStore fileStore;
    public final ReportSender sender;
    /**
     * Counts events for this instance only, starting at 0; getAndIncrement keeps names distinct
     * when several threads persist at once.
     */
    public final AtomicInteger eventCounter = new AtomicInteger();

    public ReportCoordinator(FileStore fileStore, ReportSender sender) {
        this.fileStore = fileStore;
        this.sender = sender;
    }

    public void persistFatalEvent(Throwable th, Thread thread, String sessionId, long seconds) {
        persistEvent(th, thread, sessionId, seconds, "crash", "_");
    }

    public void persistNonFatalEvent(Throwable th, Thread thread, String sessionId, long seconds) {
        persistEvent(th, thread, sessionId, seconds, "error", "");
    }

    public void persistEvent(Throwable th, Thread thread, String sessionId, long seconds, String type, String suffix) {
        File dir = this.fileStore.getSessionDir(sessionId);
        dir.mkdirs();
        // The count is zero-padded to ten digits so names sort in count order: a fatal event
        // taking count 7 is named event0000000007_.
        String name = String.format(Locale.US, "event%010d%s", this.eventCounter.getAndIncrement(), suffix);
        StringWriter trace = new StringWriter();
        th.printStackTrace(new PrintWriter(trace));
        // Three header lines come before the stack trace, for example type=error, timestamp=42 and
        // thread=main.
        String text = "type=" + type + "\ntimestamp=" + seconds + "\nthread=" + thread.getName() + "\n" + trace;
        // Opened without append, so a file that already has this name is replaced; write failures
        // are logged and not thrown.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes(ReportEncoding.CHARSET));
        } catch (IOException e) {
            CrashLogger.getLogger().e("Could not persist event for session " + sessionId, e);
        }
    }

    /** Finishes every open session except keepSessionId; sessions without events are dropped. */
    public void finalizeSessions(String keepSessionId) {
        File reportsDir = this.fileStore.getReportsDir();
        reportsDir.mkdirs();
        for (File session : FileStore.listFiles(this.fileStore.getSessionsDir(), null)) {
            // The session still being written is skipped; a null keepSessionId matches no name, so
            // every session is finalized.
            if (session.getName().equals(keepSessionId)) {
                continue;
            }
            // A session with no files accepted by the filter is deleted, and so is one whose
            // rename into reports fails, so it does not stay under sessions.
            if (FileStore.listFiles(session, new EventFileFilter(1)).isEmpty()
                    || !session.renameTo(new File(reportsDir, session.getName()))) {
                FileStore.deleteRecursive(session);
            }
        }
    }

    public void removeAllReports() {
        FileStore.deleteRecursive(this.fileStore.getSessionsDir());
        FileStore.deleteRecursive(this.fileStore.getReportsDir());
    }

    public Task sendReports(Executor executor) {
        return sendReports(executor, null);
    }

    /** With a session id only that session's report is sent; with null, every finished report. */
    public Task sendReports(Executor executor, String sessionId) {
        return Tasks.call(executor, new ReportSendJob(this, sessionId));
    }

    /** Each report that was delivered is deleted; the others stay for the next try. */
    public int sendFinishedReports(String sessionId) {
        int sent = 0;
        for (File report : FileStore.listFiles(this.fileStore.getReportsDir(), null)) {
            // A non-null id limits the pass to the report directory with exactly that name.
            if (sessionId != null && !report.getName().equals(sessionId)) {
                continue;
            }
            // Only a true result deletes the report: with three reports and the sender accepting
            // two, two are deleted and 2 is returned.
            if (this.sender.sendReport(report)) {
                FileStore.deleteRecursive(report);
                sent++;
            }
        }
        CrashLogger.getLogger().d("Sent " + sent + " crash reports");
        return sent;
    }
}
