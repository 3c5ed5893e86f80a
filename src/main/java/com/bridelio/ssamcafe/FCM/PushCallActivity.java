/*
 * Activity opened from a push notification that reads linktype and linkinfo from its intent and
 * clears the badge. It then either brings up the app's first tab or opens a web view for the link.
 * It always finishes at the end of onCreate, so it never stays as a screen of its own.
 */
package com.bridelio.ssamcafe.FCM;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.network.PreferenceStore;

public class PushCallActivity extends AppCompatActivity {


    /**
     * Sends the same broadcast and stores the same value as the reset branch of
     * FCMessagingService.updateBadge, so the badge and the saved counter both go to 0.
     */
    public final void resetBadge() {
        Intent mBadgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        mBadgeIntent.putExtra("badge_count", 0);
        mBadgeIntent.putExtra("badge_count_package_name", this.getPackageName());
        mBadgeIntent.putExtra("badge_count_class_name", "com.bridelio.ssamcafe.Intro.SplashActivity");
        this.sendBroadcast(mBadgeIntent);
        PreferenceStore.getInstance().setValue("BADGE", 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_call);


        try {
            String slinktype = "";
            String slinkinfo = "";

            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                slinktype = extras.getString("linktype");
                slinkinfo = extras.getString("linkinfo");
                Log.e("PushCallActivity", "slinktype" + ":" + slinktype);
                Log.e("PushCallActivity", "slinkinfo" + ":" + slinkinfo);

                resetBadge();

                // "0" means the main screen, and any other value is taken as a web page link. If
                // linktype is missing, getString gives null, equals throws, and the catch skips
                // straight to finish.
                if(slinktype.equals("0")){
                    Log.e("PushCallActivity", "앱 메인 화면 이동");


                    // Without a live main activity the app starts from the splash screen;
                    // otherwise the existing one switches to tab index 0.
                    if(MainActivity.getMainActivity() == null){
                        Intent intent_main = new Intent(this, SplashActivity.class);
                        startActivity(intent_main);
                    }
                    else{
                        MainActivity.getMainActivity().selectIndexFragment(0);
                    }

                }
                else{
                    Log.e("PushCallActivity", "웹페이지 호출");
                    String stk = (String) PreferenceStore.getInstance().getValue("@string/SharedMem_tk", "");
                    String smvalue = (String) PreferenceStore.getInstance().getValue("IMEI", "");

                    // The stored token and the IMEI value are appended as query parameters: "/p"
                    // becomes "/p?tk=T&m_value=M".
                    slinkinfo += "?tk=" + stk + "&m_value=" + smvalue;

                    Intent intent_w = new Intent(this, BaseWebviewActivity.class);
                    intent_w.putExtra("url", slinkinfo);
                    startActivity(intent_w);

                }
            }

        } catch (Exception ex) {

        }

        // finish runs on every path, including after an exception.
        finish();
    }

    @Override
    public void onBackPressed() {
        // back press is ignored
    }

}
