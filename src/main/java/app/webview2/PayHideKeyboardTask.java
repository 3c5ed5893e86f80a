package app.webview2;

import android.view.inputmethod.InputMethodManager;

public final class PayHideKeyboardTask implements Runnable {
    public final WebAppInterface2 holder;

    public PayHideKeyboardTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        WebAppInterface2 h = holder;
        try {
            ((InputMethodManager) h.activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(h.activity.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {}
    }
}
