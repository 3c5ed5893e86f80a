/*
 * Turns the event page's JavaScript alert() and confirm() into the app's MessageDialog and
 * ConfirmDialog, and mirrors load progress onto the fragment's progress bar and refresh spinner.
 * Each dialog is kept in a field so the Event listener built with this client and the page's
 * JsResult can dismiss it after ending the result. Prompts keep WebView's own handling.
 */
package app.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.popup.click.ConfirmDialog;
import app.popup.click.MessageDialog;

/**
 * WebView용 WebChromeClient.
 *
 * onJsAlert·onJsConfirm 오버라이드로 JS alert()/confirm()을 커스텀 다이얼로그로 처리한다.
 */
public final class EventWebChromeClient extends WebChromeClient
{
	public final EventFragment fragment;
	/**
	 * Only the latest dialogs are held, and each new call replaces the reference; a listener
	 * dismisses whatever dialog is stored when it is clicked.
	 */
	public MessageDialog alertDialog;
	public ConfirmDialog confirmDialog;

	public EventWebChromeClient(EventFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		// The page's message is wrapped in a grey font tag before it reaches the dialog, so the
		// dialog receives markup rather than plain text.
		String styled = "<font color=\"#999999\">" + message + "</font>";
		// Returning true below means the page's alert() waits until the result is confirmed or
		// cancelled, so the listener given here must end it.
		alertDialog = new MessageDialog(view.getContext(), styled, new EventAlertOkListener(this, result));
		// A transparent window background means only the dialog's own layout shows.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		String styled = "<font color=\"#999999\">" + message + "</font>";
		// Both listeners share the one result. The page's confirm() stays blocked until one of
		// them ends it.
		confirmDialog = new ConfirmDialog(view.getContext(), styled,
				new EventConfirmCancelListener(this, result),
				new EventConfirmOkListener(this, result));
		confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		confirmDialog.show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		// Returning super's result leaves prompt() to WebView's default behaviour, with no app
		// dialog.
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// The bar is shown again on every update, so a new load after a finished one brings it
		// back.
		if (fragment.progressBar.getVisibility() == View.GONE)
		{
			fragment.progressBar.setVisibility(View.VISIBLE);
		}

		// For example, updates of 30, 70 and 100 show the bar at 30, move it to 70, then hide it.
		fragment.progressBar.setProgress(newProgress);
		// At 100 the bar hides and the pull-to-refresh spinner stops. Below 100 both stay as they
		// are.
		if (newProgress == 100)
		{
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);        // 페이지 로딩 완료시 리프레시 애니메이션 종료
		}

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);
	}
}
