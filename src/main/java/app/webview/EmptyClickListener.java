package app.webview;

import android.view.View;

import app.listener.SingleClickListener;

/** Click handler that ignores clicks. */
public final class EmptyClickListener extends SingleClickListener {

    @Override
    public void onSingleClick(View v) {
    }
}
