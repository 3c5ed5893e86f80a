/*
 * Builds the addresses of the web pages that screens load into web views. Each getter passes a
 * page name to one helper, which wraps it as base URL + "/web/" + name + ".do". The base comes
 * from the string resource on every call, so a changed resource takes effect without caching, but
 * the application context must already be available. The returned string carries no query; callers
 * add any parameters themselves.
 */
package app.background;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

/**
 * Web page addresses (opened by GET; callers append "?tk=..."). Every address is built from the
 * string resource server_base_url.
 */
public final class WebPageUrls {

    /**
     * Worked example: page("notice") gives the base followed by "/web/notice.do".
     */
    private static String page(String name) { return ssamcafeApplication.getAppContext().getString(R.string.server_base_url) + "/web/" + name + ".do"; }

    public static String getAppSelfCert() { return page("appSelfCert"); }

    /**
     * Getter names do not always match the page name: this one loads bizCommPop, getGuide loads
     * joinAppGuide, getGroupChartList loads groupChart, and getfindID loads findId.
     */
    public static String getBizComm() { return page("bizCommPop"); }

    public static String getBookingStats() { return page("bookingStats"); }

    public static String getChargeList() { return page("chargeList"); }

    public static String getEnterSeatView() { return page("enterSeatView"); }

    public static String getEventList() { return page("eventList"); }

    public static String getGroupChartList() { return page("groupChart"); }

    public static String getGuide() { return page("joinAppGuide"); }

    public static String getJoinAgree() { return page("joinAgree"); }

    public static String getMyInfo() { return page("myInfo"); }

    public static String getNotice() { return page("notice"); }

    public static String getPersonal() { return page("personal"); }

    public static String getPrivacy() { return page("privacy"); }

    public static String getQuestion() { return page("question"); }

    public static String getSearchArea() { return page("searchArea"); }

    public static String getSeatChangeView() { return page("seatChangeView"); }

    public static String getSeatType() { return page("seatType"); }

    public static String getShopTicketList() { return page("shopTicketList"); }

    public static String getStoreDetail() { return page("storeDetail"); }

    public static String getStoreList() { return page("storeList"); }

    public static String getStoreNoticeList() { return page("storeNoticeList"); }

    public static String getTerms() { return page("terms"); }

    public static String getTutorial() { return page("tutorial"); }

    public static String getUseList() { return page("useList"); }

    public static String getfavoriteList() { return page("favoriteList"); }

    public static String getfavoriteShopList() { return page("favoriteShopList"); }

    public static String getfindID() { return page("findId"); }

    public static String getfindPwD() { return page("findPwd"); }

    public static String getlocation() { return page("location"); }

    public static String getlockerChart() { return page("lockerChart"); }

    public static String getmileage() { return page("mileage"); }

    public static String getwithdrawForm() { return page("withdrawForm"); }
}
