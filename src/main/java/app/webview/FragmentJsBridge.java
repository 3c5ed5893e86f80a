/*
 * Exposes native actions to JavaScript running in the StoreSearchFragment's WebView. Most
 * @JavascriptInterface methods wrap their arguments in a Runnable task and post it to the
 * fragment's handler, and each task reads the fragment and the context back through this bridge.
 * Methods that open screens, log in or out, reload, or start certification first call
 * ClickGuard.isDoubleClick. They return early on a repeat, so a rapid double call launches only
 * one task.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.bridelio.ssamcafe.ssamcafeApplication;

import app.click.ClickGuard;

public final class FragmentJsBridge {
    public final StoreSearchFragment fragment;
    public final Context context;

    public FragmentJsBridge(StoreSearchFragment fragment, Context context) { this.fragment = fragment; this.context = context; }
    /**
     * Sets the hosting activity's result to code 5 with no data. A context that is not an Activity
     * throws a ClassCastException, which is silently ignored.
     */
    public void closesetResult() { try { ((Activity) context).setResult(5, null); } catch (Exception e) {} }

    @JavascriptInterface
    public void fn_appGoPage(String url) {
        // Page script calls these methods on a WebView background thread. The work is therefore
        // posted to the fragment's handler instead of touching views here.
        fragment.handler.post(new LoadUrlTask(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new OpenWebviewForResultTask(this, url));
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        // Runs without posting. If no installed app can handle the URL, startActivity throws, and
        // the exception is dropped, so the page gets no error back.
        try { fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void appUpKeyboard() {
    }

    @JavascriptInterface
    public void fn_appCall(String url) {
        fragment.handler.post(new ShareCallTask(url));
    }

    @JavascriptInterface
    public void fn_appfinish() {
        try { ((Activity) context).finish(); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        fragment.handler.post(new SlideHomeTask());
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new OpenLoginTask(this));
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new LogoutTask(this));
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new ReloadMainTask());
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        fragment.handler.post(new CloseActivityTask(this));
    }

    @JavascriptInterface
    public void fn_appToast(String msg) {
        try { ssamcafeApplication.getInstance().Toast(context, msg, false, false); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        // Posted to the WebView itself rather than to the fragment's handler. Both queues run the
        // task on the UI thread.
        fragment.webView.post(new WebHistoryStartTask(this));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        fragment.handler.post(new HideKeyboardTask(this));
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new OpenWebviewTask(this, url));
    }

    @JavascriptInterface
    public void fn_sendData(String url) {
        fragment.handler.post(new SendDataToWebTask(this, url));
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String type) {
        fragment.handler.post(new LocationPermissionTask(this, type));
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String site_ip, String site_code, String mname) {
        if (ClickGuard.isDoubleClick()) return;
        // The three values pass unchanged into StartCertCheckTask. A repeat call within the
        // ClickGuard window is dropped without notice.
        fragment.handler.post(new StartCertCheckTask(this, site_ip, site_code, mname));
    }

    @JavascriptInterface
    public void fn_appCopy(String text) {
        fragment.handler.post(new CopyToClipboardTask(this, text));
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (ClickGuard.isDoubleClick()) return;
        fragment.handler.post(new OpenWebviewForReloadTask(this, url));
    }
}
