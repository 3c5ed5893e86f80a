/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods. Because those
 * methods are called on a WebView background thread, most of them only wrap their arguments in a
 * task and post it to primaryActivity's handler or web view, where UI and WebView calls are made.
 * Navigation-like actions drop the call while ClickGuard.isDoubleClick() reports true. The tasks
 * receive this bridge and reach back through its two activity fields.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

import app.click.ClickGuard;

public final class JsBridge {
    /**
     * Owns the handler and web view used for posting, and launches new activities.
     */
    public final CheckSelfCert primaryActivity;
    /**
     * Target for toasts, finishing and setting a result; logout finishes this one.
     */
    public final CheckSelfCert secondaryActivity;

    public JsBridge(CheckSelfCert primary, CheckSelfCert secondary) {
        primaryActivity = primary;
        secondaryActivity = secondary;
    }

    @JavascriptInterface
    public void appUpKeyboard() {
    }

    @JavascriptInterface
    public void fn_appCall(String value) {
        // The shared text goes to ShareCallRunnable, which forwards it to the main activity's
        // share routine.
        primaryActivity.handler.post(new ShareCallRunnable(value));
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        // When the guard reports a double click the request is dropped, not queued for later.
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new SelfCertOpenLoginTask(this));
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new JsLogoutRunnable(this));
    }

    @JavascriptInterface
    public void fn_appSetPushAlarm() {
        primaryActivity.handler.post(new SelfCertOpenNoticeSettingTask(this));
    }

    @JavascriptInterface
    public void fn_appGoPage(String url) {
        primaryActivity.handler.post(new LoadUrlTask(this, url));
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        primaryActivity.handler.post(new SlideHomeTask());
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new SelfCertReloadMainTask());
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new OpenUrlForResultTask(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new OpenUrlForResultSixTask(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new OpenWebviewTask(this, url));
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        // Posted to the web view rather than the handler; View.post still runs the task on the UI
        // thread.
        primaryActivity.webView.post(new GoBackTask(this));
    }

    @JavascriptInterface
    public void fn_appToast(String value) {
        try {
            // Called directly, not posted; any exception is swallowed.
            ssamcafeApplication.Toast(secondaryActivity, value, false, false);
        } catch (Exception e) {
            // ignore
        }
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String sendType, String userNo, String userId) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        primaryActivity.handler.post(new StartCertCheckTask(this, sendType, userNo, userId));
    }

    @JavascriptInterface
    public void fn_selfCertSuccess(String name, String birth, String phone, String userNo) {
        // Phone is passed before birth here, the reverse of this method's parameter order.
        primaryActivity.handler.post(new ResultPassTask(this, name, phone, birth, userNo));
    }

    @JavascriptInterface
    public void fn_selfCertFail(String ignored, String message) {
        primaryActivity.handler.post(new ResultFailTask(this, message));
    }

    @JavascriptInterface
    public void fn_selfCertDormant(String check, String message) {
        primaryActivity.handler.post(new ResultDormantTask(this, check, message));
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        try {
            // Any scheme the page supplies is handed to the system; a URL with no matching app
            // throws ActivityNotFoundException, which is swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            primaryActivity.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    @JavascriptInterface
    public void fn_appfinish() {
        try {
            // Finishes secondaryActivity directly from the bridge thread.
            secondaryActivity.finish();
        } catch (Exception e) {
            // ignore
        }
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        primaryActivity.handler.post(new HideSoftInputTask(this));
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String value) {
        primaryActivity.handler.post(new ShowLocationToastTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        primaryActivity.handler.post(new CloseWithResultTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndnextStep(String message) {
        primaryActivity.handler.post(new ResultNextStepTask(this, message));
    }

    @JavascriptInterface
    public void fn_appCopy(String value) {
        primaryActivity.handler.post(new CopyToClipboardTask(this, value));
    }

    @JavascriptInterface
    public void fn_sendData(String data) {
        // WebUrlLoadRunnable loads the data string as a URL in primaryActivity's web view.
        primaryActivity.handler.post(new WebUrlLoadRunnable(this, data));
    }

    /**
     * Not exposed to JavaScript; sets result code 5 with no data intent on secondaryActivity.
     */
    public void closesetResult() {
        try {
            secondaryActivity.setResult(5, null);
        } catch (Exception e) {
            // ignore
        }
    }
}
