/*
 * Shared helpers for the app. One group is fixed endpoint URLs, each made by appending a PHP
 * script name to one base host; the names ending in '=' expect the caller to append a value.
 * Another group wraps the default SharedPreferences for booleans and strings. The last is two
 * device checks. The setters write with commit, which blocks until the write is done, so a get
 * right after a set on the same context sees the new value.
 */
package com.mivizo.modu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;

public class Utils {

    // the one API base URL; the app.api.host setting (a Java system property) points it elsewhere
    public static final String APP_API_HOST = System.getProperty("app.api.host", "https://backend.example/api/");
    /**
     * Ends in '?name=', so the caller appends the name value directly; any further parameter must
     * start with '&'.
     */
    public static final String APP_API_INSERT_USER = APP_API_HOST + "insert_app_user.php?name=";
    public static final String APP_API_FORGOT_PASSWORD = APP_API_HOST + "reset_password_token.php";
    /**
     * Has no query string of its own; LoginActivity appends '?name=...&email=...&password=...'
     * itself.
     */
    public static final String APP_API_GOOGLE_SIGNIN_CHECK = APP_API_HOST + "insert_google_signin.php";
    public static final String APP_API_RETRIEVE_USER = APP_API_HOST + "retrieve_user.php?email=";
    public static final String APP_API_LOGIN_CHECK = APP_API_HOST + "check_app_user.php?email=";
    public static final String APP_API_BAN_CHECK = APP_API_HOST + "ban_check.php?email=";
    public static final String APP_API_PRODUCTS = APP_API_HOST + "urunler-json.php";
    public static final String APP_API_TEKMAC_TAHMINLER = APP_API_HOST + "tips-json.php";
    public static final String APP_API_KOMBINE_KUPONLAR = APP_API_HOST + "multiple-tips-json.php";
    public static final String APP_API_KOMBINE_KUPONLAR_DATE = APP_API_HOST + "multiple-tips-bydate-json.php";
    public static final String APP_API_CANLI_SONUCLAR = APP_API_HOST + "canli-sonuclar-json.php";
    public static final String APP_API_CANLI_TAHMINLER = APP_API_HOST + "canli-tahminler-json.php";
    public static final String APP_API_AI_PRED_TAHMINLER = APP_API_HOST + "ai-predictions-json.php";
    public static final String APP_API_LEAGUES = APP_API_HOST + "leagues-json.php";
    public static final String APP_API_STANDINGS = APP_API_HOST + "standings-json.php";
    public static final String APP_API_PREV_RESULTS = APP_API_HOST + "prev_results_json.php";
    public static final String APP_API_SONUCLANAN_TAHMINLER = APP_API_HOST + "sonuclanan-tahminler-json.php";
    public static final String APP_API_SONUCLANAN_KUPONLAR = APP_API_HOST + "sonuclanan-kuponlar-json.php";
    public static final String APP_API_SATIN_ALINANLAR = APP_API_HOST + "satin-alinanlar-json.php";
    public static final String APP_API_NEWS = APP_API_HOST + "news-json.php";
    public static final String APP_API_GOLD_CHECK = APP_API_HOST + "check_gold_status.php?email=";
    public static final String APP_API_SUBSCRIPTION_UPD = APP_API_HOST + "update_status.php?email=";
    public static final String APP_API_PURCHASE = APP_API_HOST + "insert_purchase.php?email=";
    public static final String APP_API_CREDIT_PURCHASE = APP_API_HOST + "insert_credit_purchase.php?email=";
    public static final String APP_API_PURCHASED_TIPS = APP_API_HOST + "user_content_access.php?email=";
    public static final String APP_API_SOZLESMELER = APP_API_HOST + "policies-json.php";
    public static final String APP_API_SLIDER_DUYURU = APP_API_HOST + "slider-duyuru-json.php";

    /**
     * putBoolean takes a primitive, so the Boolean is auto-unboxed and a null value throws
     * NullPointerException.
     */
    public static void setBoolean(String key_boolean, Boolean value, Context baseContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(baseContext).edit();
        editor.putBoolean(key_boolean, value);
        editor.commit();
    }

    /**
     * Unset keys read as false, so a flag that was never written looks the same as one set to
     * false; for example, 'userRegistered' is false on first launch.
     */
    public static Boolean getBoolean(String key_boolean, Context baseContext) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(baseContext);
        Boolean boolData = prefs.getBoolean(key_boolean, false);

        return boolData;
    }

    /**
     * Writes to the same default preferences file as setBoolean. A null value removes the key, as
     * SharedPreferences.Editor defines for putString.
     */
    public static void setString(String key_string, String value, Context baseContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(baseContext).edit();
        editor.putString(key_string, value);
        editor.commit();
    }

    /**
     * Returns an empty string for a key never set or removed by a null setString.
     */
    public static String getString(String key_string, Context baseContext) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(baseContext);
        String stringData = prefs.getString(key_string, "");

        return stringData;
    }

    /**
     * Checks eight fixed directories for a file named su and returns true on the first hit. It
     * only tests that the file exists, not that it can run.
     */
    public static boolean isRooted() {

        // look for an su binary in the usual locations
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String path : paths) {
            // Every path ends in '/', so concatenation yields names such as '/system/xbin/su'.
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * appName is a package name. getPackageInfo throws NameNotFoundException when that package is
     * not installed; the broad catch turns that, and any other exception, into false.
     */
    public static boolean isAppAvailable(Context context, String appName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

}
