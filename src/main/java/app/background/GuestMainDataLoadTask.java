/*
 * Runs the home data request on whatever thread executes it and reports back only through the main
 * screen's messageHandler. Each run sends exactly one message. Success comes after both lists are
 * parsed. The failure code is sent for an empty reply, a non-success rspcode or any exception
 * along the way.
 */
package app.background;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

/**
 * Reloads the home data (cmd 1100). It clears the caches, requests events and nearby shops for the
 * stored location and fills EventCache and NearShopCache. It then posts 1239 on success or 1240 on
 * any failure.
 */
public final class GuestMainDataLoadTask implements Runnable
{
    public final MainActivity activity;

    public GuestMainDataLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Read before the try so that the catch block can still report a failure through the same
        // handler.
        Handler handler = this.activity.messageHandler;
        try {
            // All five caches are emptied before the request, so a failed load leaves them empty
            // rather than stale. Only the event and near-shop caches are refilled here.
            HomeShopCache.getInstance().clear();
            EventCache.getInstance().clear();
            NearShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            VaccinePassCache.getInstance().clear();

            // Coordinates are kept as strings. They default to "0" when no location has been
            // saved.
            String latitude = (String) PreferenceStore.getInstance().getValue("latitude", "0");
            String longitude = (String) PreferenceStore.getInstance().getValue("longitude", "0");

            // The body is a flat JSON object with every value as a string. On a device with no
            // saved location it holds cmd "1100", latitude "0" and longitude "0", plus the device
            // value and token.
            JSONObject request = new JSONObject();
            request.put("cmd", "1100");
            request.put("m_value", ssamcafeApplication.getInstance().getIMEI());
            request.put("tk", ssamcafeApplication.getInstance().getmLoginAuthToken());
            request.put("latitude", latitude);
            request.put("longitude", longitude);
            String body = request.toString();

            // The call blocks until the reply text is returned. A null or empty reply is treated
            // like a server error below, since TextUtils.isEmpty covers both.
            String result_str = HttpRequestUtil.SendDataResult(ServerUrls.getMainDisplay(), body);
            if (!TextUtils.isEmpty(result_str)) {
                JSONObject response = new JSONObject(result_str);
                // "result" is read as a string and parsed again as JSON only when rspcode is
                // "0000". A missing key throws and ends in 1240.
                String result = response.getString("result");
                // Any rspcode other than "0000" sends 1240 without parsing the result. The caches
                // stay empty because they were cleared above.
                if (response.getString("rspcode").equals("0000")) {
                    JSONObject resultJson = new JSONObject(result);
                    TextUtils.isEmpty(resultJson.getString("event_list_cnt"));
                    JSONArray eventList = resultJson.getJSONArray("event_list");
                    // Every listed field is required, because getString throws on a missing key. A
                    // bad item aborts the load with 1240, but items cached before it stay in
                    // EventCache.
                    for (int i = 0; i < eventList.length(); i++) {
                        JSONObject jsonObject = eventList.getJSONObject(i);
                        String img_url = jsonObject.getString("IMG_URL");
                        if (TextUtils.isEmpty(img_url)) {
                            img_url = "";
                        }
                        String seq_no = jsonObject.getString("SEQ_NO");
                        if (TextUtils.isEmpty(seq_no)) {
                            seq_no = "";
                        }
                        String reg_date = jsonObject.getString("REG_DATE");
                        if (TextUtils.isEmpty(reg_date)) {
                            reg_date = "";
                        }
                        String end_date = jsonObject.getString("END_DATE");
                        if (TextUtils.isEmpty(end_date)) {
                            end_date = "";
                        }
                        String title = jsonObject.getString("TITLE");
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        String start_date = jsonObject.getString("START_DATE");
                        if (TextUtils.isEmpty(start_date)) {
                            start_date = "";
                        }
                        String img_name = jsonObject.getString("IMG_NAME");
                        if (TextUtils.isEmpty(img_name)) {
                            img_name = "";
                        }
                        String link_url = jsonObject.getString("LINK_URL");
                        if (TextUtils.isEmpty(link_url)) {
                            link_url = "";
                        }
                        // setItem takes the eight values by position: image URL, sequence number,
                        // registration date, end date, title, start date, image name, link URL.
                        // Reordering these arguments would store fields under the wrong meaning
                        // without any error.
                        EventCache.getInstance().setItem(img_url, seq_no, reg_date, end_date, title, start_date, img_name, link_url);
                    }

                    TextUtils.isEmpty(resultJson.getString("near_shop_list_cnt"));
                    JSONArray nearShopList = resultJson.getJSONArray("near_shop_list");
                    // The same rule applies to shops. One item missing a field ends the load with
                    // 1240 and leaves the earlier shops cached.
                    for (int i = 0; i < nearShopList.length(); i++) {
                        JSONObject shopJson = nearShopList.getJSONObject(i);
                        String distance = shopJson.getString("DISTANCE");
                        if (TextUtils.isEmpty(distance)) {
                            distance = "";
                        }
                        String image = shopJson.getString("IMAGE");
                        if (TextUtils.isEmpty(image)) {
                            image = "";
                        }
                        String shop_name = shopJson.getString("SHOP_NAME");
                        if (TextUtils.isEmpty(shop_name)) {
                            shop_name = "";
                        }
                        String shop_no = shopJson.getString("SHOP_NO");
                        if (TextUtils.isEmpty(shop_no)) {
                            shop_no = "";
                        }
                        // Arguments go by position as distance, image, shop name and shop number.
                        // DISTANCE is stored as the server's text and is not parsed as a number.
                        NearShopCache.getInstance().setItem(distance, image, shop_name, shop_no);
                    }

                    // 1239 is posted only after both lists are fully cached, so the handler's
                    // refresh sees complete data.
                    Message message = handler.obtainMessage();
                    message.what = 1239;
                    handler.sendMessage(message);
                } else {
                    // The server answered but reported a non-success rspcode.
                    Message message2 = handler.obtainMessage();
                    message2.what = 1240;
                    handler.sendMessage(message2);
                }
            } else {
                // SendDataResult returned nothing usable.
                Message message2 = handler.obtainMessage();
                message2.what = 1240;
                handler.sendMessage(message2);
            }
        } catch (Exception e) {
            Message message2 = handler.obtainMessage();
            message2.what = 1240;
            handler.sendMessage(message2);
        }
    }
}
