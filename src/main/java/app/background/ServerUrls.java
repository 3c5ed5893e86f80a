/*
 * Builds full server API addresses by appending a fixed path to the base URL read from the app's
 * string resources.
 */
package app.background;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

/**
 * Server API addresses. Every address is built from the string resource server_base_url.
 */
public final class ServerUrls {

    /**
     * The base is read on every call through the application context, which must already exist.
     * For example, url("/app/login.do") returns the base followed by "/app/login.do". Each path
     * starts with a slash, so a base ending in one yields a double slash.
     */
    private static String url(String path) { return ssamcafeApplication.getAppContext().getString(R.string.server_base_url) + path; }

    public static String getcheckServer() { return url("/app/checkServer.do"); }

    public static String getcheckVersion() { return url("/app/checkVersion.do"); }

    /**
     * The method name and the path differ here: this returns the login endpoint.
     */
    public static String getlogincheck() { return url("/app/login.do"); }

    public static String geteasylogincheck() { return url("/app/easyLogin.do"); }

    public static String getMainDisplay() { return url("/app/mainDisplay.do"); }

    public static String getpushAgree() { return url("/app/pushAgree.do"); }

    public static String sendMobileMachineinfo() { return url("/app/machineInfo.do"); }
}
