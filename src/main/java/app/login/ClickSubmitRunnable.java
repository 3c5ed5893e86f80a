/*
 * Presses the login button in code when run; SubmitOnEnterListener queues it, and any exception
 * from the click is swallowed.
 */
package app.login;

public final class ClickSubmitRunnable implements Runnable {

    public final SubmitOnEnterListener parent;

    public ClickSubmitRunnable(SubmitOnEnterListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            parent.activity.loginButton.performClick();
        } catch (Exception e) {
            // do nothing
        }
    }
}
