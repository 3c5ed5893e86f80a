package app.webview2;

import android.content.Intent;

public final class ResultErrorTask implements Runnable {
    public final JsBridge holder;
    public final String resultMessage;

    public ResultErrorTask(JsBridge holder, String resultMessage) {
        this.holder = holder;
        this.resultMessage = resultMessage;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resmsg", resultMessage);
            h.primaryActivity.setResult(1237, returnIntent);
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
