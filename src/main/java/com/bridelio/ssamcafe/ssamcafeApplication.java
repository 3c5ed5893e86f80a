/*
 * Application subclass that keeps process-wide state in static fields: the application context,
 * device and version strings, logged-in member details, last location and the current toast.
 * onCreate sets instance and appContext and initializes PreferenceStore and the Kakao SDK. Those
 * statics stay null until it has run. The static helpers compare version strings, show a custom
 * styled toast and check network connectivity.
 */
package com.bridelio.ssamcafe;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.sdk.common.KakaoSdk;

import app.network.PreferenceStore;

public class ssamcafeApplication extends Application {
    /**
     * Set in onCreate; null before the Application has been created.
     */
    public static Context appContext;
    public static ssamcafeApplication instance;
    public static String imei = "";
    public static String appCurrentVersion = "";
    public static String appNewVersion = "";
    public static int alarmCount = 0;
    public static String myPhoneNum = "";
    public static String mLoginAuthToken = "";
    public static String memberName = "";
    public static String memberNo = "";
    public static String memberState = "";
    public static double dLatitude = 0.0d;
    public static double dLongitude = 0.0d;
    /**
     * The last toast built by Toast(), kept so Toastcancel can dismiss it.
     */
    public static Toast toast;

    public static int getAlarmCount() {
        return alarmCount;
    }

    public static void setAlarmCount(int alarmCount) {
        ssamcafeApplication.alarmCount = alarmCount;
    }

    public static double getdLatitude() {
        return dLatitude;
    }

    public static void setdLatitude(double dLatitude) {
        ssamcafeApplication.dLatitude = dLatitude;
    }

    public static double getdLongitude() {
        return dLongitude;
    }

    public static void setdLongitude(double dLongitude) {
        ssamcafeApplication.dLongitude = dLongitude;
    }



    public static Context getAppContext() {
        return appContext;
    }
    public static String getAppCurrentVersion() {
        return appCurrentVersion;
    }

    public static void setAppCurrentVersion(String appCurrentVersion) {
        ssamcafeApplication.appCurrentVersion = appCurrentVersion;
    }

    public static String getAppNewVersion() {
        return appNewVersion;
    }

    public static void setAppNewVersion(String appNewVersion) {
        ssamcafeApplication.appNewVersion = appNewVersion;
    }

    // 버전을 점(.)으로 나눈 마디마다 비교: 자릿수가 많은 마디가 크고, 같으면 글자 순서 (1.10.0 > 1.9.0)
    public static int compareVersion(String newVersion, String currentVersion) {
        // Worked case: "2.0.12" against "2.0.3" differs first at "12" and "3", whose lengths give
        // 2 - 1 = 1. Equal-length parts use String.compareTo, so "1.3" against "1.5" gives -2.
        // Only the sign matters.
        String[] n = newVersion.split("\\."), c = currentVersion.split("\\.");
        for (int i = 0; i < n.length && i < c.length; i++) {
            if (!n[i].equals(c[i])) {
                return n[i].length() != c[i].length() ? n[i].length() - c[i].length() : n[i].compareTo(c[i]);
            }
        }
        // When all shared parts match, the version with more parts is larger: "1.2.0" against
        // "1.2" returns 1, and identical strings return 0.
        return n.length - c.length;
    }

    public static String getIMEI() {
        return imei;
    }

    public static void setIMEI(String IMEI) {
        imei = IMEI;
    }

    public static String getMyPhoneNum() {
        return myPhoneNum;
    }

    public static void setMyPhoneNum(String myPhoneNum) {
        ssamcafeApplication.myPhoneNum = myPhoneNum;
    }



    public static String getmLoginAuthToken() {
        return mLoginAuthToken;
    }

    public static void setmLoginAuthToken(String mLoginAuthToken) {
        ssamcafeApplication.mLoginAuthToken = mLoginAuthToken;
    }

    public static void setMemberName(String memberName) {
        ssamcafeApplication.memberName = memberName;
    }
    public static void setMemberNo(String memberNo) {
        ssamcafeApplication.memberNo = memberNo;
    }
    public static void setMemberState(String memberState) { ssamcafeApplication.memberState = memberState; }

    public static String getMemberName() {
        return memberName;
    }
    public static String getMemberNo() {
        return memberNo;
    }

    public static String getMemberState() {
        return memberState;
    }








    /**
     * Sets all four member fields together. UpdateUserInfoClear resets the same four to empty
     * strings.
     */
    public static void UpdateUserInfo(String TocKen,String MemberName,String MemberNo,String MemberState) {
        try {
            setmLoginAuthToken(TocKen); //TOCKEN
            setMemberName(MemberName);
            setMemberNo(MemberNo);
            setMemberState(MemberState);
        } catch (Exception ex) {
        }
    }
    public static void UpdateUserInfoClear() {
        try {

            mLoginAuthToken = "";
            memberName = "";
            memberNo = "";
            memberState = "";
        } catch (Exception ex) {
        }
    }


    /**
     * Returns the object stored in onCreate, or null before that.
     */
    public static synchronized ssamcafeApplication getInstance() {
        return instance;
    }



    public static void Toast(Context mContext, String message, boolean LongOrShort, boolean bWhite) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to Toast.setView rather than added to
        // a layout.
        View layout = inflater.inflate(R.layout.toast_custom, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setMaxLines(4);

        // bWhite true gives black text on the white rounded background; false gives white text on
        // the dark one.
        if(bWhite){
            text.setBackgroundResource(R.drawable.round_corner_white);
            text.setTextColor(Color.parseColor("#000000"));
        }
        else{
            text.setBackgroundResource(R.drawable.round_corner);
            text.setTextColor(Color.parseColor("#FFFFFF"));
        }
        text.setText(message);
        // Each call builds a new toast and overwrites the static field, so Toastcancel only
        // reaches the latest one.
        toast = new Toast(mContext);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        // LongOrShort true picks LENGTH_LONG and false picks LENGTH_SHORT.
        if(LongOrShort){
            toast.setDuration(Toast.LENGTH_LONG);
        }
        else{
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(layout);
        toast.show();
    }

    public static void Toastcancel() {
        try {
            // toast is null until Toast() has run once, and the catch absorbs the failed cancel in
            // that case.
            toast.cancel();
        } catch (Exception e) {
        }
    }




    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        try {
            // Gives PreferenceStore its context at startup. A failure in either call is caught so
            // the Application still finishes creating.
            PreferenceStore.getInstance().init(this);
            KakaoSdk.init(this, getResources().getString(R.string.kakao_app_key));
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null active network means there is no connection. True is returned only when a network
        // exists and reports itself connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
