/*
 * Coordinates crash reporting. Every write (session open, log lines, non-fatal and fatal events)
 * is queued on one background thread, so the writes happen in call order. start() opens the
 * session for this run and then decides whether cached reports are sent or dropped.
 * enableExceptionHandling() makes a crash come back through handleUncaughtException, which blocks
 * for up to 4 seconds so the fatal event is stored before the process ends. Exception markers
 * written as ".ae" files are turned into events later by flushPendingEvents.
 */
package app.crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.crashreport.CrashLogger;
import app.settings.SettingsProvider;

/** Owns the crash-report sessions, the background worker and the sending of reports. */
public class CrashController {
    // Selects the ".ae<millis>" exception markers.
    public static final FilenameFilter exceptionMarkerFilter = new EventFileFilter(0);

    public final FileStore fileStore;
    public final BackgroundWorker backgroundWorker;
    public final CrashMarker crashMarker;
    public final ReportCoordinator reportCoordinator;
    /**
     * SecureRandom seeds the session ids so that ids from separate runs are hard to predict.
     */
    public final Random sessionIdRandom;
    public final DataCollectionArbiter dataCollectionArbiter;
    public final LogFileManager logFileManager;
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();
    /**
     * Null until enableExceptionHandling runs; volatile, so the handler installed on one thread is
     * seen by others.
     */
    public volatile SessionState sessionState;
    /**
     * Written on the worker thread when a session opens and read from other threads; null before
     * the first session opens.
     */
    public volatile String currentSessionId;

    public CrashController(File rootDir, boolean dataCollectionEnabled, ReportSender sender) {
        this.fileStore = new FileStore(rootDir);
        this.backgroundWorker = new BackgroundWorker(Executors.newSingleThreadExecutor());
        this.crashMarker = new CrashMarker(new File(rootDir, "crash_marker"));
        this.reportCoordinator = new ReportCoordinator(this.fileStore, sender);
        this.sessionIdRandom = new SecureRandom();
        this.dataCollectionArbiter = new DataCollectionArbiter(dataCollectionEnabled);
        this.logFileManager = new LogFileManager(this);
    }

    /**
     * Start-up: opens a new session, which finishes the sessions of earlier runs, then sends the
     * cached reports once settingsTask succeeds if data collection is on, or deletes them if off.
     */
    public Task start(Task settingsTask) {
        Executor executor = this.backgroundWorker.getExecutor();
        // A fresh id is made on every start, so each app run gets its own session directory.
        String sessionId = new SessionIdentifier(this.sessionIdRandom).toString();
        Task opened = this.backgroundWorker.submit(new SessionIdWriter(this, sessionId));
        // With collection off, the decision is an already completed FALSE task that does not wait
        // on the session write.
        Task sendDecision = Tasks.forResult(Boolean.FALSE);
        if (this.dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
            sendDecision = opened.onSuccessTask(executor, new TrueContinuation());
        }
        // Even on the FALSE path, this continuation is queued on the single-thread executor after
        // SessionIdWriter, so the session is opened before cached reports are handled.
        return sendDecision.onSuccessTask(executor, new CachedReportsContinuation(this, settingsTask));
    }

    /** Installs the uncaught-exception handler; the previous default handler runs after it. */
    public void enableExceptionHandling(SettingsProvider settingsProvider) {
        // The current default handler is captured before it is replaced, so it can still run after
        // this one.
        this.sessionState = new SessionState(new CrashUncaughtHandler(this), settingsProvider,
                Thread.getDefaultUncaughtExceptionHandler());
        // From here on, every uncaught exception in any thread goes through sessionState.
        Thread.setDefaultUncaughtExceptionHandler(this.sessionState);
    }

    public Task writeToLog(long timestamp, String message) {
        // Only queues the write; the timestamp comes from the caller, not from the moment the line
        // is written.
        return this.backgroundWorker.submit(new LogWriter(this, timestamp, message));
    }

    public Task logException(Thread thread, Throwable th) {
        // The time is taken at the call, before the worker runs, so the event keeps the moment the
        // exception was logged.
        return this.backgroundWorker.submit(new NonFatalEventWriter(this, System.currentTimeMillis(), th, thread));
    }

    /** Writes the fatal event, waiting at most 4 seconds so it is done before the process dies. */
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th, boolean sendSessionId) {
        CrashLogger.getLogger().d("Handling uncaught exception \"" + th + "\" from thread " + thread.getName());
        Task task = this.backgroundWorker.submitTask(
                new FatalEventWriter(this, System.currentTimeMillis(), th, thread, settingsProvider, sendSessionId));
        // submitTask ties the result to the task that FatalEventWriter returns, so the wait covers
        // the whole write. On timeout the method still returns, and the event may be lost.
        if (!BackgroundWorker.await(task, 4000)) {
            CrashLogger.getLogger().e("Timed out while writing the fatal event");
        }
    }

    public String getCurrentSessionId() {
        return this.currentSessionId;
    }

    public void writeExceptionMarker(long millis) {
        try {
            // createNewFile does nothing if the file exists, so two markers with the same millis
            // leave one file. Example: millis 12345 gives ".ae12345".
            new File(this.fileStore.rootDir, ".ae" + millis).createNewFile();
        } catch (IOException e) {
            CrashLogger.getLogger().w("Could not create app exception marker file.", e);
        }
    }

    /** Finishes the open sessions; with skipCurrent the current one stays open. */
    public void closeSessions(boolean skipCurrent, SettingsProvider settingsProvider) {
        // Null asks the coordinator to close every session; passing the current id keeps that
        // session open.
        this.reportCoordinator.finalizeSessions(skipCurrent ? this.currentSessionId : null);
    }

    /** Sessions still open are finished first; sessionId then becomes the current session. */
    public static void openSession(CrashController crashController, String sessionId) {
        // Old sessions are closed before the new directory exists, so the new session is never
        // closed by this call.
        crashController.reportCoordinator.finalizeSessions(null);
        crashController.fileStore.getSessionDir(sessionId).mkdirs();
        // The id is only published once its directory has been created.
        crashController.currentSessionId = sessionId;
    }

    /** Hands each pending ".ae" marker to the sender as an app-exception event, then deletes it. */
    public static Task flushPendingEvents(CrashController crashController) {
        for (File marker : crashController.fileStore.getCommonFiles(exceptionMarkerFilter)) {
            try {
                // substring(3) drops ".ae": ".ae12345" yields 12345. A name such as ".aex" fails
                // to parse and is only logged.
                crashController.reportCoordinator.sender.sendAppExceptionEvent(Long.parseLong(marker.getName().substring(3)));
            } catch (NumberFormatException e) {
                CrashLogger.getLogger().w("Dropping malformed app exception marker " + marker.getName());
            }
            // Deleted whether or not it parsed, so a malformed marker is not retried on every
            // flush.
            marker.delete();
        }
        return Tasks.forResult(null);
    }
}
