/*
 * Keeps the app's session values in the single private preferences file "MyPrefs" and reads them
 * back by key. Every setter opens a fresh editor, writes one or more strings and applies them, and
 * every getter returns null when its key has never been written. Being logged in is judged only by
 * whether the user id key holds a value. The logout and clear methods wipe the whole file, and two
 * of them also empty the app's DAO. Search suggestions are kept as one ", "-joined string that
 * holds at most five entries, newest first.
 */
package com.briratia.bata.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.briratia.bata.MyApplication;
import com.briratia.bata.model.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionManager {

    /**
     * The package-prefixed keys and the short keys below all share the one preferences file, so
     * the clear() in logout and clearAll removes every one of them together.
     */
    public static final String PASSWORD = "com.briratia.bata.PASSWORD";
    public static final String USER_ID = "com.briratia.bata.USER_ID";
    public static final String ACCESS_TOKEN = "com.briratia.bata.ACCESS_TOKEN";
    public static final String TOKEN_TYPE = "com.briratia.bata.TOKEN_TYPE";
    public static final String REFRESH_TOKEN = "com.briratia.bata.REFRESH_TOKEN";
    public static final String SHOP_NO = "com.briratia.bata.SHOP_NO";
    public static final String LATITUDE = "com.briratia.bata.LATITUDE";
    public static final String LONGITUDE = "com.briratia.bata.LONGITUDE";
    public static final String KEY_LAST_LOGIN_DATE = "last_login_date";
    public static final String PREF_EMP_CODE = "emp_code";
    public static final String PREF_EMP_NAME = "emp_name";
    public static final String PREF_CUST_NAME = "cust_name";
    public static final String PREF_CUST_EMAIL = "cust_email";
    public static final String PREF_CART_COUNT = "cart_count";
    public static final String PREF_SESSION_ID = "session_id";
    public static final String PREF_SESSION_MOBILE_NO = "session_mobile";
    public static final String PREF_SESSION_RELEASE = "session_release";
    public static final String PREF_BAR_CODE = "bar_code";
    public static final String KEY_SUGGESTIONS = "suggestions";
    public static final String KEY_STOCK_MANAGER="stock_manager";
    public static final String KEY_FROM_ORDER="yes";
    public static final String KEY_SECURITY_TOKEN = "security_token";
    public static final String KEY_REGISTRATION_TOKEN="registration_token";
    public static final String KEY_ARTICLE_LIST = "article_list";
    public static final String EANNO = "com.briratia.bata.EANNO";
    public static final String TAG = "SessionManager";

    /**
     * Every instance opens the same "MyPrefs" file, so a value written through one SessionManager
     * can be read through any other instance.
     */
    private SharedPreferences prefs;
    /**
     * Replaced at the start of each write, so it holds nothing that a later call relies on.
     */
    private SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

     /**
      * apply() updates the in-memory copy at once and writes to disk in the background, so a
      * getter called straight after sees the new value.
      */
     public void setStockManager(String stockManager) {
      editor = prefs.edit();
      editor.putString(KEY_STOCK_MANAGER, stockManager);
      editor.apply();
     }

    public void setFromOrderForm(String fromOrder) {
        editor = prefs.edit();
        editor.putString(KEY_FROM_ORDER, fromOrder);
        editor.apply();
    }

    public String getStockManager(){
        return prefs.getString(KEY_STOCK_MANAGER, null);
    }
    public String getFromOrder(){
        return prefs.getString(KEY_FROM_ORDER, null);
    }


    public void setRegistrationToken(String token){
        this.editor = prefs.edit();
        editor.putString(KEY_REGISTRATION_TOKEN, token);
        editor.apply();
    }

    public String getRegistrationToken(){
        return prefs.getString(KEY_REGISTRATION_TOKEN, null);
    }

    public void setEmpCode(String empCode){
        this.editor = prefs.edit();
        editor.putString(PREF_EMP_CODE, empCode);
        editor.apply();
    }

    public void setSecurityToken (String securityToken ){
        this.editor = prefs.edit();
        editor.putString(KEY_SECURITY_TOKEN, securityToken);
        editor.apply();
    }

    public String getKeySecurityToken(){
        return prefs.getString(KEY_SECURITY_TOKEN, null);

    }


    public String getEmpCode(){
        return prefs.getString(PREF_EMP_CODE, null);
    }

    public void setEmpName(String empName){
        this.editor = prefs.edit();
        editor.putString(PREF_EMP_NAME, empName);
        editor.apply();
    }
    public String getEmpName(){
        return prefs.getString(PREF_EMP_NAME, null);
    }

    public void setCustomerName(String custName){
        this.editor=prefs.edit();
        editor.putString(PREF_CUST_NAME, custName);
        editor.apply();
    }
    public String getCustName(){
        return prefs.getString(PREF_CUST_NAME, null);
    }

    public void setCustomerEmail(String custEmail){
        this.editor=prefs.edit();
        editor.putString(PREF_CUST_EMAIL, custEmail);
        editor.apply();
    }

    public String getCustEmail(){
        return prefs.getString(PREF_CUST_EMAIL, null);
    }

    //---------------- GET SET session Mobile Number
    public void setSessionMobileNumber(String sessionMobileNumber){
        this.editor=prefs.edit();
        editor.putString(PREF_SESSION_MOBILE_NO, sessionMobileNumber);
        editor.apply();
    }

    public void setCartDetailsCount(String cartCount){
        this.editor=prefs.edit();
        editor.putString(PREF_CART_COUNT, cartCount);
        editor.apply();
    }
    public String getCartCount(){
        return prefs.getString(PREF_CART_COUNT, null);
    }

    public void setSessionId(String sessionid){
        this.editor=prefs.edit();
        editor.putString(PREF_SESSION_ID, sessionid);
        editor.apply();
    }

    public String getPrefSessionId(){
        return prefs.getString(PREF_SESSION_ID, null);
    }
    public String  getPrefSessionMobileNo(){
        return prefs.getString(PREF_SESSION_MOBILE_NO, null);
    }


    /**
     * Stores the number with "-true" appended, so "9876543210" is read back from
     * getPrefSessionRelease as "9876543210-true"; by Java string concatenation a null argument is
     * stored as "null-true".
     */
    public void setSessionAsRelease(String phoneNumber) {
        this.editor = prefs.edit();
        editor.putString(PREF_SESSION_RELEASE, phoneNumber +"-true");
        editor.apply();

    }

    public void setBarCode(String barcode){
        this.editor = prefs.edit();
        editor.putString(PREF_BAR_CODE, barcode);
        editor.apply();
    }

    public  String getPrefSessionRelease(){
        return prefs.getString(PREF_SESSION_RELEASE, null);
    }
    public  String getPrefBarCode(){
        return prefs.getString(PREF_BAR_CODE, null);
    }



    /**
     * Returns the value that createLoginSession saved under USER_ID.
     */
    public String getUserName() {
        return prefs.getString(USER_ID, null);
    }
    public String getPassword() {
        return prefs.getString(PASSWORD, null);
    }
    public String get(String KEY) {
        return prefs.getString(KEY, null);
    }

    /**
     * Both values go through one editor, so they are applied together; passing a null username
     * removes the key, which leaves isLogin false.
     */
    public void createLoginSession(String username, String password) {
        this.editor=prefs.edit();
        editor.putString(USER_ID,username);
        editor.putString(PASSWORD, password);
        this.editor.apply();
    }

    /**
     * The three token values are written in one edit and replace any that were stored before.
     */
    public void saveAccessTokenDetails(String accessToken, String token_type, String refresh_token) {
        this.editor=prefs.edit();
        editor.putString(ACCESS_TOKEN,accessToken);
        editor.putString(TOKEN_TYPE,token_type);
        editor.putString(REFRESH_TOKEN,refresh_token);
        this.editor.apply();
    }

    public String getAccessToken() {
        return prefs.getString(ACCESS_TOKEN,null);
    }

    /**
     * Both overloads write the same three keys, and getUserProfile reads those keys back.
     */
    public void saveProfile(String shop, String latitude, String longitude) {
        this.editor=prefs.edit();
        editor.putString(SHOP_NO,shop);
        editor.putString(LATITUDE, latitude);
        editor.putString(LONGITUDE, longitude);
        this.editor.apply();
    }

    public void saveProfile(UserProfile userProfile) {
        this.editor=prefs.edit();
        editor.putString(SHOP_NO,userProfile.getShopNo());
        editor.putString(LATITUDE, userProfile.getShopLatitude());
        editor.putString(LONGITUDE, userProfile.getShopLongitude());
        this.editor.apply();
    }

    /**
     * Always builds a new UserProfile; each of its fields is null if no profile was saved.
     */
    public UserProfile getUserProfile() {
        String shop_no = prefs.getString(SHOP_NO, null);
        String latitude = prefs.getString(LATITUDE, null);
        String longitude = prefs.getString(LONGITUDE, null);

        return new UserProfile(shop_no, latitude, longitude);
    }

    public void saveLoginDate(String todayDate) {
        this.editor = prefs.edit();
        editor.putString(KEY_LAST_LOGIN_DATE, todayDate);
        editor.apply();
    }

    public String getLastLoginDate(){
        return prefs.getString(KEY_LAST_LOGIN_DATE, null);
    }

    public boolean isLogin() {
        return prefs.getString(USER_ID, null) != null;
    }

    /**
     * commit() writes synchronously, so the preferences are already empty before the next activity
     * starts and reads them; the calling activity is then finished.
     */
    public void logout(Activity activity, Class<?> newCls) {
        this.editor=prefs.edit();
        editor.clear();
        editor.commit();

        Intent i = new Intent(activity,newCls);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Deletes all rows through the application DAO before wiping the preferences, then opens
     * newCls and finishes the caller, as logout does.
     */
    public void clearAll_OpenLoginPage(Activity activity, Class<?> newCls) {
        MyApplication.getDao().deleteAll();
        this.editor=prefs.edit();
        editor.clear();
        editor.commit();

        Intent i = new Intent(activity,newCls);
        activity.startActivity(i);
        activity.finish();
    }


    /**
     * Wipes the DAO and the preferences like clearAll_OpenLoginPage but opens no screen, and
     * applies the clear asynchronously.
     */
    public void clearAll() {
        MyApplication.getDao().deleteAll();
        this.editor=prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Puts the new value first and drops the oldest past five. For example, with "a, b, c, d, e"
     * stored, adding "f" gives [f, a, b, c, d, e], the last entry is removed, and "f, a, b, c, d"
     * is saved. Duplicates are not filtered out.
     */
    public void addSuggestion(String newValue) {
        List<String> oldValueList = getSuggestions();
        oldValueList.add(0,newValue);
        if (oldValueList.size() > 5) {
            oldValueList.remove(oldValueList.size() - 1);
        }

        // The separator is added only once newString is non-empty, so the saved string has no
        // leading ", ".
        String newString = "";
        for (String s: oldValueList ) {
            if (!newString.isEmpty()) {
                newString = newString + ", " + s;
            }
            else {
                newString = newString + s;
            }
        }
        Log.e("Session", "set data: " + newString);
        this.editor=prefs.edit();
        editor.putString(KEY_SUGGESTIONS, newString);
        editor.apply();

    }

    /**
     * Splits the stored string on ", ", so values are expected not to contain that separator.
     * Returns an empty list when nothing is stored.
     */
    public List<String> getSuggestions() {
        String[] myList = null;
        List<String> stringList = new ArrayList<>();

        String myString = prefs.getString(KEY_SUGGESTIONS,null);

        Log.e("Session", "get data: " + myString);
        if (myString != null) myList = myString.split(", ");
        if (myList == null) {
            return stringList;
        }
        else {
            // The result is copied into an ArrayList because the list from Arrays.asList has a
            // fixed size, and the add(0, …) in addSuggestion would throw on it.
            stringList = new ArrayList<>(Arrays.asList(myList));
            return stringList;
        }
    }


}
