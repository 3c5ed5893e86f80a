/*
 * Exposes app actions to JavaScript in the fragment's WebView. Methods marked @JavascriptInterface
 * run on the WebView's background thread, so most only post a runnable to fragment.handler, which
 * moves the work to the thread that owns that handler. Many runnables take this bridge so they can
 * reach the fragment and context. Calls that open screens, reload or log in or out first check
 * ClickGuard.isDoubleClick and silently drop a repeated tap. Failures in the calls made directly
 * here are swallowed, so the script never sees an error.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.click.ClickGuard;
import com.bridelio.ssamcafe.ssamcafeApplication;

public final class JsBridge {

    public final BookingFragment fragment;
    /**
     * Must be an Activity for closesetResult and fn_appfinish to work; if the cast fails, they do
     * nothing.
     */
    public final Context context;

    public JsBridge(BookingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }


    @JavascriptInterface
    public void fn_appMainPage() {

        fragment.handler.post(new SlideHomeItemRunnable());

    }
    @JavascriptInterface
    public void appMainInfoRefresh() {

        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new ReloadMainRunnable());
    }
    @JavascriptInterface
    public void appUpKeyboard() {
    }


    @JavascriptInterface
    public void fn_appToast(String strMessage) {
        // Runs directly instead of being posted; both flags are passed as false.
        try {
            ssamcafeApplication.getInstance().Toast(context, strMessage, false, false);
        }catch (Exception ex){
        }
    }
    @JavascriptInterface
    public void fn_appGoPage(String strActivity) {
        fragment.handler.post(new LoadUrlRunnable(this,strActivity));
    }
    @JavascriptInterface
    public void fn_appGoOpenPage(String strURL) {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new WebviewRequest5Launcher(this,strURL));
    }

    /**
     * Has no annotation, so page script can't call it; it sets result code 5 with no data for the
     * screen that started the Activity.
     */
    public void closesetResult() {
        try {
            ((Activity) context).setResult(5, null);
        }catch (Exception ex){
        }
    }

    @JavascriptInterface
    public void fn_sendData(String parms) {
        fragment.handler.post(new SendDataRunnable(this,parms));
    }

    @JavascriptInterface
    public void fn_goBackpage() {
        // Posted to the WebView rather than the handler, so it runs on the UI thread once the view
        // is attached.
        fragment.webView.post(new WebHistoryBackRunnable(this));
    }

    @JavascriptInterface
    public void fn_appCall(String strData) {
        fragment.handler.post(new ShareRunnable(strData));
    }
    // 복사
    @JavascriptInterface
    public void fn_appCopy(String strData) {
        fragment.handler.post(new CopyClipboardRunnable(this,strData));
    }
    // 현재위치를 가지고 옴
    @JavascriptInterface
    public void fn_appCurrentPosition(String param1) {
        // param1 is ignored: every request only posts LocationUnavailableToast.
        fragment.handler.post(new LocationUnavailableToast(this));
    }
    @JavascriptInterface
    public void fn_appActionView(String strData) {
        // Runs on the calling thread; if no activity can handle the URI, the thrown exception is
        // swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strData));
            fragment.startActivity(intent);
        }catch (Exception ex){
        }
    }

    @JavascriptInterface
    public void fn_appLoginPage() {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new LoginLauncher(this));
    }

    @JavascriptInterface
    public void fn_appLogoutPage() {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new LogoutRunnable(this));
    }

    @JavascriptInterface
    public void fn_appOpenSelfCert(String strData1, String strData2, String strData3) {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new CertCheckLauncher(this,strData1,strData2,strData3));
    }

    @JavascriptInterface
    public void fn_hideKeyboard() {
        fragment.handler.post(new HideKeyboardRunnable(this));
    }

    @JavascriptInterface
    public void fn_appGoOpenPageAndCloseClickReload(String strURL) {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new WebviewRequest6Launcher(this,strURL));
    }

    @JavascriptInterface
    public void fn_appfinish() {
        // Finishes the Activity directly from the calling thread instead of posting through the
        // handler.
        try {
            ((Activity) context).finish();
        }catch (Exception ex){
        }
    }

    @JavascriptInterface
    public void fn_closeAndRefreshurl() {
        fragment.handler.post(new CloseActivityRunnable(this));
    }

    @JavascriptInterface
    public void fn_appGoOpenAndZoom(String param1) {
        if(ClickGuard.isDoubleClick()) return; // 더블클릭방지
        fragment.handler.post(new WebviewLauncher(this,param1));
    }
}
