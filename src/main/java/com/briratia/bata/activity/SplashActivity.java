/*
 * Launch screen that waits briefly and then routes on stored session data. With no recorded login
 * date it opens the login screen. With a login from today it opens employee-code entry, navigation
 * or selection, depending on the stored employee code. A login from an earlier day is cleared:
 * only locally when no stock manager is stored, and otherwise after the device's registration key
 * has been deleted on the server. That server call uses Retrofit with basic auth and opens login
 * only after an HTTP 200 reply. Any other reply, a failure or a thrown exception shows a toast and
 * closes the screen, and a progress dialog is shown while the call is in flight.
 */
package com.briratia.bata.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.emp_code.EmpCodeActivity;
import com.briratia.bata.model.RegistrationKeyData;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.selectionActivity.SelectionActivity;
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

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * The delay in milliseconds before routing, so 500 is half a second.
     */
    private final int SPLASH_DISPLAY_LENGTH = 500;

    SessionManager sessionManager;
    Typeface mTypeFace;
    Typeface mTypeFaceBold;

    /**
     * Created in onCreate and shown only while the key deletion request is in flight.
     */
    private ProgressDialog progress;
    private TextView mTxtTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sessionManager = new SessionManager(SplashActivity.this);

        mTxtTitle = findViewById(R.id.txtTitle);

        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");
        mTxtTitle.setTypeface(mTypeFaceBold);

        // The dialog must exist before loadLogin's delayed code can reach showProgress.
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        loadLogin();
    }

    private void loadLogin() {
        // A Handler built on the main thread posts to the main looper, so routing, starting
        // activities and showing dialogs all run on the UI thread after the delay.
        new Handler().postDelayed(() -> {
            String last_login_date = sessionManager.get("last_login_date");
            sessionManager.get("com.briratia.bata.SHOP_NO");
            // Today is formatted with the same shared format so that it can be compared as a
            // string with the stored date. The comparison is case-insensitive and exact, so any
            // other stored day takes the clearing branch.
            String todayDateStr = Constants.DEFAULT_DATE_FORMAT.format(new Date());

            Log.e(TAG, "last_login_date: " + last_login_date);
            Log.e(TAG, "todayDateStr: " + todayDateStr);


            if (last_login_date == null) {
                Intent mainIntent = new Intent(SplashActivity.this, LoginActivity2.class);
                startActivity(mainIntent);
                finish();
            } else if (last_login_date.equalsIgnoreCase(todayDateStr)) {
                String empCode = sessionManager.getEmpCode();

                // A null code means no code was ever saved, and an empty code opens navigation,
                // which then hides the session and cart items. For example, "" leads to
                // NavigationActivity, and any non-empty code leads to SelectionActivity.
                if (empCode == null) {
                    Intent mainIntent = new Intent(SplashActivity.this, EmpCodeActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (empCode.isEmpty()) {
                    Intent mainIntent = new Intent(SplashActivity.this, NavigationActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, SelectionActivity.class);
                    startActivity(mainIntent);
                    finish();
                }


            } else {

                // Login is from an earlier day: log out, on the server too if a stock manager is set
                String value = sessionManager.getStockManager();
                // Without a stored stock manager, only the local session is cleared and no request
                // is made.
                if (value == null || value.isEmpty()) {
                    sessionManager.clearAll_OpenLoginPage(SplashActivity.this, LoginActivity2.class);
                } else {
                    logOutFromServer();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }


    /**
     * getYear returns the year minus 1900, so any year after 1900 + 119 shows the toast and closes
     * the screen.
     */
    public void dateValidate(Date todayDate) {
        int year;

        year = todayDate.getYear();
        Log.e(TAG, "year: " + year);

        if (year > 119) {
            Toast.makeText(getApplicationContext(), "! Please update the app. Contact developer", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void dateValidate() {
        // Dividing by 1000 turns milliseconds into epoch seconds, the unit of the limit below.
        long timeStamp = System.currentTimeMillis() / 1000;
        Log.e(TAG, "timStamp: " + timeStamp);
        long limit = 1590258600; //Sunday, 24 May 2020 00:00:00 GMT+05:30
        Log.e(TAG, "limit: " + limit);

        if (timeStamp > limit) {
            Toast.makeText(getApplicationContext(), "! Please update the app. Contact developer", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Without a registration token there is nothing to delete on the server, so the session is
     * cleared locally right away.
     */
    public void logOutFromServer() {
        String registrationToken = sessionManager.getRegistrationToken();
        if (registrationToken == null) {
            sessionManager.clearAll_OpenLoginPage(SplashActivity.this, LoginActivity2.class);
            return;
        }

        String username = sessionManager.getUserName();
        String password = sessionManager.getPassword();

        String url = getResources().getString(R.string.delete_key_url);

        RegistrationKeyData bean = new RegistrationKeyData();
        bean.setUserName(username);
        bean.setDeviceId(LogModel.getDeviceId(SplashActivity.this));
        bean.setShopNo(sessionManager.getUserProfile().getShopNo());
        bean.setRegistrationId(sessionManager.getRegistrationToken());
        deleteKey(username, password, url, bean);

    }


    public void deleteKey(final String username, final String password, String url, RegistrationKeyData body) {
        try {
            showProgress();

            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            // The credentials stored in the session become a Basic auth header. NO_WRAP keeps any
            // newline out of the header value; for example, "a:b" becomes "Basic YTpi".
            String authorization = username + ":" + password;
            String basicAuth = "Basic " + Base64.encodeToString(authorization.getBytes(), Base64.NO_WRAP);

            System.out.println("body: " + body.toString());

            // A new Retrofit instance is built for each call. The Gson converter serialises the
            // request bean to JSON and parses the reply into a JsonObject.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            API apiService = retrofit.create(API.class);


            Call<JsonObject> call = apiService.registrationKey(apiURL, basicAuth, body);

            // The call runs in the background. On Android, Retrofit delivers these callbacks on
            // the main thread, so the toasts and dialog calls inside them are allowed.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int response_code = response.code();
                    Log.e(TAG, "response.code(): " + response_code);
                    Log.e(TAG, "response.message(): " + response.message());
                    // The dialog is dismissed before branching, so it closes on every response
                    // path.
                    hideProgress();
                    // Only exactly 200 clears the session. Any other status, including other 2xx
                    // codes, falls into the error branch.
                    if (response_code == HttpURLConnection.HTTP_OK) {

                        JsonObject jsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful()) {
                            sessionManager.clearAll_OpenLoginPage(SplashActivity.this, LoginActivity2.class);
                        } else {
                            Toast.makeText(getApplicationContext(), "Server Error: ", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        String error;
                        error = response.message();
                        // An empty status message is replaced with the code, for example "Response
                        // Code: 500".
                        if (error.length() == 0)
                            error = "Response Code: " + response_code;

                        Log.e(TAG, error);
                        Toast.makeText(getApplicationContext(), "Server Error: " + error, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }//onResponse

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    // onFailure covers network and conversion errors. A Throwable's message may be
                    // null, so a fixed text is used instead.
                    String errString = "no message";
                    if (t.getMessage() != null)
                        errString = t.getMessage();
                    Toast.makeText(getApplicationContext(), "Server Error: " + errString, Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        } catch (Exception e) {
            // This catch covers errors while building or sending the request, such as a base URL
            // that Retrofit.Builder rejects. The screen closes just as it does on a server error.
            hideProgress();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    //3. Show Progress :-
    public void showProgress() {
        // This uses the dialog created in onCreate, so it must not be called before onCreate has
        // run.
        progress.show();
    }

    // 4. Hide Progress :-
    public void hideProgress() {
        progress.dismiss();
    }
}
