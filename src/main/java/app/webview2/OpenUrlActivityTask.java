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
            Intent pointIntent = new Intent(h.activity, BaseWebviewActivity.class);
            pointIntent.putExtra("url", url);
            pointIntent.putExtra("bright", "1");
            h.payWebview.startActivity(pointIntent);
        } catch (Exception e) {}
    }
}
