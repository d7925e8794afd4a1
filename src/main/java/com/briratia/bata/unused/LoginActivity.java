/*
 * Signs a user in: the form checks the entered ID and password, then a background GET with HTTP
 * Basic credentials fetches the user's shop record. On a JSON reply carrying shopNo, latitude and
 * longitude, the credentials, the date and the shop profile go into SessionManager. A second
 * background task then posts a login log record and opens the map screen. The two tasks share the
 * static userId and password set by attemptLogin, the profile set by handleResponse, and one
 * ProgressDialog that each task shows and dismisses. The log task runs only after a successful
 * reply, because it reads profile.
 */
package com.briratia.bata.unused;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.briratia.bata.R;
import com.briratia.bata.activity.LoginBaseActivity;
import com.briratia.bata.activity.ui.map.MapsFragment;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends LoginBaseActivity {

    private EditText et_username, et_password;
    private ProgressDialog dialog;
    CommonMethods mCommonMethods;
    Typeface mTypeFace, mTypeFaceBold;
    private Button btn_login;
    /**
     * Static, so they outlive this activity instance; attemptLogin writes them, both background
     * tasks read them, and handleResponse stores them in the session.
     */
    static String userId, password;
    /**
     * Null until handleResponse parses a reply; callUserLogs passes it to insertUserLogs, which
     * reads its shop fields.
     */
    UserProfile profile;
    SessionManager sessionManager;
    /**
     * Links the permission prompt in RequestMultiplePermission to the matching case in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sessionManager = new SessionManager(this);
        init();
    }

    private void init() {
        dialog = new ProgressDialog(this);
        mCommonMethods = new CommonMethods();
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);

        // Fonts load from the APK assets; the light face goes on both inputs and the medium face
        // on the button.
        mTypeFace = Typeface.createFromAsset(getAssets(),"fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");
        et_username.setTypeface(mTypeFace);
        et_password.setTypeface(mTypeFace);
        btn_login.setTypeface(mTypeFaceBold);
        // Asks for the permissions each time the activity is created, since init runs from
        // onCreate; results arrive later in onRequestPermissionsResult.
        RequestMultiplePermission();
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Handles both the keyboard's Done action and IME_NULL, which an Enter key press
                // reports, so either one submits the form after hiding the keyboard.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
                    attemptLogin();
                    // Returning true consumes the action so the editor does not process it
                    // further.
                    return true;
                }
                return false;
            }
        });
        ActivityCompat.checkSelfPermission( LoginActivity.this, Manifest.permission.READ_PHONE_STATE );
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    /**
     * Shows the system prompt for coarse and fine location, network state and phone state under
     * RequestPermissionCode; the prompt is asynchronous and this method returns at once.
     */
    private void RequestMultiplePermission() {
        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]
                {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE

                }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the array requested in RequestMultiplePermission, so
        // index 0 is coarse location and index 3 is phone state; the array can be empty when the
        // prompt is interrupted, hence the length check.
        switch (requestCode) {

            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean fineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean networkState = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean phoneState = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    /**
     * Clears old errors, reads trimmed input into the static fields and validates it, then either
     * focuses the offending field or starts the login request when a network is up.
     */
    private void attemptLogin() {
        et_username.setError(null);
        et_password.setError(null);

        password = et_password.getText().toString().trim();
        userId = et_username.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // The username is required; when both checks fail, focus ends on the password field
        // because it is assigned last.
        if (TextUtils.isEmpty(userId)) {
            et_username.setError(getString(R.string.error_field_required));
            focusView = et_username;
            cancel = true;
        }
        // The password is checked only when it is not empty: isPasswordValid needs more than four
        // characters, so "abcd" fails while "abcde" passes.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            et_password.setError(getString(R.string.error_invalid_password));
            focusView = et_password;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Connectivity is checked before the task starts; with neither mobile nor Wi-Fi up,
            // only a short snackbar appears and no request is made.
            if (mCommonMethods.isInternetOn(this)) {
                new callWebServiceByHttp().execute();
            } else {
                Snackbar.make(et_username, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs the login GET: onPreExecute shows the shared dialog on the UI thread, doInBackground
     * calls requestGETWebService with the login API URL from resources, and onPostExecute picks
     * the success or failure path.
     */
    class callWebServiceByHttp extends AsyncTask<String, Integer, String> {
        private Exception exception;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Sign in....");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        protected String doInBackground(String... urls) {
            try {
                // Known error statuses come back as fixed text such as "Bad Request" and other
                // failures as an empty string; both fail isJSONValid and lead to the failure
                // branch.
                return CommonMethods.requestGETWebService(getResources().getString(R.string.strLoginAPI), userId, password);
            } catch (Exception e) {
                // The exception is only stored; returning "" sends onPostExecute down the failure
                // path.
                this.exception = e;
            }
            return "";
        }

        protected void onPostExecute(String response) {
            dialog.dismiss();
            // Both checks must pass: isJSONValid also accepts an array, but handleResponse then
            // fails because it parses an object. Only a success starts callUserLogs, after a
            // second connectivity check.
            if (isJSONValid(response) && handleResponse(response)) {
                if (mCommonMethods.isInternetOn(LoginActivity.this)) {
                    new callUserLogs().execute();
                } else {
                    Snackbar.make(et_username, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // On failure both fields are cleared and focus returns to the username, so the
                // user types both values again.
                et_username.setText("");
                et_password.setText("");
                et_username.requestFocus();
                Snackbar.make( et_username, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
            }
            Log.d("RESPONSE", "RESPONSE" + response);
        }
    }

    /**
     * Posts a LOG_LOGIN record with the shop profile and device details through insertUserLogs,
     * reusing the shared dialog, then opens the MapsFragment screen whatever the reply.
     */
    class callUserLogs extends AsyncTask<String, Integer, String> {
        private Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCanceledOnTouchOutside( false );
            dialog.show();
        }

        protected String doInBackground(String... urls) {
            try {
                // Relies on profile having been set by handleResponse, because insertUserLogs
                // calls its shop getters directly.
                return mCommonMethods.insertUserLogs(getResources().getString(R.string.strUserLogsAPI), LoginActivity.this, profile,Constants.LOG_LOGIN, "", LoginActivity.this.userId, LoginActivity.this.password);
            } catch (Exception e) {
                this.exception = e;
            }
            return "";
        }

        protected void onPostExecute(String response) {
            dialog.dismiss();
            // A non-JSON reply, such as "Forbidden" or an empty string, is shown in a long toast
            // and clears the fields, yet the next screen below still opens.
            if(!isJSONValid(response)){
                Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();
                et_username.setText("");
                et_password.setText("");
            }
            startActivity(new Intent( LoginActivity.this, MapsFragment.class));
            Log.d("RESPONSE", "RESPONSE" + response);
        }
    }

    private void setAlertDialog(String strMessage) {
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("Alert")
                .setMessage(strMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Tries an object first, then an array; input like "Bad Request" fails both parses and gives
     * false, while "{}" or "[]" give true.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showProgress(final boolean show) {
        if (show) {
            dialog.show();
        } else {
            dialog.cancel();
        }
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent( Intent.ACTION_MAIN );
        intent.addCategory( Intent.CATEGORY_HOME );
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
        finish();
        System.exit( 0 );
    }

    /** False when the reply lacks the shop fields, as a refused login's does. */
    private boolean handleResponse(String response) {
        String date = getDate();
        try{
            // getString throws JSONException when a key is missing, and new JSONObject throws for
            // an array reply; either lands in the catch, so the session is written only after all
            // three shop fields have been read.
            JSONObject object = new JSONObject( response );
            String shopNo = object.getString( "shopNo" );
            String shopLat = object.getString( "latitude" );
            String shopLong = object.getString( "longitude" );
            profile = new UserProfile();
            profile.setShopNo( shopNo );
            profile.setShopLatitude( shopLat );
            profile.setShopLongitude( shopLong );
            // Stores the credentials as typed, together with the date from getDate and the new
            // profile.
            sessionManager.createLoginSession( userId, password );
            sessionManager.saveLoginDate( date );
            sessionManager.saveProfile( profile );
            return true;
        }catch (Exception e){
            // This snackbar is shown on the UI thread, because handleResponse is called from
            // onPostExecute.
            Snackbar.make( et_username, "Authentication failed", Snackbar.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Formats the current time as a two-digit day, two-digit month and four-digit year joined by
     * slashes, in the device's default locale, so the fifth of March gives 05/03 followed by the
     * year; the catch returns null.
     */
    private String getDate() {
        try{
            SimpleDateFormat df = new SimpleDateFormat( "dd/MM/yyyy" );
            String currentDateandTime = df.format(new Date());
            System.out.println("CURRENT DATE : "+currentDateandTime);
            return currentDateandTime;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
