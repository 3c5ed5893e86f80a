/*
 * Shows a tutorial page in a portrait WebView, using the intent's url extra when it is non-empty
 * and the default tutorial address from WebPageUrls otherwise. configureWebView sets up the Pica
 * bridge, the Tutorial clients and a back-key listener before it loads the page. When offline,
 * about:blank is loaded and the error view offers a reload. onActivityResult relays results from
 * activities the page starts, and onDestroy releases the WebView.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.WebPageUrls;

import app.util.ViewRecycler;

import app.webview2.TutorialJsBridge;
import app.webview2.ReloadOnClickListener;
import app.webview2.TutorialWebViewClient;
import app.webview2.TutorialChromeClient;
import app.webview2.TutorialBackKeyListener;

public class TutorialActivity extends AppCompatActivity {
	public final Handler handler = new Handler();
	public WebView webView;
	public TutorialJsBridge bridge;
	/**
	 * Holds the page address chosen in onCreate; it remains null when offline.
	 */
	public String url;
	public View errorView;
	public ProgressBar progressBar;

	/**
	 * Detaches, clears and destroys the WebView, then nulls the field so a second call does
	 * nothing. Any exception is swallowed, and the steps after it are skipped.
	 */
	public void clearWebViewResource() {
		try {
			if (webView!=null) {
				webView.removeAllViews();
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.setTag(null);
				webView.clearHistory();
				webView.destroy();
				webView = null;
			}
		} catch(Exception e) {}
	}

	// super methods
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.rgb(255, 255, 255));

		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch(Exception e) {}

		setContentView(R.layout.activity_tutorial);
		webView = findViewById(R.id.webview2);
		progressBar = findViewById(R.id.webviewLoading2);
		errorView = findViewById(R.id.webviewError);
		errorView.setVisibility(View.GONE);
		findViewById(R.id.getoutbtn).setOnClickListener(new ReloadOnClickListener(this));

		if (ssamcafeApplication.isNetworkAvailable(this)) {
			Intent intent = getIntent();
			String mUrl = intent.getStringExtra("url");

			// TextUtils.isEmpty treats a missing extra (null) and "" the same way, so both fall
			// back to the default tutorial page.
			if(!TextUtils.isEmpty(mUrl)) {
				url = mUrl;
			} else {
				url = WebPageUrls.getTutorial();
			}
			configureWebView(url);
		} else {
			configureWebView("about:blank");
			progressBar.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		clearWebViewResource();
		try {
			// Removes any queued what=0 messages on the activity's handler before the window's
			// views are recycled.
			handler.removeMessages(0);
		} catch(Exception e) {}
		ViewRecycler.recursiveRecycle(getWindow().getDecorView());
		System.gc();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0, 0 right after super finishes the activity removes the exit animation.
		overridePendingTransition(0, 0);
	}

	// custom methods
	public final void configureWebView(String url) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);

		// Replaces the whole user agent with this single token instead of appending to the
		// default, so pages see only "app".
		webSettings.setUserAgentString("app");
		webSettings.setAllowFileAccess(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setTextZoom(100);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		bridge = new TutorialJsBridge(this, this);
		// Added before loadUrl so that the first page loaded can already call window.Pica.
		webView.addJavascriptInterface(bridge, "Pica");
		webView.setWebViewClient(new TutorialWebViewClient(this));
		webView.setWebChromeClient(new TutorialChromeClient(this));
		webView.setOnKeyListener(new TutorialBackKeyListener(this));
		webView.loadUrl(url);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5) {
			try {
				String rtnJson = data.getStringExtra("resmsg");
				if (!TextUtils.isEmpty(rtnJson)) {
					bridge.fn_sendData(rtnJson);
				}
			} catch(Exception e) {
				// nothing
			}
		} else if (requestCode == 6) {
			webView.reload();
		}
	}

}
