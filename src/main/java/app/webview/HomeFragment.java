/*
 * Drives the home tab screen: onViewCreated finds the views, sizes banners and images against a
 * 960-unit-wide design grid, wires click listeners, applies the logged-in or logged-out
 * visibility, registers a location broadcast receiver and finally calls setMainTab1Fragment.
 * setMainTab1Fragment fills texts, images and visibility from the RecentShopCache, HomeShopCache,
 * NearShopCache and EventCache singletons. setMainTab1FragmentRefresh reapplies the login
 * visibility, respecting isPanelExpanded, and then repopulates. setRefreshlocation redraws only
 * the nearby-shop block and opens the store list web page when pendingStoreListOpen is set. The
 * view fields are assigned in onViewCreated, so the populate methods work only after it has run.
 */
package app.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import java.util.List;

import app.background.WebPageUrls;
import app.network.CoordinateConverter;
import app.network.ScreenUtil;
import app.network.QrCodeUtil;
import app.util.StringFormatter;
import app.compat.NotificationChannelHelper;
import app.cache.EventCache;
import app.cache.HomeShopCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;

public class HomeFragment extends androidx.fragment.app.Fragment{

    /**
     * Static handle to the fragment, assigned in onViewCreated; onDestroyView does not reset it,
     * so it keeps pointing at the last fragment that created its view.
     */
    public static HomeFragment instance;

    /**
     * Returns the static fragment instance, which is null until onViewCreated has run once.
     */
    public static HomeFragment getBaseActivity() {
        return instance;
    }

