package app.webview2;

public final class CloseWithResultTask implements Runnable {
    public final CertWebAppInterface holder;

    public CloseWithResultTask(CertWebAppInterface holder) {
        this.holder = holder;
    }

    public void run() {
        CertWebAppInterface h = holder;
        try {
            h.closesetResult();
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
