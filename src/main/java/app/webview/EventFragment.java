/*
 * Hosts the event-list page. It builds the URL from the login token and getIMEI() value, sets up
 * the WebView with the Pica bridge and Event* clients, and shows an empty view with a retry button
 * when offline or when loading fails. onViewCreated does setup once, ReLoadWebPage and the retry
 * listener load again later, and onActivityResult passes results from screens the bridge opened
 * back into the page. onDestroyView tears the WebView down and leaves webView null.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.WebPageUrls;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.common.WebPageLoadTask;

public class EventFragment extends Fragment {
	public Context context;
	public WebView webView;
	public EventJsBridge webAppInterface;
	public SwipeRefreshLayout swipeRefresh;
	public ProgressBar progressBar;
	public String currentUrl;
	public View emptyView;

	/**
	 * Built with the looper of the thread that constructs the fragment; the bridge posts its tasks
	 * here so they leave the JavaScript thread.
	 */
	public final Handler handler = new Handler();

	/**
	 * Set only in onViewCreated, to the fragment whose view was created last.
	 */
	public static EventFragment baseActivity;
	public static EventFragment getBaseActivity() {
		return baseActivity;
	}

	public void ReLoadWebPage() {
		try {
			if (ssamcafeApplication.getInstance().isNetworkAvailable(context)) {
				// For example, token t and value d give the event list URL followed by
				// ?tk=t&m_value=d.
				currentUrl =
					WebPageUrls.getEventList() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getInstance().getIMEI();
				webView.loadUrl(currentUrl);
			}
			else {
				webView.loadUrl("about:blank");
				progressBar.setVisibility(View.GONE);
				swipeRefresh.setRefreshing(false);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Code 5 comes from EventOpenWebviewForResultTask, and a non-empty resmsg extra goes back
		// to the page through fn_sendData. A null intent throws inside the try and is ignored.
		if (requestCode == 5) {
			try {
				String resmsg = intent.getStringExtra("resmsg");

				if (!TextUtils.isEmpty(resmsg)) {
					webAppInterface.fn_sendData(resmsg);
				}
			}
			catch (Exception e) {
			}
		}
		else if (requestCode == 6) {
			webView.reload();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
		context = container.getContext();
		return inflater.inflate(R.layout.fragment_webpage, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		clearWebViewResource();

		try {
			// Posted Runnables carry what 0, so this drops bridge tasks still queued on the
			// handler.
			handler.removeMessages(0);
		}
		catch (Exception e) {
		}

		System.gc();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		baseActivity = this;
		swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefresh);
		swipeRefresh.setEnabled(false);
		webView = (WebView)view.findViewById(R.id.webViewHome);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		emptyView = view.findViewById(R.id.emptyView);
		emptyView.setVisibility(View.GONE);

		Button btnRefresh = (Button)view.findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new EventRetryClickListener(this));

		try {
			if (ssamcafeApplication.getInstance().isNetworkAvailable(context)) {
				currentUrl =
					WebPageUrls.getEventList() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getInstance().getIMEI();
				configureWebView(currentUrl);
			}
			else {
				// Offline, the WebView is still configured, on a blank page, so the bridge and
				// clients exist; currentUrl stays unset, so a retry reloads that page.
				configureWebView("about:blank");
				progressBar.setVisibility(View.GONE);
				swipeRefresh.setRefreshing(false);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e) {
		}
	}

	public final void configureWebView(String url) {
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setLoadsImagesAutomatically(true);
		set.setSupportZoom(false);
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		set.setDomStorageEnabled(true);
		set.setUserAgentString("app");
		set.setAllowFileAccess(false);
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		set.setBuiltInZoomControls(false);
		set.setTextZoom(100);
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		set.setSaveFormData(false);
		set.setSavePassword(false);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webAppInterface = new EventJsBridge(this, context);
		// Page scripts reach the bridge as window.Pica; only its methods marked
		// @JavascriptInterface can be called.
		webView.addJavascriptInterface(webAppInterface, "Pica");
		webView.setWebViewClient(new EventWebViewClient(this));
		webView.setWebChromeClient(new EventWebChromeClient(this));
		webView.setOnKeyListener(new EventBackKeyListener(this));
		// Clients and the key listener are installed before the load starts, so the first page's
		// callbacks reach them.
		new WebPageLoadTask(webView).execute(url);
	}

	public void clearWebViewResource() {
		try {
			if (webView != null) {
				webView.removeAllViews();
				((ViewGroup)webView.getParent()).removeView(webView);
				webView.setTag(null);
				webView.clearHistory();
				webView.destroy();
				webView = null;
			}
		}
		catch (Exception e) {
		}
	}
}
