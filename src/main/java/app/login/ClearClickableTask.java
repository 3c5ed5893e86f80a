package app.login;

public final class ClearClickableTask implements Runnable {

    public final ClickableHost source;

    public ClearClickableTask(ClickableHost source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.screen.button.setClickable(false);
    }
}
