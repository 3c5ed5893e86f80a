/*
 * Runnable that reloads the splash screen's home data. It empties five caches and posts the stored
 * coordinates and session values to the main display URL. On a good reply it fills the event and
 * nearby-shop caches, then asks the activity to open the main screen. SplashMessageHandler starts
 * it on its own Thread for MSG_GUEST_LOAD, so the blocking network call runs off the handler's
 * looper. Each failure path (an empty reply, a rspcode other than "0000", or any exception) shows
 * the same popup activity with the same fixed message and request code 0.
 */
package app.intro.task;

import android.content.Intent;
import android.text.TextUtils;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.ServerUrls;
import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SplashDataLoader implements Runnable {
    public final SplashActivity activity;

    public SplashDataLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity splashActivity = this.activity;
        try {
            // The caches are emptied before the request. After a failed load they stay empty, and
            // after a partial parse they hold only the items read before the failure.
            HomeShopCache.getInstance().clear();
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();
            // Coordinates come from the preference store as strings, default to "0" when none were
            // saved, and are sent unchanged.
            String strLatitude = (String) PreferenceStore.getInstance().getValue("latitude", "0");
            String strLongitude = (String) PreferenceStore.getInstance().getValue("longitude", "0");
            JSONObject data = new JSONObject();
            data.put("cmd", "1100");
            data.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            data.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            data.put("latitude", strLatitude);
            data.put("longitude", strLongitude);
            String strJsonResult = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), data.toString());
            if (!TextUtils.isEmpty(strJsonResult)) {
                // The reply wraps its payload: result is itself a JSON string, parsed again below
                // only when rspcode equals "0000".
                JSONObject wrapper = new JSONObject(strJsonResult);
                String resp = wrapper.getString("result");
                if (wrapper.getString("rspcode").equals("0000")) {
                    JSONObject data1 = new JSONObject(resp);
                    // getString and getJSONArray throw when a key is absent, so event_list_cnt,
                    // event_list, near_shop_list_cnt and near_shop_list must all be present, or
                    // the catch block shows the popup.
                    TextUtils.isEmpty(data1.getString("event_list_cnt"));
                    JSONArray item = data1.getJSONArray("event_list");
                    for (int i = 0; i < item.length(); i++) {
                        JSONObject object = item.getJSONObject(i);
                        String img_url = object.getString("IMG_URL");
                        // TextUtils.isEmpty is true for null and for "", so each field reaches the
                        // cache as a string, and a blank field becomes "".
                        if (TextUtils.isEmpty(img_url)) {
                            img_url = "";
                        }
                        String seq_no = object.getString("SEQ_NO");
                        if (TextUtils.isEmpty(seq_no)) {
                            seq_no = "";
                        }
                        String reg_date = object.getString("REG_DATE");
                        if (TextUtils.isEmpty(reg_date)) {
                            reg_date = "";
                        }
                        String end_date = object.getString("END_DATE");
                        if (TextUtils.isEmpty(end_date)) {
                            end_date = "";
                        }
                        String title = object.getString("TITLE");
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        String start_date = object.getString("START_DATE");
                        if (TextUtils.isEmpty(start_date)) {
                            start_date = "";
                        }
                        String img_name = object.getString("IMG_NAME");
                        if (TextUtils.isEmpty(img_name)) {
                            img_name = "";
                        }
                        String linkUrl = object.getString("LINK_URL");
                        if (TextUtils.isEmpty(linkUrl)) {
                            linkUrl = "";
                        }
                        // One entry is added per array element, in array order. An item missing
                        // any of the eight keys throws, so with three events where the second
                        // lacks SEQ_NO, only the first is cached before the popup opens.
                        EventCache.getInstance().setItem(img_url, seq_no, reg_date, end_date, title, start_date, img_name, linkUrl);
                    }
                    TextUtils.isEmpty(data1.getString("near_shop_list_cnt"));
                    JSONArray shopArray = data1.getJSONArray("near_shop_list");
                    for (int i = 0; i < shopArray.length(); i++) {
                        JSONObject object = shopArray.getJSONObject(i);
                        String distance = object.getString("DISTANCE");
                        if (TextUtils.isEmpty(distance)) {
                            distance = "";
                        }
                        String shopImage = object.getString("IMAGE");
                        if (TextUtils.isEmpty(shopImage)) {
                            shopImage = "";
                        }
                        String shopName = object.getString("SHOP_NAME");
                        if (TextUtils.isEmpty(shopName)) {
                            shopName = "";
                        }
                        String shopNo = object.getString("SHOP_NO");
                        if (TextUtils.isEmpty(shopNo)) {
                            shopNo = "";
                        }
                        NearShopCache.getInstance().setItem(distance, shopImage, shopName, shopNo);
                    }
                    // Reached only after both arrays parsed without an exception, so this run
                    // opens the main screen only once both caches are fully filled.
                    splashActivity.CallMainActivity();
                } else {
                    Intent intent = new Intent(splashActivity, activity_common1_popup.class);
                    intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                    // Started from this worker thread with request code 0, the same code used by
                    // the empty-reply and exception paths.
                    splashActivity.startActivityForResult(intent, 0);
                }
            } else {
                Intent intent = new Intent(splashActivity, activity_common1_popup.class);
                intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
                splashActivity.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            Intent intent2 = new Intent(splashActivity, activity_common1_popup.class);
            intent2.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            splashActivity.startActivityForResult(intent2, 0);
        }
    }
}
