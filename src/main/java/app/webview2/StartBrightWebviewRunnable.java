/*
 * Opens BaseWebviewActivity on a given URL with the "bright" extra set.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class StartBrightWebviewRunnable implements Runnable {
    public final WebAppInterface holder;
    public final String url;

    public StartBrightWebviewRunnable(WebAppInterface holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface holder = this.holder;
        try {
            Intent intent = new Intent(holder.hostActivity, BaseWebviewActivity.class);
            // bright is put as the String "1", not a boolean or int, so the receiving activity
            // must read it as a String; the intent is built on hostActivity but started from
            // webActivity.
            intent.putExtra("url", url);
            intent.putExtra("bright", "1");
            holder.webActivity.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
