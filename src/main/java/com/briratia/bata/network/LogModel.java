/*
 * Sends usage log records to the address in the strPushUserLogsAPI string resource and reports
 * each outcome to a LogServerListener. A log call reloads the credentials, employee code and
 * profile from SessionManager. getLog then builds an MLog from that profile plus device details,
 * and logAPI posts it with a Bearer access token through a Retrofit API built for that one
 * request. The outcome arrives later on onResultLog, tagged with the log type so one listener can
 * tell calls apart. getLog reads fields that log fills in, so it must run after them.
 */
package com.briratia.bata.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.briratia.bata.R;
import com.briratia.bata.model.MLog;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogModel {

    private static final String TAG = "LogModel";
    private LogServerListener serverListener;
    private SessionManager sessionManager;
    private Context context;
    private String url;
    private String username, password;
    /**
     * Set on each log call and read by getLog; "00000" when the session holds no code.
     */
    private String empCode;
    private UserProfile profile;

    public LogModel(Context context, LogServerListener serverListener) {
        this.serverListener = serverListener;
        this.context = context;
        sessionManager = new SessionManager(context);
        url = context.getResources().getString(R.string.strPushUserLogsAPI);
        username = sessionManager.get("com.briratia.bata.USER_ID");
        password = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();
    }

    /**
     * With this overload, types that keep strEAN record "0000000000"; LoginForm and unknown types
     * send an empty EAN.
     */
    public void log(String strLogType) {
        log(strLogType, "0000000000");
    }
    /**
     * Session values are read again on each call, so changes made after the constructor ran are
     * used.
     */
    public void log(String strLogType, String strEAN) {
        username = sessionManager.get("com.briratia.bata.USER_ID");
        password = sessionManager.get("com.briratia.bata.PASSWORD");
        MLog data;
        empCode = sessionManager.get("emp_code");
        if (empCode == null || empCode.isEmpty()) {
            empCode = "00000"; // default emp code
        }
        profile = sessionManager.getUserProfile();
        // Every branch sends a log. The switch only picks the request type and whether strEAN is
        // kept. An unknown type is recorded as "Default", while the listener still gets the
        // original strLogType.
        switch (strLogType) {
            case "LoginForm":
                data = getLog("LoginForm", "");
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "NotFound":
                data = getLog("NotFound", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "FeedBackForm":
                data = getLog("FeedBackForm", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "SearchForm":
                data = getLog("SearchForm", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "EmpCode":
                data = getLog("EmpCode", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "UpdateKey":
                data = getLog("UpdateKey", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            case "ModuleStorePromoter":
                data = getLog("ModuleStorePromoter", strEAN);
                logAPI(sessionManager.getAccessToken(), data, strLogType);
                break;
            default:
                data = getLog("Default", "");
                logAPI(sessionManager.getAccessToken(), data, strLogType);
        }
    }

    /**
     * Depends on profile and empCode being set by log beforehand; profile must be non-null because
     * its shop number and coordinates are copied into the record.
     */
    private MLog getLog(String strRequestType, String strEAN) {
        String strDeviceModel, strDeviceId, strOSName, strOSVersion;

        strDeviceId = getDeviceId(context);
        strOSName = Utils.getOsName();
        strDeviceModel = android.os.Build.MODEL;
        strOSVersion = Build.VERSION.RELEASE;

        MLog data = new MLog();
        data.setShopNo(profile.getShopNo());
        data.setShopLatitude(profile.getShopLatitude());
        data.setShopLongitude(profile.getShopLongitude());
        data.setAndroidDeviceName(strDeviceModel);
        data.setAndroidOsName(strOSName);
        data.setAndroidOsVersion(strOSVersion);
        data.setDeviceId(strDeviceId);
        data.setRequestType(strRequestType);
        data.setUserName(this.sessionManager.getUserName());
        data.setEmpCode(empCode);
        data.setEanNo(strEAN);
        data.toJson();

        return data;
    }

    /**
     * Stays "0000000000" unless READ_PHONE_STATE is granted. A null id from either source is also
     * replaced by this value.
     */
    public static String getDeviceId(Context context) {
        String strDeviceId = "0000000000";

        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        // Without READ_PHONE_STATE granted, the default is returned and the telephony service is
        // never asked.
        int permiss = ActivityCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE);
        if(permiss == PackageManager.PERMISSION_GRANTED){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { // API 26
                // Strips ", ", "-", "[" and "]", so "[ab-cd, ef]" becomes "abcdef".
                strDeviceId = Utils.getUniqueID().replaceAll(", ", "").replaceAll("-", "").replaceAll("\\[","").replaceAll("]","");
            } else {
                // Below API 26 the id comes from TelephonyManager.getDeviceId.
                strDeviceId = telephonyManager.getDeviceId();
            }
            if (strDeviceId == null) {
                strDeviceId = "0000000000";
            }
            Log.e(TAG, "strDeviceId: " + strDeviceId);
        }
        return strDeviceId;
    }

    /**
     * Splits url into base and path, builds a Retrofit and API for this request alone, and
     * enqueues the call, so the method returns at once. The listener hears back from the callback,
     * which Retrofit delivers on the Android main thread, or straight away from the catch below if
     * setup throws.
     */
    private void logAPI(String token, MLog data, String strLogType) {
        try {
            String baseUrl = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);

            String Authorization = "Bearer " + token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClient.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API client = retrofit.create(API.class);

            Call<JsonObject> call = client.log(apiURL, Authorization, data);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        int responseCode = response.code();
                        Log.d(TAG, "************");
                        Log.i(TAG, "response.code(): " + responseCode);
                        Log.i(TAG, "response.message(): " + response.message());
                        // Only 200 is parsed; other codes, 201 included, go to the else branch
                        // with the HTTP status message.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            JsonObject responseJsonObject = response.body();
                            // The body is copied into org.json, whose getString throws
                            // JSONException when a key is missing; the catch turns that into a
                            // failed result carrying the exception text.
                            JSONObject jo = new JSONObject(responseJsonObject.toString());
                            String strMessage;

                            Log.i(TAG, "response.body(): " + response.body());
                            // "SUCCESS" in any letter case gives true; "ERROR" or any other code
                            // gives false, each with the server's responseMessage.
                            if (jo.getString("responseCode") != null && jo.getString("responseCode").equalsIgnoreCase("SUCCESS")) {
                                strMessage = jo.getString("responseMessage");

                                serverListener.onResultLog(true, strLogType, strMessage);
                            } else if (jo.getString("responseCode") != null && jo.getString("responseCode").equalsIgnoreCase("ERROR")) {
                                strMessage = jo.getString("responseMessage");
                                serverListener.onResultLog(false, strLogType, strMessage);
                            } else {
                                strMessage = jo.getString("responseMessage");
                                serverListener.onResultLog(false, strLogType, strMessage);
                            }
                        } else {
                            String strMessage = response.message();
                            // The reason phrase can be empty, as it always is over HTTP/2, so a
                            // text such as "Response Code: 500" is sent instead.
                            if(strMessage.length() == 0){
                                strMessage = "Response Code: " + responseCode;
                            }
                            Log.e(TAG, strMessage);
                            serverListener.onResultLog(false, strLogType, strMessage);
                        }
                    } catch (JSONException j) {
                        j.printStackTrace();
                        serverListener.onResultLog(false, strLogType, j.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures such as timeouts or no connection arrive here; a
                    // throwable without a message is reported as "no message".
                    String strStatus = "no message";
                    if (t.getMessage() != null) {
                        strStatus = t.getMessage();
                    }
                    serverListener.onResultLog(false, strLogType, strStatus);
                }
            });
        } catch (Exception e) {
            // Covers setup errors such as a url that does not parse: the helpers return null and
            // Retrofit's builder throws on a null base URL.
            e.printStackTrace();
            serverListener.onResultLog(false, strLogType, e.getMessage());
        }
    }}
