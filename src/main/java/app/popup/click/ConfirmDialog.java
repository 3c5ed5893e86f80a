/*
 * Shows an HTML message in a title-less dialog with two buttons whose click listeners come from
 * the caller. The constructor counts the message's <br>-separated pieces, and onCreate uses that
 * count to choose between a short and a long layout. onCreate then binds the views, renders the
 * message and finally sizes the window to the screen width less a margin, centered.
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

public class ConfirmDialog extends Dialog {

    public final Context context;
    public final String message;
    public final int lineCount;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;

    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    /**
     * Static, so every ConfirmDialog shares it, and it holds the height read by whichever instance
     * ran onCreate last.
     */
    public static int screenHeight;

    public ConfirmDialog(Context context, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context);
        this.context = context;
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        // Stays 0 when the split throws, for example on a null message, so the short layout is
        // chosen.
        int lineCount = 0;

        try {
            // split drops trailing empty pieces: "a<br>b<br>c<br>d" gives 4 and selects the long
            // layout, while "a<br>b<br>c<br>" gives 3 and keeps the short one.
            lineCount = message.split("<br>").length;
        } catch (Exception e) {
        }

        this.lineCount = lineCount;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with the empty onBackPressed, this means neither the back key nor an outside
        // touch closes the dialog; only a dismiss call in code does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 줄 수가 많으면 긴 메시지용 레이아웃을 쓴다
        if (lineCount > 3) setContentView(R.layout.dialog_confirm_multi);
        else setContentView(R.layout.dialog_confirm);

        messageView = (TextView) findViewById(R.id.dialog_confirm_message_textview);
        positiveButton = (Button) findViewById(R.id.dialog_positive_button);
        // Both layouts must contain these three ids; a missing one leaves a null view, and the
        // setOnClickListener calls below are outside any try.
        negativeButton = (Button) findViewById(R.id.dialog_ok_button);

        positiveButton.setOnClickListener(positiveListener);
        negativeButton.setOnClickListener(negativeListener);

        try {
            // Html.fromHtml turns the <br> tags counted in the constructor into line breaks; on
            // any failure the text view keeps what the layout set.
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

            // If either size is not positive, the window keeps its default size and position.
            if(screenHeight <= 0 || screenWidth <= 0) return;

            // Example: on a 1080-pixel-wide screen where dip2px returns 168, the dialog is 912
            // pixels wide, and its height wraps the content.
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
