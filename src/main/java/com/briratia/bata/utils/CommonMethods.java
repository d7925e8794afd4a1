/*
 * Holds the app's shared network and dialog helpers. requestGETWebService and
 * requestPOSTWebService send JSON requests with HTTP Basic credentials and return the body as a
 * string, fixed text for some error codes, or an empty string when nothing is read; they block, so
 * callers run them off the main thread, as LoginActivity does with AsyncTask. The insertUserLogs
 * overloads build an MLog from shop and device details, serialize it with Gson and send it through
 * requestPOSTWebService. isInternetOn gates requests on mobile or Wi-Fi state, and the two dialogs
 * log out through SessionManager to LoginActivity2.
 */
package com.briratia.bata.utils;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.model.MLog;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.model.UserProfile;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CommonMethods {
    /**
     * Connect timeout of 20000 milliseconds, twenty seconds; each request method applies it after
     * setting 7000, so this is the value in effect.
     */
    private static final int CONNECTION_TIMEOUT = 20000;

    /**
     * Non-cancelable alert: back and outside taps do not close it, so OK is the only way out,
     * which logs out to LoginActivity2 and finishes the calling activity.
     */
    public static void showDialogUnAuthorized(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("UnAuthorized");
        builder.setCancelable(false).setPositiveButton("OK", (dialog, id) -> {
            SessionManager session=new SessionManager(activity);
            session.logout(activity,LoginActivity2.class);
            dialog.cancel();
            activity.finish();
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Returns the response body on 200, one of five fixed messages for 400, 401, 403, 404 and 500,
     * and "" for any other status or for any exception, which is logged rather than thrown.
     */
    public static String requestGETWebService(String url, String username, String password) {

        String shopDetailsResponse="";
        URL urlReq ;
        HttpURLConnection urlConnection=null;
        try {
            urlReq = new URL( url );
            urlConnection = (HttpURLConnection) urlReq.openConnection();
            urlConnection.setConnectTimeout( 7000 );
            urlConnection.setDoInput( true );
            urlConnection.setDoOutput(false);

            // Credentials are joined as username:password, encoded in Base64 without line breaks
            // and sent as a Basic Authorization header; getBytes uses the platform default
            // charset.
            String auth_http = username + ":" + password;
            String base64Auth_http = android.util.Base64.encodeToString(auth_http.getBytes(), android.util.Base64.NO_WRAP);
            urlConnection.setRequestProperty("Authorization","Basic " +base64Auth_http);

            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setConnectTimeout( CONNECTION_TIMEOUT );

            // getResponseCode sends the request, so every header and timeout has to be set before
            // this line.
            int responseCode = urlConnection.getResponseCode();
            Log.d("STATUS CODE", "STATUS CODE ID" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                shopDetailsResponse = "Authentication failed";
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                shopDetailsResponse = "Bad Request";
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                shopDetailsResponse = "Forbidden";
            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                shopDetailsResponse = "NOT FOUND";
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                shopDetailsResponse = "Internal Server Error";
            }else if(responseCode != HttpURLConnection.HTTP_OK) {
                // Any other non-200 status only logs the URL and leaves the result as "".
                Log.d("URL", "URL RESPONSE" + url);
            }else if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuffer buffer = new StringBuffer();
                // Lines are joined without their line breaks, so a multi-line JSON body comes back
                // as one line, which still parses.
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                shopDetailsResponse = buffer.toString();

                System.out.println("response generated" + shopDetailsResponse);
            }
        }catch (Exception e){
            Log.d("Exception", "Exception" + e.getMessage());
        }finally {
            try {
                // disconnect runs on every path, including exceptions; the null check covers a
                // failure before openConnection returned.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shopDetailsResponse;
    }

    /**
     * Unlike the GET, this is an instance method and sends params as a UTF-8 body, then reads the
     * body whatever the status. For 400, 403, 404 and 500, getInputStream throws, the catch skips
     * the final assignment, and the fixed text set below is what gets returned.
     */
    public String requestPOSTWebService(String url, String userName, String password, String params) {
        URL urlReq;
        HttpURLConnection urlConnection = null;
        String shopDetailsResponse = "";
        try {
            urlReq = new URL(url);
            urlConnection = (HttpURLConnection) urlReq.openConnection();
            urlConnection.setConnectTimeout(7000);
            urlConnection.setDoInput(true);
            // setDoOutput(true) lets getOutputStream be used to write the request body.
            urlConnection.setDoOutput(true);

            String auth_http = userName + ":" + password;
            String base64Auth_http = android.util.Base64.encodeToString(auth_http.getBytes(), android.util.Base64.NO_WRAP);
            urlConnection.setRequestProperty("Authorization","Basic " +base64Auth_http);

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);

            OutputStream outputStream = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

            // The body goes as UTF-8 bytes straight to the connection stream, matching the charset
            // in the Content-Type header.
            byte[] input = params.getBytes(StandardCharsets.UTF_8);
            outputStream.write(input, 0, input.length);

            writer.flush();
            writer.close();
            outputStream.close();

            // Reading the status sends the request together with the body written above.
            int responseCode = urlConnection.getResponseCode();
            Log.d("STATUS CODE", "STATUS CODE ID" + responseCode);
            // a 401 leaves the result empty; the body read below then fails and "" is returned
            if (responseCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    shopDetailsResponse = "Bad Request";
                } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    shopDetailsResponse = "Forbidden";
                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    shopDetailsResponse = "NOT FOUND";
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    shopDetailsResponse = "Internal Server Error";
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.d("URL", "URL RESPONSE" + url);
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.d("URL", "URL RESPONSE" + url);
                }
            }
            urlConnection.getResponseMessage();
            // On a 200 reply, the body read here replaces whatever the status branches set.
            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            shopDetailsResponse = buffer.toString();

            System.out.println("POST response generated" + shopDetailsResponse);
        } catch (Exception e) {
            Log.d("Exception", "Exception" + e.getMessage());
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shopDetailsResponse;
    }

    /**
     * True when the mobile or Wi-Fi network is connected or still connecting, else false; for
     * example, no mobile info with Wi-Fi CONNECTING gives true, while both SUSPENDED or both
     * DISCONNECTING give false.
     */
    public final boolean isInternetOn(Activity activity) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec
                = (ConnectivityManager) activity.getSystemService(activity.getBaseContext().CONNECTIVITY_SERVICE);
        // A device without one of the radios has no network info for it.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() : NetworkInfo.State.DISCONNECTED;

        if (mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    /**
     * Fills an MLog with the profile's shop number and coordinates, the device id, OS name, model
     * and OS release, the request type, username and EAN, then posts it as JSON with the same
     * credentials for Basic auth; profile must not be null, since its getters are called directly.
     */
    public String insertUserLogs(String strUserLogsAPI, Activity activity, UserProfile profile, String strRequestType, String strEANNO, String userName, String passw) {
        String androidOsName ="";
        String deviceId = LogModel.getDeviceId(activity);
        androidOsName = Utils.getOsName();

        String androidDeviceName = Build.MODEL;
        String androidOsVersion = Build.VERSION.RELEASE;

        MLog mLog = new MLog();
        mLog.setShopNo(profile.getShopNo());
        mLog.setShopLatitude(profile.getShopLatitude());
        mLog.setShopLongitude(profile.getShopLongitude());
        mLog.setAndroidDeviceName(androidDeviceName);
        mLog.setAndroidOsName(androidOsName);
        mLog.setAndroidOsVersion(androidOsVersion);
        mLog.setDeviceId(deviceId);
        mLog.setRequestType(strRequestType);
        mLog.setUserName(userName);
        mLog.setEanNo(strEANNO);
        String logsJson = new Gson().toJson(mLog);
        System.out.println("JSON PRINTING" + logsJson);
        return requestPOSTWebService(strUserLogsAPI, userName, passw, logsJson);
    }
    /**
     * Sends the same record and request as the profile overload, for callers that hold the shop
     * fields as separate strings.
     */
    public String insertUserLogs(String strUserLogsAPI, Activity activity, String shopNo, String shopLatitude, String shopLongitude, String strRequestType, String strEANNO, String userName, String passw) {
        String androidOsName ="";
        String deviceId = LogModel.getDeviceId(activity);
        androidOsName = Utils.getOsName();

        String androidDeviceName = Build.MODEL;
        String androidOsVersion = Build.VERSION.RELEASE;

        MLog mLog = new MLog();
        mLog.setShopNo(shopNo);
        mLog.setShopLatitude(shopLatitude);
        mLog.setShopLongitude(shopLongitude);
        mLog.setAndroidDeviceName(androidDeviceName);
        mLog.setAndroidOsName(androidOsName);
        mLog.setAndroidOsVersion(androidOsVersion);
        mLog.setDeviceId(deviceId);
        mLog.setRequestType(strRequestType);
        mLog.setUserName(userName);
        mLog.setEanNo(strEANNO);
        String logsJson = new Gson().toJson(mLog);
        System.out.println("JSON PRINTING" + logsJson);
        return requestPOSTWebService(strUserLogsAPI, userName, passw, logsJson);
    }

    /**
     * Yes logs out through SessionManager toward LoginActivity2, and No only closes the dialog;
     * because cancelable is false, back does not dismiss it.
     */
    public void showLogoutDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Do you want to Exit?")
                .setCancelable(false)

                .setPositiveButton("Yes", (dialog, id) -> {
                    SessionManager session=new SessionManager(activity);
                    session.logout(activity,LoginActivity2.class);
                })

                .setNegativeButton("No", (dialog, id) -> {
                    dialog.cancel();
                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }
}
