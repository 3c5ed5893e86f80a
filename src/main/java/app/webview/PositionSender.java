/*
 * Sends the application's stored coordinates to StoreSearchFragment's page. It builds a
 * javascript: call to fn_getCurrentPosition with the fragment's lastUrl and hands it to the
 * fragment's jsBridge.fn_sendData, which posts it for delivery.
 */
package app.webview;

import app.network.CoordinateConverter;
import com.bridelio.ssamcafe.ssamcafeApplication;

public final class PositionSender implements Runnable {
    public final StoreSearchFragment fragment;
    public PositionSender(StoreSearchFragment fragment){this.fragment = fragment;}
    @Override
    public void run() {
        String strLatitude="0";
        String strLongitude="0";
        try{
            // Both coordinates must be nonzero; with latitude 37.5 and longitude 0, both are sent
            // as "0".
            if(ssamcafeApplication.getInstance().getdLatitude() !=0 && ssamcafeApplication.getInstance().getdLongitude() !=0){
                strLatitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                strLongitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
            }
            String strPostData = "javascript:fn_getCurrentPosition("+ fragment.lastUrl+","+strLatitude+","+strLongitude+");";
            fragment.jsBridge.fn_sendData(strPostData);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
