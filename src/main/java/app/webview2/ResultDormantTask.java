/*
 * Ends a screen with result code 1235 and sends the check value and the result message back as
 * extras.
 */
package app.webview2;

import android.content.Intent;

public final class ResultDormantTask implements Runnable {
    public final JsBridge holder;
    public final String check;
    public final String resultMessage;

    public ResultDormantTask(JsBridge holder, String check, String resultMessage) {
        this.holder = holder;
        this.check = check;
        this.resultMessage = resultMessage;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("check", check);
            returnIntent.putExtra("resmsg", resultMessage);
            // setResult runs before finish, so the result is in place when secondaryActivity
            // closes.
            h.primaryActivity.setResult(1235, returnIntent);
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
