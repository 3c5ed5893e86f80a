/*
 * Jumps the event WebView to history entry 1 when the page calls fn_goBackpage; the task is posted
 * to the WebView.
 */
package app.webview;

import android.webkit.WebBackForwardList;

/** WebView 히스토리의 인덱스 1 항목으로 이동 */
public final class EventWebHistoryStartTask implements Runnable
{
	public final EventJsBridge owner;

	public EventWebHistoryStartTask(EventJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{

		// At index 0 the offset is +1, a forward step; at index 1 it is 0, so the page stays put.
		WebBackForwardList currentList = owner.fragment.webView.copyBackForwardList();
		// The offset is 1 minus the current index. At index 4 it steps back 3, landing on entry 1.
		int nCurrentIndex = currentList.getCurrentIndex();

		//인덱스 1 페이지로
		owner.fragment.webView.goBackOrForward((-nCurrentIndex + 1));
	}
}
