/*
 * Ends the tutorial screen with result code 5 and the page's message in the "resmsg" extra.
 */
package app.webview2;

import android.content.Intent;

public final class TutorialReturnResultTask implements Runnable {
    public final TutorialJsBridge host;
    public final String resultMessage;

    public TutorialReturnResultTask(TutorialJsBridge host, String resultMessage) {
        this.host = host;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            Intent intent = new Intent();
            intent.putExtra("resmsg", resultMessage);
            // setResult has to come before finish() for the caller to receive this code and
            // intent; an exception here is caught, and the finish is then skipped.
            bridge.activity.setResult(5, intent);
            bridge.context.finish();
        } catch (Exception exception) {
        }
    }
}
