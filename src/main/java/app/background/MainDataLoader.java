/*
 * Fetches the main-screen data in one request and spreads it over five singleton caches, as a
 * Runnable whose only state is the activity it reports to. run() first clears every cache, then
 * builds a JSON request from the application's coordinates, getIMEI() value and login token, and
 * posts it to the main display URL. On rspcode "0000" it parses the nested result into the event,
 * near-shop, recent-shop, vaccine-pass and home-shop caches. It then posts to the activity's
 * messageHandler: what 1239 after the caches are filled, or what 1240 on an empty reply, another
 * rspcode or any exception.
 */
package app.background;

import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;
import app.network.CoordinateConverter;
import app.network.HttpRequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainDataLoader implements Runnable {
    /**
     * Receives the outcome through its messageHandler; run() posts there on every path it takes,
     * so that handler must exist before the task runs.
     */
    public final MainActivity activity;

    public MainDataLoader(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Local reference used by every branch, including the outer catch, to post the outcome.
        MainActivity a = this.activity;
        try {
            JSONObject jsonObject = null;
            Message msg = null;

            String jsonResult = "";
            /**
             *  지역캐시 클리어
             */

            HomeShopCache.getInstance().clear();
            // Clearing comes before the request is sent, so a failed or rejected request leaves
            // the caches as cleared here rather than holding the previous load.
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();

            /**
             *  좌표값을 읽어 들여 Converter 를 거쳐 string 으로 전환한다
             */
            String StrLatitude  = "0";
            // Both coordinates are converted only when each is non-zero; with latitude 37.5 and
            // longitude 0, for example, both stay "0" and the server receives "0","0".
            String StrLongitude = "0";
            if(ssamcafeApplication.getInstance().getdLatitude()  != 0) {
                if(ssamcafeApplication.getInstance().getdLongitude() != 0) {
                    StrLatitude  = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                    StrLongitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
                }
            }

            // Request body: a fixed cmd "1100", the getIMEI() value as m_value, the login token as
            // tk, and the two coordinate strings.
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("cmd", "1100");
            jsonRequest.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            jsonRequest.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            jsonRequest.put("latitude", StrLatitude);
            jsonRequest.put("longitude", StrLongitude);

            String StrJSON = jsonRequest.toString();

            // Returns the reply body as a string; TextUtils.isEmpty treats both null and "" as
            // empty, which leaves jsonObject null and leads to the 1240 branch.
            jsonResult = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), StrJSON);
            if(!TextUtils.isEmpty(jsonResult)) {
                jsonObject = new JSONObject(jsonResult);
            }

            if(jsonObject != null) {
                String status = "";
                // result carries a second JSON document as a string and is re-parsed only after
                // the status check; getString throws if either key is absent, and the outer catch
                // turns that into 1240.
                String result = jsonObject.getString("result");
                status = jsonObject.getString("rspcode");
                // Any code other than "0000" posts 1240 and returns while every cache is still
                // empty.
                if(!status.equals("0000")) {
                    msg = a.messageHandler.obtainMessage();
                    msg.what = 1240;
                    a.messageHandler.sendMessage(msg);
                    return;
                }

                jsonObject = new JSONObject(result);

                // From here on, getString and getJSONArray throw on any missing key outside the
                // guarded blocks, so the load stops part-way with 1240 and some caches may already
                // hold items.
                String start_time    = jsonObject.getString("start_time");
                if(TextUtils.isEmpty(start_time)) start_time = "";
                String use_state     = jsonObject.getString("use_state");
                if(TextUtils.isEmpty(use_state)) use_state = "";
                // Count fields stay strings and are forwarded unchanged to HomeShopCache; they are
                // never checked against the array lengths, and an empty value becomes "0".
                String event_list_cnt   = jsonObject.getString("event_list_cnt");
                if(TextUtils.isEmpty(event_list_cnt)) event_list_cnt = "0";
                JSONArray arrayEventList  = jsonObject.getJSONArray("event_list");
                // One EventCache item per array element, in array order, with each empty field
                // normalised to "".
                for(int i = 0 ; i < arrayEventList.length(); i ++) {
                    JSONObject item = arrayEventList.getJSONObject(i);

                    String IMG_URL = item.getString("IMG_URL");
                    if(TextUtils.isEmpty(IMG_URL)) IMG_URL = "";
                    String SEQ_NO = item.getString("SEQ_NO");
                    if(TextUtils.isEmpty(SEQ_NO)) SEQ_NO = "";
                    String REG_DATE = item.getString("REG_DATE");
                    if(TextUtils.isEmpty(REG_DATE)) REG_DATE = "";
                    String END_DATE = item.getString("END_DATE");
                    if(TextUtils.isEmpty(END_DATE)) END_DATE = "";
                    String TITLE = item.getString("TITLE");
                    if(TextUtils.isEmpty(TITLE)) TITLE = "";
                    String START_DATE = item.getString("START_DATE");
                    if(TextUtils.isEmpty(START_DATE)) START_DATE = "";
                    String IMG_NAME = item.getString("IMG_NAME");
                    if(TextUtils.isEmpty(IMG_NAME)) IMG_NAME = "";
                    String LINK_URL = item.getString("LINK_URL");
                    if(TextUtils.isEmpty(LINK_URL)) LINK_URL = "";

                    EventCache.getInstance().setItem(IMG_URL,SEQ_NO,REG_DATE,END_DATE,TITLE,START_DATE,IMG_NAME, LINK_URL);
                }

                String near_shop_list_cnt   = jsonObject.getString("near_shop_list_cnt");
                if(TextUtils.isEmpty(near_shop_list_cnt)) near_shop_list_cnt = "0";
                JSONArray arrayNearShopList  = jsonObject.getJSONArray("near_shop_list");
                // Same pattern for nearby shops: one NearShopCache item per element, in array
                // order.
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

                    NearShopCache.getInstance().setItem(DISTANCE,IMAGE,SHOP_NAME,SHOP_NO);
                }

                String recent_shop_use_list_cnt   = jsonObject.getString("recent_shop_use_list_cnt");
                if(TextUtils.isEmpty(recent_shop_use_list_cnt)) recent_shop_use_list_cnt = "0";
                JSONArray arrayRecentShopUseList  = jsonObject.getJSONArray("recent_shop_use_list");
                // Recently used shops go to RecentShopCache in array order; unlike the lists
                // above, each item has seven fields.
                for(int i = 0 ; i < arrayRecentShopUseList.length(); i ++) {
                    JSONObject item = arrayRecentShopUseList.getJSONObject(i);

                    String REMAINTIME  = item.getString("REMAINTIME");
                    if(TextUtils.isEmpty(REMAINTIME))  REMAINTIME = "";
                    String GOODS_TYPE  = item.getString("GOODS_TYPE");
                    if(TextUtils.isEmpty(GOODS_TYPE))  GOODS_TYPE = "";
                    String GOODS_NAME  = item.getString("GOODS_NAME");
                    if(TextUtils.isEmpty(GOODS_NAME))  GOODS_NAME = "";
                    String SHOP_NAME   = item.getString("SHOP_NAME");
                    if(TextUtils.isEmpty(SHOP_NAME))   SHOP_NAME  = "";
                    String SHOP_NO     = item.getString("SHOP_NO");
                    if(TextUtils.isEmpty(SHOP_NO))     SHOP_NO    = "";
                    String END_DATE   = item.getString("END_DATE");
                    if(TextUtils.isEmpty(END_DATE))   END_DATE  = "";
                    String USE_STATE   = item.getString("USE_STATE");
                    if(TextUtils.isEmpty(USE_STATE))   USE_STATE  = "";

                    RecentShopCache.getInstance().setItem(REMAINTIME,GOODS_TYPE,GOODS_NAME,SHOP_NAME,SHOP_NO,END_DATE,USE_STATE);
                }

                // Home-shop fields are only collected here; they are stored last, together with
                // the optional values read below.
                String home_shop_no   = jsonObject.getString("home_shop_no");
                if(TextUtils.isEmpty(home_shop_no))    home_shop_no    = "";
                String home_shop_name = jsonObject.getString("home_shop_name");
                if(TextUtils.isEmpty(home_shop_name))  home_shop_name  = "";
                String home_shop_tot_p = jsonObject.getString("home_shop_tot_p");
                if(TextUtils.isEmpty(home_shop_tot_p))  home_shop_tot_p  = "";
                String home_shop_tot_g = jsonObject.getString("home_shop_tot_g");
                if(TextUtils.isEmpty(home_shop_tot_g))  home_shop_tot_g  = "";
                String home_shop_tot_l = jsonObject.getString("home_shop_tot_l");
                if(TextUtils.isEmpty(home_shop_tot_l))  home_shop_tot_l  = "";
                String home_shop_use_p = jsonObject.getString("home_shop_use_p");
                if(TextUtils.isEmpty(home_shop_use_p))  home_shop_use_p  = "";
                String home_shop_use_g = jsonObject.getString("home_shop_use_g");
                if(TextUtils.isEmpty(home_shop_use_g))  home_shop_use_g  = "";
                String home_shop_use_l = jsonObject.getString("home_shop_use_l");
                if(TextUtils.isEmpty(home_shop_use_l))  home_shop_use_l  = "";
                String home_new_flag   = jsonObject.getString("home_new_flag");
                if(TextUtils.isEmpty(home_new_flag))    home_new_flag    = "";
                String home_floor_no   = jsonObject.getString("home_floor_no");
                if(TextUtils.isEmpty(home_floor_no))    home_floor_no    = "";
                String home_qr_code   = jsonObject.getString("home_qr_code");
                if(TextUtils.isEmpty(home_qr_code))    home_qr_code    = "";
                /**
                 * 마일리지 결재 정보
                 */
                String home_shop_mileage_use = "N";
                String home_shop_user_remain_m = "";

                // Mileage values are optional: if either key is missing, both revert to "N" and
                // "", even when the first one was read successfully.
                try {
                    home_shop_mileage_use = jsonObject.getString("home_shop_mileage_use");
                    if(TextUtils.isEmpty(home_shop_mileage_use))    home_shop_mileage_use    = "N";

                    home_shop_user_remain_m = jsonObject.getString("home_shop_user_remain_m");
                    if(TextUtils.isEmpty(home_shop_user_remain_m))    home_shop_user_remain_m    = "";

                } catch (Exception exception) {
                    home_shop_mileage_use = "N";
                    home_shop_user_remain_m = "";
                }
                String is_blacklist = "N"; // 블랙유저 설정
                // A missing is_blacklist key is not an error and leaves the default "N".
                try {
                    is_blacklist = jsonObject.getString("is_blacklist");
                    if(TextUtils.isEmpty(is_blacklist)) is_blacklist = "N";
                } catch (Exception exception) {
                    is_blacklist = "N";
                }

                /**
                 * 백신패스
                 */
                try {
                    // If any of the four keys is missing, the catch stores a single all-empty item
                    // instead, so this path always makes exactly one VaccinePassCache.setItem
                    // call.
                    String vaccine_pass_state = jsonObject.getString("vaccine_pass_state");
                    if(TextUtils.isEmpty(vaccine_pass_state))  vaccine_pass_state  = "";

                    String vaccine_pass_type = jsonObject.getString("vaccine_pass_type");
                    if(TextUtils.isEmpty(vaccine_pass_type))   vaccine_pass_type  = "";

                    String vaccine_date = jsonObject.getString("vaccine_date");
                    if(TextUtils.isEmpty(vaccine_date))  vaccine_date  = "";

                    String vaccine_pass_url = jsonObject.getString("vaccine_pass_url");
                    if(TextUtils.isEmpty(vaccine_pass_url))  vaccine_pass_url  = "";

                    VaccinePassCache.getInstance().setItem(vaccine_pass_state,vaccine_pass_type,vaccine_date,vaccine_pass_url);
                } catch (Exception exception) {
                    VaccinePassCache.getInstance().setItem("", "","","");
                }

                // HomeShopCache is filled last. It combines the top-level start_time and
                // use_state, the three list counts, the home-shop fields, the mileage values and
                // the blacklist flag.
                HomeShopCache.getInstance().setItem(start_time,use_state,event_list_cnt,near_shop_list_cnt,recent_shop_use_list_cnt,
                        home_shop_no,home_shop_name,home_shop_tot_p,home_shop_tot_g,home_shop_tot_l,home_shop_use_p,
                        home_shop_use_g,home_shop_use_l,home_new_flag, home_floor_no,home_qr_code,
                        home_shop_mileage_use, home_shop_user_remain_m,  is_blacklist);

                // 1239 is posted only once every cache above has been filled.
                msg = a.messageHandler.obtainMessage();
                msg.what = 1239;
                a.messageHandler.sendMessage(msg);
            } else {
                // The server returned no body.
                msg = a.messageHandler.obtainMessage();
                msg.what = 1240;
                a.messageHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            // Network, parsing or missing-key errors all end here as 1240, and the caches may be
            // partly filled.
            Message msg = null;
            msg = a.messageHandler.obtainMessage();
            msg.what = 1240;
            a.messageHandler.sendMessage(msg);
        }
    }
}
