/*
 * Handles pull-to-refresh on the home fragment by showing the spinner and asking MainActivity to
 * refresh its tab 1 info.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh that reloads the tab 1 info. */
public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.refreshLayout.setRefreshing(true);
            MainActivity.getMainActivity().refreshTab1Info();
            // Reached as soon as refreshTab1Info returns, so the spinner is hidden then unless
            // that call already hid it; exceptions are swallowed.
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } catch (Exception ignored) { }
    }
}
