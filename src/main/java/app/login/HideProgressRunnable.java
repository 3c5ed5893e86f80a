/*
 * Restores the retry login screen after a request by hiding the progress bar and making the login
 * button clickable again, undoing what RetryLoginClickListener set before starting
 * RetryLoginRequestTask.
 */
package app.login;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final RetryLoginRequestTask task;

    public HideProgressRunnable(RetryLoginRequestTask loginRequestTask) {
        this.task = loginRequestTask;
    }

    @Override
    public void run() {
        RetryLoginRequestTask loginRequestTask = this.task;
        loginRequestTask.activity.progressBar.setVisibility(View.GONE);
        loginRequestTask.activity.loginButton.setClickable(true);
    }
}
