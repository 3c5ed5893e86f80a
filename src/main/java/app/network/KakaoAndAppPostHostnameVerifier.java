/*
 * Accepts a TLS host only when its name is one of a fixed list of eight and the platform's default
 * verifier also accepts it for the session. The list check runs first and short-circuits, and it
 * compares whole names ignoring case, so an unlisted subdomain is rejected.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class KakaoAndAppPostHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class loads; a later HttpsURLConnection.setDefaultHostnameVerifier call
     * does not change it.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Uses the same eight hosts as KakaoAndAppHostnameVerifier. HttpRequestUtil uses this one
        // for POST and the other for GET.
        return isKnownHost(hostname) && platformVerifier.verify(hostname, session);
    }

    private static boolean isKnownHost(String hostname) {
        return hostname.equalsIgnoreCase("files.appsite.example")
                || hostname.equalsIgnoreCase("m.appsite.example")
                || hostname.equalsIgnoreCase("pre-files.appsite.example")
                || hostname.equalsIgnoreCase("pre-m.appsite.example")
                || hostname.equalsIgnoreCase("dapi.kakao.com")
                || hostname.equalsIgnoreCase("kapi.kakao.com")
                || hostname.equalsIgnoreCase("kauth.kakao.com")
                || hostname.equalsIgnoreCase("accounts.kakao.com");
    }
}
