/*
 * Uses elapsedRealtime, which is monotonic, so changing the wall clock cannot affect the window.
 */
package app.util;

import android.app.Activity;
import android.os.SystemClock;

import com.bridelio.ssamcafe.ssamcafeApplication;

/**
 * Back twice to exit: the first press shows a hint, a second press within two seconds finishes
 * the activity.
 */
public final class BackPressHandler {
    public final Activity activity;
    public long backKeyPressedTime = 0;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no earlier press. Example: a press at 10000 ms shows the hint and a press at
        // 11500 finishes, but a press at 12500 restarts the window; a gap of exactly 2000
        // finishes.
        if (backKeyPressedTime == 0 || now - backKeyPressedTime > 2000) {
            backKeyPressedTime = now;
            ssamcafeApplication.Toast(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", false, false);
            return;
        }
        activity.finish();
    }
}
