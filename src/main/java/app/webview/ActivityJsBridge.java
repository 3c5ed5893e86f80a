package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.bridelio.ssamcafe.ssamcafeApplication;

import app.click.ClickGuard;

public final class ActivityJsBridge {
    public final EventFragment activity;
    public final Context context;

    public ActivityJsBridge(EventFragment activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void closesetResult() { try { ((Activity) context).setResult(5, null); } catch (Exception e) {} }

    @JavascriptInterface
    public void fn_appGoPage(String url) {
        activity.handler.post(new LoadUrlTask2(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenWebviewForResultTask3(this, url));
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        try { activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void appUpKeyboard() {
    }

    @JavascriptInterface
    public void fn_appCall(String url) {
        activity.handler.post(new ShareCallFromWebTask(url));
    }

    @JavascriptInterface
    public void fn_appfinish() {
        try { ((Activity) context).finish(); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        activity.handler.post(new SlideHomeTask2());
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenLoginTask2(this));
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new LogoutTask2(this));
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new ReloadMainTask2());
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        activity.handler.post(new CloseActivityTask2(this));
    }

    @JavascriptInterface
    public void fn_appToast(String msg) {
        try { ssamcafeApplication.getInstance().Toast(context, msg, false, false); } catch (Exception e) {}
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        activity.webView.post(new WebHistoryStartTask2(this));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        activity.handler.post(new HideKeyboardTask2(this));
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenUrlTask(this, url));
    }

    @JavascriptInterface
    public void fn_sendData(String url) {
        activity.handler.post(new SendDataToWebViewTask(this, url));
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String type) {
        activity.handler.post(new LocationToastTask(this));
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String site_ip, String site_code, String mname) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new StartCertCheckTask2(this, site_ip, site_code, mname));
    }

    @JavascriptInterface
    public void fn_appCopy(String text) {
        activity.handler.post(new CopyToClipboardFromBridgeTask(this, text));
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new ReopenWebviewActivityTask(this, url));
    }
}
