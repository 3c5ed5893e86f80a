/*
 * Repeats the main-screen load for the retry screen: caches are emptied, the command-1100 request
 * with device value, token and location is posted, and rspcode 0000 leads to filling the event,
 * nearby, recent, vaccine and home-shop caches and then calling CallMainActivity. Every other
 * outcome starts the common popup with the delay message. Optional fields get their defaults up
 * front and are overwritten only when their read succeeds.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import app.background.ServerUrls;
import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;
import app.network.CoordinateConverter;
import app.network.HttpRequestUtil;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RetryMainDataLoadTask implements Runnable {

    /**
     * Used as the Intent context for the popup and as the target of CallMainActivity.
     */
    public final RetryLoginActivity activity;

    public RetryMainDataLoadTask(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RetryLoginActivity a = activity;
        try {
            // Emptied before the request, so a failed run leaves only the entries it added before
            // failing.
            HomeShopCache.getInstance().clear();
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();
            String dLatitude;
            String dLongitude;
            // A zero in either coordinate sends "0" for both: latitude 0 with longitude 127 also
            // sends "0" and "0".
            if (ssamcafeApplication.getInstance().getdLatitude() != 0
                    && ssamcafeApplication.getInstance().getdLongitude() != 0) {
                dLatitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                dLongitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
            } else {
                dLatitude = "0";
                dLongitude = "0";
            }
            // The body carries the command code, the device value from getIMEI, the login token
            // and the two coordinate strings.
            JSONObject obj = new JSONObject();
            obj.put("cmd", "1100");
            obj.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            obj.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            obj.put("latitude", dLatitude);
            obj.put("longitude", dLongitude);
            String requestData = obj.toString();
            // A blocking call, made on the worker thread that runs this task.
            String serverData = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), requestData);
            // An empty reply skips parsing; the return keeps CallMainActivity from running.
            if (TextUtils.isEmpty(serverData)) {
                Intent intent = new Intent(a, activity_common1_popup.class);
                intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                a.startActivityForResult(intent, 0);
                return;
            }
            // result and rspcode are both required string keys; either one missing throws into the
            // outer catch.
            JSONObject obj2 = new JSONObject(serverData);
            String hsResult = obj2.getString("result");
            String rspcode = obj2.getString("rspcode");
            // Only "0000" fills the caches.
            if (rspcode.equals("0000")) {
                // The result value is a JSON document held in a string, so it is parsed again
                // here.
                JSONObject json3 = new JSONObject(hsResult);
                // Each required getString throws on a missing key; the empty checks only swap an
                // empty string for its default, which matters where the default is "0".
                String start_time = json3.getString("start_time");
                if (TextUtils.isEmpty(start_time)) start_time = "";
                String use_state = json3.getString("use_state");
                if (TextUtils.isEmpty(use_state)) use_state = "";
                String event_list_cnt = json3.getString("event_list_cnt");
                // The count is kept as text for HomeShopCache only; the loop uses the array's
                // length, so a count of "5" with three elements adds three events.
                if (TextUtils.isEmpty(event_list_cnt)) event_list_cnt = "0";
                JSONArray event_list = json3.getJSONArray("event_list");
                // A missing key in, say, the third element aborts the load after two events were
                // already cached.
                for (int i = 0; i < event_list.length(); i++) {
                    // Each element must be a JSON object, or getJSONObject throws.
                    JSONObject obj3 = event_list.getJSONObject(i);
                    String EVT_IMG_URL = obj3.getString("IMG_URL");
                    if (TextUtils.isEmpty(EVT_IMG_URL)) EVT_IMG_URL = "";
                    String EVT_SEQ_NO = obj3.getString("SEQ_NO");
                    if (TextUtils.isEmpty(EVT_SEQ_NO)) EVT_SEQ_NO = "";
                    String EVT_REG_DATE = obj3.getString("REG_DATE");
                    if (TextUtils.isEmpty(EVT_REG_DATE)) EVT_REG_DATE = "";
                    String EVT_END_DATE = obj3.getString("END_DATE");
                    if (TextUtils.isEmpty(EVT_END_DATE)) EVT_END_DATE = "";
                    String EVT_TITLE = obj3.getString("TITLE");
                    if (TextUtils.isEmpty(EVT_TITLE)) EVT_TITLE = "";
                    String EVT_START_DATE = obj3.getString("START_DATE");
                    if (TextUtils.isEmpty(EVT_START_DATE)) EVT_START_DATE = "";
                    String EVT_IMG_NAME = obj3.getString("IMG_NAME");
                    if (TextUtils.isEmpty(EVT_IMG_NAME)) EVT_IMG_NAME = "";
                    String EVT_LINK_URL = obj3.getString("LINK_URL");
                    if (TextUtils.isEmpty(EVT_LINK_URL)) EVT_LINK_URL = "";
                    // Arguments follow the order the keys were read, ending with the link URL.
                    EventCache.getInstance().setItem(EVT_IMG_URL, EVT_SEQ_NO, EVT_REG_DATE, EVT_END_DATE, EVT_TITLE, EVT_START_DATE, EVT_IMG_NAME, EVT_LINK_URL);
                }
                String near_shop_list_cnt = json3.getString("near_shop_list_cnt");
                // Empty becomes "0"; like the event count, it is not compared with the array.
                if (TextUtils.isEmpty(near_shop_list_cnt)) near_shop_list_cnt = "0";
                JSONArray near_shop_list = json3.getJSONArray("near_shop_list");
                for (int i = 0; i < near_shop_list.length(); i++) {
                    JSONObject obj3 = near_shop_list.getJSONObject(i);
                    String NS_IP_DISTANCE = obj3.getString("DISTANCE");
                    if (TextUtils.isEmpty(NS_IP_DISTANCE)) NS_IP_DISTANCE = "";
                    String NS_IP_IMAGE = obj3.getString("IMAGE");
                    if (TextUtils.isEmpty(NS_IP_IMAGE)) NS_IP_IMAGE = "";
                    String NS_IP_SHOP_NAME = obj3.getString("SHOP_NAME");
                    if (TextUtils.isEmpty(NS_IP_SHOP_NAME)) NS_IP_SHOP_NAME = "";
                    String NS_IP_SHOP_NO = obj3.getString("SHOP_NO");
                    if (TextUtils.isEmpty(NS_IP_SHOP_NO)) NS_IP_SHOP_NO = "";
                    // One nearby-shop entry per element, in the array's order.
                    NearShopCache.getInstance().setItem(NS_IP_DISTANCE, NS_IP_IMAGE, NS_IP_SHOP_NAME, NS_IP_SHOP_NO);
                }
                String recent_shop_use_list_cnt = json3.getString("recent_shop_use_list_cnt");
                // Defaults to "0" when empty and is only forwarded to HomeShopCache.
                if (TextUtils.isEmpty(recent_shop_use_list_cnt))
                    recent_shop_use_list_cnt = "0";
                JSONArray recent_shop_use_list = json3.getJSONArray("recent_shop_use_list");
                for (int i = 0; i < recent_shop_use_list.length(); i++) {
                    JSONObject obj3 = recent_shop_use_list.getJSONObject(i);
                    // Recent-use fields are kept as received, with an empty value staying empty.
                    String RS_IP_REMAINTIME = obj3.getString("REMAINTIME");
                    if (TextUtils.isEmpty(RS_IP_REMAINTIME)) RS_IP_REMAINTIME = "";
                    String RS_IP_GOODS_TYPE = obj3.getString("GOODS_TYPE");
                    if (TextUtils.isEmpty(RS_IP_GOODS_TYPE)) RS_IP_GOODS_TYPE = "";
                    String RS_IP_GOODS_NAME = obj3.getString("GOODS_NAME");
                    if (TextUtils.isEmpty(RS_IP_GOODS_NAME)) RS_IP_GOODS_NAME = "";
                    String RS_IP_SHOP_NAME = obj3.getString("SHOP_NAME");
                    if (TextUtils.isEmpty(RS_IP_SHOP_NAME)) RS_IP_SHOP_NAME = "";
                    String RS_IP_SHOP_NO = obj3.getString("SHOP_NO");
                    if (TextUtils.isEmpty(RS_IP_SHOP_NO)) RS_IP_SHOP_NO = "";
                    String RS_IP_END_DATE = obj3.getString("END_DATE");
                    if (TextUtils.isEmpty(RS_IP_END_DATE)) RS_IP_END_DATE = "";
                    String RS_IP_USE_STATE = obj3.getString("USE_STATE");
                    if (TextUtils.isEmpty(RS_IP_USE_STATE)) RS_IP_USE_STATE = "";
                    // Seven values per recent-use entry; a missing USE_STATE in any element ends
                    // the load in the popup.
                    RecentShopCache.getInstance().setItem(RS_IP_REMAINTIME, RS_IP_GOODS_TYPE, RS_IP_GOODS_NAME, RS_IP_SHOP_NAME, RS_IP_SHOP_NO, RS_IP_END_DATE, RS_IP_USE_STATE);
                }
                // Home-shop keys up to home_qr_code are required; any one missing ends in the
                // outer catch.
                String home_shop_no = json3.getString("home_shop_no");
                if (TextUtils.isEmpty(home_shop_no)) home_shop_no = "";
                String home_shop_name = json3.getString("home_shop_name");
                if (TextUtils.isEmpty(home_shop_name)) home_shop_name = "";
                String home_shop_tot_p = json3.getString("home_shop_tot_p");
                if (TextUtils.isEmpty(home_shop_tot_p)) home_shop_tot_p = "";
                String home_shop_tot_g = json3.getString("home_shop_tot_g");
                if (TextUtils.isEmpty(home_shop_tot_g)) home_shop_tot_g = "";
                String home_shop_tot_l = json3.getString("home_shop_tot_l");
                if (TextUtils.isEmpty(home_shop_tot_l)) home_shop_tot_l = "";
                String home_shop_use_p = json3.getString("home_shop_use_p");
                if (TextUtils.isEmpty(home_shop_use_p)) home_shop_use_p = "";
                String home_shop_use_g = json3.getString("home_shop_use_g");
                if (TextUtils.isEmpty(home_shop_use_g)) home_shop_use_g = "";
                String home_shop_use_l = json3.getString("home_shop_use_l");
                if (TextUtils.isEmpty(home_shop_use_l)) home_shop_use_l = "";
                String home_new_flag = json3.getString("home_new_flag");
                if (TextUtils.isEmpty(home_new_flag)) home_new_flag = "";
                String home_floor_no = json3.getString("home_floor_no");
                if (TextUtils.isEmpty(home_floor_no)) home_floor_no = "";
                String home_qr_code = json3.getString("home_qr_code");
                if (TextUtils.isEmpty(home_qr_code)) home_qr_code = "";
                // Preset to the defaults; with flag "Y" and no home_shop_user_remain_m, the catch
                // stores "N" and the remaining value stays "", the same result as a missing flag.
                String home_shop_mileage_use = "N";
                String home_shop_user_remain_m = "";
                try {
                    String home_shop_mileage_use_ = json3.getString("home_shop_mileage_use");
                    // An empty flag becomes "N".
                    if (TextUtils.isEmpty(home_shop_mileage_use_)) home_shop_mileage_use_ = "N";
                    home_shop_mileage_use = home_shop_mileage_use_;
                    String home_shop_user_remain_m_ = json3.getString("home_shop_user_remain_m");
                    if (TextUtils.isEmpty(home_shop_user_remain_m_)) home_shop_user_remain_m_ = "";
                    home_shop_user_remain_m = home_shop_user_remain_m_;
                } catch (Exception e) {
                    home_shop_mileage_use = "N";
                }
                // A missing or empty is_blacklist leaves "N"; the empty catch relies on this
                // preset.
                String is_blacklist = "N";
                try {
                    String is_blacklist_ = json3.getString("is_blacklist");
                    if (TextUtils.isEmpty(is_blacklist_)) is_blacklist_ = "N";
                    is_blacklist = is_blacklist_;
                } catch (Exception e) {
                }
                String vaccine_pass_state;
                String vaccine_pass_type;
                String vaccine_date;
                String vaccine_pass_url;
                // The four vaccine values are all or nothing: one missing key sends all four
                // through the catch as empty strings.
                try {
                    vaccine_pass_state = json3.getString("vaccine_pass_state");
                    if (TextUtils.isEmpty(vaccine_pass_state)) vaccine_pass_state = "";
                    vaccine_pass_type = json3.getString("vaccine_pass_type");
                    if (TextUtils.isEmpty(vaccine_pass_type)) vaccine_pass_type = "";
                    vaccine_date = json3.getString("vaccine_date");
                    if (TextUtils.isEmpty(vaccine_date)) vaccine_date = "";
                    vaccine_pass_url = json3.getString("vaccine_pass_url");
                    if (TextUtils.isEmpty(vaccine_pass_url)) vaccine_pass_url = "";
                    // Reached only when all four reads succeeded.
                    VaccinePassCache.getInstance().setItem(vaccine_pass_state, vaccine_pass_type, vaccine_date, vaccine_pass_url);
                } catch (Exception e) {
                    // The catch writes the same empty entry that a reply with four empty vaccine
                    // values would produce.
                    vaccine_pass_state = "";
                    vaccine_pass_type = "";
                    vaccine_date = "";
                    vaccine_pass_url = "";
                    VaccinePassCache.getInstance().setItem(vaccine_pass_state, vaccine_pass_type, vaccine_date, vaccine_pass_url);
                }
                // Positional arguments whose order must match HomeShopCache.setItem; this is the
                // last cache write before CallMainActivity.
                HomeShopCache.getInstance().setItem(start_time, use_state, event_list_cnt, near_shop_list_cnt, recent_shop_use_list_cnt, home_shop_no, home_shop_name,
                        home_shop_tot_p, home_shop_tot_g, home_shop_tot_l, home_shop_use_p, home_shop_use_g, home_shop_use_l, home_new_flag, home_floor_no,
                        home_qr_code, home_shop_mileage_use, home_shop_user_remain_m, is_blacklist);
                // Only reached after every cache write above has run.
                a.CallMainActivity();
            } else {
                // Any rspcode other than 0000 shows the same popup as a failed connection.
                Intent intent = new Intent(a, activity_common1_popup.class);
                intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                a.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            // Exceptions from building the JSON, the HTTP call or the parsing all end in this
            // popup, started with request code 0.
            Intent intent = new Intent(a, activity_common1_popup.class);
            intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            a.startActivityForResult(intent, 0);
        }
    }
}
