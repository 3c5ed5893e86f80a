package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareCallRootTask implements Runnable {
    public final String shareText;

    public ShareCallRootTask(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().func_shareCall(shareText);
        } catch (Exception exception) {
        }
    }
}
