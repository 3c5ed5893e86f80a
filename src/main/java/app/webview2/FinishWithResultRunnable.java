/*
 * Returns a message to the caller with result code 5 and then finishes the holder's activity.
 */
package app.webview2;

import android.content.Intent;

public final class FinishWithResultRunnable implements Runnable {
    public final WebAppInterface2 holder;
    public final String resultMessage;

    public FinishWithResultRunnable(WebAppInterface2 holder, String resultMessage) {
        this.holder = holder;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        WebAppInterface2 holder = this.holder;
        try {
            Intent intent = new Intent();
            // The message travels under the "resmsg" extra; the result is set on payWebview before
            // holder.activity is finished.
            intent.putExtra("resmsg", resultMessage);
            holder.payWebview.setResult(5, intent);
            holder.activity.finish();
        } catch (Exception e) {
            // ignore
        }
    }
}
