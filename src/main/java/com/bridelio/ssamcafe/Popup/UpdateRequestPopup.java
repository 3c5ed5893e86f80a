/*
 * Shows an update prompt with two buttons, each given a listener built with this activity.
 * onCreate sets the window to the display width less 56dp, with wrapped height and centred. Back
 * presses and outside taps are ignored, so the two buttons are its only controls. The buttons are
 * kept as public fields after onCreate, and onDestroy recycles the view tree.
 */
package com.bridelio.ssamcafe.Popup;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;

import app.network.DisplayUtil;

import app.util.ViewRecycler;

import app.popup.click.UpdateRequestLaterClickListener;
import app.popup.click.UpdateRequestClickListener;

public class UpdateRequestPopup extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener is attached; both are null until then.
     */
    public Button confirmButton;
    public Button cancelButton;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_request_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        this.confirmButton = (Button) findViewById(R.id.dialog_confirm_btn);
        this.cancelButton = (Button) findViewById(R.id.dialog_cancel_btn);

        // Listeners are paired by view id: dialog_confirm_btn gets UpdateRequestLaterClickListener
        // and dialog_cancel_btn gets UpdateRequestClickListener; keep this pairing if the layout
        // ids change.
        confirmButton.setOnClickListener(new UpdateRequestLaterClickListener(this));

        cancelButton.setOnClickListener(new UpdateRequestClickListener(this));

        // Any sizing failure is swallowed, leaving the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width is size.x, the horizontal display size, minus 56dp.
            // For example, 1080 - 168 = 912 px when dip2px returns 168.
            int height = size.y;
            int width = size.x;

            // A zero dimension skips resizing.
            if (width > 0 && height > 0) {
                // Centred at this width, the dialog leaves 28dp on each side.
                int dialogWindowWidth = width - DisplayUtil.dip2px(this, 56f);
                getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lpLayoutParams = getWindow().getAttributes();
                lpLayoutParams.gravity = Gravity.CENTER;
                // Zero offsets keep the window exactly at the CENTER position.
                lpLayoutParams.x = 0;
                lpLayoutParams.y = 0;
                getWindow().setAttributes(lpLayoutParams);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Returns without super, so the back key does nothing.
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
