/*
 * Clicks the retry screen's login button when run, reaching it through the editor-action listener
 * that posted this runnable. Any exception from the click is caught and ignored.
 */
package app.login;

public final class DeferredClickRunnable implements Runnable {
    public final SecureCodeEditorActionListener listener;

    public DeferredClickRunnable(SecureCodeEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.activity.loginButton.performClick();
        } catch (Exception unused) {
        }
    }
}
