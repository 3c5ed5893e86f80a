package app.login;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final LoginRequestTask task;

    public HideProgressRunnable(LoginRequestTask loginRequestTask) {
        this.task = loginRequestTask;
    }

    @Override
    public void run() {
        // Posted with runOnUiThread because it touches views; undoes the loading state set before
        // the request.
        LoginRequestTask loginRequestTask = this.task;
        loginRequestTask.activity.progressBar.setVisibility(View.GONE);
        loginRequestTask.activity.loginButton.setClickable(true);
    }
}
