/*
 * Methods exposed to JavaScript in the tutorial web view. They are called on a WebView background
 * thread, so most of them only post a task, usually to activity.handler; going back is posted to
 * the web view itself, which runs it on the UI thread. Calls that open pages, log in or out, or
 * reload the main screen first consult ClickGuard.isDoubleClick. The toast, action-view and finish
 * calls run directly on the calling thread instead.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.click.ClickGuard;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

/**
 * 튜토리얼 웹뷰에 노출되는 자바스크립트 인터페이스
 */
public final class TutorialJsBridge {

    // activity = 핸들러/웹뷰 작업용, context = Toast/finish 용
    public final TutorialActivity activity;
    public final TutorialActivity context;

    public TutorialJsBridge(TutorialActivity owner, TutorialActivity ctx) {
        this.activity = owner;
        this.context = ctx;
    }

    @JavascriptInterface
    public void appUpKeyboard() {
        // 동작 없음
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        // When ClickGuard.isDoubleClick reports a repeat, the call returns before anything is
        // posted.
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenLoginTask(this));
    }

    public void closesetResult() {
        activity.setResult(5, null);
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenWebviewForResult6Task(this, url));
    }

    @JavascriptInterface
    public void appMainInfoRefresh() {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new ReloadMainTask());
    }

    /**
     * Unlike the page-opening calls it has no double-click check, so every call posts a task.
     */
    @JavascriptInterface
    public void fn_appGoPage(String url) {
        activity.handler.post(new TutorialLoadUrlTask(this, url));
    }

    @JavascriptInterface
    public void fn_sendData(String json) {
        activity.handler.post(new TutorialSendDataTask(this, json));
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        // Posted to the web view rather than the handler; View.post runs the task on the UI
        // thread.
        activity.webView.post(new GoBackHistoryTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        activity.handler.post(new CloseAndFinishTask(this));
    }

    @JavascriptInterface
    public void fn_closeAndnextStep(String result) {
        activity.handler.post(new TutorialReturnResultTask(this, result));
    }

    @JavascriptInterface
    public void fn_appMainPage() {
        activity.handler.post(new SlideHomeItemTask());
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new TutorialLogoutTask(this));
    }

    @JavascriptInterface
    public void fn_appSetPushAlarm() {
        activity.handler.post(new OpenNoticeSettingTask(this));
    }

    @JavascriptInterface
    public void fn_appGoOpenPage(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenWebviewResult5Task(this, url));
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String url) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenBrightWebviewTask(this, url));
    }

    @JavascriptInterface
    public void fn_appCall(String tel) {
        activity.handler.post(new TutorialShareCallTask(tel));
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String sendType, String userNo, String userId) {
        if (ClickGuard.isDoubleClick()) return;
        activity.handler.post(new OpenSelfCertTask(this, sendType, userNo, userId));
    }

    @JavascriptInterface
    public void fn_appCopy(String text) {
        activity.handler.post(new ClipboardCopyTask(this, text));
    }

    @JavascriptInterface
    public void fn_appToast(String msg) {
        // Runs directly on the calling thread instead of being posted, and any exception it throws
        // is dropped.
        try {
            ssamcafeApplication.getInstance().Toast(context, msg, false, false);
        } catch (Exception ignn) { /* noop */ }
    }

    @JavascriptInterface
    public void fn_appCurrentPosition(String useGps) {
        // useGps is never read, so every call posts the same task.
        activity.handler.post(new ShowLocationUnavailableToastTask(this));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        activity.handler.post(new HideKeyboardTask(this));
    }

    @JavascriptInterface
    public void fn_appActionView(String url) {
        try {
            // Any URL from the page is opened with ACTION_VIEW straight from the calling thread; a
            // parse or launch failure is swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ignn) { /* noop */ }
    }

    @JavascriptInterface
    public void fn_appfinish() {
        try {
            // Called directly rather than posted; an exception from finish is dropped.
            context.finish();
        } catch (Exception ignn) { /* noop */ }
    }
}
