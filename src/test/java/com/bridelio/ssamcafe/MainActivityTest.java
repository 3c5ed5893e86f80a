/*
 * Robolectric tests for the main screen: the drawer header and menu, the first-run tutorial and
 * consent popups, the two-press back exit, the location lookup behind the nearby-shop title, and
 * logout from a tab's web bridge. The static helpers are public so other test classes can reuse
 * them. reset starts the stub backend and clears every cache and the in-memory login, login seeds
 * a token the backend knows, main builds the activity and drains the looper, and waitFor polls for
 * work done on worker threads. Tests set state first, then build the screen, then click or feed
 * results and wait.
 */
package com.bridelio.ssamcafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.background.WebPageUrls;
import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.network.PreferenceStore;
import app.webview.HomeFragment;
import app.webview.StoreSearchFragment;
import backend.StubBackend;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Popup.activity_common3_popup;
import com.bridelio.ssamcafe.Settings.SettingActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** Main screen: drawer header and menu, first-run popups, back twice, location, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The token that login registers in the backend and in memory; q reads it back to build the
     * expected query.
     */
    public static final String TK = "TKMAIN1";
    /**
     * Static so the shared helpers and other test classes can reach the running backend; stop
     * nulls it after each test.
     */
    public static StubBackend backend;

    @Before
    public void setUp() throws Exception {
        reset("stubs/backend/backend-data.txt");
    }

    @After
    public void tearDown() {
        stop();
    }

    public static void stop() {
        backend.stop();
        backend = null;
    }

    /** Starts the stand-in on the given data and gives the app a fresh in-memory state. */
    public static void reset(String data) throws Exception {
        // The IMEI is set both in memory and in the preference store so every expected URL ends in
        // m_value=IMEI1, and the location is zeroed so no earlier fix carries over.
        backend = StubBackend.start(18080, data);
        ssamcafeApplication.UpdateUserInfoClear();
        ssamcafeApplication.setIMEI("IMEI1");
        PreferenceStore.getInstance().setValue("IMEI", "IMEI1");
        ssamcafeApplication.setdLatitude(0);
        ssamcafeApplication.setdLongitude(0);
        HomeShopCache.getInstance().clear();
        EventCache.getInstance().clear();
        NearShopCache.getInstance().clear();
        RecentShopCache.getInstance().clear();
        // Marking the tutorial and the notice as seen keeps the first-run popups away unless a
        // test calls seen(false, false).
        seen(true, true);
        forgetLastBridgeCall();
    }

    /** The bridges' double-call guard is static, and each test's clock starts anew: forget the last call. */
    public static void forgetLastBridgeCall() {
        try {
            // The guard field is private and static, so reflection sets it to 0. Without this, a
            // call made early in a new test could fall inside the window of the previous test's
            // last call and be ignored.
            java.lang.reflect.Field guard = app.click.ClickGuard.class.getDeclaredField("lastClickTime");
            guard.setAccessible(true);
            guard.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void seen(boolean tutorial, boolean notice) {
        PreferenceStore.getInstance().setValue("tutorial_Check", tutorial);
        PreferenceStore.getInstance().setValue("Notice_Check", notice);
    }

    /** The member state a "Y" login (1201 as user01) leaves in memory. */
    public static void login() {
        // Tells the backend that TK belongs to user01, so requests carrying the token are answered
        // for that member.
        backend.tokens.put(TK, "user01");
        ssamcafeApplication.UpdateUserInfo(TK, "홍길동", "101", "Y");
    }

    public static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This first idle lets the work posted during creation run, including the first-run
        // popups.
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets worker threads (requests to the stand-in) and the main looper run until the condition holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps first and then idles, so results posted by worker threads reach the
        // main looper before the condition is checked again; the wait lasts about 10 seconds at
        // most.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // If nothing was started, the intent is null and the call throws, which also fails the
        // test.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The web page the next started BaseWebviewActivity shows. */
    public static String nextPage(Activity a) {
        return next(a, BaseWebviewActivity.class).getStringExtra("url");
    }

    public static String q() {
        // Built from the current token, so after logout it reads ?tk=&m_value=IMEI1.
        return "?tk=" + ssamcafeApplication.getmLoginAuthToken() + "&m_value=IMEI1";
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Lets the delayed drawer toggle run and its slide finish (Robolectric draws no frames). */
    static void settle(MainActivity a) {
        // The toggle is posted with a delay, so a second of looper time runs it; computeScroll
        // then moves the drawer's slide to its end, because no frames are drawn.
        idleFor(1000);
        a.drawerLayout.computeScroll();
        idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void memberHeaderAndEveryMenuButton() throws Exception {
        login();
        MainActivity a = main();
        assertEquals(android.view.View.VISIBLE, a.loggedInLayout.getVisibility());
        assertEquals(android.view.View.GONE, a.loggedOutLayout.getVisibility());
        assertEquals("홍길동님", a.memberNameView.getText().toString());
        // The member layout is expected to show four tabs.
        assertEquals(4, a.tabLayout.getTabCount());

        click(a, R.id.slideMenuBtn);
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.END));

        click(a, R.id.btnMyInfo);
        assertEquals(WebPageUrls.getMyInfo() + q(), nextPage(a));
        click(a, R.id.btnNoticeMenu);
        assertEquals(WebPageUrls.getNotice() + q(), nextPage(a));
        click(a, R.id.btnCustomerService1);
        assertEquals(WebPageUrls.getQuestion() + q(), nextPage(a));
        click(a, R.id.btnSetting);
        next(a, SettingActivity.class);
        click(a, R.id.btnTutorial1);
        next(a, TutorialActivity.class);
        click(a, R.id.btnRateApp1);
        assertEquals("market://details?id=com.bridelio.ssamcafe", shadowOf(a).getNextStartedActivity().getDataString());
        // Neither the family-site button nor the logo may start an activity; a single check after
        // both clicks finds nothing queued.
        click(a, R.id.btnFamilySite);
        click(a, R.id.logoImg);
        assertNull(shadowOf(a).getNextStartedActivity());

        // the header goes back to the home tab and closes the drawer
        a.tabLayout.getTabAt(2).select();
        a.loggedInLayout.performClick();
        settle(a);
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.END));

        // device info went up (1401) because a token is held
        waitFor(() -> backend.devices.containsKey("IMEI1"));
        assertEquals("ANDROID", backend.devices.get("IMEI1").get("device_type"));
        assertEquals(TK, backend.devices.get("IMEI1").get("tk"));
    }

    @Test
    public void guestHeaderOpensLoginAndSendsNoDeviceInfo() throws Exception {
        MainActivity a = main();
        assertEquals(android.view.View.GONE, a.loggedInLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, a.loggedOutLayout.getVisibility());
        a.loggedOutLayout.performClick();
        next(a, LoginActivity.class);
        // A fixed wait is used instead of waitFor because the check is that nothing arrives; 300
        // ms gives a stray upload time to show up.
        Thread.sleep(300);
        assertTrue(backend.devices.isEmpty());
    }

    @Test
    public void firstRunTutorialThenConsentPopupsSend1010And1011() throws Exception {
        seen(false, false);
        login();
        MainActivity a = main();
        // With the tutorial unseen, the tutorial runs first, under request code 1233.
        IntentForResult t = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TutorialActivity.class.getName(), t.intent.getComponent().getClassName());
        assertEquals(1233, t.requestCode);
        shadowOf(a).receiveResult(t.intent, Activity.RESULT_OK, null);
        // Finishing the tutorial opens the login screen instead of the consent popups.
        next(a, LoginActivity.class);

        // the next start shows the push consent popup (1227), then the store consent popup (1228)
        MainActivity b = main();
        // Each round builds the popup for PushEvent 1 or 2 from the captured intent, clicks agree,
        // and returns its result code and intent to main, which must send the consent to the
        // backend and show a toast.
        for (String event : new String[]{"1", "2"}) {
            IntentForResult p = shadowOf(b).getNextStartedActivityForResult();
            assertEquals(event, p.intent.getStringExtra("PushEvent"));
            assertEquals(event.equals("1") ? 1227 : 1228, p.requestCode);
            activity_common3_popup popup = Robolectric.buildActivity(activity_common3_popup.class, p.intent).setup().get();
            popup.findViewById(R.id.agree_btn).performClick();
            assertTrue(popup.isFinishing());
            shadowOf(b).receiveResult(p.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
            String key = event.equals("1") ? "AGREE_MARKETING" : "AGREE_STORE_MARKETING";
            // The consent reaches the backend keyed by device, under AGREE_MARKETING for event 1
            // and AGREE_STORE_MARKETING for event 2.
            waitFor(() -> backend.consents.containsKey("IMEI1") && "Y".equals(backend.consents.get("IMEI1").get(key)));
            waitFor(() -> ShadowToast.getLatestToast() != null && toast().contains(event.equals("1") ? "광고성 정보알림\n수신동의" : "매장 정보알림\n수신동의"));
            // After the first consent, the store popup starts later, so the loop waits until it is
            // queued before the next round reads it.
            if (event.equals("1")) waitFor(() -> shadowOf(b).peekNextStartedActivityForResult() != null);
        }
    }

    @Test
    public void backClosesDrawerReturnsHomeThenExitsOnSecondPress() {
        MainActivity a = main();
        a.tabLayout.getTabAt(3).select();
        // With a non-home tab selected, back returns to tab 0 instead of warning.
        a.onBackPressed();
        idleFor(200);
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
        a.onBackPressed();
        // On the home tab, the first press only warns.
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", toast());
        assertFalse(a.isFinishing());
        idleFor(500);
        // A second press 500 ms later falls inside the window and finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyWarnsAgain() {
        MainActivity a = main();
        a.onBackPressed();
        // 2.5 seconds is longer than the window, so this press counts as a first press again.
        idleFor(2500);
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    /** Sets a network fix the way the platform would report it. */
    public static void fix(double lat, double lng) {
        // Permission, an enabled network provider and a last known fix are all set, so the lookup
        // has a location to return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    @Test
    public void locationFixIsStoredAndBroadcastToTheNearbyShop() throws Exception {
        fix(37.4981, 127.0277);
        MainActivity a = main();
        // Fragment 0 is the home tab.
        HomeFragment home = (HomeFragment) a.pagerAdapter.getFragment(0);
        // "주변 매장" title: asks for the fix, then opens the store list with it
        home.rootView.findViewById(R.id.rl_main_tab1_scroll_near_title).performClick();
        // The fix is stored as strings, written exactly as the doubles print.
        assertEquals("37.4981", PreferenceStore.getInstance().getValue("latitude", ""));
        assertEquals("127.0277", PreferenceStore.getInstance().getValue("longitude", ""));
        // The nearby shop name is filled in from a backend request, so the test polls until it is
        // set.
        waitFor(() -> home.nearbyShopName.getText().length() > 0);
        assertEquals("쌤카페 강남점", home.nearbyShopName.getText().toString());
        // The store list URL appends LATITUDE and LONGITUDE after the usual token query.
        assertEquals(WebPageUrls.getStoreList() + q() + "&LATITUDE=37.4981&LONGITUDE=127.0277", nextPage(a));
    }

    @Test
    public void deniedLocationPermissionLeavesNoFix() {
        // A non-zero latitude set beforehand shows that the denial resets it to 0 instead of
        // leaving it untouched.
        ssamcafeApplication.setdLatitude(1);
        MainActivity a = main();
        ((HomeFragment) a.pagerAdapter.getFragment(0)).rootView.findViewById(R.id.rl_main_tab1_scroll_near_title).performClick();
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, r.requestedPermissions[0]);
        // The denial is fed straight to the callback, bypassing the system dialog.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0.0, ssamcafeApplication.getdLatitude(), 0);
        assertEquals("", PreferenceStore.getInstance().getValue("latitude", ""));
    }

    @Test
    public void logoutFromATabPageClearsLoginAndOpensLogin() throws Exception {
        login();
        // Every login-related key is set to "x", so the test can see that logout blanks each one.
        for (String k : new String[]{"@string/SharedMem_ID", "@string/SharedMem_PW", "@string/SharedMem_tk", "@string/EasyLogin_Info", "@string/EasyLogin_Type", "FCMToken"}) {
            PreferenceStore.getInstance().setValue(k, "x");
        }
        MainActivity a = main();
        StoreSearchFragment search = (StoreSearchFragment) a.pagerAdapter.getFragment(1);
        // Calls the tab's JavaScript bridge method directly, as the web page would; idle then runs
        // whatever it posts to the main thread.
        search.jsBridge.fn_appLogoutPage();
        idle();
        for (String k : new String[]{"@string/SharedMem_ID", "@string/SharedMem_PW", "@string/SharedMem_tk", "@string/EasyLogin_Info", "@string/EasyLogin_Type", "FCMToken"}) {
            // The default "-" differs from "", so a key that was removed also fails; logout must
            // leave each key set to the empty string.
            assertEquals(k, "", PreferenceStore.getInstance().getValue(k, "-"));
        }
        assertEquals("", ssamcafeApplication.getmLoginAuthToken());
        assertEquals(android.view.View.VISIBLE, a.loggedOutLayout.getVisibility());
        next(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }
}
