/*
 * Hosts the identity-verification page in a portrait WebView under a fixed header titled 본인인증
 * (identity verification). onCreate builds the request URL from the launching intent's imychk_type
 * extra, adding the login token and device value held by ssamcafeApplication. configureWebView
 * then wires JavaScript, the Pica bridge and the SelfCert clients before it loads that URL.
 * Results from activities the page starts come back through onActivityResult, which either
 * forwards them to the bridge or reloads the page. onDestroy releases the WebView and recycles the
 * view tree.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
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

import app.background.WebPageUrls;

import app.util.ViewRecycler;

import app.webview2.CloseCertClickListener;
import app.webview2.RetryLoadClickListener;
import app.webview2.SelfCertWebViewClient;
import app.webview2.SelfCertChromeClient;
import app.webview2.BackKeyListener;
import app.webview2.JsBridge;

public class CheckSelfCert extends AppCompatActivity {
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy removes its what=0
     * messages.
     */
    public final Handler handler = new Handler();
    public WebView webView;
    public JsBridge bridge;
    public TextView titleView;
    public View headerView;
    /**
     * Holds the URL built in onCreate; it stays null when the network check fails, because
     * about:blank is loaded directly.
     */
    public String requestUrl;
    public View errorView;
    public ProgressBar progressBar;

    /**
     * Detaches the WebView from its parent, clears it, destroys it, then nulls the field so later
     * calls do nothing. An exception at any step, such as a missing parent, is swallowed and the
     * steps after it are skipped.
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
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // translucent status is cleared, so these two calls must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255,255,255));

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The title feature has to be requested before setContentView, so this stays above the
            // layout inflation; any failure here is ignored.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e) {}

        setContentView(R.layout.activity_webview2);
        headerView = findViewById(R.id.loginHeader);
        titleView = headerView.findViewById(R.id.headerTitle);
        titleView.setText("본인인증");

        headerView.findViewById(R.id.headerClose).setOnClickListener(new CloseCertClickListener(this));

        webView = findViewById(R.id.webview2);
        progressBar = findViewById(R.id.webviewLoading2);
        errorView = findViewById(R.id.webviewError);
        errorView.setVisibility(View.GONE);
        findViewById(R.id.getoutbtn).setOnClickListener(new RetryLoadClickListener(this));

        try {

            // When offline, the WebView is still configured but loads about:blank, and the error
            // view with its retry button is shown instead.
            if (ssamcafeApplication.isNetworkAvailable(this)) {

                //----- 본인인증관련
                Intent i = getIntent();
                final int imychk_type = i.getIntExtra("imychk_type",0);
                // Value 1235 sends REQTYPE=DORMANT with the user id, join type and join info
                // extras. Value 1237 takes REQTYPE from send_type and adds the user number and id.
                // Any other value, including the default 0 when the extra is missing, sends
                // REQTYPE=APP with no user fields.
                if (imychk_type==1235) {
                    final String strUserID = i.getStringExtra("user_id");
                    final String strjoinInfo = i.getStringExtra("join_info");
                    final String strjointype = i.getStringExtra("join_type");

                    // Only the intent extras go through Uri.encode; the token and device value are
                    // appended exactly as returned.
                    requestUrl = WebPageUrls.getAppSelfCert() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" +
                            ssamcafeApplication.getInstance().getIMEI() +"&REQTYPE=DORMANT&USER_ID=" + Uri.encode(strUserID) + "&JOIN_TYPE=" + Uri.encode(strjointype) +
                            "&JOIN_INFO=" + Uri.encode(strjoinInfo);

                    configureWebView(requestUrl);

                    //본인인증
                } else if (imychk_type==1237) {
                    final String strSendtype = i.getStringExtra("send_type");
                    final String strUserNo = i.getStringExtra("user_no");
                    final String strUserID = i.getStringExtra("user_id");

                    requestUrl = WebPageUrls.getAppSelfCert() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" +
                            ssamcafeApplication.getInstance().getIMEI() +"&REQTYPE=" + Uri.encode(strSendtype) + "&USER_NO=" + Uri.encode(strUserNo) + "&USER_ID="
                            + Uri.encode(strUserID);

                    configureWebView(requestUrl);

                    //본인인증
                } else {
                    requestUrl = WebPageUrls.getAppSelfCert() + "?tk=" +
                            ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" +
                            ssamcafeApplication.getInstance().getIMEI()+"&REQTYPE=APP";

                    configureWebView(requestUrl);
                }
            } else {
                configureWebView("about:blank");
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and the WebView is released before the view tree is recycled
        // so the recycler no longer reaches it.
        clearWebViewResource();
        try {
            handler.removeMessages(0);
        } catch(Exception e) {}
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // The slide-out animation is set right after super finishes the activity, so it replaces
        // the default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_slide_out_left);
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
        // Each call replaces the bridge field, and onActivityResult always uses the instance set
        // last.
        bridge = new JsBridge(this, this);
        webView.addJavascriptInterface(bridge, "Pica");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new SelfCertWebViewClient(this));
        webView.setWebChromeClient(new SelfCertChromeClient(this));
        webView.setOnKeyListener(new BackKeyListener(this));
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
