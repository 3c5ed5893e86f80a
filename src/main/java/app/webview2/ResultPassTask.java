/*
 * Runnable that reports a successful check from JsBridge with the person's name, sex, birth and
 * phone, then finishes the secondary activity.
 */
package app.webview2;

import android.content.Intent;

public final class ResultPassTask implements Runnable {
    public final JsBridge holder;
    public final String name;
    public final String sex;
    public final String birth;
    public final String phone;

    public ResultPassTask(JsBridge holder, String name, String sex, String birth, String phone) {
        this.holder = holder;
        this.name = name;
        this.sex = sex;
        this.birth = birth;
        this.phone = phone;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent returnIntent = new Intent();
            // check "Y" marks success; the phone number is stored under key hp, not phone.
            returnIntent.putExtra("check", "Y");
            returnIntent.putExtra("name", name);
            returnIntent.putExtra("sex", sex);
            returnIntent.putExtra("birth", birth);
            returnIntent.putExtra("hp", phone);
            // Same result code 1236 as ResultFailTask, so the receiver must read check to tell
            // pass from fail.
            h.primaryActivity.setResult(1236, returnIntent);
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
