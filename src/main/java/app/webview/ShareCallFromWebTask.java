/*
 * Forwards a URL to the main activity's func_shareCall. If there is no main activity, the call
 * throws and the exception is ignored.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareCallFromWebTask implements Runnable {
    public final String url;
    public ShareCallFromWebTask(String url) { this.url = url; }
    @Override public void run() {
        try { MainActivity.getMainActivity().func_shareCall(url); } catch (Exception e) {}
    }
}
