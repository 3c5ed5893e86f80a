/*
 * Checks the three web-view tabs of the main activity after a stub login: which page each loads
 * with the common query from q(), how their clients handle links, load errors and bad
 * certificates, and what each JavaScript bridge method does. Tabs are switched by selecting them
 * in the tab layout and idling the looper, after which the fragment is fetched from the pager
 * adapter at the same position. Loaded URLs are read from the shadow web view, so javascript: URLs
 * passed back by the bridges show up the same way as pages.
 */
package app.webview;

import static com.bridelio.ssamcafe.MainActivityTest.fix;
import static com.bridelio.ssamcafe.MainActivityTest.idle;
import static com.bridelio.ssamcafe.MainActivityTest.idleFor;
import static com.bridelio.ssamcafe.MainActivityTest.login;
import static com.bridelio.ssamcafe.MainActivityTest.main;
import static com.bridelio.ssamcafe.MainActivityTest.next;
import static com.bridelio.ssamcafe.MainActivityTest.q;
import static com.bridelio.ssamcafe.MainActivityTest.reset;
import static com.bridelio.ssamcafe.MainActivityTest.stop;
import static com.bridelio.ssamcafe.MainActivityTest.toast;
import static com.bridelio.ssamcafe.MainActivityTest.waitFor;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.assertLoadErrorsShow;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.assertRefusesBadCertificate;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.background.WebPageUrls;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The three tab web views: each loads its page with tk/m_value, and their "Pica" bridges. */
@RunWith(RobolectricTestRunner.class)
public class TabWebViewsTest {

    @Before
    public void setUp() throws Exception {
        reset("stubs/backend/backend-data.txt");
        login();
    }

    @After
    public void tearDown() {
        stop();
    }

    static String loaded(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    static MainActivity tab(int position) {
        MainActivity a = main();
        // Selecting the tab and idling lets the pager create the fragment before getFragment is
        // called.
        a.tabLayout.getTabAt(position).select();
        idle();
        return a;
    }

    /** The page's own links open in the tab, and a page that fails to load shows the error view. */
    static void assertFollowsLinksAndShowsLoadErrors(WebView w, android.view.View errorView) {
        WebViewClient client = shadowOf(w).getWebViewClient();
        String link = "http://127.0.0.1:18080/web/eventDetail.do" + q();
        // A false result means the web view loads the link itself; both the string and the request
        // overloads are checked, since the platform calls one or the other depending on its API
        // level.
        assertFalse(client.shouldOverrideUrlLoading(w, link));
        assertFalse(client.shouldOverrideUrlLoading(w, request(link, true)));
        assertLoadErrorsShow(w, errorView);
    }

    @Test
    public void tabPagesFollowLinksShowLoadErrorsAndRefuseBadCertificates() {
        MainActivity a = tab(1);
        StoreSearchFragment search = (StoreSearchFragment) a.pagerAdapter.getFragment(1);
        assertFollowsLinksAndShowsLoadErrors(search.webView, search.errorView);
        assertRefusesBadCertificate(search.webView);
        a.tabLayout.getTabAt(2).select();
        idle();
        BookingFragment booking = (BookingFragment) a.pagerAdapter.getFragment(2);
        assertFollowsLinksAndShowsLoadErrors(booking.webView, booking.errorView);
        a.tabLayout.getTabAt(3).select();
        idle();
        EventFragment events = (EventFragment) a.pagerAdapter.getFragment(3);
        // The events tab uses its empty view as its error view.
        assertFollowsLinksAndShowsLoadErrors(events.webView, events.emptyView);
        assertRefusesBadCertificate(events.webView);
    }

    @Test
    public void storeSearchLoadsItsPageSendsThePositionAndOpensPagesForResult() throws Exception {
        // The fix is set before the tab opens, so it is available when the page asks below.
        fix(37.4981, 127.0277);
        MainActivity a = tab(1);
        StoreSearchFragment f = (StoreSearchFragment) a.pagerAdapter.getFragment(1);
        assertEquals(WebPageUrls.getSearchArea() + q(), loaded(f.webView));

        // the page asks for the position; the fix comes back through fn_getCurrentPosition
        f.jsBridge.fn_appCurrentPosition("'near'");
        // The reply comes back asynchronously, so the test waits until a javascript: URL replaces
        // the page URL.
        waitFor(() -> loaded(f.webView).startsWith("javascript:"));
        // The argument the page passed, quotes included, comes first, followed by the latitude and
        // longitude given to fix.
        assertEquals("javascript:fn_getCurrentPosition('near',37.4981,127.0277);", loaded(f.webView));

        // a page opened for result 5 hands its message back to this page
        f.jsBridge.fn_appGoOpenPage("http://127.0.0.1:18080/web/storeDetail.do" + q());
        idle();
        // The page must be started for result, not plainly, so that its message can come back to
        // this fragment.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BaseWebviewActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/storeDetail.do" + q(), r.intent.getStringExtra("url"));
        // The resmsg extra of the result is loaded into the tab's web view as it is.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("resmsg", "javascript:fn_done('1');"));
        idle();
        assertEquals("javascript:fn_done('1');", loaded(f.webView));
    }

    @Test
    public void bookingHistoryLoadsItsPageAndItsBridgeGoesHome() {
        MainActivity a = tab(2);
        BookingFragment f = (BookingFragment) a.pagerAdapter.getFragment(2);
        assertEquals(WebPageUrls.getBookingStats() + q(), loaded(f.webView));
        // fn_sendData loads the given string straight into the web view.
        f.bridge.fn_sendData("javascript:fn_list();");
        idle();
        assertEquals("javascript:fn_list();", loaded(f.webView));
        f.bridge.fn_appMainPage();
        // Idling for 200 ms lets delayed posts run before the selected tab is checked.
        idleFor(200);
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void eventsLoadsItsPageAndItsBridgeCopiesAndOpensLogin() {
        MainActivity a = tab(3);
        EventFragment f = (EventFragment) a.pagerAdapter.getFragment(3);
        assertEquals(WebPageUrls.getEventList() + q(), loaded(f.webView));
        f.webAppInterface.fn_appCopy("EVENT2024");
        idle();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the system clipboard, and a toast confirms the copy.
        assertEquals("EVENT2024", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("복사되었습니다.", toast());
        f.webAppInterface.fn_appLoginPage();
        idle();
        next(a, LoginActivity.class);
    }
}
