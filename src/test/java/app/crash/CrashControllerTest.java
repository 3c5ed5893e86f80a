/*
 * Exercises the crash controller on a temporary directory with a sender that records instead of
 * sending: a fatal uncaught exception, non-fatal events and log lines, and the start-up handling
 * of cached reports. Each controller comes from started(), which waits for the start task and then
 * for an empty job on the background worker, so any queued sending is over before the assertions
 * run. Controllers in one test share tmp's root, so an earlier controller leaves reports for the
 * next one.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.settings.Settings;
import app.settings.SettingsController;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashControllerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every controller in a test; JUnit gives each test method a fresh instance, so
     * these lists start empty.
     */
    final List<String> sentEvents = new ArrayList<>();
    final List<Long> sentMarkers = new ArrayList<>();
    final ReportSender sender = new ReportSender() {
        @Override public boolean sendReport(File report) {
            // Collects the text of the report's files accepted by EventFileFilter(1), and
            // returning true reports every send as successful.
            for (File event : FileStore.listFiles(report, new EventFileFilter(1))) sentEvents.add(read(event));
            return true;
        }
        @Override public void sendAppExceptionEvent(long millis) { sentMarkers.add(millis); }
    };

    static String read(File file) {
        // Wrapping the IOException lets the anonymous sender call read without a throws clause.
        try { return new String(Files.readAllBytes(file.toPath()), "UTF-8"); } catch (IOException e) { throw new AssertionError(e); }
    }

    static void await(Task task) { assertTrue(BackgroundWorker.await(task, 5000)); }

    CrashController started(boolean dataCollection, Settings settings) {
        CrashController controller = new CrashController(tmp.getRoot(), dataCollection, sender);
        await(controller.start(Tasks.forResult(settings)));
        await(controller.backgroundWorker.submit((Runnable) () -> { }));  // runs after the queued sending
        return controller;
    }

    @Test
    public void uncaughtExceptionIsRecordedAsFatalEventFile() throws Exception {
        CrashController controller = started(false, new Settings());
        String crashedSession = controller.getCurrentSessionId();
        List<Throwable> passedOn = new ArrayList<>();
        // The default handler is saved and replaced by a recorder, to check that the controller
        // passes the exception on.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            // Enabled after the recorder is installed, so the recorder is what the controller
            // hands the exception to, as the last assertion checks.
            controller.enableExceptionHandling(new SettingsController(new Settings()));
            Thread thread = new Thread(() -> { throw new IllegalStateException("boom"); });
            thread.start();
            // join waits for the thread to end, which includes the uncaught-exception handling and
            // its file writes.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The session id was taken before the crash because the controller opens a new session
        // afterwards, as the later assertion shows.
        File[] events = new File(tmp.getRoot(), "reports/" + crashedSession).listFiles(new EventFileFilter(1));
        assertEquals(1, events.length);
        assertTrue(events[0].getName().endsWith("_"));
        assertTrue(read(events[0]).contains("type=crash") && read(events[0]).contains("boom"));
        // Besides the event, the crash leaves one exception marker and the crash marker file.
        assertEquals(1, controller.fileStore.getCommonFiles(CrashController.exceptionMarkerFilter).size());
        assertTrue(controller.crashMarker.file.exists());
        assertNotEquals(crashedSession, controller.getCurrentSessionId());
        assertEquals("boom", passedOn.get(0).getMessage());
    }

    @Test
    public void nonFatalEventAndLogAreWrittenToTheSession() {
        CrashController controller = started(false, new Settings());
        File session = controller.fileStore.getSessionDir(controller.getCurrentSessionId());
        await(controller.writeToLog(42L, "opened shop list"));
        await(controller.logException(Thread.currentThread(), new IOException("minor")));
        File[] events = session.listFiles(new EventFileFilter(2));
        assertEquals(1, events.length);
        assertTrue(read(events[0]).contains("type=error") && read(events[0]).contains("minor"));
        assertTrue(read(new File(session, "userlog")).contains("42 opened shop list"));

        // Dropped while an uncaught exception is being handled.
        controller.sessionState = new SessionState(new CrashUncaughtHandler(controller), null, null);
        // Setting the flag by hand stands for a crash being handled, without throwing one.
        controller.sessionState.handlingException.set(true);
        await(controller.logException(Thread.currentThread(), new IOException("during crash")));
        assertEquals(1, session.listFiles(new EventFileFilter(1)).length);
    }

    @Test
    public void cachedReportsAreSentOrDroppedAtStart() {
        CrashController earlier = started(false, new Settings());
        // The earlier controller leaves a non-fatal event and a marker at 1234 in the shared
        // directory for the next controller to find at start.
        await(earlier.logException(Thread.currentThread(), new IOException("cached")));
        earlier.writeExceptionMarker(1234L);

        CrashController sending = started(true, new Settings());
        // Checked without waiting because started() already drained the worker.
        assertTrue(sending.unsentReportsHandled.getTask().isSuccessful());
        assertEquals(1, sentEvents.size());
        assertTrue(sentEvents.get(0).contains("cached"));
        assertEquals(List.of(1234L), sentMarkers);
        assertEquals(0, FileStore.listFiles(sending.fileStore.getReportsDir(), null).size());

        // Without settings nothing is sent, but the start-up still counts as handled.
        await(sending.logException(Thread.currentThread(), new IOException("second")));
        CrashController noSettings = started(true, null);
        assertTrue(noSettings.unsentReportsHandled.getTask().isSuccessful());
        assertEquals(1, sentEvents.size());
        // The report written by the sending controller stays on disk because nothing was sent.
        assertEquals(1, FileStore.listFiles(noSettings.fileStore.getReportsDir(), null).size());

        // With data collection off the cached reports are deleted unsent.
        CrashController declining = started(false, new Settings());
        assertTrue(declining.unsentReportsHandled.getTask().isSuccessful());
        assertEquals(1, sentEvents.size());
        assertEquals(0, FileStore.listFiles(declining.fileStore.getReportsDir(), null).size());
    }
}
