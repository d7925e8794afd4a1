/*
 * Login screen that runs a chain of server calls before moving on to the employee code screen.
 * attemptLogin checks both fields and connectivity, then asks LoginModel for an access token;
 * LoginModel answers through onResultLogin, and handleResponse tells the token reply from the
 * credential reply by whether it has an access_token key. A token reply is saved and triggers the
 * credential check; a successful credential reply saves the user, date and shop profile and sends
 * a "LoginForm" log through LogModel, whose onResultLog opens EmpCodeActivity on success. The
 * progress dialog is dismissed on each failure path and before leaving.
 */
package com.briratia.bata.a_login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.briratia.bata.BuildConfig;
import com.briratia.bata.R;
import com.briratia.bata.emp_code.EmpCodeActivity;
import com.briratia.bata.location.BaseActivityLocation;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity2 extends BaseActivityLocation implements LoginListener,LogServerListener {

    private static final String TAG = "LoginActivity2";

    LoginModel loginModel;
    LogModel logModel;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    private ProgressDialog progress;
    Typeface mTypeFace, mTypeFaceBold;
    /**
     * Static, so the credentials read in attemptLogin are still available when the asynchronous
     * token reply leads on to callLoginAPI and handleResponse.
     */
    static String username;
    static String password;

    private EditText et_username;
    private EditText et_password;
    private Button btn_login;

    SessionManager sessionManager;
    UserProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        init();

        initLocationFetching(this);
    }

    private void init() {

        progress = new ProgressDialog(this);
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);


        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");


        et_username.setTypeface(mTypeFace);
        et_password.setTypeface(mTypeFace);
        btn_login.setTypeface(mTypeFaceBold);

        sessionManager=new SessionManager(this);
        loginModel=new LoginModel(this);

        logModel=new LogModel(LoginActivity2.this,this);

        TextView tv_version=findViewById(R.id.tv_version);
        tv_version.setText("v"+BuildConfig.VERSION_NAME);

        // Asks for location, network-state and phone-state permissions each time the screen is
        // created; the answer comes back in onRequestPermissionsResult.
        RequestMultiplePermission();

        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key on a hardware keyboard, so both the soft-keyboard
                // Done action and Enter submit the form.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        if (ActivityCompat.checkSelfPermission(LoginActivity2.this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
        }

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    private void RequestMultiplePermission() {

        ActivityCompat.requestPermissions(LoginActivity2.this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE
                }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RequestPermissionCode && grantResults.length > 0) {
            // Results are read by position in the order they were requested: coarse location, fine
            // location, network state, phone state.
            boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean fineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean networkState = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean phoneState = grantResults[3] == PackageManager.PERMISSION_GRANTED;

        }
    }


    private void attemptLogin() {

        et_username.setError(null);
        et_password.setError(null);

        // Trimmed values go into the static fields, so the later steps send exactly what was
        // checked here.
        username = et_username.getText().toString().trim();
        password = et_password.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;


        // Both fields are checked even when the first fails, so both errors show at once; focus
        // ends on the last invalid field, which is the password when both are empty.
        if (TextUtils.isEmpty(username)) {
            et_username.setError(getString(R.string.error_field_required));
            focusView = et_username;
            cancel = true;
        }


        if (TextUtils.isEmpty(password)) {
            et_password.setError(getString(R.string.error_field_required));
            focusView = et_password;
            cancel = true;
        }


        if (cancel) {
            focusView.requestFocus();
        } else {

            // First step of the chain: fetch an access token; the reply returns through
            // onResultLogin.
            if(Utils.isConnected(this)){
                String strUrl = getResources().getString(R.string.strTokenAPI);
                loginModel.tokenAPI(LoginActivity2.this, strUrl);
            }else
                Snackbar.make(et_username, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();


        }
    }


    @Override
    public void onResultLogin(boolean result, String response) {

        // A reply is handled only when the call succeeded and the body parses as a JSON object or
        // array; otherwise the dialog is hidden and a generic failure is shown.
        if (result && isJSONValid(response)) {
            handleResponse(response);
        } else {
            hideProgress();
            et_username.requestFocus();
            Snackbar.make(et_username, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResultLog(boolean result, String logType, String message) {
        // Reached after the login log call finishes; on success this screen is finished, so Back
        // does not return to it.
        if (result) {

            hideProgress();
            Intent mainIntent = new Intent(LoginActivity2.this, EmpCodeActivity.class);
            startActivity(mainIntent);
            finish();
        }else{

            hideProgress();
            Snackbar.make(et_username, message, Snackbar.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }



    private void setAlertDialog(String strMessage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Alert");
        alert.setMessage(strMessage);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Tries an object first and then an array; for example "{}" and "[]" both give true, while
     * "failed" gives false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
        // a JSON array is valid as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Handles both replies of the chain; the presence of access_token tells the token reply from
     * the credential reply.
     */
    private void handleResponse(String responseJson) {
        try {
            String currentDate = getDate();
            // parse the response
            JSONObject response = new JSONObject(responseJson);

            // Token reply: store the access token, its type and the refresh token, then run the
            // credential check with the stored token.
            if (response.has("access_token")) {
                String access_token = response.getString("access_token");
                if (access_token != null) {
                    // getString throws if token_type or refresh_token is absent, and the catch
                    // below then reports authentication failure.
                    String token_type = response.getString("token_type");
                    String refresh_token = response.getString("refresh_token");

                    //Save access token details
                    sessionManager.saveAccessTokenDetails(access_token, token_type, refresh_token);

                    callLoginAPI();

                }
            } else {
                // Credential reply: responseCode must equal "SUCCESS", ignoring case, before
                // responseData is read.
                String responseCode = response.getString("responseCode");
                if (responseCode != null) {
                    if (responseCode.equalsIgnoreCase("SUCCESS")) {

                        JSONObject jsonObject = response.getJSONObject("responseData");
                        String shopNo = jsonObject.getString("shopNo");
                        String shopName = jsonObject.getString("shopName");
                        String managerContactNo = jsonObject.getString("managerContactNo");
                        String shopLatitude = jsonObject.getString("shopLatitude");
                        String shopLongitude = jsonObject.getString("shopLongitude");

                        profile=new UserProfile();
                        profile.setShopNo(shopNo);
                        profile.setShopName(shopName);
                        profile.setManagerContactNo(managerContactNo);
                        profile.setShopLatitude(shopLatitude);
                        profile.setShopLongitude(shopLongitude);

                        // The session is saved before the log call, so these details are stored
                        // even if logging fails afterwards.
                        sessionManager.createLoginSession(username, password);
                        sessionManager.saveLoginDate(currentDate);
                        sessionManager.saveProfile(profile);


                        LogModel.getDeviceId(LoginActivity2.this);

                        // Last step: log the login; onResultLog decides whether to move on. A new
                        // LogModel replaces the one built in init.
                        if (Utils.isConnected(this))
                        {
                            logModel = new LogModel(LoginActivity2.this, this);
                            logModel.log("LoginForm");
                        }
                        else
                        {
                            hideProgress();
                            Snackbar.make(et_username, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        // login rejected by the server
                        hideProgress();
                        String msg = response.getString("responseMessage");
                        Snackbar.make(et_username, msg, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any JSON parse error or missing key in either reply ends the chain here with a
            // generic failure message.
            e.printStackTrace();
            hideProgress();
            Snackbar.make(et_username, "Authentication failed.", Snackbar.LENGTH_SHORT).show();
        }


    }



    private void callLoginAPI() {
        try {

            String strUrl = getResources().getString(R.string.strValidateFAPLoginAPI);
            // Second step: send the username and password with the bearer token stored from the
            // token reply.
            loginModel.loginAPI(username,password,strUrl,sessionManager.getAccessToken());

        }catch (Exception e){
            e.printStackTrace();
            hideProgress();
            Snackbar.make(et_username, "Authentication failed.", Snackbar.LENGTH_SHORT).show();
        }
    }



    /**
     * Returns the current date in Constants.DEFAULT_DATE_FORMAT, or null if formatting throws.
     */
    private String getDate() {
        String currentDate = null;
        try {
            // get current date
            currentDate = Constants.DEFAULT_DATE_FORMAT.format(new Date());
            System.out.println("CURRENT DATE : " + currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentDate;
    }
}
