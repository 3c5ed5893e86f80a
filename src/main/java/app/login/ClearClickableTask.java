/*
 * Runnable that turns off clicks on the login button of the activity reached through the given
 * RetryLoginRequestTask.
 */
package app.login;

public final class ClearClickableTask implements Runnable {

    public final RetryLoginRequestTask source;

    public ClearClickableTask(RetryLoginRequestTask source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.loginButton.setClickable(false);
    }
}
