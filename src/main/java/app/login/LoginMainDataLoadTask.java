/*
 * Loads the main-screen data after login on a worker thread: it empties the five caches, posts
 * command 1100 with the device value, token and location, and on rspcode 0000 parses the nested
 * result into event, nearby-shop, recent-shop, vaccine and home-shop entries. Every other outcome,
 * whether an empty reply, a different rspcode or any exception, starts the common popup with the
 * same delay message. Cache writes follow the reply's order, the home-shop entry is written last,
 * and only then is CallMainActivity called.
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

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginMainDataLoadTask implements Runnable {

    /**
     * Used as the Intent context for the popup and as the target of CallMainActivity.
     */
    public final LoginActivity activity;

    public LoginMainDataLoadTask(LoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // Cleared before the request, so on any failure path the caches hold only what this
            // run added before it stopped.
            HomeShopCache.getInstance().clear();
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();

            String latitude = "0";
            String longitude = "0";
            // Both coordinates must be non-zero to be sent; latitude 37.5 with longitude 0 sends
            // "0" for both.
            if (ssamcafeApplication.getInstance().getdLatitude() != 0 && ssamcafeApplication.getInstance().getdLongitude() != 0) {
                latitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                longitude = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
            }

            String url = ServerUrls.getMainDisplay();
            JSONObject json = new JSONObject();
            json.put("cmd", "1100");
            json.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            json.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            json.put("latitude", latitude);
            json.put("longitude", longitude);

            String strRequest = json.toString();

            // A blocking HTTP call, so the task has to run off the main thread.
            String response = HttpRequestUtil.SendDataResult(url, strRequest);
            // An empty reply skips parsing and shows the popup at once; the return keeps
            // CallMainActivity from running.
            if (TextUtils.isEmpty(response) == true) {
                Intent i = new Intent(activity, activity_common1_popup.class);
                i.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                activity.startActivityForResult(i, 0); // 액티비티 실행
                return;
            }

            // The reply must hold both result and rspcode; a missing key throws JSONException and
            // ends in the outer catch.
            JSONObject jsonObj = new JSONObject(response);
            String result = jsonObj.getString("result");
            String rspCode = jsonObj.getString("rspcode");

            // Only rspcode 0000 leads to parsing; any other code shows the popup.
            if (rspCode.equals("0000") == true) {
                // result is itself a JSON document held in a string, so it is parsed a second time
                // to reach the data.
                JSONObject jsonObject = new JSONObject(result);

                // getString throws for a missing key rather than returning null, so every field
                // read this way is required; the isEmpty fallbacks only swap an empty string for
                // the shown default, which matters for the count fields that default to "0".
                String start_time = jsonObject.getString("start_time");
                start_time = TextUtils.isEmpty(start_time) ? "" : start_time;

                // 사용여부
                String use_state = jsonObject.getString("use_state");
                use_state = TextUtils.isEmpty(use_state) ? "" : use_state;

                // 이벤트 이미지 총 갯수
                String event_list_cnt = jsonObject.getString("event_list_cnt");
                // An empty count becomes "0"; it is stored as text in the home-shop entry and does
                // not bound the loop below, which runs over the array's real length.
                event_list_cnt = TextUtils.isEmpty(event_list_cnt) ? "0" : event_list_cnt;

                // 찾는 중인 Json 부분 및 Json 문자열자체는 '[' 부터 ']' 까지 이다.
                JSONArray jarray = jsonObject.getJSONArray("event_list");
                // An empty event_list adds nothing, but a missing one throws and ends the whole
                // load in the popup.
                for (int i = 0; i < jarray.length(); i++) {
                    // JSON 객체의 요소들을 꺼내는 작업이다.
                    JSONObject eventObject = jarray.getJSONObject(i);

                    // 이미지 URL
                    String image_url_event = eventObject.getString("IMG_URL");
                    image_url_event = TextUtils.isEmpty(image_url_event) ? "" : image_url_event;

                    // 시퀀스번호
                    String seq_no_event = eventObject.getString("SEQ_NO");
                    seq_no_event = TextUtils.isEmpty(seq_no_event) ? "" : seq_no_event;

                    // 등록시간
                    String reg_date_event = eventObject.getString("REG_DATE");
                    reg_date_event = TextUtils.isEmpty(reg_date_event) ? "" : reg_date_event;

                    // 종료날짜
                    String end_date_event = eventObject.getString("END_DATE");
                    end_date_event = TextUtils.isEmpty(end_date_event) ? "" : end_date_event;

                    // 이벤트 제목
                    String title_event = eventObject.getString("TITLE");
                    title_event = TextUtils.isEmpty(title_event) ? "" : title_event;

                    // 시작날짜
                    String start_date_event = eventObject.getString("START_DATE");
                    start_date_event = TextUtils.isEmpty(start_date_event) ? "" : start_date_event;

                    // 이벤트 이미지
                    String img_name_event = eventObject.getString("IMG_NAME");
                    img_name_event = TextUtils.isEmpty(img_name_event) ? "" : img_name_event;

                    // 이벤트 상세 URI
                    String link_url_event = eventObject.getString("LINK_URL");
                    link_url_event = TextUtils.isEmpty(link_url_event) ? "" : link_url_event;

                    // One cache entry per element in array order; a missing key in any element
                    // aborts the load after the earlier elements were already cached.
                    EventCache.getInstance().setItem(image_url_event, seq_no_event, reg_date_event, end_date_event, title_event, start_date_event, img_name_event, link_url_event);
                }

                // 우리집 근처 계정 총 갯수
                String near_shop_list_cnt = jsonObject.getString("near_shop_list_cnt");
                // Same rule as event_list_cnt: empty becomes "0", and the value goes only to
                // HomeShopCache.
                near_shop_list_cnt = TextUtils.isEmpty(near_shop_list_cnt) ? "0" : near_shop_list_cnt;

                // 찾는 중인 Json 부분 및 Json 문자열자체는 '[' 부터 ']' 까지 이다.
                jarray = jsonObject.getJSONArray("near_shop_list");
                for (int i = 0; i < jarray.length(); i++) {
                    // JSON 객체의 요소들을 꺼내는 작업이다.
                    JSONObject nearObject = jarray.getJSONObject(i);

                    // 거리
                    String distance_near = nearObject.getString("DISTANCE");
                    distance_near = TextUtils.isEmpty(distance_near) ? "" : distance_near;

                    // 가게 이미지
                    String image_near = nearObject.getString("IMAGE");
                    image_near = TextUtils.isEmpty(image_near) ? "" : image_near;

                    // 가게명
                    String shop_name_near = nearObject.getString("SHOP_NAME");
                    shop_name_near = TextUtils.isEmpty(shop_name_near) ? "" : shop_name_near;

                    // 가게번호
                    String shop_no_near = nearObject.getString("SHOP_NO");
                    shop_no_near = TextUtils.isEmpty(shop_no_near) ? "" : shop_no_near;

                    // Nearby shops keep the server's order, and DISTANCE is stored as the text
                    // received.
                    NearShopCache.getInstance().setItem(distance_near, image_near, shop_name_near, shop_no_near);
                }


                // 최근 이용한 가게 계정 총 갯수
                String recent_shop_use_list_cnt = jsonObject.getString("recent_shop_use_list_cnt");
                // Also defaults to "0" and is not checked against the array's length.
                recent_shop_use_list_cnt = TextUtils.isEmpty(recent_shop_use_list_cnt) ? "0" : recent_shop_use_list_cnt;

                // 찾는 중인 Json 부분 및 Json 문자열자체는 '[' 부터 ']' 까지 이다.
                jarray = jsonObject.getJSONArray("recent_shop_use_list");
                for (int i = 0; i < jarray.length(); i++) {
                    // JSON 객체의 요소들을 꺼내는 작업이다.
                    JSONObject recentObject = jarray.getJSONObject(i);

                    // 남은시간
                    String remain_time_recent = recentObject.getString("REMAINTIME");
                    remain_time_recent = TextUtils.isEmpty(remain_time_recent) ? "" : remain_time_recent;

                    // 상품종류
                    String goods_type_recent = recentObject.getString("GOODS_TYPE");
                    goods_type_recent = TextUtils.isEmpty(goods_type_recent) ? "" : goods_type_recent;

                    // 상품명
                    String goods_name_recent = recentObject.getString("GOODS_NAME");
                    goods_name_recent = TextUtils.isEmpty(goods_name_recent) ? "" : goods_name_recent;

                    // 가게명
                    String shop_name_recent = recentObject.getString("SHOP_NAME");
                    shop_name_recent = TextUtils.isEmpty(shop_name_recent) ? "" : shop_name_recent;

                    // 가게번호
                    String shop_no_recent = recentObject.getString("SHOP_NO");
                    shop_no_recent = TextUtils.isEmpty(shop_no_recent) ? "" : shop_no_recent;

                    // 종료날짜
                    String end_date_recent = recentObject.getString("END_DATE");
                    end_date_recent = TextUtils.isEmpty(end_date_recent) ? "" : end_date_recent;

                    // 사용여부
                    String use_state_recent = recentObject.getString("USE_STATE");
                    use_state_recent = TextUtils.isEmpty(use_state_recent) ? "" : use_state_recent;

                    // The seven recent-use values are passed in the order they were read.
                    RecentShopCache.getInstance().setItem(remain_time_recent, goods_type_recent, goods_name_recent, shop_name_recent, shop_no_recent, end_date_recent, use_state_recent);
                }



                // My계정 홈샵 이용정보

                // 홈샵 가게번호
                String home_shop_no = jsonObject.getString("home_shop_no");
                // The home-shop keys from here to home_qr_code are required like the list fields:
                // any one missing ends the load in the popup.
                home_shop_no = TextUtils.isEmpty(home_shop_no) ? "" : home_shop_no;

                // 홈샵 가게명
                String home_shop_name = jsonObject.getString("home_shop_name");
                home_shop_name = TextUtils.isEmpty(home_shop_name) ? "" : home_shop_name;

                String home_shop_tot_p = jsonObject.getString("home_shop_tot_p");
                home_shop_tot_p = TextUtils.isEmpty(home_shop_tot_p) ? "" : home_shop_tot_p;

                String home_shop_tot_g = jsonObject.getString("home_shop_tot_g");
                home_shop_tot_g = TextUtils.isEmpty(home_shop_tot_g) ? "" : home_shop_tot_g;

                String home_shop_tot_l = jsonObject.getString("home_shop_tot_l");
                home_shop_tot_l = TextUtils.isEmpty(home_shop_tot_l) ? "" : home_shop_tot_l;

                String home_shop_use_p = jsonObject.getString("home_shop_use_p");
                home_shop_use_p = TextUtils.isEmpty(home_shop_use_p) ? "" : home_shop_use_p;

                String home_shop_use_g = jsonObject.getString("home_shop_use_g");
                home_shop_use_g = TextUtils.isEmpty(home_shop_use_g) ? "" : home_shop_use_g;

                String home_shop_use_l = jsonObject.getString("home_shop_use_l");
                home_shop_use_l = TextUtils.isEmpty(home_shop_use_l) ? "" : home_shop_use_l;

                // 홈샵 신규 여부
                String home_shop_new_flag = jsonObject.getString("home_new_flag");
                home_shop_new_flag = TextUtils.isEmpty(home_shop_new_flag) ? "" : home_shop_new_flag;

                // 홈샵 플로어 번호
                String home_shop_floor_no = jsonObject.getString("home_floor_no");
                home_shop_floor_no = TextUtils.isEmpty(home_shop_floor_no) ? "" : home_shop_floor_no;

                // 홈샵 QR CODE
                String home_shop_qr_code = jsonObject.getString("home_qr_code");
                home_shop_qr_code = TextUtils.isEmpty(home_shop_qr_code) ? "" : home_shop_qr_code;

                // Starts as "" because the catch below leaves it unassigned when
                // home_shop_user_remain_m fails; the mileage and blacklist flags need no initial
                // value since every path assigns them.
                String home_shop_user_remain_m = "";
                String home_shop_mileage_use;
                String is_blacklist;

                // both values are read together; any failure resets the mileage flag to "N"
                try {
                    home_shop_mileage_use = jsonObject.getString("home_shop_mileage_use");
                    // An empty mileage flag becomes "N", unlike most fields, which stay empty.
                    home_shop_mileage_use = TextUtils.isEmpty(home_shop_mileage_use) ? "N" : home_shop_mileage_use;

                    // When the flag reads but this key is missing, the catch stores flag "N" and
                    // the remaining value stays "": flag "Y" with no remaining value ends up as
                    // "N" and "".
                    home_shop_user_remain_m = jsonObject.getString("home_shop_user_remain_m");
                    home_shop_user_remain_m = TextUtils.isEmpty(home_shop_user_remain_m) ? "" : home_shop_user_remain_m;
                } catch (Exception e) {
                    home_shop_mileage_use = "N";
                }

                // is_blacklist is optional: missing or empty both store "N".
                try {
                    is_blacklist = jsonObject.getString("is_blacklist");
                    is_blacklist = TextUtils.isEmpty(is_blacklist) ? "N" : is_blacklist;
                } catch (Exception e) {
                    is_blacklist = "N";
                }

                // The four vaccine fields are optional as a group: if any one is missing, all four
                // are stored empty rather than a partial set.
                try {
                    String vaccine_pass_state = jsonObject.getString("vaccine_pass_state");
                    vaccine_pass_state = TextUtils.isEmpty(vaccine_pass_state) ? "" : vaccine_pass_state;

                    String vaccine_pass_type = jsonObject.getString("vaccine_pass_type");
                    vaccine_pass_type = TextUtils.isEmpty(vaccine_pass_type) ? "" : vaccine_pass_type;

                    String vaccine_date = jsonObject.getString("vaccine_date");
                    vaccine_date = TextUtils.isEmpty(vaccine_date) ? "" : vaccine_date;

                    String vaccine_pass_url = jsonObject.getString("vaccine_pass_url");
                    vaccine_pass_url = TextUtils.isEmpty(vaccine_pass_url) ? "" : vaccine_pass_url;

                    // Written only after all four reads succeed, so the cache never gets a mix of
                    // server values and defaults.
                    VaccinePassCache.getInstance().setItem(vaccine_pass_state, vaccine_pass_type, vaccine_date, vaccine_pass_url);
                } catch (Exception e) {
                    VaccinePassCache.getInstance().setItem("", "", "", "");
                }

                // The nineteen values are passed by position, so this order must match
                // HomeShopCache.setItem's parameter order.
                HomeShopCache.getInstance().setItem(
                        start_time, use_state, event_list_cnt, near_shop_list_cnt, recent_shop_use_list_cnt, home_shop_no, home_shop_name,
                        home_shop_tot_p, home_shop_tot_g, home_shop_tot_l, home_shop_use_p, home_shop_use_g,
                        home_shop_use_l, home_shop_new_flag, home_shop_floor_no, home_shop_qr_code, home_shop_mileage_use, home_shop_user_remain_m, is_blacklist
                );

                // Reached only when every required key parsed and all caches were written.
                activity.CallMainActivity();
            } else {
                // Any rspcode other than 0000 shows the same delay popup as a failed connection.
                Intent i = new Intent(activity, activity_common1_popup.class);
                i.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                activity.startActivityForResult(i, 0); // 액티비티 실행
            }
        } catch (Exception e) {
            // Any exception from building the request, the HTTP call or the parsing ends here; the
            // popup starts with request code 0 and nothing is rethrown.
            Intent i = new Intent(activity, activity_common1_popup.class);
            i.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            activity.startActivityForResult(i, 0); // 액티비티 실행
        }
    }
}
