package app.webview2;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

import java.net.URISyntaxException;

public final class PayWebViewClient extends WebViewClient {

    public final ssamcafePayWebviewActivity activity;

    public PayWebViewClient(ssamcafePayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // currentUrl changes only when a page finishes, so while a new page loads it still holds
        // the previous one.
        activity.currentUrl = url;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Only negative codes go on: the failed page is replaced by about:blank and the progress
        // bar gives way to errorView.
        if (errorCode >= 0) // WebView 오류 코드(ERROR_*)는 음수
            return;

        ssamcafePayWebviewActivity a = activity;
        a.webView.loadUrl("about:blank");

        a.progressBar.setVisibility(View.GONE);
        a.errorView.setVisibility(View.VISIBLE);
    }

    @TargetApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the load, so a page with a certificate error
        // is not shown.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        /**
         * ISP 결제
         */
        if(url.contains("ispmobile")) {
            // The payment tid is the text after the last "=": a URL ending in "tid=T123" stores
            // "T123", and a URL with no "=" stores the whole URL.
            String[] hyundaiTID = url.split("=");
            activity.paymentTid = hyundaiTID[hyundaiTID.length-1];
            try {
                // getPackageInfo throws when the ISP app is not installed; the catch opens that
                // app's store page and stops.
                activity.getPackageManager().getPackageInfo("kvp.jjy.MispAndroid320", PackageManager.GET_META_DATA);
            } catch (Exception e) {
                Uri uri = Uri.parse("market://details?id=" + "kvp.jjy.MispAndroid320");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Started for a result with request code 1, so the activity's onActivityResult sees
            // the return from the ISP app.
            activity.startActivityForResult(intent, 1);
            return true;
        }
        /**
         * 뱅크페이 결제
         */
        else if(url.contains("bankpay"))
        {
            // Bank pay URLs are always handled here, and the branch ends by returning true unless
            // a direct launch fails.
            Intent intent = null;
            try
            {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            // Only URLs starting with "intent" are checked against installed apps; any other bank
            // pay URL goes straight to ACTION_VIEW as is.
            if (url.startsWith("intent"))
            {
                // When no app can handle it, the store page of the intent's package opens. With no
                // package name nothing launches, yet true is still returned.
                if (activity.getPackageManager().resolveActivity(intent, 0) == null)
                {
                    String packageName = intent.getPackage();
                    if (packageName != null)
                    {
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intentvw);
                        return true;
                    }
                }
                else
                {
                    // Build.VERSION.SDK is the API level as a string. Above 18 the intent itself
                    // is launched; on older levels only its data URI is reopened as a plain view
                    // intent.
                    int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                    if (sdkVersion > 18)
                    {
                        // Adding BROWSABLE and clearing component and selector limit the launch to
                        // activities that accept browsable links, instead of a component named in
                        // the URL.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try
                        {
                            // Request code -1 asks for no result. If no activity matches, false is
                            // returned so the web view handles the URL.
                            activity.startActivityIfNeeded(intent, -1);
                            return true;
                        }
                        catch (ActivityNotFoundException ex)
                        {
                            return false;
                        }
                    }
                    else
                    {
                        Uri uri = Uri.parse(intent.getDataString());
                        Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intentvw);
                    }
                }
            }
            else
            {
                Uri uri = Uri.parse(url);
                Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intentvw);
            }
            return true;
        }
        /**
         * checkUri 에 해당하는 외부 앱 URL
         */
        else if(activity.checkUri(url)) {
            // checkUri picks the other external-app URLs. This branch mirrors the bank pay one,
            // but it returns false on an unparsable URI and opens a store search by package name
            // instead of a details page.
            try {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return false;
                }

                if (url.startsWith("intent")) {
                    if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                            Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intentvw);
                            return true;
                        }
                    }

                    // Also reached when nothing resolves and the intent has no package. The launch
                    // then throws ActivityNotFoundException and false is returned.
                    int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                    if (sdkVersion > 18) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            activity.startActivityIfNeeded(intent, -1);
                            return true;
                        } catch (ActivityNotFoundException ex) {
                            return false;
                        }
                    } else {
                        Uri uri = Uri.parse(intent.getDataString());
                        Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intentvw);
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intentvw = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intentvw);
                }
            } catch(ActivityNotFoundException e) {
                // An ActivityNotFoundException from any launch here, including the plain
                // ACTION_VIEW, returns false so the web view tries the URL.
                e.printStackTrace();
                return false;
            }
            return true;
        }
        /**
         * 전화 연결
         */
        else if(url.startsWith("tel:")) {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
            // placing the call.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        }
        else if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // A null launch intent means the target package is not installed, so its store
                // page opens instead. Any exception is printed and true is still returned, so the
                // web view never loads the URL.
                Intent existPackage = activity.getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                if (existPackage != null) {
                    activity.startActivity(intent);
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    activity.startActivity(marketIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Everything else returns false and loads inside the web view.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Subresource failures and non-negative codes are ignored, so only a failed main page
        // switches to errorView.
        if (!request.isForMainFrame() || error.getErrorCode() >= 0)
            return;

        ssamcafePayWebviewActivity a = activity;
        a.webView.loadUrl("about:blank");

        a.progressBar.setVisibility(View.GONE);
        a.errorView.setVisibility(View.VISIBLE);
    }

}
