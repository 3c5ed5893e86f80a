package app.login;

import android.view.View;

public final class HideLoadingTask implements Runnable {

    public final LoginRequestTask2 parent;

    public HideLoadingTask(LoginRequestTask2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.GONE);
        parent.activity.loginButton.setClickable(true);
    }

}
