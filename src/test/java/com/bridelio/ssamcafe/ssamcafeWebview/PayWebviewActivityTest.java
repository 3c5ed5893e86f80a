/*
 * Exercises the payment web screen. It covers the page the screen loads and its mixed-content
 * setting, and the bridge calls that open child pages and pass results back. It also covers URL
 * handling: card, bank, security-app and phone links go to outside apps, and the provider's
 * confirm or stop address loads when those apps return. Every bridge call is followed by idle so
 * that posted work has run before the assertions.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.idle;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.loaded;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.next;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.open;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PayWebviewActivityTest {
    /**
     * Opened exactly as given, so the address expected as loaded equals this string.
     */
    static final String PAY = "http://127.0.0.1:18080/web/pay.do?tk=TK1&m_value=IMEI1";

    @Test
    public void loadsThePayPageAndItsBridgeWorks() {
        ssamcafePayWebviewActivity p = open(ssamcafePayWebviewActivity.class, PAY);
        assertEquals(PAY, loaded(p));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, p.webView.getSettings().getMixedContentMode());

        // A child pay page opens under request 5. The resmsg script it returns is loaded in the
        // parent.
        p.bridge.fn_appGoOpenPage(PAY + "&step=2");
        idle();
        IntentForResult r = next(p, ssamcafePayWebviewActivity.class, 5);
        shadowOf(p).receiveResult(r.intent, 5, new Intent().putExtra("resmsg", "javascript:fn_paid();"));
        idle();
        assertEquals("javascript:fn_paid();", loaded(p));

        BaseWebviewActivityTest.idleClickGuard();
        // This opens under request 6. Closing it with result 0 and no data must still make the
        // parent run fn_reload.
        p.bridge.fn_appGoOpenPageAndCloseClickReload("http://127.0.0.1:18080/web/terms.do");
        idle();
        r = next(p, BaseWebviewActivity.class, 6);
        shadowOf(p).receiveResult(r.intent, 0, null);
        idle();
        assertEquals("javascript:fn_reload();", loaded(p));

        // The location call is not served on this screen; the bridge answers with a toast instead.
        p.bridge.fn_appCurrentPosition("1");
        idle();
        assertEquals("지도 내위치 가져가기 - 탭메뉴에서는 미사용", toast());

        // Closing finishes with code 5 and hands the given string back as resmsg.
        p.bridge.fn_closeAndnextStep("{\"pay\":\"Y\"}");
        idle();
        assertTrue(p.isFinishing());
        assertEquals(5, shadowOf(p).getResultCode());
        assertEquals("{\"pay\":\"Y\"}", shadowOf(p).getResultIntent().getStringExtra("resmsg"));
    }

    @Test
    public void ispAndBankAppsAndTheirConfirmUrls() {
        ssamcafePayWebviewActivity p = open(ssamcafePayWebviewActivity.class, PAY);
        // The client is called directly. A true return means the screen handled the address itself
        // and the web view must not load it.
        WebViewClient client = shadowOf(p.webView).getWebViewClient();

        // ISP app missing: its store page opens
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "ispmobile://TID=T123"));
        // While the ISP package is missing, the link opens that package's store page.
        assertEquals("market://details?id=kvp.jjy.MispAndroid320", shadowOf(p).getNextStartedActivity().getDataString());
        PackageInfo isp = new PackageInfo();
        isp.packageName = "kvp.jjy.MispAndroid320";
        shadowOf(p.getPackageManager()).installPackage(isp);
        // Once the package is installed, the ISP app starts under request 1. A result of -1
        // (RESULT_OK) loads the provider's ISP confirm address, with the TID copied from the
        // ispmobile link.
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "ispmobile://TID=T123"));
        IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(1, r.requestCode);
        shadowOf(p).receiveResult(r.intent, -1, null);
        assertEquals("https://smpay.smilepay.co.kr/card/payISPConfirm_UX?TID=T123", loaded(p));

        // Bank links start an outside app with the link itself as the intent data.
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "bankpay://pay?x=1"));
        Intent bank = shadowOf(p).getNextStartedActivity();
        assertEquals("bankpay://pay?x=1", bank.getDataString());
        // the bank app answers under request 2
        p.onActivityResult(2, -1, new Intent().putExtra("callbackparam1", "a").putExtra("callbackparam2", "b")
                .putExtra("callbackparam3", "c").putExtra("callbackparam4", "d").putExtra("callbackparam5", "e")
                .putExtra("hd_pi", "PI").putExtra("hd_ep_type", "T"));
        // The bank app's result extras are appended to the confirm address as query parameters in
        // this fixed order.
        assertEquals("https://smpay.smilepay.co.kr/bank/BankPayConfirm_UX?callbackparam1=a&callbackparam2=b&callbackparam3=c"
                + "&callbackparam4=d&callbackparam5=e&hd_pi=PI&hd_ep_type=T", loaded(p));
        // the bank app answers under request 2
        p.onActivityResult(2, -1, new Intent().putExtra("hd_pi", ""));
        // An empty hd_pi leads to the stop page instead of the confirm address.
        assertEquals("https://tspay.smilepay.co.kr/stopUrl.jsp", loaded(p));
        // backing out of the bank app brings no answer: the payment stops the same way
        p.webView.loadUrl(PAY);
        p.onActivityResult(2, 0, null);
        assertEquals("https://tspay.smilepay.co.kr/stopUrl.jsp", loaded(p));

        // card security apps: missing app -> store search; tel -> dialer; own pages stay
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "intent://v#Intent;scheme=mvaccine;package=com.TouchEn.mVaccine.webs;end"));
        assertEquals("market://search?q=pname:com.TouchEn.mVaccine.webs", shadowOf(p).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "tel:15881234"));
        assertEquals("tel:15881234", shadowOf(p).getNextStartedActivity().getDataString());
        // The payment site's own pages return false and load in the web view.
        assertFalse(client.shouldOverrideUrlLoading(p.webView, PAY + "&step=3"));

        // an installed app named by an intent link opens as from a browser
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "intent://pay#Intent;scheme=ssamcafe;package=com.bridelio.ssamcafe;end"));
        Intent app = shadowOf(p).getNextStartedActivity();
        assertEquals("ssamcafe://pay", app.getDataString());
        // The started intent keeps the scheme and path from the link and carries the browsable
        // category.
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void loadErrorsShowTheErrorView() {
        ssamcafePayWebviewActivity p = open(ssamcafePayWebviewActivity.class, PAY);
        BaseWebviewActivityTest.assertLoadErrorsShow(p.webView, p.errorView);
    }
}
