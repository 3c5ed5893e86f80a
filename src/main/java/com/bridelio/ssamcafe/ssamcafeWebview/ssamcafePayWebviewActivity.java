/*
 * Runs a payment page, given by the intent's url extra, in a headerless portrait WebView and
 * handles the round trips to external card and bank apps. configureWebView installs the Pica
 * bridge and the Pay clients. checkUri matches a URL against EXTERNAL_APP_SCHEME to tell
 * app-launch and download links apart from ordinary pages. When a card or bank app returns,
 * onActivityResult loads the matching confirmation page: it uses paymentTid for request code 1 and
 * the returned callback extras for code 2. Request codes 5 and 6 pass data to the page through the
 * bridge.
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
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.util.ViewRecycler;

import app.webview2.FinishClickListener;
import app.webview2.RetryClickListener;
import app.webview2.PayWebViewClient;
import app.webview2.PayChromeClient;
import app.webview2.WebviewBackKeyListener;
import app.webview2.WebAppInterface2;

public class ssamcafePayWebviewActivity extends AppCompatActivity {
    public final Handler handler = new Handler();
    public WebView webView;
    public WebAppInterface2 bridge;
    public TextView titleView;
    public View headerView;
    public String requestUrl;
    public String currentUrl;
    /**
     * Appended as the TID parameter of the card confirmation page in onActivityResult; it starts
     * empty and is not assigned in this class.
     */
    public String paymentTid = "";
    public View errorView;
    public ProgressBar progressBar;
    /**
     * The entries are substrings, not only schemes: package names, hosts and ".apk" are matched
     * anywhere in a URL by checkUri.
     */
    public final String[] EXTERNAL_APP_SCHEME = new String[]{
            "http://market.android.com",
            "mvaccine",
            "vguard",
            "droidxantivirus",
            "smhyundaiansimclick://",
            "smshinhanansimclick://",
            "smshinhancardusim://",
            "kebcard",
            "smartwall://",
            "appfree://",
            "market://",
            "v3mobile",
            ".apk",
            "ansimclick",
            "http://m.ahnlab.com/kr/site/download",
            "cloudpay",
            "com.lotte.lottesmartpay",
            "lottesmartpay://",
            "lottecard",
            "com.hanaskcard.paycla",
            "citispayapp",
            "hanaansim",
            "com.ahnlab.v3mobileplus",
            "citicardapp",
            "com.TouchEn.mVaccine.webs",
            "nhallonepayansimclick://",
            "smartpay",
            "mvaccinestart",
            "kb-acp"
    };

    /**
     * Returns true at the first entry found inside uri, and returns false for a null uri. The
     * ".apk" entry only counts when the URL ends with it: a URL ending in "app.apk" matches, while
     * one ending in "app.apk?x=1" skips that entry and keeps scanning. Before each comparison the
     * entry has the platform line separator removed, and the array is updated in place.
     */
    public boolean checkUri(String uri) {
        if (uri!=null && EXTERNAL_APP_SCHEME!=null) {
            int i;
            for (i = 0; i < EXTERNAL_APP_SCHEME.length; ++i) {
                EXTERNAL_APP_SCHEME[i] = EXTERNAL_APP_SCHEME[i].replace(System.getProperty("line.separator"), "");
                if (uri.contains(EXTERNAL_APP_SCHEME[i])) {
                    if (EXTERNAL_APP_SCHEME[i].equals(".apk") && !uri.endsWith(EXTERNAL_APP_SCHEME[i])) continue;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detaches, clears and destroys the WebView, then nulls the field; an exception at any step is
     * swallowed and the steps after it are skipped.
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
        window.setStatusBarColor(Color.rgb(255,255,255));
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e) {}
        setContentView(R.layout.activity_webview);
        headerView = findViewById(R.id.loginHeader);
        // The header is hidden and its title blanked, but its close button still gets a listener.
        headerView.setVisibility(View.GONE);
        titleView = headerView.findViewById(R.id.headerTitle);
        titleView.setText("");
        headerView.findViewById(R.id.headerClose).setOnClickListener(new FinishClickListener(this)); //닫기기능
        webView = findViewById(R.id.webview2);
        progressBar = findViewById(R.id.webviewLoading2);
        errorView = findViewById(R.id.webviewError);
        errorView.setVisibility(View.GONE);
        findViewById(R.id.getoutbtn).setOnClickListener(new RetryClickListener(this));
        try {
            Intent i = getIntent();
            // A missing url extra leaves requestUrl null, and it is passed to configureWebView as
            // it is.
            requestUrl = i.getStringExtra("url");

            if (ssamcafeApplication.isNetworkAvailable(this)) {
                configureWebView(requestUrl);
            } else {
                // When offline, the WebView is configured on about:blank, so the bridge and
                // clients are still attached.
                configureWebView("about:blank");
            }
        } catch(Exception e) {
            e.printStackTrace();
        } // try - e
    } // onCreate

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearWebViewResource();
        try {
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
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        bridge = new WebAppInterface2(this, this);
        webView.addJavascriptInterface(bridge, "Pica");
        // Mixed content is refused here, so an https page cannot load http resources; third-party
        // cookies are still accepted below.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayChromeClient(this));
        webView.setOnKeyListener(new WebviewBackKeyListener(this));
        webView.loadUrl(url);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 5) {
                String rtnJson = data.getStringExtra("resmsg");
                if (!TextUtils.isEmpty(rtnJson)) {
                    bridge.fn_sendData(rtnJson);
                }
            } else if (requestCode == 6) {
                bridge.fn_sendData("javascript:fn_reload();");
            }
        } catch (Exception e) {
            // nothing
        }
        // No data from the card app's result is used; only paymentTid identifies the transaction.
        if (requestCode == 1) {
            webView.loadUrl("https://smpay.smilepay.co.kr/card/payISPConfirm_UX?TID=" + paymentTid);
        } else if (requestCode == 2) {
            // 은행 앱에서 취소하고 돌아오면 결과가 없으므로 빈 값으로 처리 (결제 중단 페이지)
            final Bundle extras = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
            // A null intent or null extras yields an empty Bundle, so each getString below returns
            // null instead of throwing.
            final String callbackparam1 = extras.getString("callbackparam1");
            final String callbackparam2 = extras.getString("callbackparam2");
            final String callbackparam3 = extras.getString("callbackparam3");
            final String callbackparam4 = extras.getString("callbackparam4");
            final String callbackparam5 = extras.getString("callbackparam5");
            final String hd_pi = extras.getString("hd_pi");
            final String hd_ep_type = extras.getString("hd_ep_type");

            ssamcafeApplication.Toast(ssamcafePayWebviewActivity.this, hd_pi, false, false);
            // A non-empty hd_pi sends all seven values, unencoded, to the bank confirmation page,
            // and any missing callback value appears as the text "null". A null or empty hd_pi,
            // for example when the bank app was cancelled and returned nothing, loads the stop
            // page instead.
            if (!"".equals(hd_pi) && hd_pi!=null) {
                webView.loadUrl("https://smpay.smilepay.co.kr/bank/BankPayConfirm_UX?callbackparam1=" + callbackparam1 +
                        "&callbackparam2=" + callbackparam2 + "&callbackparam3=" + callbackparam3 + "&callbackparam4=" + callbackparam4 +
                        "&callbackparam5=" + callbackparam5 + "&hd_pi=" + hd_pi + "&hd_ep_type=" + hd_ep_type);
            } else {
                webView.loadUrl("https://tspay.smilepay.co.kr/stopUrl.jsp");
            }
        }
    }

} // end class
