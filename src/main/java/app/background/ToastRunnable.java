/*
 * Carries one message to the app's toast helper so a test screen can post it to the UI thread.
 */
package app.background;

import com.bridelio.ssamcafe.TestActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

/**
 * Test screen: shows the message as the app's short toast (posted with runOnUiThread).
 */
public final class ToastRunnable implements Runnable
{
    public final TestActivity activity;
    public final String message;

    public ToastRunnable(TestActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The message and activity were fixed at construction, so later changes on the caller's
        // side do not alter this toast.
        ssamcafeApplication.Toast(this.activity, this.message, false, false);
    }
}
