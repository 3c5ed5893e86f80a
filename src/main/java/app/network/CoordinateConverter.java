/*
 * Stateless static helpers that share no state and never read one another's results, so they can
 * be called in any order.
 */
package app.network;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers: coordinate text, page name of a URL, processing time, night-time check, int parsing.
 */
public final class CoordinateConverter {

    /** Plain decimal text with a dot, whatever the locale (the server parses it as a double). */
    public static String getDoubleCovnertToString(double value) {
        // valueOf goes through Double.toString and toPlainString drops the exponent, e.g. 1.0E-5
        // gives 0.000010; NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(value).toPlainString();
    }

    /** Last path segment without the query, e.g. ".../terms.do?tk=1" -> "terms.do"; never null. */
    public static String getFileNameURL(String url) {
        if (url == null) {
            return "";
        }
        int end = url.indexOf('?');
        String path = end >= 0 ? url.substring(0, end) : url;
        // With no slash, lastIndexOf gives -1 and the whole path comes back; a trailing slash
        // gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Suffix appended to the consent toasts: type 3 is a new line with the processing date and time. */
    public static String getTime(int type) {
        if (type == 3) {
            // Formatted in the device's default time zone, with a new formatter on each call.
            return "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA).format(new Date());
        }
        return "";
    }

    /** True in the night advertising-push window, 21:00 to 08:00. */
    public static boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23 in local time, so 07:59 counts as night and 08:00 does not.
        return hour >= 21 || hour < 8;
    }

    public static int toInt(String value, int defValue) {
        try {
            // Surrounding spaces are trimmed, so ' 42 ' gives 42; null, blank, decimal or
            // out-of-int-range text falls to the default.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
