package app.login;

public final class ClearFocusTask implements Runnable {
    public final LoginRequestTask2 parent;

    public ClearFocusTask(LoginRequestTask2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loginButton.setFocusableInTouchMode(true);
        parent.activity.loginButton.requestFocus();
        parent.activity.loginButton.setFocusableInTouchMode(false);
    }
}
