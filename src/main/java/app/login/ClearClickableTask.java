package app.login;

public final class ClearClickableTask implements Runnable {

    public final LoginRequestTask source;

    public ClearClickableTask(LoginRequestTask source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.loginButton.setClickable(false);
    }
}