    /**
     * Taken from the container in onCreateView; the permission checks and the store-list Intent
     * use it.
     */
    public Context context;
    public View rootView;
    /**
     * Created and registered in onViewCreated and unregistered in onDestroyView; the null check
     * there covers a view that was never created.
     */
    public LocationReceiver storeReceiver = null;
    public IntentFilter storeIntentFilter = null;
    public NestedScrollView scrollView;
    public View topBannerView, memberInfoView;
    public ImageView loginPromptImage, qrCodeImage;
    public TextView memberCardText, shopNameText, startTimeText, usageTimeText, recordTimeText,goodsText, mileageText, pointUsageText, goodsUsageText, locationUsageText;
    public Button mileageButton, newFlagButton, timeLabelButton;
    public View shopCardView, usageView, membershipPanel, normalStateView, blacklistView, mileageLayout, goodsUsageView, locationUsageView;
    public ImageView shopIconImage;
    public LinearLayout bannerLayout;
    public View nearbyShopView, noLocationView, noShopView;
    public ImageView nearbyShopImage;
    public TextView nearbyShopName;
    public View couponTitle, couponContainer, couponLayout1, couponLayout2;
    public ImageView couponImage1, couponImage2;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Chooses which block setMainTab1FragmentRefresh shows for a logged-in user: true shows
     * membershipPanel and hides usageView, false does the opposite.
     */
    public boolean isPanelExpanded = false;
    /**
     * One-shot request: when true, setRefreshlocation opens the store list and then clears it,
     * even if an exception was thrown along the way.
     */
    public boolean pendingStoreListOpen = false;
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container, so it is available before onViewCreated runs.
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceSate)
    {
        super.onViewCreated(view, savedInstanceSate);
        // Assigned here, so the static handle always refers to the fragment whose views were
        // created most recently.
        instance = this;

        rootView = view;
        scrollView = rootView.findViewById(R.id.rl_main_tab1_scroll);

        storeReceiver = new LocationReceiver();
        storeIntentFilter = new IntentFilter();
        storeIntentFilter.addAction("com.bridelio.ssamcafe.Location");
        // From SDK 33 the receiver is registered through NotificationChannelHelper; older versions
        // use the activity's plain registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationChannelHelper.registerReceiver(getActivity(), storeReceiver, storeIntentFilter);
        } else {
            getActivity().registerReceiver(storeReceiver, storeIntentFilter);
        }

        // 1. 화면 너비와 투영 비율(696/960)에 맞춰 상단 상점배너 비율 조정
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        // Banner height keeps a 696:960 ratio to the screen width, e.g. 1080 px wide gives 1080 /
        // 960 * 696 = 783 px.
        topBannerView = rootView.findViewById(R.id.fl_main_tab1_scroll_appbar_banner);
        // Every size adjustment is skipped when the width is not positive, leaving the XML sizes;
        // exceptions such as missing layout params are swallowed with the same result.
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams bannerParams = topBannerView.getLayoutParams();
                bannerParams.height = (int) (screenWidth / 960f * 696f);
                topBannerView.setLayoutParams(bannerParams);
            } catch (Exception ignored) {}
        }

        // 2. 회원 QR 및 버튼 레이아웃
        memberInfoView = rootView.findViewById(R.id.rl_main_tab1_scroll_member_block);

        // 3. 비로그인 상태 가이드 이미지 비율 조정 (396/960 * 492/960)
        loginPromptImage = rootView.findViewById(R.id.imgv_main_tab1_scroll_member_block_zsign);
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams guideParams = loginPromptImage.getLayoutParams();
                // At 1080 px wide the guide image becomes 445 x 553 px (1.125 * 396 = 445.5 and
                // 1.125 * 492 = 553.5, truncated by the int cast).
                guideParams.width = (int) (screenWidth / 960f * 396f);
                guideParams.height = (int) (screenWidth / 960f * 492f);
                loginPromptImage.setLayoutParams(guideParams);
            } catch (Exception ignored) {}
        }
        loginPromptImage.setOnClickListener(new GuideClickListener(this));

        // 4. 로그인 상태 QR코드 비율 조정 (384/960)
        qrCodeImage = rootView.findViewById(R.id.imgv_main_tab1_scroll_member_block_qrcode);
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams qrParams = qrCodeImage.getLayoutParams();
                // The QR image stays square; at 1080 px wide it is 1.125 * 384 = 432 px per side.
                int qrSize = (int) (screenWidth / 960f * 384f);
                qrParams.width = qrSize;
                qrParams.height = qrSize;
                qrCodeImage.setLayoutParams(qrParams);
            } catch (Exception ignored) {}
        }

        memberCardText = rootView.findViewById(R.id.txt_main_tab1_member_block_cardno);

        // 최근 이용매장 카드 블록
        shopCardView = rootView.findViewById(R.id.ll_main_tab1_scroll_recent_mem_block);
        shopCardView.setOnClickListener(new TabToggleClickListener(this));
        shopNameText = shopCardView.findViewById(R.id.txt_main_tab1_scroll_recent_mem_block_shop_name);
        // Text views start empty here; setMainTab1Fragment at the end of this method fills them
        // from the caches.
        shopNameText.setText("");
        shopIconImage = shopCardView.findViewById(R.id.imgv_main_tab1_scroll_recent_mem_block_next);
        shopIconImage.setImageResource(R.drawable.icon_next);

        // 상점 이용 정보 뷰
        usageView = rootView.findViewById(R.id.rl_main_tab1_scroll_used_info_block);
        startTimeText = usageView.findViewById(R.id.txt_main_tab1_scroll_used_info_block_start_time);
        startTimeText.setText("");
        usageTimeText = usageView.findViewById(R.id.txt_main_tab1_scroll_used_info_block_end_time);
        usageTimeText.setText("");

        // 상점 회원 정보 뷰
        membershipPanel = rootView.findViewById(R.id.rl_main_tab1_scroll_member_info_block);
        normalStateView = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_general_status);
        blacklistView = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_blank_status);
        Button blacklistInfoBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_blank_info);
        blacklistInfoBtn.setOnClickListener(new IdleClickListener());

        recordTimeText = membershipPanel.findViewById(R.id.txt_main_tab1_scroll_member_info_block_receipt_time);
        recordTimeText.setText("");
        timeLabelButton = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_time_title);
        timeLabelButton.setOnClickListener(new PlaceholderClickListener());
        goodsText = membershipPanel.findViewById(R.id.txt_main_tab1_scroll_member_info_block_goods_time);
        goodsText.setText("");
        mileageButton = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_mileage_title);
        mileageButton.setOnClickListener(new EmptyClickListener());
        mileageText = membershipPanel.findViewById(R.id.txt_main_tab1_scroll_member_info_block_mileage_count);
        mileageText.setText("");
        mileageLayout = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_mileage);
        mileageLayout.setOnClickListener(new MileageClickListener(this));

        Button noticeBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_short_notice);
        noticeBtn.setOnClickListener(new StoreNoticeClickListener(this));
        newFlagButton = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_new_flag);
        // Hidden until setMainTab1Fragment finds the home new flag equal to "1".
        newFlagButton.setVisibility(View.GONE);

        Button receiptBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_receipt_title);
        receiptBtn.setOnClickListener(new StoreDetailClickListener(this));
        Button changeSeatBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_change_seat);
        changeSeatBtn.setOnClickListener(new SeatChangeClickListener(this));
        Button ticketBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_use_ticket);
        ticketBtn.setOnClickListener(new TicketListClickListener(this));
        View memberBtnLayout = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_member_info);
        memberBtnLayout.setOnClickListener(new PersonalInfoClickListener(this));

        TextView usePointLabel = membershipPanel.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_point_title);
        pointUsageText = membershipPanel.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_point_info);
        // Placeholder "0 /0" with the used count in purple and the total in black;
        // setMainTab1Fragment replaces it with the HomeShopCache counts.
        pointUsageText.setText(Html.fromHtml("<font color=\"#6B38FB\">0</font><font color=\"#000000\"> /0"));

        goodsUsageView = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_use_goods);
        goodsUsageView.setOnClickListener(new StudyRoomClickListener(this));
        TextView usingGoodsLabel = goodsUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_goods_title);
        goodsUsageText = goodsUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_goods_info);
        goodsUsageText.setText(Html.fromHtml("<font color=\"#6B38FB\">0</font><font color=\"#000000\"> /0"));

        locationUsageView = membershipPanel.findViewById(R.id.ll_main_tab1_scroll_member_info_block_use_locker);
        locationUsageView.setOnClickListener(new LockerClickListener(this));
        TextView usingLockerLabel = locationUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_locker_title);
        locationUsageText = locationUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_locker_info);
        locationUsageText.setText(Html.fromHtml("<font color=\"#6B38FB\">0</font><font color=\"#000000\"> /0"));

        Button changeTypeBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_change_type);
        changeTypeBtn.setOnClickListener(new SeatTypeClickListener(this));
        Button enterBtn = membershipPanel.findViewById(R.id.btn_main_tab1_scroll_member_info_block_enter);
        enterBtn.setOnClickListener(new EnterSeatClickListener(this));

        // 5. 네비게이션 메뉴 바 높이 설정
        rootView.findViewById(R.id.imgv_main_tab1_scroll_banner_recommend1);
        bannerLayout = rootView.findViewById(R.id.ll_main_tab1_scroll_recommend_shop);
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams bannerMenuParams = bannerLayout.getLayoutParams();
                // The menu row height is a quarter of 840 units, e.g. 1080 px wide gives 1.125 *
                // 840 / 4 = 236 px.
                bannerMenuParams.height = (int) (screenWidth / 960f * 840f / 4f);
                bannerLayout.setLayoutParams(bannerMenuParams);
            } catch (Exception ignored) {}
        }
        rootView.findViewById(R.id.ll_main_tab1_scroll_recommend_shop1).setOnClickListener(new FavoriteShopClickListener(this));
        rootView.findViewById(R.id.rl_main_tab1_scroll_recommend_shop2).setOnClickListener(new UseListClickListener(this));
        rootView.findViewById(R.id.ll_main_tab1_scroll_recommend_shop3).setOnClickListener(new ChargeListClickListener(this));
        rootView.findViewById(R.id.ll_main_tab1_scroll_recommend_shop4).setOnClickListener(new FavoriteListClickListener(this));

        // 6. 주변 매장 블록
        rootView.findViewById(R.id.rl_main_tab1_scroll_near_title).setOnClickListener(new LocationPermissionClickListener(this));
        nearbyShopView = rootView.findViewById(R.id.rl_main_tab1_scroll_near_block);
        nearbyShopImage = nearbyShopView.findViewById(R.id.imgv_main_tab1_scroll_near_shop_img);
        nearbyShopName = nearbyShopView.findViewById(R.id.txt_main_tab1_scroll_near_shop_name);
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams nearbyParams = nearbyShopImage.getLayoutParams();
                // At 1080 px wide the nearby shop image is 1.125 * 432 = 486 px tall; its width
                // comes from the layout.
                nearbyParams.height = (int) (screenWidth / 960f * 432f);
                nearbyShopImage.setLayoutParams(nearbyParams);
            } catch (Exception ignored) {}
        }
        nearbyShopImage.setOnClickListener(new NearShopDetailClickListener(this));
        // Clips the image drawing to the view's outline, so it follows the background shape.
        nearbyShopImage.setClipToOutline(true);

        noLocationView = rootView.findViewById(R.id.ll_main_tab1_scroll_no_location_block);
        Button locationPermissionBtn = noLocationView.findViewById(R.id.btn_main_tab1_scroll_no_location_settings_button);
        locationPermissionBtn.setOnClickListener(new LocationClickListener());
        noShopView = rootView.findViewById(R.id.ll_main_tab1_scroll_no_near_shop_block);

        // 이벤트 타이틀 뷰
        couponTitle = rootView.findViewById(R.id.rl_main_tab1_scroll_coupon_title);
        // Event title, container and both slots start hidden; setMainTab1Fragment makes them
        // visible only when EventCache has items.
        couponTitle.setVisibility(View.GONE);
        couponContainer = rootView.findViewById(R.id.ll_main_tab1_scroll_coupon_banner);
        couponContainer.setVisibility(View.GONE);
        couponContainer.setOnClickListener(new EventListClickListener(this));

        couponLayout1 = rootView.findViewById(R.id.rl_main_tab1_scroll_coupon_1st);
        couponLayout1.setVisibility(View.GONE);
        couponLayout1.setClipToOutline(true);
        couponImage1 = couponLayout1.findViewById(R.id.imgv_main_tab1_scroll_coupon_1st_item_img);
        couponImage1.setImageResource(R.drawable.event_sample);
        // 7. 이벤트 배너 1st 이벤트 비율 조정 (288/960)
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams couponParams1 = couponImage1.getLayoutParams();
                // Both coupon images use 288 units of height, e.g. 1.125 * 288 = 324 px at 1080 px
                // wide.
                couponParams1.height = (int) (screenWidth / 960f * 288f);
                couponImage1.setLayoutParams(couponParams1);
            } catch (Exception ignored) {}
        }
        couponImage1.setOnClickListener(new FirstBannerClickListener(this));

        couponLayout2 = rootView.findViewById(R.id.rl_main_tab1_scroll_coupon_2nd);
        couponLayout2.setVisibility(View.GONE);
        couponLayout2.setClipToOutline(true);
        couponImage2 = couponLayout2.findViewById(R.id.imgv_main_tab1_scroll_coupon_2nd_item_img);
        couponImage2.setImageResource(R.drawable.event_sample);
        if (screenWidth > 0) {
            try {
                android.view.ViewGroup.LayoutParams couponParams2 = couponImage2.getLayoutParams();
                couponParams2.height = (int) (screenWidth / 960f * 288f);
                couponImage2.setLayoutParams(couponParams2);
            } catch (Exception ignored) {}
        }
        couponImage2.setOnClickListener(new SecondBannerClickListener(this));

        // 8. 상단 이동 및 하단 푸터
        ImageView topMoveBtn = rootView.findViewById(R.id.imgv_main_tab1_scroll_banner_top_move);
        topMoveBtn.setOnClickListener(new ScrollToTopListener(this));

        rootView.findViewById(R.id.ll_main_tab1_scroll_footer_container).setOnClickListener(new NoOpClickListener());

        rootView.findViewById(R.id.ll_main_tab1_scroll_biz_comm_reg).setOnClickListener(new BizCommClickListener(this));
        TextView termsRegLink = rootView.findViewById(R.id.textv_main_tab1_scroll_service_link);
        termsRegLink.setOnClickListener(new TermsClickListener(this));
        TextView privacyRegLink = rootView.findViewById(R.id.textv_main_tab1_scroll_location_link);
        privacyRegLink.setOnClickListener(new PrivacyClickListener(this));
        TextView locationPolicyLink = rootView.findViewById(R.id.textv_main_tab1_scroll_service_link2);
        locationPolicyLink.setOnClickListener(new LocationTermsClickListener(this));
        TextView marketingLink = rootView.findViewById(R.id.textv_main_tab1_scroll_service_link3);
        marketingLink.setOnClickListener(new BizCommAltClickListener(this));

        String authToken = ssamcafeApplication.getInstance().getmLoginAuthToken();
        // Logged in means member state "Y" plus a non-empty auth token; this start state shows the
        // collapsed usageView, hides membershipPanel and shows the nearby shop block before the
        // permission check in setMainTab1Fragment corrects it.
        if (ssamcafeApplication.getInstance().getMemberState().equals("Y") && !authToken.isEmpty()) {
            loginPromptImage.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
            memberCardText.setVisibility(View.VISIBLE);
            memberInfoView.setVisibility(View.VISIBLE);
            shopCardView.setVisibility(View.VISIBLE);
            usageView.setVisibility(View.VISIBLE);
            membershipPanel.setVisibility(View.GONE);
            nearbyShopView.setVisibility(View.VISIBLE);
            noLocationView.setVisibility(View.GONE);
            noShopView.setVisibility(View.GONE);
        } else {
            // Logged-out state: guide image and no-location block visible, member and shop blocks
            // hidden.
            loginPromptImage.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
            memberCardText.setVisibility(View.GONE);
            memberInfoView.setVisibility(View.GONE);
            shopCardView.setVisibility(View.GONE);
            usageView.setVisibility(View.GONE);
            membershipPanel.setVisibility(View.GONE);
            nearbyShopView.setVisibility(View.GONE);
            noLocationView.setVisibility(View.VISIBLE);
            noShopView.setVisibility(View.GONE);
        }

        refreshLayout = rootView.findViewById(R.id.swipe_main_tab1_refresh);
        // The pull gesture must travel 500 px before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.index_tab_pressed), getResources().getColor(R.color.App_start), getResources().getColor(R.color.index_tab_unpressed));
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        // Called last because it reads the view fields assigned above.
        setMainTab1Fragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (storeReceiver != null) {
            // Matches the registration in onViewCreated; the field is not cleared afterwards.
            getActivity() .unregisterReceiver(storeReceiver);
        }

        try {
            // Only a request to the runtime to collect; it does not force a collection.
            System.gc();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens BaseWebviewActivity on the store list URL with query parameters tk (auth token),
     * m_value (the application's getIMEI value), LATITUDE and LONGITUDE, in that order; errors are
     * logged under tag "J" instead of thrown.
     */
    public final void openStoreList() {
        try {
            String startPointX;
            String startPointY;
            // Real coordinates are sent only when both are non-zero; latitude 0.0 with any
            // longitude sends "0" for both.
            if(ssamcafeApplication.getInstance().getdLatitude() != 0.0 && ssamcafeApplication.getInstance().getdLongitude() != 0.0) {
                startPointX = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLatitude());
                startPointY = CoordinateConverter.getDoubleCovnertToString(ssamcafeApplication.getInstance().getdLongitude());
            } else {
                startPointX = "0";
                startPointY = "0";
            }
            String authToken = ssamcafeApplication.getInstance().getmLoginAuthToken();
            String m_value = ssamcafeApplication.getInstance().getIMEI();

            // "매장목록화면"
            String url = WebPageUrls.getStoreList();
            // The query string is started with "?" and the values are concatenated as they are.
            url = url + "?tk=" + authToken + "&m_value=" + m_value + "&LATITUDE=" + startPointX + "&LONGITUDE=" + startPointY;
            Intent intent = new Intent(context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e("J", ex.getMessage().toString());
        }
    }

    /**
     * Fills the home tab views from the caches; one try wraps the whole method, so the first
     * exception, such as a null cache value hitting equals(), leaves every later view unchanged.
     */
    public void setMainTab1Fragment() {
        try {
            String enddate = "";
            List<RecentShopCache.Item> shopItem = RecentShopCache.getInstance().getItem();
            String goodsType = "";
            String remaintime = "";
            String goodsName = "";
            String useState = "";
            // Each pass overwrites the five values, so only the last item counts; an empty list
            // leaves them all empty and the goods type matches no branch below.
            for (int i = 0; i < shopItem.size(); i++) {
                remaintime = shopItem.get(i).getRemaintime();
                goodsName = shopItem.get(i).getGoodsName();
                goodsType = shopItem.get(i).getGoodsType();
                enddate = shopItem.get(i).getEndDate();
                useState = shopItem.get(i).getUseState();
            }

            // Default kept when the use state is "2" but remaintime is empty.
            String usageText = "0시간 남음";
            String remainText;
            // Types "01" and "02" show remaining time, e.g. remaintime "3시간" gives "3시간 남음" and
            // empty gives "0시간 남음"; types "03" and "04" show the end date followed by " 만료", or
            // just "만료" when no date is set; other types give an empty text.
            if (goodsType.equals("01") || goodsType.equals("02")) {
                timeLabelButton.setText("잔여시간");
                remainText = (TextUtils.isEmpty(remaintime) ? "0시간 남음" : remaintime + " 남음");
            } else if (goodsType.equals("03") || goodsType.equals("04")) {
                timeLabelButton.setText("잔여기간");
                if (TextUtils.isEmpty(enddate)) {
                    remainText = "만료";
                } else {
                    remainText = enddate + " 만료";
                }
            } else {
                remainText = "";
            }
            // 사용대기 상태이면 남은 시간 대신 대기 문구를 보여준다
            if (useState.equals("2")) {
                if (!TextUtils.isEmpty(remaintime)) {
                    usageText = remaintime + " 사용대기";
                }
            } else {
                usageText = remainText;
            }
            shopNameText.setText(HomeShopCache.getInstance().getHome_shop_name());
            String startTime_useState;
            if (TextUtils.isEmpty(HomeShopCache.getInstance().getStartTime())) {
                startTime_useState = "이용이력 없음";
            } else {
                // Start time followed by the HomeShopCache use state in brackets; the same text
                // goes to both the start time and the record time views.
                startTime_useState = HomeShopCache.getInstance().getStartTime() + "[" + HomeShopCache.getInstance().getUseState() + "]";
            }

            startTimeText.setText(startTime_useState);
            usageTimeText.setText(usageText);
            recordTimeText.setText(startTime_useState);
            if (TextUtils.isEmpty(goodsName)) {
                goodsText.setText("");
            } else {
                // Goods name and usage text together, e.g. "[ name ] 3시간 남음"; with no goods name
                // the view is cleared.
                goodsText.setText("[ " + goodsName + " ] " + usageText);
            }
            // The label, amount and layout for mileage are shown only when the home shop mileage
            // flag is "Y".
            if (HomeShopCache.getInstance().getHome_shop_mileage_use().equals("Y")) {
                mileageButton.setVisibility(View.VISIBLE);
                mileageText.setVisibility(View.VISIBLE);
                mileageLayout.setVisibility(View.VISIBLE);
            } else {
                mileageButton.setVisibility(View.GONE);
                mileageText.setVisibility(View.GONE);
                mileageLayout.setVisibility(View.GONE);
            }
            String remainM = HomeShopCache.getInstance().getHome_shop_user_remain_m();
            // The remaining amount gets a " 원" suffix, and an empty value shows "0 원".
            if (TextUtils.isEmpty(remainM)) {
                mileageText.setText("0 원");
            }else {
                mileageText.setText(remainM + " 원");
            }
            // A blacklist flag of "Y" swaps the normal status view for the blacklist view.
            if (HomeShopCache.getInstance().getIs_blacklist().equals("Y")) {
                normalStateView.setVisibility(View.GONE);
                blacklistView.setVisibility(View.VISIBLE);
            } else {
                normalStateView.setVisibility(View.VISIBLE);
                blacklistView.setVisibility(View.GONE);
            }
            if (HomeShopCache.getInstance().getHome_new_flag().equals("1")) {
                newFlagButton.setVisibility(View.VISIBLE);
            } else {
                newFlagButton.setVisibility(View.GONE);
            }
            // The view is looked up again and given the HomeShopCache used count in purple
            // followed by " /" and the total in black, e.g. used 2 and total 5 give "2 /5".
            pointUsageText = membershipPanel.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_point_info);
            String point_use_count = "<font color=\"#6B38FB\">" +  HomeShopCache.getInstance().getHome_shop_use_p() + "</font>";
            String point_total_count = "<font color=\"#000000\"> "+ "/"+HomeShopCache.getInstance().getHome_shop_tot_p();
            pointUsageText.setText(Html.fromHtml(point_use_count + point_total_count));

            goodsUsageText = goodsUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_goods_info);
            String goods_use_count = "<font color=\"#6B38FB\">" + HomeShopCache.getInstance().getHome_shop_use_g()+"</font>";
            String goods_total_count = "<font color=\"#000000\"> "+ "/"+HomeShopCache.getInstance().getHome_shop_tot_g();

            goodsUsageText.setText(Html.fromHtml(goods_use_count + goods_total_count));

            locationUsageText = locationUsageView.findViewById(R.id.textv_main_tab1_scroll_member_info_block_use_locker_info);
            String locker_use_count = "<font color=\"#6B38FB\">" + HomeShopCache.getInstance().getHome_shop_use_l()+"</font>";
            String locker_total_count = "<font color=\"#000000\"> "+ "/"+HomeShopCache.getInstance().getHome_shop_tot_l();

            locationUsageText.setText(Html.fromHtml(locker_use_count + locker_total_count));
            // With fine location granted, an empty NearShopCache shows the no-shop block and a
            // non-empty one shows the nearby block; without the permission the no-location block
            // shows.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                List<NearShopCache.Item> nearItem = NearShopCache.getInstance().getItem();
                if (nearItem.size() == 0) {
                    nearbyShopView.setVisibility(View.GONE);
                    noLocationView.setVisibility(View.GONE);
                    noShopView.setVisibility(View.VISIBLE);
                } else {
                    nearbyShopView.setVisibility(View.VISIBLE);
                    noLocationView.setVisibility(View.GONE);
                    noShopView.setVisibility(View.GONE);
                }

                // Only the first nearby shop is drawn; Glide shows shop_grid_background while
                // loading and on error.
                for (int i = 0; i < nearItem.size(); i++) {
                    if (i == 0) {
                        com.bumptech.glide.Glide.with(this).load(nearItem.get(i).getImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.shop_grid_background).error(R.drawable.shop_grid_background)).into(nearbyShopImage);
                        nearbyShopName.setText(nearItem.get(i).getShopName());
                    }
                }
            } else {
                nearbyShopView.setVisibility(View.GONE);
                noLocationView.setVisibility(View.VISIBLE);
                noShopView.setVisibility(View.GONE);
            }
            List<EventCache.Item> eventItem = EventCache.getInstance().getItem();
            // The title and container appear as soon as one event exists; events one and two fill
            // the two slots and later ones are ignored; slots are only ever made visible here,
            // never hidden again.
            for (int i = 0; i < eventItem.size(); i++) {
                couponTitle.setVisibility(View.VISIBLE);
                couponContainer.setVisibility(View.VISIBLE);
                if (i == 0) {
                    couponLayout1.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this).load(eventItem.get(i).getImgurl()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.event_sample).error(R.drawable.event_sample)).into(couponImage1);
                } else if (i == 1) {
                    couponLayout2.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this).load(eventItem.get(i).getImgurl()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.event_sample).error(R.drawable.event_sample)).into(couponImage2);
                }
            }

            // Read before the QR step; an empty home shop name later hides the member blocks.
            boolean noHomeShop = TextUtils.isEmpty(HomeShopCache.getInstance().getHome_shop_name());
            if (!TextUtils.isEmpty(HomeShopCache.getInstance().getHome_qr_code()))
            {
                String home_qr_code = HomeShopCache.getInstance().getHome_qr_code();
                try {
                    // Builds a 512 x 512 QR bitmap from the home QR code; a null result or
                    // exception shows tmp_bnr04 instead, and an empty code leaves the current
                    // image.
                    Bitmap m_QrrcodeBm = QrCodeUtil.CreateQRrcode(home_qr_code, 512, 512);
                    if (m_QrrcodeBm == null) {
                        qrCodeImage.setImageResource(R.drawable.tmp_bnr04);
                    } else {
                        qrCodeImage.setImageBitmap(m_QrrcodeBm);
                    }
                } catch (Exception ignored) {
                    qrCodeImage.setImageResource(R.drawable.tmp_bnr04);
                }
            }

            // Without a home shop the member blocks revert to the logged-out look even for a
            // logged-in user; nearby-shop and event blocks keep their state.
            if (noHomeShop) {
                loginPromptImage.setVisibility(View.VISIBLE);
                qrCodeImage.setVisibility(View.GONE);
                memberCardText.setVisibility(View.GONE);
                memberInfoView.setVisibility(View.GONE);
                shopCardView.setVisibility(View.GONE);
                usageView.setVisibility(View.GONE);
                membershipPanel.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reapplies the login visibility using StringFormatter's token, then repopulates;
     * setMainTab1Fragment may still change the nearby-shop blocks by permission and hide member
     * blocks when no home shop is set.
     */
    public void setMainTab1FragmentRefresh() {

        String authToken = StringFormatter.getLoginToken();
        if (ssamcafeApplication.getMemberState().equals("Y") && !authToken.isEmpty()) {
            loginPromptImage.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
            memberCardText.setVisibility(View.VISIBLE);
            memberInfoView.setVisibility(View.VISIBLE);
            shopCardView.setVisibility(View.VISIBLE);
            // Expanded shows membershipPanel in place of usageView, the only difference from the
            // start state set in onViewCreated.
            if (isPanelExpanded) {
                usageView.setVisibility(View.GONE);
                membershipPanel.setVisibility(View.VISIBLE);
            } else {
                usageView.setVisibility(View.VISIBLE);
                membershipPanel.setVisibility(View.GONE);
            }
            nearbyShopView.setVisibility(View.VISIBLE);
            noLocationView.setVisibility(View.GONE);
            noShopView.setVisibility(View.GONE);
        } else {
            loginPromptImage.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
            memberCardText.setVisibility(View.GONE);
            memberInfoView.setVisibility(View.GONE);
            shopCardView.setVisibility(View.GONE);
            usageView.setVisibility(View.GONE);
            membershipPanel.setVisibility(View.GONE);
            nearbyShopView.setVisibility(View.GONE);
            noLocationView.setVisibility(View.VISIBLE);
            noShopView.setVisibility(View.GONE);
        }
        setMainTab1Fragment();
    }

    /**
     * Redraws only the nearby shop block with the same permission and cache rules as
     * setMainTab1Fragment, then opens the store list if one was requested.
     */
    public void setRefreshlocation() {
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                List<NearShopCache.Item> nearItem = NearShopCache.getInstance().getItem();
                if (nearItem.size() == 0) {
                    nearbyShopView.setVisibility(View.GONE);
                    noLocationView.setVisibility(View.GONE);
                    noShopView.setVisibility(View.VISIBLE);
                } else {
                    nearbyShopView.setVisibility(View.VISIBLE);
                    noLocationView.setVisibility(View.GONE);
                    noShopView.setVisibility(View.GONE);
                }
                for (int i = 0; i < nearItem.size(); i++) {
                    if (i == 0) {
                        com.bumptech.glide.Glide.with(this).load(nearItem.get(i).getImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.shop_grid_background).error(R.drawable.shop_grid_background)).into(nearbyShopImage);
                        nearbyShopName.setText(nearItem.get(i).getShopName());
                    }
                }
            } else {
                nearbyShopView.setVisibility(View.GONE);
                noLocationView.setVisibility(View.VISIBLE);
                noShopView.setVisibility(View.GONE);
            }
            if (pendingStoreListOpen) {
                openStoreList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared outside the try, so a failed attempt is not repeated on the next call.
        pendingStoreListOpen = false;
    }
}
