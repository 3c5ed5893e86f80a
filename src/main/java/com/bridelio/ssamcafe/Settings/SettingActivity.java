/*
 * Top-level settings screen that shows "Ver " plus the installed version from the application
 * singleton. Taps on the notification row and the version row go to listeners that open the other
 * two settings screens. Window setup and teardown match the other settings screens: white status
 * bar, portrait, no title, and recursive view recycling on destroy.
 */
package com.bridelio.ssamcafe.Settings;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ViewRecycler;

import settings.ui.CheckversionOpenListener;
import settings.ui.NoticesettingOpenListener;
import settings.ui.SettingCloseListener;

//설정 화면
public class SettingActivity extends AppCompatActivity {

    public TextView versionText;              //버전정보화면
    public View headertb;                                // 머리부

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Replaces the default exit transition with the same animation pair used by the other
        // settings screens.
        overridePendingTransition(2130772004, 2130772011);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Must run before setContentView; an exception is ignored so the layout still loads.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_setting);

        headertb = findViewById(R.id.headedt3);
        TextView Tbheadtextview = (TextView) headertb.findViewById(R.id.heaedtextview);
        Tbheadtextview.setText("설정");

        View cancellbtn = headertb.findViewById(R.id.cancelbtn);
        // The close button in the shared header layout gets this activity through
        // SettingCloseListener.
        cancellbtn.setOnClickListener(new SettingCloseListener(this));

        versionText = (TextView) findViewById(R.id.versiontext);
        String versionName = ssamcafeApplication.getInstance().getAppCurrentVersion();
        versionName = "Ver " + versionName;
        versionText.setText(versionName);

        View noticelineerlayout = findViewById(R.id.noticeseting_lineerlayout);
        // The whole row is the click target, not just its text, so a tap anywhere on it reaches
        // NoticesettingOpenListener.
        noticelineerlayout.setOnClickListener(new NoticesettingOpenListener(this));

        View checkversionline = findViewById(R.id.checkversion_lineerlayout);
        checkversionline.setOnClickListener(new CheckversionOpenListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The view tree is recycled after the superclass teardown, followed by a
        // garbage-collection hint.
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }
}
