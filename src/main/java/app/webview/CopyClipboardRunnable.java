/*
 * Runnable that copies the given text to the system clipboard as plain text through the owner's
 * fragment activity, then shows a confirmation toast using the owner's context.
 */
package app.webview;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class CopyClipboardRunnable implements Runnable {
	public final JsBridge owner;
	public final String text;

	public CopyClipboardRunnable(JsBridge owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		JsBridge owner = this.owner;
		// Any failure is swallowed, for example getActivity() returning null once the fragment is
		// detached, and then no toast appears.
		try {

			ClipboardManager cm_parm1 = (ClipboardManager) owner.fragment.getActivity().getSystemService(owner.fragment.getActivity().CLIPBOARD_SERVICE);
			ClipData cd_parm1 = ClipData.newPlainText("label", text);
			cm_parm1.setPrimaryClip(cd_parm1);

			ssamcafeApplication.getInstance().Toast(owner.context, "복사되었습니다.", false, false);
		} catch (Exception ignored) {
		}
	}
}
