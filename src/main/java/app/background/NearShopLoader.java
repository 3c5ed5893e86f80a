/*
 * Refreshes only the near-shop list. It clears NearShopCache, then sends the same cmd "1100"
 * request, with coordinates, getIMEI() value and token, to the same main display URL that
 * MainDataLoader uses. From the nested result it refills NearShopCache alone and ignores the rest
 * of the reply, so the other caches keep what they held. The activity's messageHandler gets what
 * 1241 once the list is stored, or 1242 on an empty reply, a code other than "0000" or any
 * exception.
 */
package app.background;

import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.cache.NearShopCache;
import app.network.CoordinateConverter;
import app.network.HttpRequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NearShopLoader implements Runnable {
    /**
     * Its messageHandler must be ready before the task runs, because run() posts to it on every
     * path.
     */
    public final MainActivity activity;

    public NearShopLoader(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        MainActivity a = this.activity;
        try {
            JSONObject jsonObject = null;
            Message msg = null;

            String jsonResult = "";
            /**
             *  지역캐시 클리어
             */

            NearShopCache.getInstance().clear();

            /**
             *  좌표값을 읽어 들여 Converter 를 거쳐 string 으로 전환한다
             */
            String StrLatitude  = "0";
            // As in the full load, both values stay "0" unless latitude and longitude are both
            // non-zero.
            String StrLongitude = "0";
            if(ssamcafeApplication.getInstance().getdLatitude()  != 0) {
                if(ssamcafeApplication.getInstance().getdLongitude() != 0) {
                    StrLatitude  = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                    StrLongitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
                }
            }

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("cmd", "1100");
            jsonRequest.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            jsonRequest.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            jsonRequest.put("latitude", StrLatitude);
            jsonRequest.put("longitude", StrLongitude);

            String StrJSON = jsonRequest.toString();

            // An empty or null reply leaves jsonObject null and goes to the 1242 branch.
            jsonResult = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), StrJSON);
            if(!TextUtils.isEmpty(jsonResult)) {
                jsonObject = new JSONObject(jsonResult);
            }

            if(jsonObject != null) {
                String status = "";
                String result = jsonObject.getString("result");
                status = jsonObject.getString("rspcode");
                // A rejected request returns with NearShopCache already cleared and empty.
                if(!status.equals("0000")) {
                    msg = a.messageHandler.obtainMessage();
                    msg.what = 1242;
                    a.messageHandler.sendMessage(msg);
                    return;
                }

                // result holds the nested JSON document; a missing key here or in the list below
                // throws and reaches the catch.
                jsonObject = new JSONObject(result);
                String near_shop_list_cnt   = jsonObject.getString("near_shop_list_cnt");
                if(TextUtils.isEmpty(near_shop_list_cnt)) near_shop_list_cnt = "0";
                JSONArray arrayNearShopList  = jsonObject.getJSONArray("near_shop_list");
                for(int i = 0 ; i < arrayNearShopList.length(); i ++) {
                    JSONObject item = arrayNearShopList.getJSONObject(i);

                    String DISTANCE = item.getString("DISTANCE");
                    if(TextUtils.isEmpty(DISTANCE)) DISTANCE = "";
                    String IMAGE = item.getString("IMAGE");
                    if(TextUtils.isEmpty(IMAGE)) IMAGE = "";
                    String SHOP_NAME = item.getString("SHOP_NAME");
                    if(TextUtils.isEmpty(SHOP_NAME)) SHOP_NAME = "";
                    String SHOP_NO = item.getString("SHOP_NO");
                    if(TextUtils.isEmpty(SHOP_NO)) SHOP_NO = "";

                    // Items are added in array order, one per element, with empty fields
                    // normalised to "".
                    NearShopCache.getInstance().setItem(DISTANCE,IMAGE,SHOP_NAME,SHOP_NO);
                }


                msg = a.messageHandler.obtainMessage();
                msg.what = 1241;
                a.messageHandler.sendMessage(msg);
            } else {
                msg = a.messageHandler.obtainMessage();
                msg.what = 1242;
                a.messageHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            // Any failure, including a missing key, posts 1242, and NearShopCache may already hold
            // some of the items.
            Message msg = null;
            msg = a.messageHandler.obtainMessage();
            msg.what = 1242;
            a.messageHandler.sendMessage(msg);
        }
    }
}
