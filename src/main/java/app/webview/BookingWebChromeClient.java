/*
 * Shows a page's JavaScript alert() and confirm() in the app's MessageDialog and ConfirmDialog,
 * and mirrors load progress onto the owning BookingFragment's progress bar and refresh spinner.
 * Each dialog is stored in a field and handed, with the page's JsResult, to a listener built with
 * this client, so that listener can end the result and reach the dialog.
 */
package app.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.StringFormatter;

import app.popup.click.ConfirmDialog;
import app.popup.click.MessageDialog;

public final class BookingWebChromeClient extends WebChromeClient {
	public final BookingFragment owner;
	/**
	 * Only the latest dialogs are held here; each new alert or confirm replaces the reference.
	 */
	public ConfirmDialog confirmDialog;
	public MessageDialog alertDialog;

	public BookingWebChromeClient(BookingFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		message = StringFormatter.concat("<font color=\"#999999\">", message, "</font>");
		alertDialog = new MessageDialog(view.getContext(), message, new BookingAlertOkListener(this, result));

		alertDialog.getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();

		// Returning true tells WebView the dialog is handled here, so the page's alert() stays
		// blocked until the result is confirmed or cancelled.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		message = StringFormatter.concat("<font color=\"#999999\">", message, "</font>");
		confirmDialog = new ConfirmDialog(view.getContext(), message, new BookingConfirmCancelListener(this, result), new BookingConfirmOkListener(this, result));

		confirmDialog.getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));
		confirmDialog.show();

		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		BookingFragment host = owner;
		if (host.progressBar.getVisibility() == View.GONE) {
			host.progressBar.setVisibility(View.VISIBLE);
		}
		host.progressBar.setProgress(progress);

		// At 100 the bar hides and the spinner stops; a later update below 100 makes the bar
		// visible again through the check above.
		if (progress == 100) {
			host.progressBar.setVisibility(View.GONE);
			host.refreshLayout.setRefreshing(false);
		}

		super.onProgressChanged(view, progress);

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
