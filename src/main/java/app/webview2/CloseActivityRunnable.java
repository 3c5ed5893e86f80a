/*
 * Finishes the holder's activity after first asking the holder to set its close result.
 */
package app.webview2;

public final class CloseActivityRunnable implements Runnable {
    public final WebAppInterface2 holder;

    public CloseActivityRunnable(WebAppInterface2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WebAppInterface2 holder = this.holder;
        try {
            // closesetResult() runs before finish() because a result set after the activity has
            // finished is not delivered to the caller.
            holder.closesetResult();
            holder.activity.finish();
        } catch (Exception e) {
            // ignore
        }
    }
}
