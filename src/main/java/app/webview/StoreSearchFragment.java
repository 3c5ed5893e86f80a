/*
 * Fragment that shows the search-area page in a WebView. onViewCreated registers a location
 * broadcast receiver, wires the views and either builds the tokenized URL or, when offline, shows
 * errorView. initWebView configures the WebView, attaches FragmentJsBridge, both clients and the
 * back-key listener, then starts the load. The clients share the progressBar, swipeRefresh and
 * errorView fields with this class. onDestroyView unregisters the receiver and destroys the
 * WebView, leaving webView null.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.WebPageUrls;
import app.common.WebPageLoadTask;
import app.compat.NotificationChannelHelper;

public class StoreSearchFragment extends Fragment {
    /**
     * Set in onViewCreated and not cleared in onDestroyView, so it keeps pointing at the last
     * fragment whose view was created.
     */
    public static StoreSearchFragment instance;

    /**
     * Returns the static instance; this is null until some fragment's onViewCreated has run.
     */
    public static StoreSearchFragment getBaseActivity() { return instance; }

    /**
     * clearWebViewResource sets this to null, so code running after onDestroyView sees null here.
     */
    public WebView webView;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public View errorView;
    /**
     * The last search URL built, base + "?tk=…&m_value=…"; it stays null if the network was down
     * when the view was created.
     */
    public String currentUrl;
    /**
     * Created in initWebView; before that, a code 5 result throws on this null field and the catch
     * drops the message.
     */
    public FragmentJsBridge jsBridge;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();

    public String lastUrl = "";

    // ★ 브로드캐스트 리시버 변수
    public LocationReceiver locationReceiver = null; // 위치 정보 수신 리시버
    public IntentFilter locationFilter = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5: 결과 메시지를 웹으로 전달, 6: 페이지 새로고침
        if(requestCode == 5)
        {
            try
            {
                // A null data intent throws here and is caught, so a cancelled child activity
                // sends nothing to the page.
                String resmsg = data.getStringExtra("resmsg");
                if(!TextUtils.isEmpty(resmsg))
                    jsBridge.fn_sendData(resmsg);
            }
            catch (Exception e) {}
        }
        else if(requestCode == 6)
        {
            // resultCode is not checked, so any return under code 6 reloads the page.
            webView.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is stored before inflation because onViewCreated needs it for the network
        // check and the bridge.
        context = container.getContext();
        return inflater.inflate(R.layout.webview_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set first, so getBaseActivity returns this fragment even if a later setup step throws.
        instance = this;

        locationReceiver = new LocationReceiver(this);
        locationFilter = new IntentFilter();
        // Only broadcasts with this action reach locationReceiver.
        locationFilter.addAction("com.bridelio.ssamcafe.Location");
        // This registration pairs with the unregisterReceiver call in onDestroyView, one per view
        // creation.
        if (Build.VERSION.SDK_INT >= 33)
            NotificationChannelHelper.registerReceiver(getActivity(), locationReceiver, locationFilter);
        else getActivity().registerReceiver(locationReceiver, locationFilter);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setEnabled(false); // swipe refresh 비활성화

        webView = view.findViewById(R.id.webview);

        progressBar = view.findViewById(R.id.progress_bar);

        errorView = view.findViewById(R.id.error_view);
        // Hidden at start; ReLoadWebPage and StoreSearchWebViewClient show it when loading fails.
        errorView.setVisibility(View.GONE);
        Button btnRetry = view.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new RetryClickListener(this));

        try
        {
            // Token "t1" and getIMEI value "m9" give getSearchArea() + "?tk=t1&m_value=m9".
            if(ssamcafeApplication.getInstance().isNetworkAvailable(context)) {
                String ip = WebPageUrls.getSearchArea();
                String token = ssamcafeApplication.getInstance().getmLoginAuthToken();
                String mname = ssamcafeApplication.getInstance().getIMEI();
                currentUrl = ip + "?tk=" + token + "&m_value=" + mname;
                initWebView(currentUrl);
            } else {
                // initWebView still runs offline, so jsBridge and the clients exist before the
                // error view replaces the page.
                initWebView("about:blank");
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {}
    }

    /**
     * Rebuilds the URL the same way as onViewCreated and loads it into the existing WebView
     * without rewiring anything, so initWebView must have run first; if webView is null the
     * exception is dropped.
     */
    public void ReLoadWebPage() {
        try
        {
            if(ssamcafeApplication.getInstance().isNetworkAvailable(context))
            {
                String ip = WebPageUrls.getSearchArea();
                String token = ssamcafeApplication.getInstance().getmLoginAuthToken();
                String mname = ssamcafeApplication.getInstance().getIMEI();
                currentUrl = ip + "?tk=" + token + "&m_value=" + mname;
                webView.loadUrl(currentUrl);
            }
            else
            {
                webView.loadUrl("about:blank");
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Each call creates a new FragmentJsBridge and replaces jsBridge, both clients and the key
     * listener; the first load goes through WebPageLoadTask rather than loadUrl.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 자바스크립트 사용
        settings.setLoadsImagesAutomatically(true); // 이미지를 웹뷰가 로드 할수 있게
        settings.setSupportZoom(false);             // 줌 지원 여부(+- 버튼이 나타남.)
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐시를 사용하지 않음.
        settings.setDomStorageEnabled(true);
        // The whole user agent is replaced, not appended to, so the server sees only "app".
        settings.setUserAgentString("app");
        settings.setAllowFileAccess(false); // 웹뷰내 파일 액세스 여부
        settings.setUseWideViewPort(true);          // 화면 폭의 임의크기에 따라 컨텐츠 표출 유무 설정
        settings.setLoadWithOverviewMode(true);         // 페이지 compact에 맞게 보기
        settings.setBuiltInZoomControls(false);     // 확대 축소 줌 버튼 출력
        settings.setTextZoom(100);                      // 웹뷰 텍스트 사이즈
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    // window.open 허용
        settings.setSaveFormData(false); // 폼 데이터를 저장하지 않음
        settings.setSavePassword(false); // 비밀번호를 저장하지 않음
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 화면을 단일열로 보여지도록 한다.


        // JS인터페이스 연걸
        jsBridge = new FragmentJsBridge(this, context);
        // The bridge is registered before the load starts, so the first page can already call it.
        webView.addJavascriptInterface(jsBridge, "Pica");
        webView.setWebViewClient(new StoreSearchWebViewClient(this));
        webView.setWebChromeClient(new StoreSearchWebChromeClient(this));
        webView.setOnKeyListener(new StoreSearchBackKeyListener(this));
        new WebPageLoadTask(webView).execute(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The field is non-null only after onViewCreated registered the receiver, so the
        // unregister call matches that registration.
        if (locationReceiver != null)
            getActivity().unregisterReceiver(locationReceiver); // 동적 리시버는 리소스 누수를 방지 하기 위해 꼭 해제 필요

        clearWebViewResource();

        try
        {
            handler.removeMessages(0); // 핸들러 제거
        }
        catch (Exception e) { }

        System.gc();	// GC 호출
    }

    /**
     * The WebView is removed from its parent before destroy, because destroy is meant for a view
     * no longer attached; the field is then nulled, so a second call skips everything.
     */
    public void clearWebViewResource() {
        try {
            if (webView != null) {
                webView.removeAllViews();

                ViewGroup vg = (ViewGroup) webView.getParent();
                vg.removeView(webView);

                webView.setTag(null);

                webView.clearHistory();

                webView.destroy();
                webView = null;
            }
        }
        catch (Exception e)
        { }
    }

    /**
     * Starts PositionSender on a new thread on every call; nothing keeps or waits for that thread.
     */
    public void sendMyLocantion() {
        PositionSender task = new PositionSender(this);
        new Thread(task).start();
    }
}
