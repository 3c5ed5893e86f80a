/*
 * On a single click, swaps the HomeFragment's top area between the usage view and the membership
 * panel, changes the tab icon to match, and records the state in isPanelExpanded. It then asks
 * MainActivity to refresh tab 1; any exception along the way is swallowed.
 */
package app.webview;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.R;

import app.listener.SingleClickListener;

public final class TabToggleClickListener extends SingleClickListener {
	public final HomeFragment fragment;

	public TabToggleClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingleClick(View v) {
		HomeFragment host = fragment;
		try {
			// The direction depends only on the usage view: if it is VISIBLE, switch to membership
			// with isPanelExpanded true; if it is GONE or INVISIBLE, switch back to usage.
			if (host.usageView.getVisibility() == View.VISIBLE) {
				host.usageView.setVisibility(View.GONE);
				host.membershipPanel.setVisibility(View.VISIBLE);
				host.shopIconImage.setImageResource(R.drawable.top_tab1_normal);
				host.isPanelExpanded = true;
			}
			else {
				host.usageView.setVisibility(View.VISIBLE);
				host.membershipPanel.setVisibility(View.GONE);
				host.shopIconImage.setImageResource(R.drawable.top_tab2_normal);
				host.isPanelExpanded = false;
			}

			// Runs after either branch, so tab 1 info is refreshed on every completed toggle.
			MainActivity.getMainActivity().refreshTab1Info();
		}
		catch (Exception ignored) {
		}
	}
}
