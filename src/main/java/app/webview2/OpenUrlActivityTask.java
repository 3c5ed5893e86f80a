/*
 * Runnable that opens the given URL in a new BaseWebviewActivity started from WebAppInterface2's
 * payWebview, with no result expected; failures are swallowed.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenUrlActivityTask implements Runnable {
    public final WebAppInterface2 holder;
    public final String url;

    public OpenUrlActivityTask(WebAppInterface2 holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    public void run() {
        WebAppInterface2 h = holder;
        try {
            Intent intent = new Intent(h.activity, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // bright travels as the string "1", not a boolean, so the receiving screen must read
            // it as a string.
            intent.putExtra("bright", "1");
            h.payWebview.startActivity(intent);
        } catch (Exception e) {}
    }
}
