/*
 * Posted by FragmentJsBridge.fn_appCall. It passes url to MainActivity.func_shareCall and ignores
 * any failure.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareCallTask implements Runnable {
    public final String url;
    public ShareCallTask(String url) { this.url = url; }
    @Override public void run() {
        try { MainActivity.getMainActivity().func_shareCall(url); } catch (Exception e) {}
    }
}
