/*
 * Moves focus onto the login button and off the text fields, then makes the button unfocusable by
 * touch again.
 */
package app.login;

public final class ClearFocusTask implements Runnable {
    public final PasswordLoginRequestTask parent;

    public ClearFocusTask(PasswordLoginRequestTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loginButton.setFocusableInTouchMode(true);
        parent.activity.loginButton.requestFocus();
        parent.activity.loginButton.setFocusableInTouchMode(false);
    }
}
