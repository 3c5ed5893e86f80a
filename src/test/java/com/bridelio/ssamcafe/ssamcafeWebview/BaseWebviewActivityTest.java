/*
 * Tests the web-view screens: URL loading, the offline view, the JavaScript bridge calls, and how
 * links and certificate errors are handled. open builds a screen from an intent that carries the
 * url extra. Bridge calls are made directly on javascriptBridge, and their effects appear after
 * the main looper is idled. Results come back through started-for-result intents, which the tests
 * answer with receiveResult. Guarded bridge calls need idleClickGuard between them.
 * assertLoadErrorsShow and assertRefusesBadCertificate drive a WebViewClient by hand and take any
 * web view.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.background.WebPageUrls;
import app.network.PreferenceStore;
import app.cache.HomeShopCache;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.MainActivityTest;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.Settings.NoticesettingActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseWebviewActivityTest {

    static <T extends Activity> T open(Class<T> c, String url) {
        // Runs before every screen is built, so each open starts with a cleared last bridge call.
        MainActivityTest.forgetLastBridgeCall();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // A null url leaves the extra off entirely rather than storing a null.
        if (url != null) i.putExtra("url", url);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bridge calls marked (g) ignore a repeat within 1 s: let the clock pass it. */
    static void idleClickGuard() {
        // Advances the looper clock by 2 s, twice the guard window, and also runs anything posted
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String loaded(Activity a) {
        // BaseWebviewActivity holds its web view as webview; any other activity passed here is
        // looked up by webview2.
        return shadowOf((android.webkit.WebView) a.findViewById(a instanceof BaseWebviewActivity ? R.id.webview : R.id.webview2)).getLastLoadedUrl();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static IntentForResult next(Activity a, Class<?> c, int code) {
        // Takes the next for-result start and checks its class and request code: for example 5 for
        // an opened page, 6 for a page that reloads on close, and 1237 for self certification.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(c.getName(), r.intent.getComponent().getClassName());
        assertEquals(code, r.requestCode);
        return r;
    }

    public static WebResourceRequest request(String url, boolean main) {
        // The main-frame flag decides whether a failure counts for the whole page; the other
        // fields are fixed values for a plain GET made by a gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return main; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /** A load error as the web view reports it: a negative WebViewClient.ERROR_* code. */
    static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "net error " + code; }
        };
    }

    /** A failed page shows errorView on a blank page, reported the newer way and the older way; a failed part of it doesn't. */
    public static void assertLoadErrorsShow(android.webkit.WebView w, View errorView) {
        WebViewClient client = shadowOf(w).getWebViewClient();
        String url = shadowOf(w).getLastLoadedUrl();
        // A failed sub-resource, marked by a request that is not for the main frame, must leave
        // the error view hidden.
        client.onReceivedError(w, request(url + "#img", false), error(WebViewClient.ERROR_CONNECT));
        assertEquals(View.GONE, errorView.getVisibility());
        // When the page itself fails, the error view shows and the page is swapped for
        // about:blank.
        client.onReceivedError(w, request(url, true), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals("about:blank", shadowOf(w).getLastLoadedUrl());
        // The view is hidden again so the older four-argument callback is seen to show it on its
        // own.
        errorView.setVisibility(View.GONE);
        client.onReceivedError(w, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
        assertEquals(View.VISIBLE, errorView.getVisibility());
    }

    /** A page with a bad certificate is refused: the dialog only tells so, and its one button cancels. */
    public static void assertRefusesBadCertificate(android.webkit.WebView w) {
        // Slot 0 records proceed and slot 1 records cancel.
        boolean[] proceededCancelled = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() { proceededCancelled[0] = true; }
            public void cancel() { proceededCancelled[1] = true; }
        };
        // The error details are null; the assertions depend only on the handler and the dialog.
        shadowOf(w).getWebViewClient().onReceivedSslError(w, handler, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is hidden, so continuing past the bad certificate can't be chosen.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel must have run and proceed never.
        assertTrue(!proceededCancelled[0] && proceededCancelled[1]);
    }

    static String page(String getter) {
        // Adds the token and device query fields the listed pages carry: for example, X becomes
        // X?tk=TK1&m_value=IMEI1.
        return getter + "?tk=TK1&m_value=IMEI1";
    }

    @Test
    public void loadsItsUrlAndHidesBackOnListedPages() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        assertEquals(page(WebPageUrls.getUseList()), loaded(a));
        // The usage list keeps its back button visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancelbtn).getVisibility());

        BaseWebviewActivity terms = open(BaseWebviewActivity.class, WebPageUrls.getTerms());
        // The terms page hides back.
        assertEquals(View.GONE, terms.findViewById(R.id.cancelbtn).getVisibility());
        BaseWebviewActivity pin = open(BaseWebviewActivity.class, page("http://127.0.0.1:18080/web/pwdPinForm.do"));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.cancelbtn).getVisibility());
        // The PIN form keeps back and flags the screen as needing a PIN.
        assertTrue(pin.pinRequired);
    }

    @Test
    public void offlineViewShowsWithoutNetworkAndOnLoadErrorAndReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back before the reload.
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, the screen opens offline and loads about:blank instead of the
        // URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        String url = page(WebPageUrls.getChargeList());
        BaseWebviewActivity a = open(BaseWebviewActivity.class, url);
        assertEquals(View.VISIBLE, a.offlineView.getVisibility());
        assertEquals("about:blank", loaded(a));
        shadowOf(cm).setActiveNetworkInfo(net);

        // The refresh button hides the offline view and reloads the original URL.
        a.findViewById(R.id.btn_reflash).performClick();
        assertEquals(View.GONE, a.offlineView.getVisibility());
        assertEquals(url, loaded(a));

        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        WebResourceError error = error(WebViewClient.ERROR_HOST_LOOKUP);
        // A failed image request leaves the page up; only the main-frame failure below replaces
        // it.
        client.onReceivedError(a.webView, request(url + "&img=1", false), error);
        assertEquals(View.GONE, a.offlineView.getVisibility());
        client.onReceivedError(a.webView, request(url, true), error);
        assertEquals(View.VISIBLE, a.offlineView.getVisibility());
        assertEquals("about:blank", loaded(a));
    }

    @Test
    public void openPageForResultPassesTheResultBackAndReloads() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        a.javascriptBridge.fn_appGoOpenPage(page(WebPageUrls.getStoreDetail()));
        idle();
        // An opened page is started for result with request code 5, and its URL is passed in the
        // url extra.
        IntentForResult r = next(a, BaseWebviewActivity.class, 5);
        assertEquals(page(WebPageUrls.getStoreDetail()), r.intent.getStringExtra("url"));
        // The result's resmsg extra is loaded into the web view as a javascript: URL.
        shadowOf(a).receiveResult(r.intent, 5, new Intent().putExtra("resmsg", "javascript:fn_done('ok');"));
        idle();
        assertEquals("javascript:fn_done('ok');", loaded(a));

        // Lets the clock pass the repeat guard before the next guarded call.
        idleClickGuard();
        a.javascriptBridge.fn_appGoOpenPageAndCloseClickReload(WebPageUrls.getSeatType());
        idle();
        r = next(a, BaseWebviewActivity.class, 6);
        int reloads = shadowOf(a.webView).getReloadInvocations();
        // Even a cancelled result with no data reloads the page once.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertEquals(reloads + 1, shadowOf(a.webView).getReloadInvocations());

        idleClickGuard();
        a.javascriptBridge.fn_appGoOpenAndZoom(WebPageUrls.getEnterSeatView());
        idle();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        // The zoom call adds bright=1, and a screen built from that intent sets its window
        // brightness to full, 1f.
        assertEquals("1", zoom.getStringExtra("bright"));
        BaseWebviewActivity bright = Robolectric.buildActivity(BaseWebviewActivity.class, zoom).setup().get();
        assertEquals(1f, bright.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void payPageAndSelfCertOpenForResult() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        a.javascriptBridge.fn_appGoOpenPayPage("http://127.0.0.1:18080/web/pay.do");
        idle();
        IntentForResult r = next(a, ssamcafePayWebviewActivity.class, 5);
        assertEquals("http://127.0.0.1:18080/web/pay.do", r.intent.getStringExtra("url"));

        idleClickGuard();
        // Send type, user number and user id are passed through as extras, and the request code
        // 1237 is also sent as imychk_type.
        a.javascriptBridge.fn_appOpenSelfCert("PWD", "17", "user01");
        idle();
        r = next(a, CheckSelfCert.class, 1237);
        assertEquals(1237, r.intent.getIntExtra("imychk_type", 0));
        assertEquals("PWD", r.intent.getStringExtra("send_type"));
        assertEquals("17", r.intent.getStringExtra("user_no"));
        assertEquals("user01", r.intent.getStringExtra("user_id"));
        shadowOf(a).receiveResult(r.intent, 1237, new Intent().putExtra("resmsg", "javascript:fn_cert('Y');"));
        idle();
        assertEquals("javascript:fn_cert('Y');", loaded(a));
    }

    @Test
    public void loginLogoutNoticeSettingsAndClose() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        a.javascriptBridge.fn_appLoginPage();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.javascriptBridge.fn_appSetPushAlarm();
        idle();
        assertEquals(NoticesettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // These values are stored before logout so that their clearing can be seen.
        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "user01");
        PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "TK1");
        idleClickGuard();
        a.javascriptBridge.fn_appLogoutPage();
        idle();
        // Both keys read back as empty strings, not the default x, so logout writes empty values
        // rather than removing them.
        assertEquals("", PreferenceStore.getInstance().getValue("@string/SharedMem_ID", "x"));
        assertEquals("", PreferenceStore.getInstance().getValue("@string/SharedMem_tk", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        BaseWebviewActivity b = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        // The screen finishes with result code 5 and returns the JSON string as resmsg for the
        // caller to load.
        b.javascriptBridge.fn_closeAndnextStep("{\"r\":1}");
        idle();
        assertTrue(b.isFinishing());
        assertEquals(5, shadowOf(b).getResultCode());
        assertEquals("{\"r\":1}", shadowOf(b).getResultIntent().getStringExtra("resmsg"));

        BaseWebviewActivity c = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
        c.javascriptBridge.fn_closeAndRefreshurl();
        // Closing to refresh also returns 5, but with no result intent.
        idle();
        assertTrue(c.isFinishing());
        assertEquals(5, shadowOf(c).getResultCode());
        assertNull(shadowOf(c).getResultIntent());
    }

    @Test
    public void copyToastAndLocation() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getStoreList()));
        a.javascriptBridge.fn_appCopy("SSAM-1234");
        idle();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SSAM-1234", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("복사되었습니다.", toast());
        a.javascriptBridge.fn_appToast("안녕하세요");
        assertEquals("안녕하세요", toast());

        // permission refused: the page gets 0,0 for its value
        a.javascriptBridge.fn_appCurrentPosition("'shop'");
        idle();
        // The request code of the permission request is reused, so the result is routed to the
        // pending location call.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED.
        a.onRequestPermissionsResult(code, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        idle();
        // The quoted 'shop' argument goes into the callback verbatim, followed by 0,0.
        assertEquals("javascript:fn_getCurrentPosition('shop',0,0);", loaded(a));

        // a location fix broadcast reaches the page with the position
        ssamcafeApplication.setdLatitude(37.5);
        ssamcafeApplication.setdLongitude(127.25);
        // The broadcast carries the stored coordinates, here 37.5 and 127.25, into the same
        // callback.
        a.sendBroadcast(new Intent("com.bridelio.ssamcafe.Location"));
        idle();
        assertEquals("javascript:fn_getCurrentPosition('shop',37.5,127.25);", loaded(a));
    }

    @Test
    public void callLocationHomeRefreshAndLogoutWithTheMainScreenBehind() throws Exception {
        // Starts MainActivityTest's backend and state; stop in finally keeps them from running
        // into later tests.
        MainActivityTest.reset("stubs/backend/backend-data.txt");
        try {
            MainActivityTest.login();
            MainActivityTest.fix(37.4981, 127.0277);
            MainActivity m = MainActivityTest.main();
            // Tab 2 is selected so the main-page call can be seen to move the selection back to 0.
            m.tabLayout.getTabAt(2).select();
            BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getStoreList()));
            // Drains the intents the main screen started during setup, so the next one read is the
            // dial intent.
            while (shadowOf(m).getNextStartedActivity() != null) { }
            a.javascriptBridge.fn_appCall("02-123-4567");
            idle();
            // The dial intent is started from the main screen, not the web view, and dashes are
            // dropped: 02-123-4567 becomes tel:021234567.
            Intent dial = shadowOf(m).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:021234567", dial.getDataString());

            // With the fix set earlier, the position comes back at once as 37.4981,127.0277, with
            // no permission result to answer.
            a.javascriptBridge.fn_appCurrentPosition("'near'");
            idle();
            assertEquals("javascript:fn_getCurrentPosition('near',37.4981,127.0277);", loaded(a));

            // The cache is emptied so the shop name can only come from the refresh reply.
            HomeShopCache.getInstance().clear();
            a.javascriptBridge.appMainInfoRefresh();
            MainActivityTest.waitFor(() -> "쌤카페 강남점".equals(HomeShopCache.getInstance().getHome_shop_name()));

            // Returning to the main page finishes this screen and selects the first tab; the 200
            // ms idle lets that settle.
            a.javascriptBridge.fn_appMainPage();
            MainActivityTest.idleFor(200);
            assertTrue(a.isFinishing());
            assertEquals(0, m.tabLayout.getSelectedTabPosition());

            BaseWebviewActivity b = open(BaseWebviewActivity.class, page(WebPageUrls.getUseList()));
            idleClickGuard();
            b.javascriptBridge.fn_appLogoutPage();
            idle();
            assertTrue(b.isFinishing());
            // With the main screen behind, logout also clears the app's login token and finishes
            // the screen.
            assertEquals("", ssamcafeApplication.getmLoginAuthToken());
            assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainActivityTest.stop();
        }
    }

    @Test
    public void linksLeaveForOtherAppsAndBadCertificatesAreRefused() {
        BaseWebviewActivity a = open(BaseWebviewActivity.class, page(WebPageUrls.getStoreDetail()));
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // tel, mailto, intent and market links are taken from the web view (true) and handed to
        // another app.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("tel:021234567", true)));
        assertEquals("tel:021234567", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("mailto:help@example.org", true)));
        assertEquals("mailto:help@example.org", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("intent://pay#Intent;scheme=kakaotalk;package=com.kakao.talk;end", true)));
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals("kakaotalk://pay", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("market://details?id=com.kakao.talk", true)));
        assertEquals("market://details?id=com.kakao.talk", shadowOf(a).getNextStartedActivity().getDataString());
        // The app's own page returns false and stays in the web view.
        assertTrue(!client.shouldOverrideUrlLoading(a.webView, request(page(WebPageUrls.getStoreList()), true)));

        // no app for the link and no store: the offline view is shown
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(a.webView, request("intent://pay#Intent;scheme=kakaotalk;package=com.kakao.talk;end", true));
        assertEquals(View.VISIBLE, a.offlineView.getVisibility());

        // The same web view must also refuse a bad certificate.
        assertRefusesBadCertificate(a.webView);
    }
}
