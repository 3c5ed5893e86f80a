/*
 * Runnable that opens a new BaseWebviewActivity for the given url. It builds the intent from the
 * bridge's secondaryActivity but starts it from primaryActivity.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenWebviewTask implements Runnable {

    public final JsBridge holder;
    public final String url;

    public OpenWebviewTask(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        JsBridge b = holder;
        // BaseWebviewActivity 를 bright=1 로 시작
        try {
            Intent intent = new Intent(b.secondaryActivity, BaseWebviewActivity.class);
            // Both extras are Strings, so the receiving activity gets "bright" as the text "1",
            // not as an int.
            intent.putExtra("url", url);
            intent.putExtra("bright", "1");
            b.primaryActivity.startActivity(intent);
        } catch (Exception ignn) {/* noop */}
    }
}
