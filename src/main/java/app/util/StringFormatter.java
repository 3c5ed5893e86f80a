/*
 * The three token getters return the same value from ssamcafeApplication.getmLoginAuthToken, so
 * they are interchangeable.
 */
package app.util;

import com.bridelio.ssamcafe.ssamcafeApplication;

/**
 * Helpers for building page URLs: the login token (under the three names callers use) and
 * string joining.
 */
public final class StringFormatter {

    public static String getToken() {
        return ssamcafeApplication.getmLoginAuthToken();
    }

    public static String getLoginToken() {
        return getToken();
    }

    public static String getAuthToken() {
        return getToken();
    }

    /**
     * Mutates sb and returns its whole text with no separator added: sb 'a=1' with '&b=' and '2'
     * gives 'a=1&b=2'.
     */
    public static String appendParam(StringBuilder sb, String key, String value) {
        return sb.append(key).append(value).toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
