/*
 * Shows a two-button popup. The confirm button gets VaccinePass1CloseClickListener and the check
 * button gets VaccinePass1OpenUrlClickListener, both built with this activity. onCreate sets the
 * window to the display width less 56dp, with wrapped height and centred. The back key and outside
 * taps are ignored, leaving the two buttons as its only controls, and onDestroy recycles the view
 * tree.
 */
package com.bridelio.ssamcafe.Popup;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;

import app.network.DisplayUtil;

import app.util.ViewRecycler;

import app.popup.click.VaccinePass1CloseClickListener;
import app.popup.click.VaccinePass1OpenUrlClickListener;

public class activity_vaccinePass1_popup extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vaccinepass1_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        this.findViewById( R.id.dialog_confirm_btn ).setOnClickListener(new VaccinePass1CloseClickListener( this ));
        this.findViewById( R.id.check_btn).setOnClickListener(new VaccinePass1OpenUrlClickListener( this ));

        // Any sizing failure is swallowed, keeping the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width uses size.x, the horizontal size, minus 56dp. For
            // example, a 1080-px display and a dip2px result of 168 give 912 px.
            int height = size.y;
            int width = size.x;

            // A zero dimension skips resizing.
            if (width > 0 && height > 0) {
                // Centred at this width, the dialog leaves 28dp on each side.
                int dialogWindowWidth = width - DisplayUtil.dip2px(this, 56f);
                getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lpLayoutParams = getWindow().getAttributes();
                lpLayoutParams.gravity = Gravity.CENTER;
                // Zero offsets keep the window at the CENTER position.
                lpLayoutParams.x = 0;
                lpLayoutParams.y = 0;
                getWindow().setAttributes(lpLayoutParams);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // No super call, so the back key is ignored.
        return;
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // 메모리 해제 처리
        ViewRecycler.recursiveRecycle( getWindow().getDecorView() );
        // Only a request to the runtime; collection is not guaranteed to run.
        System.gc();
    }

}
