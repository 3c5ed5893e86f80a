/*
 * Exercises the settings menu, the notice-settings screen and the version screen against a
 * StubBackend on port 18080, loaded from a data file. setUp starts the backend and stores a device
 * id and login token in the app's shared state. tearDown stops the backend and clears the token,
 * so each test starts logged out unless it sets one. await polls the main looper while background
 * replies arrive, and the toast helpers read the custom toast layout's text.
 */
package com.bridelio.ssamcafe.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.network.PreferenceStore;
import backend.StubBackend;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings menu, notice settings (1102 load, 1010/1011/1012 per switch) and check version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Created fresh for each test; tests change its consents map and server directly to script
     * replies.
     */
    StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // The IMEI value is the key under which the backend keeps this device's consents, which
        // the notice test relies on.
        PreferenceStore.getInstance().setValue("IMEI", "dev-settings");
        ssamcafeApplication.setmLoginAuthToken("tk-settings");
        // Current and new versions are equal, so the version screen hides its update button unless
        // a test changes them.
        ssamcafeApplication.setAppCurrentVersion("1.0.0");
        ssamcafeApplication.setAppNewVersion("1.0.0");
    }

    @After
    public void tearDown() {
        backend.stop();
        ssamcafeApplication.setmLoginAuthToken("");
    }

    public static StubBackend startBackend() throws Exception {
        return StubBackend.start(18080, "stubs/backend/backend-data.txt");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s in all,
        // so replies from other threads can land; a condition still false after that fails the
        // assertion below.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String lastToast() {
        // The app's toasts use a custom view, so the text is read from its toast_text field.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** These toasts end with a new line and the processing date and time. */
    static void assertToastWithTime(String message) {
        String toast = lastToast();
        // Matches the message taken literally, then a line break, a four-digit year, two-digit
        // month and day, then hours and minutes, so any processing time fits.
        assertTrue(toast, toast.matches(Pattern.quote(message) + "\\n\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String opened(Activity a) {
        // Returns the class of the next queued started intent; each call consumes one.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingScreenShowsVersionAndOpensNoticeSettingsAndCheckVersion() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Ver 1.0.0", text(a, R.id.versiontext));
        a.findViewById(R.id.noticeseting_lineerlayout).performClick();
        assertEquals(NoticesettingActivity.class.getName(), opened(a));
        a.findViewById(R.id.checkversion_lineerlayout).performClick();
        assertEquals(CheckversionActivity.class.getName(), opened(a));
        a.findViewById(R.id.cancelbtn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noticeSettingsNeedLogin() {
        // An empty token counts as logged out: tapping notice settings starts nothing and only
        // shows a toast.
        ssamcafeApplication.setmLoginAuthToken("");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.noticeseting_lineerlayout).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertToastWithTime("로그인 후 이용 가능합니다.");
    }

    @Test
    public void noticeSettingsLoadConsentsAndEachSwitchSendsItsCommand() throws Exception {
        Map<String, String> server = new LinkedHashMap<>();
        server.put("AGREE_MARKETING", "Y");
        server.put("AGREE_STORE_MARKETING", "N");
        server.put("AGREE_NIGHT_MARKETING", "Y");
        backend.consents.put("dev-settings", server);
        for (String k : new String[] {"Alarm_Push", "Alarm_SSamcafeEvent", "Alarm_NightPush"}) {
            // All three local switches start off, so the server's Y values differ from them: push
            // and night flip, giving two toasts, while the store switch stays off with N.
            PreferenceStore.getInstance().setValue("@string/" + k, 0);
        }
        // Toast counts are taken relative to this baseline, since earlier toasts in the process
        // are still counted.
        int toasts = ShadowToast.shownToastCount();
        NoticesettingActivity a = Robolectric.buildActivity(NoticesettingActivity.class).setup().get();
        // 1102 turns the push and night switches on; each flip is sent back (1010, 1012) with its toast.
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(a.pushSwitch.isChecked() && !a.ssamcafeEventSwitch.isChecked() && a.nightPushSwitch.isChecked());
        // The night flip is also written to preferences as 1.
        assertEquals(1, (int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0));

        // Turning the store switch on sends Y to the backend, which the shared map shows directly.
        a.ssamcafeEventSwitch.performClick();
        await(() -> ShadowToast.shownToastCount() == toasts + 3);
        assertEquals("Y", server.get("AGREE_STORE_MARKETING"));
        assertToastWithTime("ssamcafe에서 보내는 광고성 매장 정보알림\n수신동의 처리 완료.");

        // Turning push off sends N; each change adds exactly one toast.
        a.pushSwitch.performClick();
        await(() -> ShadowToast.shownToastCount() == toasts + 4);
        assertEquals("N", server.get("AGREE_MARKETING"));
        assertToastWithTime("ssamcafe에서 보내는 광고성 정보알림\n수신거부 처리 완료.");
    }

    @Test
    public void noticeSettingsOpenWithoutWaitingForTheServer() {
        // Counted down only after setup returns; the handler waits up to 3 s for it.
        CountDownLatch opened = new CountDownLatch(1);
        AtomicBoolean waited = new AtomicBoolean();
        backend.server.createContext("/app/pushAgree.do", ex -> { // holds the 1102 reply until the screen is up
            try {
                // waited becomes true only if the latch timed out, which means setup held the
                // screen until the 1102 reply came.
                waited.set(!opened.await(3, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
            }
            // An empty 200 reply; a length of -1 means no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        Robolectric.buildActivity(NoticesettingActivity.class).setup();
        opened.countDown();
        assertFalse(waited.get());
    }

    @Test
    public void checkVersionShowsBothVersionsAndUpdateOpensStore() {
        ssamcafeApplication.setAppCurrentVersion("1.9.0");
        ssamcafeApplication.setAppNewVersion("1.10.0"); // later, though it sorts first as text
        CheckversionActivity a = Robolectric.buildActivity(CheckversionActivity.class).setup().get();
        assertEquals("Ver 1.9.0", text(a, R.id.currentversiontext));
        assertEquals("Ver 1.10.0", text(a, R.id.newversiontext));
        // 1.10.0 must count as newer than 1.9.0, so a plain text comparison of the versions would
        // fail this check.
        assertEquals(View.VISIBLE, a.updateButton.getVisibility());
        a.updateButton.performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bridelio.ssamcafe", store.getDataString());
    }

    @Test
    public void checkVersionHidesUpdateWhenCurrent() {
        CheckversionActivity a = Robolectric.buildActivity(CheckversionActivity.class).setup().get();
        assertEquals(View.GONE, a.updateButton.getVisibility());
        // A current version ahead of the store version also hides the button.
        ssamcafeApplication.setAppCurrentVersion("1.10.0");
        ssamcafeApplication.setAppNewVersion("1.9.0");
        a = Robolectric.buildActivity(CheckversionActivity.class).setup().get();
        assertEquals(View.GONE, a.updateButton.getVisibility());
    }
}
