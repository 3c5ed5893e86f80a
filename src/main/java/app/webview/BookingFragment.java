/*
 * Shows a WebView page built from WebPageUrls.getBookingStats, the login token and the getIMEI
 * value. onViewCreated publishes this instance in current and either loads that page or, when
 * offline, loads a blank page and shows the error layout. loadWebPage configures the WebView and
 * attaches the bridge, clients and back-key listener before loading; ReLoadWebPage and
 * onActivityResult rely on that setup. onDestroyView destroys the WebView and drops handler
 * messages.
 */
package app.webview;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.WebPageUrls;
import app.common.WebPageLoadTask;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

public class BookingFragment extends Fragment {

    // 외부접근용
    public static BookingFragment current;
    /**
     * Returns the fragment whose onViewCreated ran last, or null if none has; nothing in this
     * class resets current.
     */
    public static BookingFragment getBaseActivity() { return current; }

    public Context context;
    /**
     * Replaced on every loadWebPage call; onActivityResult request 5 forwards data to whichever
     * bridge is current.
     */
    public JsBridge bridge;
    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public View errorView;


    /**
     * Bound to the creating thread's Looper; onDestroyView removes its pending messages with what
     * 0.
     */
    public final Handler handler = new Handler();
    /**
     * Rebuilt on each online load, so it carries the token current at that moment; the offline
     * path leaves it unchanged.
     */
    public String currentUrl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs a non-null container; with none, this throws NullPointerException before anything
        // is inflated.
        context = container.getContext();
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Published before any load starts, so getBaseActivity returns this fragment from here on.
        current = this;
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnabled(false); // 당겨서 새로고침 사용 안함
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);

        errorView = view.findViewById(R.id.error_layout);
        errorView.setVisibility(View.GONE);
        ((Button) view.findViewById(R.id.error_retry)).setOnClickListener(new ReloadClickListener(this));

        try {
            if(ssamcafeApplication.getInstance().isNetworkAvailable(context)==true)
            {
                // Example: base B, token T1 and getIMEI value M9 give B?tk=T1&m_value=M9.
                currentUrl = WebPageUrls.getBookingStats() +"?tk="+ ssamcafeApplication.getInstance().getmLoginAuthToken()+"&m_value="+ssamcafeApplication.getInstance().getIMEI();
                loadWebPage(currentUrl);
            } else {
                // The blank page still goes through loadWebPage, so the WebView and bridge are
                // configured even offline and a later ReLoadWebPage can rely on them.
                loadWebPage("about:blank");
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    // 웹뷰 설정 후 페이지 로드
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebPage(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);                                                            // 자바스크립트 사용
        settings.setLoadsImagesAutomatically(true);                                                    // 이미지 자동 로드
        settings.setSupportZoom(false);                                                                // 웹뷰 내의 한페이지는 확대/축소기능을 사용 할 것인지 설정합니다.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);                                              // 캐시 사용 안함
        settings.setDomStorageEnabled(true);                                                          // DOM 스토리지 사용
        settings.setUserAgentString("app");                                                            // 앱임을 식별하도록 설정
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);                                                             // 레이아웃 너비 조정
        settings.setLoadWithOverviewMode(true);                                                        // 레이아웃 너비 조정
        settings.setBuiltInZoomControls(false);                                                        // 확대/축소 컨트롤 사용 안함
        settings.setTextZoom(100 /* percent */);                                        // 글자 크기 고정
        settings.setJavaScriptCanOpenWindowsAutomatically(true);                    // 자바스크립트의 window.open 허용
        settings.setSaveFormData(false);                                                                // 자동완성기능 보안
        settings.setSavePassword(false);                                                                // 자동완성기능 보안
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each call makes a fresh bridge and fresh clients; page scripts see the bridge as the
        // object Pica from the next page load on.
        bridge = new JsBridge(this, context);
        webView.addJavascriptInterface(bridge, "Pica");
        webView.setWebViewClient(new BookingWebViewClient(this));
        webView.setWebChromeClient(new BookingWebChromeClient(this));
        webView.setOnKeyListener(new BookingBackKeyListener(this));

        // Loading starts only after every setting, client and listener is attached, so the first
        // page already has them.
        WebPageLoadTask task = new WebPageLoadTask(webView);
        task.execute(url);
    }

    /**
     * resultCode is never checked: request 5 passes a non-empty resmsg extra to the bridge,
     * request 6 reloads, and any other code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                try {
                    // A null data intent throws here and is caught together with any failure from
                    // the bridge.
                    String resmsg = data.getStringExtra("resmsg");
                    if(!TextUtils.isEmpty(resmsg))
                    {
                        bridge.fn_sendData(resmsg);
                    }
                }catch (Exception ex){
                }
                break;
            case 6:
                // Reloads whatever URL is shown, unlike ReLoadWebPage, which rebuilds it with the
                // current token.
                webView.reload();
                break;
        }
    }
    // 웹페이지 다시 로드
    public void ReLoadWebPage() {
        // Loads with loadUrl directly, so it relies on an earlier loadWebPage for the settings,
        // clients and bridge.
        try {
            if(ssamcafeApplication.getInstance().isNetworkAvailable(context)==true)
            {
                currentUrl = WebPageUrls.getBookingStats() +"?tk="+ ssamcafeApplication.getInstance().getmLoginAuthToken()+"&m_value="+ssamcafeApplication.getInstance().getIMEI();
                webView.loadUrl(currentUrl);
            } else {
                webView.loadUrl("about:blank");
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
    /**
     * The WebView is emptied and taken off its parent before destroy, then the field is nulled, so
     * a second call does nothing.
     */
    public void clearWebViewResource(){
        try{
            if(webView != null){
                webView.removeAllViews();
                ((ViewGroup)webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        }catch (Exception ex){
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearWebViewResource();
        try {
            // Drops pending what-0 messages so none is delivered after the view is gone.
            handler.removeMessages(0);
        } catch (Exception e) {
        }
        System.gc();
    }
}
