/*
 * Handles an alarm broadcast that logs the stored user out automatically. onReceive keeps the
 * context and the application's SessionManager in fields. run then checks that a last login date
 * is stored and that the session has a non-empty stock manager before calling logOutFromServer.
 * Without a stored registration token the session is cleared locally. Otherwise a
 * RegistrationKeyData body is sent with Basic authentication to the delete-key URL, and a 200
 * reply clears the session and sends the logout_broadcast intent; failures are only logged.
 */
package com.briratia.bata.autologout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.briratia.bata.MyApplication;
import com.briratia.bata.R;
import com.briratia.bata.model.RegistrationKeyData;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";
    /**
     * Set in onReceive and read later by run, logOutFromServer and the asynchronous response
     * callback, so onReceive must run before any of them.
     */
    SessionManager sessionManager;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "FindAPair auto Logout initiated");
        Toast.makeText(context, "FindAPair auto Logout initiated",
                Toast.LENGTH_SHORT).show();
        this.context = context;
        sessionManager = MyApplication.getSessionManager();
        run();
    }

    public void run() {

        // Only the presence of a last login date decides anything here; todayDateStr is just
        // written to the log below.
        String lastLoginDate = sessionManager.get("last_login_date");
        //get current date in the default format
        String todayDateStr = Constants.DEFAULT_DATE_FORMAT.format(new Date());

        Log.e(TAG, "last_login_date: " + lastLoginDate);
        Log.e(TAG, "todayDateStr: " + todayDateStr);
        if (lastLoginDate != null) {
            String stockManager = sessionManager.getStockManager();
            // An empty stock manager string is treated like a missing one, and both skip the
            // logout.
            if (stockManager != null && !stockManager.isEmpty()) {
                logOutFromServer();
            } else {
                Log.e(TAG, "stockManager == null");
            }
        }
    }

    public void logOutFromServer() {
        Log.e(TAG, "logOutFromServer()");
        // Without a registration token there is nothing to delete on the server, so the session is
        // wiped locally and no request is made.
        if (sessionManager.getRegistrationToken() == null) {
            sessionManager.clearAll();
            Toast.makeText(context, "FindAPair auto Logout completed", Toast.LENGTH_LONG).show();
        } else {
            String userName = sessionManager.getUserName();
            String password = sessionManager.getPassword();
            String url = context.getString(R.string.delete_key_url);

            RegistrationKeyData body = new RegistrationKeyData();
            body.setUserName(userName);
            body.setDeviceId(LogModel.getDeviceId(context));
            body.setShopNo(sessionManager.getUserProfile().getShopNo());
            body.setRegistrationId(sessionManager.getRegistrationToken());

            deleteKey(userName, password, url, body);
        }
    }

    public void deleteKey(String userName, String password, String url, RegistrationKeyData body) {
        try {
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            String authorization = userName + ":" + password;
            // Basic credentials are "user:password" in Base64, e.g. user "u" and password "p" give
            // "Basic dTpw"; NO_WRAP stops Base64 from adding a line break inside the header value.
            String authHeader = "Basic " + Base64.encodeToString(authorization.getBytes(), Base64.NO_WRAP);
            System.out.println("body: " + body.toString());

            // A new Retrofit instance is built for each call, using the custom OkHttp client from
            // APIClientSSLSSL and Gson for the request body and the reply.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).
                    client(APIClientSSLSSL.customClient()).addConverterFactory(
                    GsonConverterFactory.create()).build();
            API api = retrofit.create(API.class);
            final Call<JsonObject> call = api.registrationKey(apiURL, authHeader, body);
            // enqueue returns at once, so the outcome arrives in one of the callbacks below after
            // onReceive has returned.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());

                    // Only a 200 status clears the session; any other code, including other 2xx
                    // codes, goes to the error branch and leaves the user logged in.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());

                        if (response.isSuccessful()) {
                            sessionManager.clearAll();
                            Toast.makeText(context, "Automatic logoutButton from FindAPair app server",
                                    Toast.LENGTH_LONG).show();
                            // Lets receivers registered for this action react to the completed
                            // logout.
                            context.sendBroadcast(new Intent("logout_broadcast"));
                        }
                    } else {
                        String message = response.message();
                        // An empty status message is replaced by the code, e.g. "Response Code:
                        // 500".
                        if (message.length() == 0) {
                            message = "Response Code: " + responseCode;
                        }
                        Log.e(TAG, "Error: " + message);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failures can carry a null message, so a placeholder is
                    // logged in its place.
                    String message = t.getMessage();
                    if (message == null)
                        message = "no message";
                    Log.e(TAG, "Error: " + message);
                }
            });
        } catch (Exception e) {
            // Catches failures while building the request, such as an invalid base URL, which
            // Retrofit's builder rejects by throwing.
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

}
