/*
 * Hosts a WebView opened with a "url" extra and wires a JavaScript bridge, custom web clients,
 * back-key handling, a location broadcast receiver and a location permission launcher around it.
 * onCreate builds the title bar, registers the receiver, reads the optional "bright" extra and
 * adjusts the buttons by page file name. It then loads the page, or shows the offline view when
 * there is no network. onActivityResult returns results from other screens and file choosers to
 * the page. The lifecycle methods pause, resume and destroy the WebView, and the public fields are
 * shared with the listener and client classes given this activity.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.compat.NotificationChannelHelper;

import app.background.TrackedActivity;

import app.network.CoordinateConverter;

import app.webview2.BackClickListener;
import app.webview2.BaseWebviewBackKeyListener;
import app.webview2.CloseClickListener;
import app.webview2.CustomWebViewClient;
import app.webview2.DialogWebChromeClient;
import app.webview2.LocationPermissionCallback;
import app.webview2.LocationReceiver;
import app.webview2.ReloadClickListener;
import app.webview2.WebAppInterface;

import app.util.ViewRecycler;

public class BaseWebviewActivity extends TrackedActivity {

    /**
     * Request codes that onActivityResult uses to complete filePathCallbackNormal and
     * filePathCallbackLollipop respectively.
     */
    public static final int FILECHOOSER_NORMAL_REQ_CODE = 2001;
    public static final int FILECHOOSER_LOLLIPOP_REQ_CODE = 2002;
    /**
     * Created when the activity is constructed, so it uses that thread's looper; onDestroy removes
     * its what=0 messages.
     */
    public final Handler handler = new Handler();
    // webview
    public WebView webView;
    /**
     * Created in loadPage and exposed to page scripts as "Pica". It stays null until loadPage has
     * run, and onActivityResult forwards returned messages through its fn_sendData.
     */
    public WebAppInterface javascriptBridge;
    public ProgressBar progressBar;
    public View offlineView;
    public View titlebarlayout;
    public TextView titleText;
    public View cancelbtn;
    public WindowManager.LayoutParams lpWindow;
    public String startUrl;
    /**
     * Pending file-chooser callbacks; onActivityResult answers each one once and then nulls it, so
     * a result is never delivered twice.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    public ValueCallback<Uri> filePathCallbackNormal;
    /**
     * "1" sets the window to full brightness in onCreate; a missing or empty extra is normalized
     * to "0".
     */
    public String bright = "0";
    public String extraValue = "";
    /**
     * Within this class it is set only in onCreate, and only for pwdPinForm.do or
     * pwdPinChkForm.do.
     */
    public boolean pinRequired = false;        // PIN조사할 화면인가를 나타내는 부울
    /**
     * Registered in onCreate and, when non-null, unregistered in onDestroy.
     */
    public LocationReceiver locationReceiver = null;
    public IntentFilter locationFilter = null;
    public ActivityResultLauncher locationPermissionLauncher;

    /**
     * Blanks the page before revealing the offline view so old content is not left loaded behind
     * it. It is static and takes the activity explicitly.
     */
    public static void showOfflineState(BaseWebviewActivity activity) {
        activity.webView.loadUrl("about:blank");
        activity.progressBar.setVisibility(View.GONE);
        activity.offlineView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the WebView's children, detaches it from its parent, clears its history and destroys
     * it, then nulls the field so later calls see no WebView. Any exception, such as a null
     * parent, is swallowed.
     */
    public void clearWebViewResource() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Settings, the bridge and both clients are installed before loadUrl, so the first load
     * already has JavaScript, the "Pica" interface and the custom clients. Caching and file access
     * are off, and zoom is on with text fixed at 100%.
     */
    public final void loadPage(String url) {
        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // javascript 가 window.open()을 사용할수 있게 설정
        webSettings.setSaveFormData(false); // 입력 폼 정보를 저장하지 않음
        webSettings.setSavePassword(false); // 비밀번호를 저장하지 않음
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each call builds a new bridge and replaces the javascriptBridge field, so results always
        // reach the most recently registered interface.
        javascriptBridge = new WebAppInterface(BaseWebviewActivity.this, this);
        webView.addJavascriptInterface(javascriptBridge, "Pica");
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new DialogWebChromeClient(this));
        webView.setOnKeyListener(new BaseWebviewBackKeyListener(this));
        webView.loadUrl(url);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 5 forwards a non-empty "resmsg" extra to the page and code 6 reloads it. With a
        // null data intent, getStringExtra throws inside the try and the result is dropped.
        if (requestCode == 5) {
            try {
                String response = data.getStringExtra("resmsg");
                if (!TextUtils.isEmpty(response)) {
                    this.javascriptBridge.fn_sendData(response);
                }
            } catch (Exception ignored) {
            }
        } else if (requestCode == 6) {
            webView.reload();
        } else {
            try {
                // Unlike code 5, code 1237 forwards "resmsg" without checking it for empty.
                if (requestCode == 1237) {
                    String response = data.getStringExtra("resmsg");
                    this.javascriptBridge.fn_sendData(response);
                } else if (requestCode == FILECHOOSER_NORMAL_REQ_CODE) {
                    // The single-Uri chooser completes only on RESULT_OK, passing data.getData()
                    // or null when there is no data. Other result codes leave this callback
                    // pending.
                    if (resultCode == RESULT_OK) {
                        if(null == filePathCallbackNormal) {
                            return;
                        }
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                        filePathCallbackNormal.onReceiveValue(result);
                        filePathCallbackNormal = null;
                    }
                } else if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE) {
                    if (resultCode == RESULT_OK) {
                        if(null == filePathCallbackLollipop){
                            return;
                        }
                        // A missing result is replaced with an empty Intent before parseResult
                        // sees it.
                        if (data == null) {
                            data = new Intent();
                        }
                        if (data.getData() == null) {
                            data.setData(null);
                        }
                        // On API 21 and above, parseResult converts the intent into the Uri array.
                        // Below that, the callback is only cleared without being answered.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        }
                        filePathCallbackLollipop = null;
                    } else {
                        // A cancelled or failed multi-file chooser answers both pending callbacks
                        // with null, so the page's file request still completes.
                        if (null != filePathCallbackLollipop) {
                            filePathCallbackLollipop.onReceiveValue(null);
                            filePathCallbackLollipop = null;
                        }
                        if (null != filePathCallbackNormal) {
                            filePathCallbackNormal.onReceiveValue(null);
                            filePathCallbackNormal = null;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {

            // After the default back handling, a null MainActivity instance starts SplashActivity
            // and finishes this screen.
            if (MainActivity.getMainActivity() == null) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255)); // 하얀 색 배경
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_base_webview); // 주 레이아웃

        titlebarlayout = findViewById(R.id.headedt2);
        cancelbtn = titlebarlayout.findViewById(R.id.cancelbtn);
        cancelbtn.setVisibility(View.VISIBLE);
        // The cancel button is shown by default and may be hidden below by page name.
        cancelbtn.setOnClickListener(new BackClickListener(this));

        titleText = titlebarlayout.findViewById(R.id.heaedtextview);
        titleText.setText("");

        View closebtn = titlebarlayout.findViewById(R.id.returnbtn);    // 닫기 단추
        closebtn.setOnClickListener(new CloseClickListener(this));

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.loadprogresspar);            // 페지를 적재할때의 프로그레스막대
        offlineView = findViewById(R.id.lostnetlayout);                    // 망련결 잃었을때에 표시할 화면
        // Hidden until the offline branch or showOfflineState makes it visible.
        offlineView.setVisibility(View.GONE); // 디폴트로 숨김
        Button offline_refreshbtn = findViewById(R.id.btn_reflash);           // "새로고침"단추
        offline_refreshbtn.setOnClickListener(new ReloadClickListener(this));

        // 위치 브로드캐스트 수신기
        this.locationReceiver = new LocationReceiver(this);
        this.locationFilter = new IntentFilter();
        this.locationFilter.addAction("com.bridelio.ssamcafe.Location");

        // On API 33 and above, registration goes through
        // NotificationChannelHelper.registerReceiver; older versions call registerReceiver
        // directly.
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationChannelHelper.registerReceiver(this, this.locationReceiver, this.locationFilter);
        } else {
            registerReceiver(this.locationReceiver, this.locationFilter);
        }

        // registerForActivityResult must be called before the activity is started, which is why it
        // runs in onCreate. LocationPermissionCallback receives the grant result.
        locationPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new LocationPermissionCallback(this));


        // 화면표시하기
        try {
            Intent callerIntent = getIntent();
            this.startUrl = callerIntent.getStringExtra("url");    // 요청에 기록된 URL
            if (callerIntent.hasExtra("bright")) {
                this.bright = callerIntent.getStringExtra("bright");
                if (this.bright.isEmpty()) {
                    this.bright = "0";
                }
            } else {
                this.bright = "0";
            }

            // The window attributes are kept in lpWindow, and the brightness change is written
            // back with setAttributes.
            lpWindow = getWindow().getAttributes();

            if (this.bright.equals("1")) {
                lpWindow.screenBrightness = 1F;          // 화면을 최대 밝기로
                getWindow().setAttributes(lpWindow);
            }

            if(!TextUtils.isEmpty(this.startUrl)) {
                // The extracted file name is matched exactly. The listed pages hide the cancel
                // button, the two PIN form pages set pinRequired instead, and any other name
                // changes nothing.
                String pageName = CoordinateConverter.getFileNameURL(this.startUrl);
                switch (pageName) {
                    case "joinAppGuide.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "groupChart.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "mapDetail.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "storeImageDetail.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "storeMapDetail.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "error.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "kioskConnectFail.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "signNothing.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "notEnterRoomInfo.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "terms.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "privacy.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "location.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "bizCommPop.do":
                        cancelbtn.setVisibility(View.GONE);
                        break;
                    case "pwdPinForm.do":
                    case "pwdPinChkForm.do":
                        pinRequired = true;
                        break;
                }
            }

            // When offline, about:blank is still loaded through loadPage so settings and clients
            // are installed. The offline view with its refresh button is then shown in place of
            // the progress bar.
            if(ssamcafeApplication.getInstance().isNetworkAvailable(this)) {
                loadPage(this.startUrl);                                           // 웹페지를 적재한다.
            }else {  // 인터네트가 안되면
                loadPage("about:blank");
                progressBar.setVisibility(View.GONE);
                offlineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregistered before the WebView is torn down.
        if(this.locationReceiver != null){
            unregisterReceiver(this.locationReceiver);
        }

        clearWebViewResource();

        try {
            handler.removeMessages(0);
        } catch (Exception ignored) {
        }
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 웹보기가 잠들도록 상황을 제어한다
        try {
            // WebView.onPause is invoked by reflection. After clearWebViewResource the field is
            // null, so the call throws and only a stack trace is printed.
            Class.forName("android.webkit.WebView").getMethod("onPause").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 웹보기가 활동하도록 상황을 제어한다
        try {
            // Mirrors onPause with the same reflective call, and fails the same way when webView
            // is null.
            Class.forName("android.webkit.WebView").getMethod("onResume").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
