/*
 * Ends a screen with result code 1237 and sends back only the resmsg extra.
 */
package app.webview2;

import android.content.Intent;

public final class ResultNextStepTask implements Runnable {
    public final JsBridge holder;
    public final String resultMessage;

    public ResultNextStepTask(JsBridge holder, String resultMessage) {
        this.holder = holder;
        this.resultMessage = resultMessage;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resmsg", resultMessage);
            // The result is set on primaryActivity before secondaryActivity finishes.
            h.primaryActivity.setResult(1237, returnIntent);
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
