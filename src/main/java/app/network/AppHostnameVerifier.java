/*
 * Checks HTTPS host names against four fixed hosts, compared ignoring case, and then also requires
 * the platform's default verifier to accept the session.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AppHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The && short-circuits, so a host outside the list is rejected without consulting the
        // default verifier.
        return isKnownHost(hostname) && platformVerifier.verify(hostname, session);
    }

    private static boolean isKnownHost(String hostname) {
        return hostname.equalsIgnoreCase("files.appsite.example")
                || hostname.equalsIgnoreCase("m.appsite.example")
                || hostname.equalsIgnoreCase("pre-files.appsite.example")
                || hostname.equalsIgnoreCase("pre-m.appsite.example");
    }
}
