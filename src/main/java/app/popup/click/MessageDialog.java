/*
 * Shows an HTML message in a title-less dialog with one confirm button whose listener the caller
 * supplies. onCreate sets the dialog_message layout, binds the text view and button, renders the
 * message, and then sizes the window to the screen width less a margin, centered. Back presses and
 * outside touches do not close it.
 */
package app.popup.click;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.network.DisplayUtil;
import com.bridelio.ssamcafe.R;

public class MessageDialog extends Dialog {

    public final Context context;
    public final String message;
    public final View.OnClickListener confirmListener;

    public TextView messageView;

    /**
     * Static, so all MessageDialog instances share it; each onCreate overwrites it with the
     * current screen height.
     */
    public static int screenHeight;

    public MessageDialog(Context context, String message, View.OnClickListener confirmListener) {
        super(context);
        this.context = context;
        this.message = message;
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);

        messageView = (TextView) findViewById(R.id.dialog_confirm_message_textview);
        // The layout must contain this id, because a null button would throw on the next line
        // outside any try.
        Button confirmButton = (Button) findViewById(R.id.dialog_ok_button);

        confirmButton.setOnClickListener(confirmListener);

        try {
            // Any failure while parsing or setting the HTML is swallowed, leaving the text the
            // layout defines.
            messageView.setText(Html.fromHtml(message));
        } catch (Exception e) {
        }

        initDisplaySize(context);
    }

    private void initDisplaySize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;

            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;

            // When either size is not positive, the dialog keeps its default window size and
            // position.
            if(screenHeight <= 0 || screenWidth <= 0) return;

            // Example: on a 720-pixel-wide screen where dip2px returns 112, the window is 608
            // pixels wide.
            int width = screenWidth - DisplayUtil.dip2px(context, 56.0F);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // 뒤로가기 무시
    }
}
