/*
 * Click listener that takes its TestActivity from the clicked view's context. The cast throws
 * ClassCastException unless that context is the TestActivity itself rather than a wrapper, and the
 * view must also be a Button.
 */
package background;

import android.view.View;
import android.widget.Button;

import com.bridelio.ssamcafe.TestActivity;

/**
 * Test screen "Kakao login". It is built without its activity and the Kakao sign-in needs the
 * login screen, so it only shows the button's name on the screen that holds the button.
 */
public final class KakaoLoginClickListener implements View.OnClickListener
{
    public KakaoLoginClickListener() {
    }

    @Override
    public void onClick(View v) {
        TestActivity.showOnUiThread((TestActivity) v.getContext(), ((Button) v).getText().toString());
    }
}
