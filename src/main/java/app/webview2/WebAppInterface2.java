/*
 * Methods the payment page calls from JavaScript. Each @JavascriptInterface method runs on the
 * WebView's JavaScript bridge thread rather than the UI thread, so most of them wrap their work in
 * a task object and post it to payWebview.handler, or to the WebView itself for going back.
 * fn_appActionView, fn_appToast and fn_appfinish act directly on the calling thread instead. Seven
 * of the calls first ask ClickGuard.isDoubleClick() and drop the request when it returns true.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.click.ClickGuard;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

/**
 * 결제 웹뷰에 노출되는 자바스크립트 인터페이스 (Pica)
 */
public final class WebAppInterface2 {
    /**
     * Both fields have the same activity type. payWebview supplies the handler, the WebView,
     * startActivity and setResult; activity is used only for the toast and for finish().
     */
    public final ssamcafePayWebviewActivity payWebview;
    public final ssamcafePayWebviewActivity activity;

    public WebAppInterface2(ssamcafePayWebviewActivity payWebview, ssamcafePayWebviewActivity activity) {
        this.payWebview = payWebview;
        this.activity = activity;
    }

    /**
     * Empty body: the page may call it, and it has no effect.
     */
    @JavascriptInterface
    public void appUpKeyboard() {
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        try {
            // Whatever URI the page passes is parsed and offered to any app that handles
            // ACTION_VIEW. A null url, or no app to handle it, throws, and that exception is
            // caught, so the call then has no effect.
            this.payWebview.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String sendType, String userNo, String userId) {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new StartCertCheckFromWebTask(this, sendType, userNo, userId));
        }
    }

    public void closesetResult() {
        this.payWebview.setResult(5, null);
    }

    @JavascriptInterface
    public void fn_appCall(String text) {
        this.payWebview.handler.post(new MainShareRunnable(text));
    }

    @JavascriptInterface
    public void fn_appSetPushAlarm() {
        this.payWebview.handler.post(new OpenNoticeSettingsTask(this));
    }

    @JavascriptInterface
    public void fn_appToast(String message) {
        try {
            ssamcafeApplication.Toast(this.activity, message, false, false);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void fn_appCopy(String text) {
        this.payWebview.handler.post(new PayCopyToClipboardTask(this, text));
    }

    @JavascriptInterface
    public void fn_sendData(String data) {
        this.payWebview.handler.post(new ResultUrlLoadRunnable(this, data));
    }

    @JavascriptInterface
    public void fn_appGoPage(String url) {
        this.payWebview.handler.post(new UrlLoadRunnable(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new StartPayWebviewRunnable(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new OpenUrlActivityTask(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new StartWebviewForResultRunnable(this, url));
        }
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String value) {
        // The value from the page is ignored; the posted task receives only this interface.
        this.payWebview.handler.post(new ShowMapUnavailableToastTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        this.payWebview.handler.post(new CloseActivityRunnable(this));
    }

    @JavascriptInterface
    public void fn_closeAndnextStep(String resultMessage) {
        this.payWebview.handler.post(new FinishWithResultRunnable(this, resultMessage));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        this.payWebview.handler.post(new PayHideKeyboardTask(this));
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        // Posted to the WebView rather than the handler, so it runs on the thread that owns the
        // view.
        this.payWebview.webView.post(new PayGoBackHistoryTask(this));
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        this.payWebview.handler.post(new PaySlideHomeItemTask());
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new OpenLoginFromWebTask(this));
        }
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new PayReloadMainTask());
        }
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (!ClickGuard.isDoubleClick()) {
            this.payWebview.handler.post(new LogoutRunnable(this));
        }
    }

    @JavascriptInterface
    public void fn_appfinish() {
        try {
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
