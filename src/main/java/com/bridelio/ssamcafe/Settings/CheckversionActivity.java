/*
 * Shows the installed version and the newest version, each prefixed with "Ver ", on a portrait
 * screen with a white status bar. Both strings come from the ssamcafeApplication singleton, and
 * the update button appears only when the newest version compares greater than the installed one.
 * The close and update buttons pass this activity to their listeners. On destroy the whole view
 * tree is recycled.
 */
package com.bridelio.ssamcafe.Settings;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import androidx.appcompat.app.AppCompatActivity;

import settings.ui.CheckversionCloseListener;
import settings.ui.CheckversionUpdateListener;

import app.util.ViewRecycler;

// 버전설정화면
public class CheckversionActivity extends AppCompatActivity {

    public TextView currentVersionText;
    public TextView newVersionText;              //최신버전화면
    public Button updateButton;                                // 업데이트버턴
    public View headertb;                                  // 머리부

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The animation pair is applied after super.onBackPressed so it replaces the default
        // transition of the finishing activity.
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
            // Window feature requests must come before setContentView; any exception here is
            // swallowed so the screen still opens.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_checkversion);

        headertb = findViewById(R.id.headedt3);
        TextView Tbheadtextview = (TextView) headertb.findViewById(R.id.heaedtextview);
        Tbheadtextview.setText("버전설정");

        View cancellbtn = headertb.findViewById(R.id.cancelbtn);
        cancellbtn.setOnClickListener(new CheckversionCloseListener(this));

        currentVersionText = (TextView) findViewById(R.id.currentversiontext);
        String versionName = ssamcafeApplication.getInstance().getAppCurrentVersion();
        versionName = "Ver " + versionName;
        currentVersionText.setText(versionName);

        newVersionText = (TextView) findViewById(R.id.newversiontext);
        // The same local is reused, so the newest version is read fresh from the singleton rather
        // than derived from the current one.
        versionName = ssamcafeApplication.getInstance().getAppNewVersion();
        versionName = "Ver " + versionName;
        newVersionText.setText(versionName);

        updateButton = (Button)findViewById(R.id.upatebtn) ;
        updateButton.setOnClickListener(new CheckversionUpdateListener(this));

        // The newest version is passed first, so a positive result means it is ahead. Equal or
        // older versions use GONE, so the button takes no layout space.
        if(ssamcafeApplication.compareVersion(ssamcafeApplication.getInstance().getAppNewVersion(), ssamcafeApplication.getInstance().getAppCurrentVersion()) > 0)
             updateButton.setVisibility(View.VISIBLE);
        else   updateButton.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Recycling runs after the superclass teardown, then an explicit garbage-collection hint
        // follows.
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }
}
