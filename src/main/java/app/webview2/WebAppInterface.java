/*
 * Methods exposed to page JavaScript for BaseWebviewActivity screens. The WebView calls them on
 * its own bridge thread, so most hand their work to webActivity.handler as a runnable and return
 * at once. fn_goBackpage posts to the WebView instead, while fn_appActionView, fn_appToast and
 * fn_appfinish act directly on the calling thread. Calls that open screens or change session state
 * are first checked by ClickGuard.isDoubleClick and are dropped silently when it returns true.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.click.ClickGuard;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class WebAppInterface {
    /**
     * Owns the handler that runs posted work and the WebView that pages load into, starts screens
     * and receives their results.
     */
    public final BaseWebviewActivity webActivity;
    /**
     * The activity that the close tasks finish and that serves as the Intent context in the
     * webActivity-started launches.
     */
    public final BaseWebviewActivity hostActivity;

    public WebAppInterface(BaseWebviewActivity webActivity, BaseWebviewActivity hostActivity) {
        this.webActivity = webActivity;
        this.hostActivity = hostActivity;
    }

    @JavascriptInterface
    public void appUpKeyboard() {
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        // Opens any URI the page passes with ACTION_VIEW; a null url or having no app to handle it
        // throws, and the exception is ignored.
        try {
            this.webActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String sendType, String userNo, String userId) {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new CertCheckLauncher(this, sendType, userNo, userId));
        }
    }

    /**
     * Sets result code 5 with no data; the close tasks call it before they finish hostActivity.
     */
    public void closesetResult() {
        this.webActivity.setResult(5, null);
    }

    @JavascriptInterface
    public void fn_appCall(String text) {
        this.webActivity.handler.post(new ShareCallTask(text));
    }

    @JavascriptInterface
    public void fn_appSetPushAlarm() {
        this.webActivity.handler.post(new NoticeSettingLauncher(this));
    }

    /**
     * Runs on the bridge thread rather than through the handler.
     */
    @JavascriptInterface
    public void fn_appToast(String message) {
        try {
            ssamcafeApplication.Toast(this.hostActivity, message, false, false);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void fn_appCopy(String text) {
        this.webActivity.handler.post(new CopyToClipboardRunnable(this, text));
    }

    /**
     * fn_sendData and fn_appGoPage both end in webView.loadUrl of the given string.
     */
    @JavascriptInterface
    public void fn_sendData(String data) {
        this.webActivity.handler.post(new SendDataLoadTask(this, data));
    }

    @JavascriptInterface
    public void fn_appGoPage(String url) {
        this.webActivity.handler.post(new LoadBridgeUrlTask(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new OpenWebviewForResult5Task(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new StartBrightWebviewRunnable(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new OpenWebviewForResult6ReloadTask(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appGoOpenPayPage(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new PayWebviewLauncher(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String value) {
        this.webActivity.handler.post(new LocationPermissionTask(this, value));
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        this.webActivity.handler.post(new CloseAndRefreshTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndnextStep(String resultMessage) {
        this.webActivity.handler.post(new ReturnResultTask(this, resultMessage));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        this.webActivity.handler.post(new HideKeyboardRunnable(this));
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        this.webActivity.webView.post(new GoBackRunnable(this));
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        this.webActivity.handler.post(new SlideHomeRunnable());
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new LoginLauncher(this));
        }
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new ReloadMainTask());
        }
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (!ClickGuard.isDoubleClick()) {
            this.webActivity.handler.post(new LogoutTask(this));
        }
    }

    /**
     * Finishes hostActivity straight from the bridge thread, without setting a result first.
     */
    @JavascriptInterface
    public void fn_appfinish() {
        try {
            this.hostActivity.finish();
        } catch (Exception e) {
        }
    }
}
