/*
 * Runnable that answers the page's fn_getCurrentPosition call from the location held by the
 * application class, using the activity's extraValue and javascriptBridge.
 */
package app.webview2;

import app.network.CoordinateConverter;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/**
 * Passes the last known position to the page, or 0,0 when none is known.
 */
public final class SendLocationTask implements Runnable {
    public final BaseWebviewActivity activity;

    public SendLocationTask(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BaseWebviewActivity a = activity;
        try {
            String latStr = "0", lngStr = "0";
            // Both coordinates must be non-zero; if either is exactly 0.0, both are sent as "0".
            if (ssamcafeApplication.getInstance().getdLatitude() != 0.0D
                    && ssamcafeApplication.getInstance().getdLongitude() != 0.0D) {
                latStr = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getdLatitude());
                lngStr = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getdLongitude());
            }
            // Example: extraValue 7 with no known location yields
            // javascript:fn_getCurrentPosition(7,0,0); extraValue is inserted unquoted.
            String js = "javascript:fn_getCurrentPosition(" + a.extraValue + "," + latStr + "," + lngStr + ");";
            a.javascriptBridge.fn_sendData(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
