/*
 * Robolectric tests that drive the launcher activity end to end against a stub backend loaded from
 * a data file. Each test starts with an empty in-memory login and a granted phone permission. It
 * may then edit the backend's data rows to force maintenance, an update or a refused login, launch
 * the activity, and poll with next until another screen starts. Popups are then built from the
 * captured intent and their buttons clicked, and their result is fed back with receiveResult so
 * the launcher's flow continues: launch, next, show the popup, receiveResult.
 */
package com.bridelio.ssamcafe.Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.cache.HomeShopCache;
import app.network.PreferenceStore;
import app.network.Sha256Hasher;
import backend.StubBackend;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.CheckPermissionPopup;
import com.bridelio.ssamcafe.Popup.UpdateCompletePopup;
import com.bridelio.ssamcafe.Popup.UpdateRequestPopup;
import com.bridelio.ssamcafe.Popup.activity_common2_popup;
import com.bridelio.ssamcafe.Popup.activity_permission_popup;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import java.util.Arrays;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The launcher: server check, version check, permission, auto-login or guest load, next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new instance is started from the data file for each test and stopped in tearDown; tests
     * change its data rows directly before launching.
     */
    StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start(18080, "stubs/backend/backend-data.txt");
        // The permission is granted by default, so most tests pass straight through the permission
        // step; the permission tests deny it explicitly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ssamcafeApplication.UpdateUserInfoClear(); // a fresh process has no login in memory
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Lets the worker threads and the main looper run until the activity opens a screen. */
    public static Intent next(Activity a) throws InterruptedException {
        // The launcher works on background threads, so each round drains the main looper, checks
        // for a started activity and sleeps 20 ms. The 500 rounds cap the wait at about 10 seconds
        // of sleep before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent n = shadowOf(a).getNextStartedActivity();
            if (n != null) return n;
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened");
    }

    public static void assertOpens(Class<?> c, Intent i) {
        // An implicit intent, such as a permission request or a store link, has no component, so
        // its toString is compared instead and the failure message shows what was actually
        // started.
        assertEquals(c.getName(), i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
    }

    static <T extends Activity> T show(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String stored(String key) {
        return (String) PreferenceStore.getInstance().getValue(key, "");
    }

    /** What a login stores in place of the password: the hash it sent. */
    public static String hash(String password) {
        // The salted SHA-256 of the password. Tests store it under the password key to simulate a
        // remembered login, and the hash of a different password makes the stored login fail.
        return new Sha256Hasher().GetSha256(password + Sha256Hasher.PASSWORD_SALT);
    }

    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void withoutStoredLoginGuestGoesToMain() throws Exception {
        SplashActivity a = launch();
        assertOpens(MainActivity.class, next(a));
        assertTrue(a.isFinishing());
        // A guest start leaves the auth token empty.
        assertEquals("", ssamcafeApplication.getmLoginAuthToken());
    }

    @Test
    public void storedIdAndPasswordLogInAndGoToMain() throws Exception {
        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "user01");
        PreferenceStore.getInstance().setValue("@string/SharedMem_PW", hash("pass1234"));
        SplashActivity a = launch();
        assertOpens(MainActivity.class, next(a));
        assertEquals("홍길동", ssamcafeApplication.getMemberName());
        // The token held in memory after auto-login must also be persisted under the token key.
        assertEquals(ssamcafeApplication.getmLoginAuthToken(), stored("@string/SharedMem_tk"));
        assertEquals("쌤카페 강남점", HomeShopCache.getInstance().getHome_shop_name());
    }

    @Test
    public void failedAdIdLookupStillGoesOn() throws Exception {
        // This is a static switch on the advertising id client; it is reset in finally because it
        // would otherwise leak into later tests in the same process.
        AdvertisingIdClient.available = false;
        try {
            assertOpens(MainActivity.class, next(launch()));
            // The failed lookup stores an empty ad id instead of blocking the start.
            assertEquals("", stored("GoogleADID"));
        } finally {
            AdvertisingIdClient.available = true;
        }
    }

    @Test
    public void storedEasyLoginLogInWithKakaoId() throws Exception {
        // An easy-login type plus an id replaces the id/password pair; the backend maps this id to
        // a member through its kakao column.
        PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "KAKAO");
        PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "1234567890");
        assertOpens(MainActivity.class, next(launch()));
        assertEquals("최카카오", ssamcafeApplication.getMemberName());
    }

    @Test
    public void refusedStoredLoginOpensLoginScreen() throws Exception {
        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "user01");
        // The hash of a different password makes the backend refuse the stored login, so the
        // launcher falls back to the login screen instead of main.
        PreferenceStore.getInstance().setValue("@string/SharedMem_PW", hash("changed"));
        assertOpens(LoginActivity.class, next(launch()));
    }

    @Test
    public void maintenanceShowsNoticeAndEnds() throws Exception {
        // SERVER_CK "Y" on the first server row puts the backend into maintenance, and COMMENT
        // becomes the time shown after the label.
        backend.data.get("server").get(0).put("SERVER_CK", "Y");
        backend.data.get("server").get(0).put("COMMENT", "02:00 ~ 04:00");
        SplashActivity a = launch();
        Intent popup = next(a);
        assertOpens(activity_common2_popup.class, popup);
        activity_common2_popup p = show(activity_common2_popup.class, popup);
        assertEquals("점검시간 : 02:00 ~ 04:00", ((TextView) p.findViewById(R.id.data_view)).getText().toString());
        p.findViewById(R.id.confirm_btn).performClick();
        assertTrue(p.isFinishing());
        // RESULT_CANCELED stands for the popup closing; the launcher must then finish without
        // opening any further screen.
        shadowOf(a).receiveResult(popup, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateOffersOnlyTheStoreAndEnds() throws Exception {
        // A newer version flagged as forced leaves the user only the store button.
        backend.data.get("version").get(0).put("APP_VERSION", "9.9.9");
        backend.data.get("version").get(0).put("FORCE_UPDATE", "Y");
        SplashActivity a = launch();
        Intent popup = next(a);
        assertOpens(UpdateCompletePopup.class, popup);
        // The forced and optional update popups are started for result, and their request codes
        // (1225 here, 1226 below) tell them apart.
        assertEquals(1225, shadowOf(a).getNextStartedActivityForResult().requestCode);
        UpdateCompletePopup p = show(UpdateCompletePopup.class, popup);
        p.findViewById(R.id.confirm_btn).performClick();
        // The store button opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.bridelio.ssamcafe", shadowOf(p).getNextStartedActivity().getDataString());
        shadowOf(a).receiveResult(popup, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    static Button labelled(UpdateRequestPopup p, String label) {
        // Each of the popup's two buttons is picked by its label, so the test does not depend on
        // which field carries which text.
        return label.equals(p.confirmButton.getText().toString()) ? p.confirmButton : p.cancelButton;
    }

    @Test
    public void optionalUpdateOpensStoreOrLaterGoesOn() throws Exception {
        backend.data.get("version").get(0).put("APP_VERSION", "9.9.9");
        SplashActivity a = launch();
        Intent popup = next(a);
        assertOpens(UpdateRequestPopup.class, popup);
        assertEquals(1226, shadowOf(a).getNextStartedActivityForResult().requestCode);
        UpdateRequestPopup update = show(UpdateRequestPopup.class, popup);
        Button updateButton = labelled(update, "업데이트");
        assertEquals("업데이트", updateButton.getText().toString());
        updateButton.performClick();
        assertEquals("market://details?id=com.bridelio.ssamcafe", shadowOf(update).getNextStartedActivity().getDataString());
        // A second popup instance is built from the same intent because the first one has already
        // launched the store; here "나중에" must close the popup without starting anything.
        UpdateRequestPopup p = show(UpdateRequestPopup.class, popup);
        labelled(p, "나중에").performClick();
        assertEquals(null, shadowOf(p).getNextStartedActivity());
        assertTrue(p.isFinishing());
        shadowOf(a).receiveResult(popup, Activity.RESULT_CANCELED, null);
        // Declining the optional update lets the launcher continue to main.
        assertOpens(MainActivity.class, next(a));
    }

    /** Without the phone permission: the explaining popup, then the system request. */
    static PermissionsRequest askAgain(SplashActivity a) throws Exception {
        // Without the permission, the launcher first shows an explaining popup; cancelling it
        // leads to the system request, whose first permission must be the phone one.
        Intent popup = next(a);
        assertOpens(activity_permission_popup.class, popup);
        shadowOf(a).receiveResult(popup, Activity.RESULT_CANCELED, null);
        // ACTION_REQUEST_PERMISSIONS is the action of the intent the platform starts for a runtime
        // request, so seeing it confirms the request was made.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(a).getAction());
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, r.requestedPermissions[0]);
        return r;
    }

    @Test
    public void deniedPhonePermissionLeadsToSettingsPopup() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity a = launch();
        PermissionsRequest r = askAgain(a);
        int[] denied = new int[r.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is reported denied, which must lead to the popup that points
        // the user to settings.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
        assertOpens(CheckPermissionPopup.class, next(a));
    }

    @Test
    public void grantedPermissionOnRequestGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity a = launch();
        PermissionsRequest r = askAgain(a);
        // The grant is applied to the shadow application before the callback, in case the code
        // checks the permission again. The zero-filled array equals PERMISSION_GRANTED for every
        // entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        assertOpens(MainActivity.class, next(a));
    }
}
