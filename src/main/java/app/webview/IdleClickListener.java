package app.webview;

import android.view.View;

import app.listener.SingleClickListener;

/** Click handler that ignores clicks. */
public final class IdleClickListener extends SingleClickListener {

    /**
     * Does nothing, so a view using it stays clickable but inert.
     */
    @Override
    public void onSingleClick(View v) {
    }
}
