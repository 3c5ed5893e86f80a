/*
 * Checks the tutorial web screen. It covers the page the screen falls back to when given no
 * address, and its bridge calls: copy to clipboard, open a child page, and close with a result. It
 * also covers the alert dialog and progress bar driven by its chrome client, and its link,
 * load-error and certificate handling. The shared helpers of BaseWebviewActivityTest do the
 * opening, looper running and error checks.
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

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.background.WebPageUrls;
import app.popup.click.MessageDialog;
import com.bridelio.ssamcafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void loadsTheTutorialAndItsBridgeWorks() {
        // A null address makes the screen load the tutorial page.
        TutorialActivity t = open(TutorialActivity.class, null);
        assertEquals(WebPageUrls.getTutorial(), loaded(t));

        t.bridge.fn_appCopy("SSAM");
        idle();
        // The copied text must be the first item of the primary clip, and a toast confirms the
        // copy.
        assertEquals("SSAM", ((ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("복사되었습니다.", toast());

        t.bridge.fn_appGoOpenPage(WebPageUrls.getGuide());
        idle();
        // The child opens under request 5 as a plain BaseWebviewActivity. The resmsg script it
        // returns is then loaded in the tutorial.
        IntentForResult r = next(t, BaseWebviewActivity.class, 5);
        shadowOf(t).receiveResult(r.intent, 5, new Intent().putExtra("resmsg", "javascript:fn_next();"));
        idle();
        assertEquals("javascript:fn_next();", loaded(t));

        t.bridge.fn_closeAndnextStep("done");
        idle();
        assertTrue(t.isFinishing());
        assertEquals("done", shadowOf(t).getResultIntent().getStringExtra("resmsg"));
    }

    @Test
    public void alertDialogAndProgress() {
        // Given an address, the screen loads that address instead of the tutorial.
        TutorialActivity t = open(TutorialActivity.class, WebPageUrls.getGuide());
        assertEquals(WebPageUrls.getGuide(), loaded(t));
        WebChromeClient chrome = shadowOf(t.webView).getWebChromeClient();
        boolean[] confirmed = new boolean[1];
        // The receiver runs when the alert is answered, and getResult tells whether it was
        // confirmed; the flag records that answer.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult r) { confirmed[0] = r.getResult(); }
        });
        // A true return tells the web view that the screen shows its own dialog. Tapping that
        // dialog's OK button must confirm the result and close the dialog.
        assertTrue(chrome.onJsAlert(t.webView, WebPageUrls.getGuide(), "다음 단계", result));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        // The progress bar shows below 100 and is gone at 100.
        chrome.onProgressChanged(t.webView, 40);
        assertEquals(View.VISIBLE, t.progressBar.getVisibility());
        chrome.onProgressChanged(t.webView, 100);
        assertEquals(View.GONE, t.progressBar.getVisibility());
    }

    @Test
    public void followsItsLinksShowsLoadErrorsAndRefusesBadCertificates() {
        TutorialActivity t = open(TutorialActivity.class, null);
        WebViewClient client = shadowOf(t.webView).getWebViewClient();
        // Guide addresses stay in the web view, whether they come as a plain string or as a
        // request built by the shared helper.
        assertFalse(client.shouldOverrideUrlLoading(t.webView, WebPageUrls.getGuide()));
        assertFalse(client.shouldOverrideUrlLoading(t.webView, BaseWebviewActivityTest.request(WebPageUrls.getGuide(), true)));
        BaseWebviewActivityTest.assertLoadErrorsShow(t.webView, t.errorView);
        BaseWebviewActivityTest.assertRefusesBadCertificate(t.webView);
    }
}
