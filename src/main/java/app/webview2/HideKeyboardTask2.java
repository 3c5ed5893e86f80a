package app.webview2;

import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardTask2 implements Runnable {
    public final WebAppInterface2 holder;

    public HideKeyboardTask2(WebAppInterface2 holder) {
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
