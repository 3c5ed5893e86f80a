/*
 * Ends the loading state of a password login by hiding the progress bar and making the login
 * button clickable again.
 */
package app.login;

import android.view.View;

public final class HideLoadingTask implements Runnable {

    public final PasswordLoginRequestTask parent;

    public HideLoadingTask(PasswordLoginRequestTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.GONE);
        parent.activity.loginButton.setClickable(true);
    }

}
