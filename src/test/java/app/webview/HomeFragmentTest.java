/*
 * Drives the home tab of the main activity against a stub backend loaded from a data file,
 * checking what a logged-in member and a guest see and where each tap leads. Each test resets the
 * stub before it and stops it after; member tests log in first, then open the main activity and
 * force a refresh through pull, because the fragment's fields fill only once data arrives. Taps
 * are checked by the next page URL that clickPage reports, and the no-seats case rewrites the stub
 * data into a temporary file.
 */
package app.webview;

import static com.bridelio.ssamcafe.MainActivityTest.login;
import static com.bridelio.ssamcafe.MainActivityTest.main;
import static com.bridelio.ssamcafe.MainActivityTest.next;
import static com.bridelio.ssamcafe.MainActivityTest.nextPage;
import static com.bridelio.ssamcafe.MainActivityTest.q;
import static com.bridelio.ssamcafe.MainActivityTest.reset;
import static com.bridelio.ssamcafe.MainActivityTest.stop;
import static com.bridelio.ssamcafe.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.WebPageUrls;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.R;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home tab: member or guest look from the 1100 data, its cells, links and availability popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        reset("stubs/backend/backend-data.txt");
    }

    @After
    public void tearDown() {
        stop();
    }

    static HomeFragment home(MainActivity a) {
        // Position 0 of the pager adapter holds the home fragment, and the cast fails if that ever
        // changes.
        return (HomeFragment) a.pagerAdapter.getFragment(0);
    }

    /** Pull to refresh, as the swipe gesture ends (1100 for a member, guest load otherwise). */
    static void pull(HomeFragment h) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field named mListener, so reflection
        // calls onRefresh just as the gesture would, without simulating touches.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(h.refreshLayout)).onRefresh();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static String clickPage(MainActivity a, HomeFragment h, int id) {
        // The returned URL belongs to whatever page the click started, taken through nextPage.
        h.rootView.findViewById(id).performClick();
        return nextPage(a);
    }

    @Test
    public void memberSeesHomeShopTimeQrMileageAndBanners() throws Exception {
        login();
        MainActivity a = main();
        HomeFragment h = home(a);
        pull(h);
        // Loading is asynchronous, so the test waits for the shop name to fill before reading any
        // field.
        waitFor(() -> h.shopNameText.getText().length() > 0);
        assertEquals("쌤카페 강남점", text(h.shopNameText));
        assertEquals("2024-05-01 09:30[이용중]", text(h.startTimeText));
        assertEquals("잔여시간", text(h.timeLabelButton));
        assertEquals("12:30 남음", text(h.usageTimeText));
        assertEquals("[ 시간권 50시간 ] 12:30 남음", text(h.goodsText));
        assertEquals("5000 원", text(h.mileageText));
        assertEquals(View.VISIBLE, h.mileageLayout.getVisibility());
        assertEquals("12 /40", text(h.pointUsageText));
        assertEquals("1 /4", text(h.goodsUsageText));
        assertEquals(View.VISIBLE, h.newFlagButton.getVisibility());
        assertEquals(View.GONE, h.blacklistView.getVisibility());
        // A width of 512 shows that a generated bitmap was set, not just any drawable.
        assertEquals(512, ((BitmapDrawable) h.qrCodeImage.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, h.qrCodeImage.getVisibility());
        assertEquals(View.GONE, h.loginPromptImage.getVisibility());
        assertEquals(View.VISIBLE, h.usageView.getVisibility());
        assertEquals(View.VISIBLE, h.couponLayout1.getVisibility());
        assertEquals(View.VISIBLE, h.couponLayout2.getVisibility());

        // the card tap swaps the usage view for the membership panel and reloads (1100)
        h.shopNameText.setText("");
        h.shopCardView.performClick();
        waitFor(() -> h.shopNameText.getText().length() > 0);
        assertEquals(View.VISIBLE, h.membershipPanel.getVisibility());
        assertEquals(View.GONE, h.usageView.getVisibility());

        // Member-specific pages append the home shop number from the stub data after the common
        // query from q().
        String shop = "&SHOP_NO=1001";
        assertEquals(WebPageUrls.getfavoriteShopList() + q(), clickPage(a, h, R.id.ll_main_tab1_scroll_recommend_shop1));
        assertEquals(WebPageUrls.getUseList() + q(), clickPage(a, h, R.id.rl_main_tab1_scroll_recommend_shop2));
        assertEquals(WebPageUrls.getChargeList() + q(), clickPage(a, h, R.id.ll_main_tab1_scroll_recommend_shop3));
        assertEquals(WebPageUrls.getfavoriteList() + q(), clickPage(a, h, R.id.ll_main_tab1_scroll_recommend_shop4));
        assertEquals(WebPageUrls.getPersonal() + q() + shop, clickPage(a, h, R.id.ll_main_tab1_scroll_member_info_block_member_info));
        assertEquals(WebPageUrls.getGroupChartList() + q() + shop, clickPage(a, h, R.id.ll_main_tab1_scroll_member_info_block_use_goods));
        assertEquals(WebPageUrls.getlockerChart() + q() + shop, clickPage(a, h, R.id.ll_main_tab1_scroll_member_info_block_use_locker));
        assertEquals(WebPageUrls.getmileage() + q() + shop, clickPage(a, h, R.id.ll_main_tab1_scroll_member_info_block_mileage));
        // The enter button also appends the floor number from the data.
        assertEquals(WebPageUrls.getEnterSeatView() + q() + shop + "&FLOOR_NO=2", clickPage(a, h, R.id.btn_main_tab1_scroll_member_info_block_enter));
        assertEquals("http://127.0.0.1:18080/web/eventDetail.do" + q(), clickPage(a, h, R.id.imgv_main_tab1_scroll_coupon_1st_item_img));
        // The terms, privacy, location and business pages open without the q() query.
        assertEquals(WebPageUrls.getTerms(), clickPage(a, h, R.id.textv_main_tab1_scroll_service_link));
        assertEquals(WebPageUrls.getPrivacy(), clickPage(a, h, R.id.textv_main_tab1_scroll_location_link));
        assertEquals(WebPageUrls.getlocation(), clickPage(a, h, R.id.textv_main_tab1_scroll_service_link2));
        assertEquals(WebPageUrls.getBizComm(), clickPage(a, h, R.id.ll_main_tab1_scroll_biz_comm_reg));
    }

    @Test
    public void guestSeesGuideAndEventsButNoMemberViews() throws Exception {
        MainActivity a = main();
        HomeFragment h = home(a);
        pull(h);
        // A guest gets no shop name, so the wait uses the coupon layout becoming visible instead.
        waitFor(() -> h.couponLayout1.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, h.loginPromptImage.getVisibility());
        assertEquals(View.GONE, h.qrCodeImage.getVisibility());
        assertEquals(View.GONE, h.memberInfoView.getVisibility());
        assertEquals(View.GONE, h.shopCardView.getVisibility());
        assertEquals(View.VISIBLE, h.noLocationView.getVisibility());
        assertEquals(WebPageUrls.getGuide() + q(), clickPage(a, h, R.id.imgv_main_tab1_scroll_member_block_zsign));
    }

    @Test
    public void shopWithoutSeatsRoomsOrLockersShowsPopupsAndBlacklistBlock() throws Exception {
        // The stub started in setUp is stopped so it can be restarted with the edited data.
        stop();
        Path data = Files.createTempFile("backend-data", ".txt");
        // The three totals are set to zero and is_blacklist=Y is added to the same row; because
        // this is plain string replacement, the edits silently do nothing if the stub file stops
        // containing these exact fragments.
        String rows = new String(Files.readAllBytes(Paths.get("stubs/backend/backend-data.txt")), StandardCharsets.UTF_8)
                .replace("home_shop_tot_p=40|home_shop_tot_g=4|home_shop_tot_l=20", "home_shop_tot_p=0|home_shop_tot_g=0|home_shop_tot_l=0")
                .replace("home_shop_user_remain_m=5000", "home_shop_user_remain_m=5000|is_blacklist=Y");
        Files.write(data, rows.getBytes(StandardCharsets.UTF_8));
        reset(data.toString());
        login();
        MainActivity a = main();
        HomeFragment h = home(a);
        pull(h);
        waitFor(() -> h.shopNameText.getText().length() > 0);
        assertEquals(View.VISIBLE, h.blacklistView.getVisibility());
        assertEquals(View.GONE, h.normalStateView.getVisibility());

        int[] cells = {R.id.ll_main_tab1_scroll_member_info_block_member_info, R.id.ll_main_tab1_scroll_member_info_block_use_goods, R.id.ll_main_tab1_scroll_member_info_block_use_locker};
        String[] messages = {"해당 매장은 개인석이 없습니다.", "해당 매장은 스터디룸이 없습니다.", "해당 매장은 사물함이 없습니다."};
        // Each cell is tapped in turn and must open the common popup with its matching message
        // instead of a page.
        for (int i = 0; i < 3; i++) {
            h.rootView.findViewById(cells[i]).performClick();
            assertEquals(messages[i], next(a, activity_common1_popup.class).getStringExtra("message"));
        }
        Files.delete(data);
    }
}
