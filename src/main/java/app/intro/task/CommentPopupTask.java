/*
 * Posted to the UI thread by VersionCheckTask when the server reports SERVER_CK "Y". It opens
 * activity_common2_popup with request code 0, passing the maintenance comment, prefixed by a time
 * label, in the "data" extra.
 */
package app.intro.task;

import android.content.Intent;

import com.bridelio.ssamcafe.Popup.activity_common2_popup;

/**
 * SERVER_CK = "Y" 시 서버 점검공지 커멘드 팝업 표시.
 */
public final class CommentPopupTask implements Runnable {

    public final VersionCheckTask owner;
    public final String comment;

    public CommentPopupTask(VersionCheckTask owner, String comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void run() {
        VersionCheckTask o = owner;
        Intent intent = new Intent(o.activity, activity_common2_popup.class);
        String str = "점검시간 : " + comment;
        intent.putExtra("data", str);
        o.activity.startActivityForResult(intent, 0);
    }
}
