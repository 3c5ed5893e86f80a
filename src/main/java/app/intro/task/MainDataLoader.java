/*
 * Fetches the main-screen data (cmd 1100) and fills the singleton caches before opening the main
 * screen. It clears all five caches, then builds the request from the application's IMEI, auth
 * token and last coordinates and posts it to the main-display URL. On rspcode "0000" the nested
 * result JSON is unpacked into the event, near-shop, recent-shop, vaccine-pass and home-shop
 * caches, in that order, and then CallMainActivity is called. An empty reply, any other rspcode or
 * any exception opens the same server-delay popup instead.
 */
package app.intro.task;

import android.content.Intent;
import android.text.TextUtils;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.ServerUrls;
import app.network.CoordinateConverter;
import app.network.HttpRequestUtil;

import app.cache.HomeShopCache;
import app.cache.EventCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 서버에서 메인 화면 데이터를 수신해 캐시에 저장하고 메인으로 이동하는 background-thread 실행 블록.
 */
public final class MainDataLoader implements Runnable {

    public final SplashActivity activity;

    public MainDataLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity act = this.activity;
        try {
            // Clearing happens before the request, so after a failure the caches hold nothing from
            // an earlier load, only whatever was written before the failing step.
            HomeShopCache.getInstance().clear();
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();

            double dLatitude = 0, dLongitude = 0;
            // Coordinates are used only when both are non-zero; for example, latitude 0.0 with
            // longitude 127.0 sends both as "0".
            if (ssamcafeApplication.getInstance().getdLatitude() != 0.0d && ssamcafeApplication.getInstance().getdLongitude() != 0.0d) {
                dLatitude = ssamcafeApplication.getInstance().getdLatitude();
                dLongitude = ssamcafeApplication.getInstance().getdLongitude();
            }

            // "0" is the no-location value sent to the server; non-zero values are formatted by
            // CoordinateConverter.
            String Latitude = "0";
            if (dLatitude != 0.0d) {
                Latitude = CoordinateConverter.getDoubleCovnertToString(dLatitude);
            }
            String Longitude = "0";
            if (dLongitude != 0.0d) {
                Longitude = CoordinateConverter.getDoubleCovnertToString(dLongitude);
            }

            JSONObject object = new JSONObject();
            object.put("cmd", "1100");
            object.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            // The token is read from the application singleton at call time, so whatever value it
            // holds when this runs is what the server receives.
            object.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            object.put("latitude", Latitude);
            object.put("longitude", Longitude);
            String msg = object.toString();

            String inputLine;
            // MAIN_DISPLAY 화면 출력 DATA 수신
            String sResult = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), msg);

            // These defaults reach HomeShopCache when a field comes back empty; the counts fall
            // back to "0" and the text fields to "".
            String s_time = "";
            String s_reason = "";
            String s_event_cnt = "0";
            String s_shop_cnt = "0";
            String s_recent_cnt = "0";
            if (!TextUtils.isEmpty(sResult)) {
                JSONObject jsonObject = new JSONObject(sResult);
                // getString throws JSONException when a key is missing, so a reply without result
                // or rspcode ends in the outer catch popup.
                inputLine = jsonObject.getString("result");
                String rspcode = jsonObject.getString("rspcode");

                // Only "0000" counts as success; any other code shows the delay popup and leaves
                // the cleared caches empty.
                if (rspcode.equals("0000")) {

                    JSONObject json = new JSONObject(inputLine);

                    // Keys read with plain getString are required: a missing one throws and aborts
                    // the whole load. An empty value only passes the isEmpty check, which turns an
                    // empty count into "0" and leaves empty text empty.
                    s_time = json.getString("start_time");
                    if (TextUtils.isEmpty(s_time))
                        s_time = "";

                    s_reason = json.getString("use_state");
                    if (TextUtils.isEmpty(s_reason))
                        s_reason = "";

                    // The count string is passed to HomeShopCache as received and does not depend
                    // on how many event_list items are cached below.
                    s_event_cnt = json.getString("event_list_cnt");
                    if (TextUtils.isEmpty(s_event_cnt))
                        s_event_cnt = "0";

                    // Each event_list element becomes one EventCache item in array order, and an
                    // empty array leaves EventCache empty.
                    JSONArray jsonArray = json.getJSONArray("event_list");
                    for (int pos = 0; pos < jsonArray.length(); pos++) {
                        JSONObject index = jsonArray.getJSONObject(pos);

                        String img_url = index.getString("IMG_URL");
                        if (TextUtils.isEmpty(img_url))
                            img_url = "";

                        String seq_no = index.getString("SEQ_NO");
                        if (TextUtils.isEmpty(seq_no))
                            seq_no = "";

                        String reg_date = index.getString("REG_DATE");
                        if (TextUtils.isEmpty(reg_date))
                            reg_date = "";

                        String end_date = index.getString("END_DATE");
                        if (TextUtils.isEmpty(end_date))
                            end_date = "";

                        String title = index.getString("TITLE");
                        if (TextUtils.isEmpty(title))
                            title = "";

                        String start_date = index.getString("START_DATE");
                        if (TextUtils.isEmpty(start_date))
                            start_date = "";

                        String img_name = index.getString("IMG_NAME");
                        if (TextUtils.isEmpty(img_name))
                            img_name = "";

                        String link_url = index.getString("LINK_URL");
                        if (TextUtils.isEmpty(link_url))
                            link_url = "";

                        // setItem's arguments are positional and follow the order the keys were
                        // read above, so any reordering must match EventCache.
                        EventCache.getInstance().setItem(img_url, seq_no, reg_date, end_date, title, start_date, img_name, link_url);
                    }

                    s_shop_cnt = json.getString("near_shop_list_cnt");
                    if (TextUtils.isEmpty(s_shop_cnt))
                        s_shop_cnt = "0";

                    // Each near_shop_list element is stored as distance, image, name and shop
                    // number, with DISTANCE kept as the server's string.
                    JSONArray jsonArray2 = json.getJSONArray("near_shop_list");
                    for (int pos = 0; pos < jsonArray2.length(); pos++) {
                        JSONObject index = jsonArray2.getJSONObject(pos);

                        String distance = index.getString("DISTANCE");
                        if (TextUtils.isEmpty(distance))
                            distance = "";

                        String shop_image = index.getString("IMAGE");
                        if (TextUtils.isEmpty(shop_image))
                            shop_image = "";

                        String shop_name = index.getString("SHOP_NAME");
                        if (TextUtils.isEmpty(shop_name))
                            shop_name = "";

                        String shop_no = index.getString("SHOP_NO");
                        if (TextUtils.isEmpty(shop_no))
                            shop_no = "";

                        NearShopCache.getInstance().setItem(distance, shop_image, shop_name, shop_no);
                    }

                    //  최근 이용매장 Cache
                    s_recent_cnt = json.getString("recent_shop_use_list_cnt");
                    if (TextUtils.isEmpty(s_recent_cnt))
                        s_recent_cnt = "0";

                    // Recent-use items carry remaining time, goods type and name, shop name and
                    // number, end date and use state, passed positionally to RecentShopCache.
                    JSONArray jsonArray3 = json.getJSONArray("recent_shop_use_list");
                    for (int pos = 0; pos < jsonArray3.length(); pos++) {
                        JSONObject index = jsonArray3.getJSONObject(pos);

                        String s_remaintime = index.getString("REMAINTIME");
                        if (TextUtils.isEmpty(s_remaintime))
                            s_remaintime = "";

                        String s_type = index.getString("GOODS_TYPE");
                        if (TextUtils.isEmpty(s_type))
                            s_type = "";

                        String s_goods = index.getString("GOODS_NAME");
                        if (TextUtils.isEmpty(s_goods))
                            s_goods = "";

                        String s_name = index.getString("SHOP_NAME");
                        if (TextUtils.isEmpty(s_name))
                            s_name = "";

                        String s_code = index.getString("SHOP_NO");
                        if (TextUtils.isEmpty(s_code))
                            s_code = "";

                        String s_date = index.getString("END_DATE");
                        if (TextUtils.isEmpty(s_date))
                            s_date = "";

                        String s_state = index.getString("USE_STATE");
                        if (TextUtils.isEmpty(s_state))
                            s_state = "";

                        RecentShopCache.getInstance().setItem(s_remaintime, s_type, s_goods, s_name, s_code, s_date, s_state);
                    }

                    //  홈 매장 Cache
                    String home_no = json.getString("home_shop_no");
                    if (TextUtils.isEmpty(home_no))
                        home_no = "";


                    // The home_* values are only held in locals until HomeShopCache.setItem at the
                    // end. A missing key here therefore throws after the event, near and recent
                    // caches are filled but before HomeShopCache is written.
                    String home_name = json.getString("home_shop_name");
                    if (TextUtils.isEmpty(home_name))
                        home_name = "";


                    String home_tot_p = json.getString("home_shop_tot_p");
                    if (TextUtils.isEmpty(home_tot_p))
                        home_tot_p = "";

                    String home_tot_g = json.getString("home_shop_tot_g");
                    if (TextUtils.isEmpty(home_tot_g))
                        home_tot_g = "";

                    String home_tot_l = json.getString("home_shop_tot_l");
                    if (TextUtils.isEmpty(home_tot_l))
                        home_tot_l = "";


                    String home_use_p = json.getString("home_shop_use_p");
                    if (TextUtils.isEmpty(home_use_p))
                        home_use_p = "";


                    String home_use_g = json.getString("home_shop_use_g");
                    if (TextUtils.isEmpty(home_use_g))
                        home_use_g = "";

                    String home_use_l = json.getString("home_shop_use_l");
                    if (TextUtils.isEmpty(home_use_l))
                        home_use_l = "";

                    String home_new_flag = json.getString("home_new_flag");
                    if (TextUtils.isEmpty(home_new_flag))
                        home_new_flag = "";

                    String home_floor_no = json.getString("home_floor_no");
                    if (TextUtils.isEmpty(home_floor_no))
                        home_floor_no = "";

                    String home_qr_code = json.getString("home_qr_code");
                    if (TextUtils.isEmpty(home_qr_code))
                        home_qr_code = "";

                    /* 마일리지 사용 여부 */
                    String shop_mileage_use = "";
                    String shop_user_remain_m = "";
                    /* 블랙리스트 여부 */
                    String is_blacklist = "N";
                    // Unlike the fields above, the mileage, blacklist and vaccine keys are
                    // optional. Each group is read inside its own try, so a missing key gives a
                    // default instead of aborting the load.
                    try {
                        shop_mileage_use = json.getString("home_shop_mileage_use");

                        // An empty mileage flag becomes "N", the same as the catch default, while
                        // an empty remaining amount stays empty.
                        if (TextUtils.isEmpty(shop_mileage_use))
                            shop_mileage_use = "N";

                        shop_user_remain_m = json.getString("home_shop_user_remain_m");

                        if (TextUtils.isEmpty(shop_user_remain_m))
                            shop_user_remain_m = "";

                    } catch (Exception ex) {
                        // If home_shop_mileage_use is present but home_shop_user_remain_m is
                        // missing, this catch also resets mileage use to "N" and discards the
                        // value already read.
                        shop_mileage_use = "N";
                        shop_user_remain_m = "";
                    }

                    try {
                        is_blacklist = json.getString("is_blacklist");
                        if (TextUtils.isEmpty(is_blacklist))
                            is_blacklist = "N";
                    } catch (Exception ex) {
                        // Blacklist becomes "N" both when its value is empty and when the key is
                        // absent.
                        is_blacklist = "N";
                    }

                    /* 백신 패스 */
                    try {
                        // A single missing vaccine key sends the whole group to the catch, which
                        // stores four empty strings so the cache still gets an entry.
                        String vaccine_pass_state = json.getString("vaccine_pass_state");
                        if (TextUtils.isEmpty(vaccine_pass_state))
                            vaccine_pass_state = "";

                        String vaccine_pass_type = json.getString("vaccine_pass_type");
                        if (TextUtils.isEmpty(vaccine_pass_type))
                            vaccine_pass_type = "";

                        String vaccine_date = json.getString("vaccine_date");
                        if (TextUtils.isEmpty(vaccine_date))
                            vaccine_date = "";

                        String vaccine_pass_url = json.getString("vaccine_pass_url");
                        if (TextUtils.isEmpty(vaccine_pass_url))
                            vaccine_pass_url = "";

                        VaccinePassCache.getInstance().setItem(vaccine_pass_state, vaccine_pass_type, vaccine_date, vaccine_pass_url);

                    } catch (Exception ex) {
                        VaccinePassCache.getInstance().setItem("", "", "", "");
                    }

                    // HomeShopCache is written last and combines start_time, use_state and the
                    // three counts with the home shop, mileage and blacklist values; its 19
                    // arguments are positional.
                    HomeShopCache.getInstance().setItem(s_time, s_reason, s_event_cnt, s_shop_cnt, s_recent_cnt, home_no, home_name, home_tot_p, home_tot_g, home_tot_l, home_use_p, home_use_g, home_use_l, home_new_flag, home_floor_no, home_qr_code, shop_mileage_use, shop_user_remain_m, is_blacklist);

                    // Reached only after every cache has been written, and called directly from
                    // run() on whatever thread runs this task.
                    act.CallMainActivity();

                } else {
                    // 서버 통신 에러 팝업 처리
                    Intent intent = new Intent(act, activity_common1_popup.class);
                    // Same message and request code 0 as the other error branches in this method.
                    intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                    act.startActivityForResult(intent, 0);
                }
            } else {
                // 서버 통신 에러 팝업 처리
                Intent intent = new Intent(act, activity_common1_popup.class);
                intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                act.startActivityForResult(intent, 0);
            }

        } catch (Exception ex) {
            // 서버 통신 에러 팝업 처리
            Intent intent = new Intent(act, activity_common1_popup.class);
            intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            act.startActivityForResult(intent, 0);
        }
    }
}
