/*
 * Robolectric tests for the Firebase messaging service and for the activity that a notification
 * tap launches. setUp builds the service, grants push and store consent without night consent, and
 * shifts the default time zone so the local hour is 14, outside the night window. tearDown
 * restores the zone because TimeZone.setDefault is process-wide. Messages are built from raw FCM
 * bundles, and posted notifications are read back from the shadow NotificationManager, so each
 * test sees only what onMessageReceived actually posted.
 */
package com.bridelio.ssamcafe.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.network.PreferenceStore;
import backend.StubBackend;
import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Settings.SettingsTest;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** New token, the push notification (consents, night window, image) and the tap trampoline. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * This is captured when the test instance is created, before setUp moves the zone, so tearDown
     * can put back the original.
     */
    final TimeZone zone = TimeZone.getDefault();
    FCMessagingService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(FCMessagingService.class).create().get();
        consents(1, 1, 0);
        localHour(14);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Writes the three consent flags as ints under the keys the service reads; the gating test
     * relies on 1 meaning consent given and 0 meaning refused.
     */
    static void consents(int push, int store, int night) {
        PreferenceStore.getInstance().setValue("@string/Alarm_Push", push);
        PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", store);
        PreferenceStore.getInstance().setValue("@string/Alarm_NightPush", night);
    }

    /** Moves the default time zone so that the local hour is the given one. */
    static void localHour(int hour) {
        // The offset from UTC that reaches the wanted hour, taken mod 24 and then folded into ±12.
        // At 09 UTC, hour 23 gives floorMod(14, 24) = 14, folded to -10, and 9 - 10 gives local
        // 23. At 20 UTC, hour 14 gives 18, folded to -6.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
    }

    static RemoteMessage message(String store, String imgurl) {
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "쌤카페");
        b.putString("gcm.n.body", "새 이벤트가 열렸습니다");
        // A store of "0" marks a general message that needs only push consent; "1" marks a store
        // message that also needs store consent, as consentsGateTheMessage checks.
        b.putString("store", store);
        b.putString("linktype", "1");
        b.putString("linkinfo", "http://127.0.0.1:18080/web/eventDetail.do");
        // Without imgurl the result is a text-only notification; with it, the test expects a big
        // picture in the notification extras.
        if (imgurl != null) b.putString("imgurl", imgurl);
        return new RemoteMessage(b);
    }

    List<Notification> posted() {
        Context c = RuntimeEnvironment.getApplication();
        // Reads back what the service posted through the shadow NotificationManager; an empty list
        // means the message was dropped.
        return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceStore.getInstance().getValue("FCMToken", ""));
    }

    @Test
    public void messageBuildsNotificationWithTitleTextLinkAndImage() throws Exception {
        service.onMessageReceived(message("0", null));
        Notification n = posted().get(0);
        assertEquals("ssamcafe_channel", n.getChannelId());
        assertEquals("쌤카페", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("새 이벤트가 열렸습니다", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("새 이벤트가 열렸습니다", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The content intent is a PendingIntent, and its shadow exposes the wrapped Intent, which
        // must target the trampoline activity and carry the link along.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushCallActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/eventDetail.do", tap.getStringExtra("linkinfo"));

        // The image variant needs the stub backend running so the image URL can be served;
        // stopping it in finally keeps a failure from leaving the port bound for later tests.
        StubBackend backend = SettingsTest.startBackend();
        try {
            service.onMessageReceived(message("1", "http://127.0.0.1:18080/img/event1.png"));
        } finally {
            backend.stop();
        }
        assertNotNull(posted().get(0).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void consentsGateTheMessage() {
        // With push consent off, both a general ("0") message and an unmarked ("") message are
        // dropped, even though store and night consent are on.
        consents(0, 1, 1);
        service.onMessageReceived(message("0", null));
        service.onMessageReceived(message("", null));
        assertTrue(posted().isEmpty());
        // With push consent on but store consent off, only the store message is dropped, and the
        // general one that follows is posted.
        consents(1, 0, 1);
        service.onMessageReceived(message("1", null));
        assertTrue(posted().isEmpty());
        service.onMessageReceived(message("0", null));
        assertEquals(1, posted().size());
    }

    @Test
    public void nightWindowNeedsNightConsent() {
        // Hour 23 falls in the night window and setUp left night consent at 0, so the message is
        // held back until all three consents are granted.
        localHour(23);
        service.onMessageReceived(message("0", null));
        assertTrue(posted().isEmpty());
        consents(1, 1, 1);
        service.onMessageReceived(message("0", null));
        assertEquals(1, posted().size());
    }

    @Test
    public void tapOpensTheLinkedPageOrHome() {
        // The token and the device id are what the tap activity appends to the link as the tk and
        // m_value query parameters.
        PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "tk1");
        PreferenceStore.getInstance().setValue("IMEI", "dev1");
        Intent tap = new Intent().putExtra("linktype", "1").putExtra("linkinfo", "http://127.0.0.1:18080/web/eventDetail.do");
        PushCallActivity a = Robolectric.buildActivity(PushCallActivity.class, tap).setup().get();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/eventDetail.do?tk=tk1&m_value=dev1", page.getStringExtra("url"));
        // The trampoline finishes itself after forwarding, so it does not stay in the back stack.
        assertTrue(a.isFinishing());

        // With no main activity instance, the home link (linktype 0) must restart the app through
        // the splash screen, and exactly one screen is started.
        MainActivity.instance = null;
        a = Robolectric.buildActivity(PushCallActivity.class, new Intent().putExtra("linktype", "0")).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
