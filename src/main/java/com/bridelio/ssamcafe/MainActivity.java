/*
 * Runs the main screen: a tabbed pager whose first four positions hold home, store search, booking
 * and event fragments, plus a navigation drawer whose header switches between a member view and a
 * login prompt. onCreate builds the views and gives each header button a listener object that
 * receives this activity. On early launches it also opens the tutorial or a notice popup, whose
 * results come back through onActivityResult to start follow-up work. Data loading runs on new
 * threads, while tab changes and drawer toggles are posted with short delays on a shared handler.
 * The static instance field lets other classes reach the live activity; onDestroy clears it
 * together with the shared caches.
 */
package com.bridelio.ssamcafe;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.Popup.activity_common3_popup;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.background.NoopLocationListener;
import app.background.NavigationItemListener;
import app.background.TabSelectionLogger;
import app.background.MainMenuClickListener;
import app.background.LoginMenuClickListener;
import app.background.GuideMenuClickListener;
import app.background.RateAppMenuClickListener;
import app.background.CsMenuClickListener;
import app.background.SettingsMenuClickListener;
import app.background.MyInfoMenuClickListener;
import app.background.NoticeMenuClickListener;
import app.webview.NoOpClickListener;
import app.background.MainMenuToggleClickListener;
import app.background.LocationPermissionCallback;
import app.webview.EmptyClickListener;
import app.background.ToggleDrawerTask;
import app.background.SelectFirstTabTask;
import app.background.SelectTabTask;
import app.background.ServerMessageHandler;
import app.background.PushAgreeTask;
import app.background.StoreAgreeTask;
import app.background.DeviceInfoUploadTask;
import app.background.GuestMainDataLoadTask;
import app.background.MainDataLoader;
import app.background.NearShopLoader;

import app.network.PreferenceStore;
import app.network.CoordinateConverter;

import app.webview.ShopPagerAdapter;
import app.webview.HomeFragment;
import app.webview.BookingFragment;
import app.webview.StoreSearchFragment;
import app.webview.EventFragment;

import app.util.StringFormatter;

import app.util.BackPressHandler;
import util.ActivityStack;
import app.util.ViewRecycler;

import app.cache.HomeShopCache;
import app.cache.EventCache;
import app.cache.NearShopCache;
import app.cache.RecentShopCache;
import app.cache.VaccinePassCache;

