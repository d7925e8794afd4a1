/*
 * Lets a signed-in store user either enter an employee code to be checked with the server, or skip
 * that step. The choice is read from whether the code field is visible. A code of at least three
 * characters is sent through EmpCodeModel. The reply comes back through the LoginListener callback
 * onResultLogin. An accepted code's number and name are stored in the SessionManager, a "EmpCode"
 * log entry is sent, and onResultLog then opens SelectionActivity. Skipping stores an empty code
 * and opens NavigationActivity instead.
 */
package com.briratia.bata.emp_code;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.selectionActivity.SelectionActivity;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmpCodeActivity extends AppCompatActivity implements LogServerListener, LoginListener {
    SessionManager sessionManager;
    EditText edit_text;
    private static final String TAG = "EmpCodeActivity";
    EmpCodeModel empCodeModel;
    private String mUserId;
    private String mPassword;
    private Toolbar mToolbar;
    Typeface mTypeFace,mTypeFaceBold;
    private TextView tv_title,tv_shop_no,tv_username;
    private ImageView mLogout;
    private UserProfile profile;
    LogModel logModel;
    /**
     * One dialog is shared by both classes: EmpCodeModel shows it through showProgress before the
     * request and closes it through hideProgress.
     */
    private ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_code);

        sessionManager = new SessionManager(this);
        // This activity is both listeners, so the log reply and the employee check reply both land
        // in the callbacks below.
        logModel = new LogModel(this, this);
        empCodeModel = new EmpCodeModel(this);
        edit_text = findViewById(R.id.edit_text);
        edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is also accepted so that an Enter key press submits the code just like
                // the keyboard's Done action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                    clicked_next(v);
                    // Returning true consumes the event, so the editor does not run its own
                    // default action as well.
                    return true;
                }
                return false;
            }
        });
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);
        initheader();
    }

    public void initheader() {
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        // The profile must be non-null here because its shop number is put into the header below
        // and into each request.
        profile = sessionManager.getUserProfile();
        mToolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        mLogout = findViewById(R.id.logout);
        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");
        tv_title.setTypeface(mTypeFaceBold);
        tv_title.setText(getResources().getString(R.string.title_activity_store_staff));
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.logout(EmpCodeActivity.this, LoginActivity2.class);
            }
        });

        tv_shop_no = findViewById(R.id.tv_shop_no);
        tv_username = findViewById(R.id.tv_username);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);
        tv_shop_no.setText("Shop No: " + profile.getShopNo());
        tv_username.setText("User Id: " + mUserId);

        TextView tv_emp=findViewById(R.id.tv_emp);
        tv_emp.setTypeface(mTypeFaceBold);
        tv_emp.setVisibility(View.GONE);

        TextView tv_emp_name= findViewById(R.id.tv_emp_name);
        tv_emp_name.setTypeface(mTypeFace);
        tv_emp_name.setVisibility(View.GONE);

        String strEmpCode=sessionManager.getEmpCode();
        String strEmpName=sessionManager.getEmpName();
        // An empty string counts as no code. Skipping stores "", so after a skip the employee id
        // and name lines stay hidden.
        boolean isEmpCodeAvailable=strEmpCode!=null && !strEmpCode.isEmpty();
        if(isEmpCodeAvailable)
        {
            tv_emp.setVisibility(View.VISIBLE);
            tv_emp.setText("Emp Id: "+strEmpCode);

            tv_emp_name.setVisibility(View.VISIBLE);
            if(strEmpName!=null) tv_emp_name.setText(strEmpName);
        }
    }

    /**
     * The field's visibility is the only record of the yes/no choice, and clicked_next reads it.
     */
    public void radio_yes(View view){
        edit_text.setError(null);
        edit_text.setVisibility(view.VISIBLE);

    }
    public void radio_no(View view){
        edit_text.setText("");
        // The text is cleared so that a code typed before choosing "no" is not kept.
        edit_text.setVisibility(view.INVISIBLE);

    }

    public void clicked_next(View view){
        if(edit_text.getVisibility()==View.VISIBLE)  validateEmpCode(edit_text.getText().toString());
        else
        {
            // The stored code is overwritten with "" so that an older employee does not stay
            // attached to the session.
            sessionManager.setEmpCode("");
            startActivity(new Intent(this, NavigationActivity.class));
            finish();

        }
    }

    public void validateEmpCode(String empCode) {

        edit_text.setError(null);

        // Codes shorter than three characters never reach the server. For example, "AB" only sets
        // the field error, while "ABC" is sent.
        if( empCode.length()<3)
            edit_text.setError("Please enter employee code");

            //here validate emp code
        else
        {
            String mUserName=sessionManager.getUserName();
            String mPassword=sessionManager.getPassword();
            // For user "u1", shop "S12" and code "E123", the URL is the strValidateEmployeeAPI
            // string followed by "u1&shopNo=S12&empCode=E123". The code is read from the field
            // again, not from the parameter.
            String strServerRequestUrl = getResources().getString(R.string.strValidateEmployeeAPI) +
                    sessionManager.getUserName() + "&shopNo=" +
                    sessionManager.getUserProfile().getShopNo() +
                    "&empCode=" + edit_text.getText().toString();
            // The call returns at once, and the result arrives later in onResultLogin.
            empCodeModel.validateEmpCode(sessionManager.getAccessToken(),strServerRequestUrl);
        }
    }

    @Override
    public void onResultLog(boolean status, String logType, String message) {
        // The status is not checked, so the flow moves on to SelectionActivity whatever the log
        // request returned.
        hideProgress();
        Intent intentServiceSelection = new Intent(this, SelectionActivity.class);
        startActivity(intentServiceSelection);
        finish();

    }

    @Override
    public void onResultLogin(boolean status, String message) {
        // A reply needs both a true status and parseable JSON. The "failed" text from the model
        // fails the JSON test and falls to the else branch.
        if (status && isJSONValid(message) ) {
            if (!handleResponse(message)) {
                hideProgress();
            } else if (Utils.isConnected(this)) {

                // A new LogModel replaces the one from onCreate just before logging. Its reply
                // comes back in onResultLog.
                logModel = new LogModel(this, this);
                logModel.log("EmpCode");

            } else {
                // Without a connection the accepted code stays stored, but the user stays on this
                // screen.
                Snackbar.make(edit_text, getResources().getString(R.string.strNoInternetMessage),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            hideProgress();
            edit_text.requestFocus();
            // Only a message equal to "Unauthorized", ignoring case, ends the session. The model
            // passes the HTTP reason phrase on replies other than 200, so a 401 reply with that
            // phrase lands here.
            if (message.equalsIgnoreCase("Unauthorized")) {
                Snackbar.make(edit_text, message, Snackbar.LENGTH_SHORT).show();
                SessionManager sessionManager=new SessionManager(this);
                sessionManager.logout(this,LoginActivity2.class);
            } else {
                Snackbar.make(edit_text, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();

            }
        }
    }

    /** True when the server accepted the code; a refused code shows the server's message and gives false. */
    public boolean handleResponse(String message) {
        try {
            JSONObject object = new JSONObject(message);
            // org.json's getString throws when the key is missing, and the catch below then
            // returns false.
            String strCode=object.getString("responseCode");
            if(strCode!=null) {
                if (strCode.equalsIgnoreCase("SUCCESS")) {
                    //emp code response
                    JSONObject jsonObject=object.getJSONObject("responseData");
                    // getJSONObject throws instead of returning null, so a missing responseData
                    // also ends in the catch and gives false.
                    if(jsonObject!=null)
                    {
                        sessionManager.setEmpName(jsonObject.getString("empName"));
                        sessionManager.setEmpCode(jsonObject.getString("empCode"));

                    }
                    return true;


                } else {
                    // A refused code keeps no session data. The toast shows the server's
                    // responseMessage.
                    Toast.makeText(this.getApplicationContext(), object.getString("responseMessage"), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array. For example, "{}" and "[]"
     * give true, while "failed" gives false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // a valid JSONArray is accepted as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
    public void showProgress() {
        progress.show();
    }
    public void hideProgress() {
        progress.dismiss();
    }
}
