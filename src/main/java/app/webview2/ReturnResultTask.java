/*
 * Runnable that hands resultMessage back to the caller as the extra resmsg under result code 5,
 * then closes hostActivity.
 */
package app.webview2;

import android.content.Intent;

public final class ReturnResultTask implements Runnable {
    public final WebAppInterface bridge;
    public final String resultMessage;

    public ReturnResultTask(WebAppInterface bridge, String resultMessage) {
        this.bridge = bridge;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            Intent intent = new Intent();
            intent.putExtra("resmsg", resultMessage);
            // The result is set before finish, so it is in place when the activity closes.
            bridge.webActivity.setResult(5, intent);
            bridge.hostActivity.finish();
        } catch (Exception exception) {
        }
    }
}