public class MainActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public BackPressHandler backHandler;
    public ViewPager viewPager;
    public ImageView logoImage;
    public View slideMenuButton;

    /**
     * Returns the activity stored by onCreate; it is null before the first onCreate and after
     * onDestroy.
     */
    public static MainActivity getMainActivity()
    {
        return instance;
    }

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public View headerLayout;

    /**
     * Stays null until onCreate creates it; selectIndexFragment reads fragments through it.
     */
    public ShopPagerAdapter pagerAdapter = null;

    /**
     * Assigned only when the drawer header exists, and refreshLoginView writes the member name
     * into it.
     */
    public TextView memberNameView;

    public View loggedInLayout;    // 로그인 성공시
    public View loggedOutLayout;   // 로그인 실패시

    // 권한필요
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; onDestroy removes its pending what-0 messages, which include
     * runnables posted with postDelayed.
     */
    public final Handler delayHandler = new Handler();
    /**
     * Builds the Base64 text, without line breaks, of the SHA digest of this package's first
     * signing signature. It returns null when the package lookup fails.
     */
    public static String getKeyHash(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (packageInfo == null)
            return null;

        // The return inside the loop ends it after the first signature; a later signature is tried
        // only if the digest algorithm is missing.
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Records the device position in the application object, falling back to 0.0/0.0 when location
     * permission is denied or when any step throws.
     */
    public void GetMyLocaTion() {
        // 현재 위치 정보를 문자열(String)로 얻기
        double dLla = 0.0;
        double dLlo = 0.0;
        try
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED)
            {
                ssamcafeApplication.setdLatitude(dLla);
                ssamcafeApplication.setdLongitude(dLlo);
            }
            else
            {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                NoopLocationListener locationListener = new NoopLocationListener();
                // Only the network provider is read; when it is disabled, the else branch stores
                // zeros.
                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // The listener is registered with a 0 ms / 0 m interval, and the last known
                    // fix is read right away; removeUpdates below unregisters it before this
                    // method returns.
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                    Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // With no cached fix, nothing is stored and no broadcast is sent, so the
                    // application keeps whatever coordinates it already had.
                    if (location != null) {

                        dLla = location.getLatitude();
                        dLlo = location.getLongitude();

                        ssamcafeApplication.setdLatitude(dLla);
                        ssamcafeApplication.setdLongitude(dLlo);
                        // The converted strings are also persisted, so the position survives in
                        // preferences under "latitude" and "longitude".
                        String latitude = CoordinateConverter.getDoubleCovnertToString(location.getLatitude());
                        String longitude = CoordinateConverter.getDoubleCovnertToString(location.getLongitude());

                        PreferenceStore.getInstance().setValue("latitude", latitude);   // 단말기 위치 위도 저장
                        PreferenceStore.getInstance().setValue("longitude", longitude);  // 단말기 위치 경도 저장

                        // The broadcast goes out only after both the application fields and the
                        // preferences hold the new values, so receivers read fresh coordinates.
                        Intent Location =  new Intent("com.bridelio.ssamcafe.Location");
                        getApplicationContext().sendBroadcast(Location);
                    }
                } else {
                    // Unlike the no-fix case, a disabled provider still sends the location
                    // broadcast, announcing the 0.0/0.0 position.
                    dLla = 0.0;
                    dLlo = 0.0;
                    ssamcafeApplication.setdLatitude(dLla);
                    ssamcafeApplication.setdLongitude(dLlo);
                    Intent Location =  new Intent("com.bridelio.ssamcafe.Location");
                    getApplicationContext().sendBroadcast(Location);
                }
                // These calls go straight to the listener object rather than through the location
                // manager, just before it is unregistered.
                locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
                locationListener.onProviderDisabled(LocationManager.GPS_PROVIDER);
                lm.removeUpdates(locationListener);
            }
        } catch (Exception ex) {
            dLla = 0.0;
            dLlo = 0.0;
            ssamcafeApplication.setdLatitude(dLla);
            ssamcafeApplication.setdLongitude(dLlo);
        }
    }

    /**
     * Set at the start of onCreate and cleared in onDestroy; it always points at the most recently
     * created instance.
     */
    public static MainActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any listener or task is built below, so those objects can reach this
        // activity statically from the start.
        instance = this;

        //안드로이드 상태바 색상 및 세로 고정
        Window window = this.getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to apply the white colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));
        try {
            // If the portrait lock throws, the error is only logged and setup continues.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (Exception ex)
        {
            Log.e( "MainActivity", ex.getMessage().toString());
        }

        // setContentView 기본(layout 변경 가능)
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.tab_layout);
        logoImage = findViewById(R.id.logoImg);
        slideMenuButton = findViewById(R.id.slideMenuBtn);
        viewPager = findViewById(R.id.viewPager);
        ProgressBar progressBar = findViewById(R.id.title_progress);

        navigationView = findViewById(R.id.left_menu);
        // The toolbar argument is null, so the toggle has no toolbar button; the drawer is opened
        // through slideMenuButton's listener instead.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                null,
                R.string.drawer_open,
                R.string.drawer_close
        );

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        logoImage.setOnClickListener(new NoOpClickListener());

        slideMenuButton.setOnClickListener(new MainMenuToggleClickListener(this));

        // onBackPressed hands back presses on the first tab to this handler. The permission
        // launcher registered next must be created during onCreate, before the activity starts, as
        // the Activity Result API requires.
        backHandler = new BackPressHandler(this);

        // 권한필요
        permissionLauncher = registerForActivityResult(new RequestPermission(), new LocationPermissionCallback(this));

        // When header 0 is missing, this whole block is skipped and the header view fields stay
        // null.
        headerLayout = navigationView.getHeaderView(0);
        if (null != headerLayout) {
            // 로그인 성공시
            loggedInLayout = headerLayout.findViewById(R.id.loggedInLayout);
            loggedInLayout.setOnClickListener(new MainMenuClickListener(this));

            // 로그인 실패
            loggedOutLayout = headerLayout.findViewById(R.id.loggedOutLayout);
            loggedOutLayout.setOnClickListener(new LoginMenuClickListener(this));

            memberNameView = loggedInLayout.findViewById(R.id.memberName);
            // The suffix "님" is appended to the member name; refreshLoginView repeats this after a
            // login change.
            memberNameView.setText(ssamcafeApplication.getInstance().getMemberName() + "님");
            TextView txtVaccine = loggedInLayout.findViewById(R.id.txtVaccine);
            TextView txtLogin = loggedOutLayout.findViewById(R.id.txtLogin);
            txtLogin.setPaintFlags(txtLogin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            View btnMyInfo = headerLayout.findViewById(R.id.btnMyInfo);
            btnMyInfo.setOnClickListener(new MyInfoMenuClickListener(this));

            View btnNoticeMenu = headerLayout.findViewById(R.id.btnNoticeMenu);
            btnNoticeMenu.setOnClickListener(new NoticeMenuClickListener(this));

            View btnTutorial1 = headerLayout.findViewById(R.id.btnTutorial1);
            btnTutorial1.setOnClickListener(new GuideMenuClickListener(this));

            View btnRateApp = headerLayout.findViewById(R.id.btnRateApp1);
            btnRateApp.setOnClickListener(new RateAppMenuClickListener(this));

            View btnCustomerService1 = headerLayout.findViewById(R.id.btnCustomerService1);
            btnCustomerService1.setOnClickListener(new CsMenuClickListener(this));

            View btnSetting = headerLayout.findViewById(R.id.btnSetting);
            btnSetting.setOnClickListener(new SettingsMenuClickListener(this));

            View btnFamilySite = headerLayout.findViewById(R.id.btnFamilySite);
            btnFamilySite.setOnClickListener(new EmptyClickListener());

            String strAuth = ssamcafeApplication.getmLoginAuthToken();
            // The member view is shown only when the member state is exactly "Y" and the token is
            // non-empty. For example, state "Y" with an empty token shows the login prompt.
            if( !ssamcafeApplication.getMemberState().equals("Y") || strAuth.isEmpty())
            {
                // 로그인 성공
                loggedInLayout.setVisibility(View.GONE);
                // 로그인 실패
                loggedOutLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // 로그인 성공
                loggedInLayout.setVisibility(View.VISIBLE);
                // 로그인 실패
                loggedOutLayout.setVisibility(View.GONE);
            }
        }

        // The adapter uses the support fragment manager, and setupWithViewPager builds the tabs
        // from the adapter's pages.
        pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectionLogger());


        // Read again here because the earlier token variable exists only inside the header block.
        String strAuth = ssamcafeApplication.getmLoginAuthToken();

        // 튜토리얼 띄우기
        if (!(Boolean) PreferenceStore.getInstance().getValue("tutorial_Check", false)) {
            // 튜토리얼을 보지 않았을 경우
            Intent intent = new Intent(MainActivity.this, TutorialActivity.class);
            // Request code 1233 makes onActivityResult open LoginActivity when the tutorial
            // closes. The flag is saved right after launch, so the tutorial appears once even if
            // it is left early.
            startActivityForResult(intent, 1233);
            PreferenceStore.getInstance().setValue("tutorial_Check", true);
        } else if (!(Boolean) PreferenceStore.getInstance().getValue("Notice_Check", false) &&
                !TextUtils.isEmpty(strAuth))
        {
            Intent intent = new Intent( MainActivity.this, activity_common3_popup.class );
            intent.putExtra("PushEvent", "1");
            // Because this is an else-if, the notice popup never opens on the launch that shows
            // the tutorial. Its code 1227 starts PushAgreeTask when it returns.
            startActivityForResult(intent, 1227);
            PreferenceStore.getInstance().setValue("Notice_Check", true);
        }
        // Device information is uploaded on a background thread, and only when an auth token is
        // present.
        if (!TextUtils.isEmpty(strAuth)) {
            Thread d = new Thread(
                    new DeviceInfoUploadTask()
                    );
            d.start();
        }

        // Runs after all setup and finishes the activities tracked by ActivityStack.
        ActivityStack.getInstance().finishAllActivity();
    }

    @Override
    public final void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
    }

    @Override
    public void onBackPressed() {
        // An open end-side drawer takes the back press first. After that, the first tab defers to
        // backHandler, and any other tab returns to the home tab.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
        {
            drawerLayout.closeDrawer(GravityCompat.END);
            return;
        }

        int currentPosition = tabLayout.getSelectedTabPosition();
        if( currentPosition == 0 ) // 첫번째 탭을 선택했을때
        {
            backHandler.onBackPressed();
        }
        else // 첫번째 탭이 아닐때
        {
            func_slide_home_item();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the request code only; resultCode and data are ignored, so the tasks run
        // whether the popup was confirmed or dismissed. Codes 1230 and 1231 are accepted and do
        // nothing.
        if( requestCode == 1227 )
        {
            Thread t = new Thread(
                    new PushAgreeTask(this)
            );
            t.start();
        }
        else if( requestCode == 1228 )
        {
            Thread t = new Thread(
                    new StoreAgreeTask(this)
            );
            t.start();
        }
        else if( requestCode == 1230 )
        {
        }
        else if( requestCode == 1231 )
        {
        }
        else if( requestCode == 1233 )
        {
            // A failure to open the login screen is swallowed, leaving the user on this screen.
            try
            {
                Intent activity2Intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(activity2Intent);

            }
            catch(Exception ex)
            {
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared first, so static callers stop reaching this activity while its caches are torn
        // down.
        instance = null;

        try
        {
            // Drops pending what-0 messages on both handlers, including delayed tab and drawer
            // runnables, so they do not run on a destroyed activity.
            delayHandler.removeMessages(0);
            messageHandler.removeMessages(0);
        }
        catch (Exception ex){}

        // 메모리 관리
        HomeShopCache.getInstance().clear();
        EventCache.getInstance().clear();
        NearShopCache.getInstance().clear();
        RecentShopCache.getInstance().clear();
        ssamcafeApplication.getInstance().UpdateUserInfoClear();
        VaccinePassCache.getInstance().clear();
        // Walks the decor view tree to recycle its views after the caches and user info are
        // cleared; System.gc is only a hint to the runtime.
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }

    /**
     * Shows a popup carrying the message. Its result reaches onActivityResult under the caller's
     * code, so passing 1227, 1228 or 1233 also triggers those branches.
     */
    public void MessageBox(String message, int requestCode)
    {
        Intent intent = new Intent(this, activity_common1_popup.class);
        intent.putExtra("message", message);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Loads main data on a new thread; only errors in creating or starting the thread are caught
     * here.
     */
    public void ReLoadMain()
    {
        try
        {
            new Thread(
                    new MainDataLoader(this)
            ).start();
        }
        catch(Exception e){}
    }

    /**
     * Hands the tab index to SelectTabTask, which runs 100 ms later on delayHandler rather than
     * immediately.
     */
    public void func_Change_maintab( int param )
    {
        try {
            Runnable selectTabTask = new SelectTabTask(this, param);
            delayHandler.postDelayed(selectTabTask, 100L);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * With permission already granted, the position is read at once. Otherwise the request is
     * launched and LocationPermissionCallback receives the user's answer.
     */
    public void RequestPermissionLocation(){

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.e("MainActivity", "위치 정보 이미 동의");
            GetMyLocaTion();
        } else {
            Log.e("MainActivity", "위치 정보 미동의");
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Clears only the user-specific caches: event and nearby-shop data are kept here, unlike in
     * onDestroy. It then refreshes the header and reloads each fragment reachable through its
     * static getBaseActivity. Any exception silently skips the remaining steps.
     */
    public void LogoutClear()
    {
        try
        {
            // 메모리 관리
            HomeShopCache.getInstance().clear();
            RecentShopCache.getInstance().clear();
            ssamcafeApplication.getInstance().UpdateUserInfoClear();
            VaccinePassCache.getInstance().clear();
            refreshLoginView();

            if(HomeFragment.getBaseActivity() != null )
            {
                HomeFragment.getBaseActivity().setMainTab1FragmentRefresh();
            }

            if( StoreSearchFragment.getBaseActivity() != null ) {
                StoreSearchFragment.getBaseActivity().ReLoadWebPage();
            }

            if( BookingFragment.getBaseActivity() != null ) {
                BookingFragment.getBaseActivity().ReLoadWebPage();
            }
            if( EventFragment.getBaseActivity() != null ) {
                EventFragment.getBaseActivity().ReLoadWebPage();
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Applies the same visibility rule as onCreate and expects the header views to have been found
     * there.
     */
    public final void refreshLoginView() {
        memberNameView.setText(ssamcafeApplication.getInstance().getMemberName() + "님");
        String strAuth = ssamcafeApplication.getInstance().getmLoginAuthToken();
        if( !ssamcafeApplication.getMemberState().equals("Y") || strAuth.isEmpty())
        {
            // 로그인 성공
            loggedInLayout.setVisibility(View.GONE);
            // 로그인 실패
            loggedOutLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            // 로그인 성공
            loggedInLayout.setVisibility(View.VISIBLE);
            // 로그인 실패
            loggedOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads nearby shops on a new thread after the position changes.
     */
    public void refreshLocaionInfo()
    {
        new Thread(
                new NearShopLoader(this)
        ).start();
    }

    /**
     * Takes the token from StringFormatter rather than the application. Guests, meaning state not
     * "Y" or an empty token, get GuestMainDataLoadTask, and members get MainDataLoader.
     */
    public void refreshTab1Info()
    {
        String strAuth = StringFormatter.getAuthToken();

        if( !ssamcafeApplication.getMemberState().equals("Y") || strAuth.isEmpty())
        {
            new Thread(
                    new GuestMainDataLoadTask(this) // 비로그인
            ).start();
        } else {
            new Thread(
                    new MainDataLoader(this) // 로그인
            ).start();
        }
    }

    /**
     * Finishes the tracked activities first, then selects the first tab 100 ms later.
     * onBackPressed uses this to return from other tabs.
     */
    public void func_slide_home_item()
    {
        try
        {
            ActivityStack.getInstance().finishAllActivity();
            Runnable selectFirstTabTask = new SelectFirstTabTask(this);
            delayHandler.postDelayed(selectFirstTabTask, 100L);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Toggles the drawer after a 300 ms delay on delayHandler.
     */
    public void main_openslideMenu()
    {
        try
        {
            Runnable toggleTask = new ToggleDrawerTask(this);
            delayHandler.postDelayed(toggleTask, 300L);
        }
        catch (Exception ex)
        {
        }
    }

    public void func_shareCall( String param )
    {
        try
        {
            // Strips hyphens before building the tel: URI, so "12-34" becomes "tel:1234". DIAL
            // only opens the dialer and places no call; a null param throws inside the try and is
            // ignored.
            String Number = param.replace("-","");
            Number = "tel:" + Number;
            Intent i = new Intent("android.intent.action.DIAL", Uri.parse(Number));
            startActivity(i);
        }
        catch (Exception ex)
        {
        }
    }

    public void selectIndexFragment( int iPosition )
    {
        try
        {
            // Positions 0 to 3 map to the home, store search, booking and event fragments; other
            // positions do nothing. A wrong cast or a missing fragment is swallowed by the catch.
            if( iPosition == 0 )
            {
                HomeFragment fragment = (HomeFragment)pagerAdapter.getFragment(iPosition);
                fragment.setMainTab1Fragment();
            }
            else if( iPosition == 1 )
            {
                StoreSearchFragment fragment = (StoreSearchFragment)pagerAdapter.getFragment(iPosition);
                fragment.ReLoadWebPage();
            }
            else if( iPosition == 2 )
            {
                BookingFragment fragment = (BookingFragment)pagerAdapter.getFragment(iPosition);
                fragment.ReLoadWebPage();
            }
            else if( iPosition == 3 )
            {
                EventFragment fragment = (EventFragment)pagerAdapter.getFragment(iPosition);
                fragment.ReLoadWebPage();
            }
        }
        catch (Exception e){}
    }

    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * sends them. It is created as a field initializer, before onCreate runs.
     */
    public final ServerMessageHandler messageHandler = new ServerMessageHandler(this, Looper.getMainLooper());
}
