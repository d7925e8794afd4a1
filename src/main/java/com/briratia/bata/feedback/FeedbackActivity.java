/*
 * Collects a customer's feedback on one article, identified by the EAN number passed in the
 * launching intent, and submits it to the server. onCreate loads session values, binds and fills
 * the views, then wires the submit button and the email field's done action to validation(). Valid
 * input goes through postFeedback() to FeedbackModel, which answers on the main thread through
 * onResultLogin(); that parses the reply and shows a success or failure dialog. The ProgressDialog
 * shown before the request is dismissed by either dialog or by hideProgress(), and confirming the
 * success dialog returns RESULT_OK to the caller.
 */
package com.briratia.bata.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.MFeedBack;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LogServerListener for usage log replies and LoginListener, through which
 * FeedbackModel reports the feedback request's outcome.
 */
public class FeedbackActivity extends AppCompatActivity implements LogServerListener, LoginListener {

    /**
     * Static, so these credentials are shared by all instances and keep the values last read by
     * getSharedData(); they feed the header line and the request calls.
     */
    static String mUserId;
    static String mPassword;
    public static final String TAG = "FeedbackActivity";
    String mShopNo;
    String mLatitude;
    String mLongitude;
    SessionManager sessionManager;
    CommonMethods mCommonMethods;
    private TextView tv_username;
    private TextView tv_title;
    private TextView tv_shop_no;
    private EditText mEdtCustomerName;
    private EditText mEdtViewMobileNo;
    private EditText mEdtEmailId;
    private EditText mEdtFeedBackDesc;
    private Button mBtnSubmit;
    Typeface mTypeFace;
    Typeface mTypeFaceBold;
    private TextView mTxtViewEANNO;
    private TextView mTxtViewEANNOValue;
    /**
     * Article EAN number from the intent extra; shown in the form and sent with both the feedback
     * and the usage log.
     */
    String mEANNO;
    String mCustomerName;
    String mMobileNo;
    String mEmailId;
    String mFeedbackDesc;
    /**
     * Size category from the intent; the value "Single Size" hides the size field.
     */
    String sizeType;
    private EditText mEdtSize;
    private EditText edtAddress;
    private ImageView mLogout;
    private Toolbar mToolbar;
    private ProgressDialog progress;

    /**
     * Posts usage log entries; their replies arrive in onResultLog().
     */
    LogModel logModel;
    /**
     * Sends the feedback request and reports back through onResultLogin() and hideProgress().
     */
    FeedbackModel feedbackModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        sessionManager = new SessionManager(this);
        mCommonMethods = new CommonMethods();
        logModel = new LogModel(this , this);
        feedbackModel = new FeedbackModel(this);
        // Order matters: getSharedData() must fill mUserId and mShopNo before setViews() writes
        // them into the header, and initViews() must bind every view, including the
        // ProgressDialog, before setViews() and the listeners below touch them.
        getSharedData();
        initViews();
        setViews();
        mEdtEmailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is what an Enter key press delivers, so both the keyboard action and
                // Enter submit the form just like the button does.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before validating, so it is gone whether or not
                    // the request starts.
                    imm.hideSoftInputFromWindow(mEdtEmailId.getWindowToken(), 0);
                    validation();
                    return true;
                }
                return false;
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdtEmailId.getWindowToken(), 0);
                validation();
            }
        });
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showLogoutDialog(FeedbackActivity.this);
            }
        });
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    @Override
    public void showProgress() {

    }

    /**
     * Posts name, mobile, email and EAN as JSON through CommonMethods with the stored user id and
     * password on a background thread, showing the shared ProgressDialog meanwhile.
     */
    class FeedBackAPIAsync extends AsyncTask<String, Integer, String> {

        private Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Saving data..");
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String response = "";
            try {
                MFeedBack mFeedBack = new MFeedBack();
                mFeedBack.setCustomerEmail(mEmailId);
                mFeedBack.setCustomerMobile(mMobileNo);
                mFeedBack.setCustomerName(mCustomerName);
                mFeedBack.setEanNo(mEANNO);

                String json = new Gson().toJson(mFeedBack);
                System.out.println("FEEDBACK  REQUEST: " + json);
                response = mCommonMethods.requestPOSTWebService(getResources().getString(R.string.strFeedBackAPI), mUserId, mPassword, json);


            } catch (Exception e) {
                // The exception is kept and the empty response returned, so onPostExecute()
                // dismisses the progress, fails to parse "" and only prints the stack trace,
                // leaving the form open.
                this.exception = e;

                return response;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // The usage entry is sent before parsing, so it is recorded whatever the server
            // replied.
            logModel.log("FeedBackForm" , mEANNO);
            try {
                progress.dismiss();
                Log.e("Feedback", "Response: " + response);
                JSONObject obj = new JSONObject(response);
                // The reply must carry a "SUCCESS" key; its value is toasted and RESULT_OK
                // returned. A missing key throws JSONException, caught below, so the activity
                // stays open.
                String statusMessage = obj.getString("SUCCESS");
                Toast.makeText(FeedbackActivity.this, "" + statusMessage, Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
                Log.d("RESPONSE", "RESPONSE" + response);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Binds the widgets and creates the ProgressDialog; the logout icon is looked up inside the
     * toolbar rather than the whole layout.
     */
    public void initViews() {
        progress = new ProgressDialog(this);
        mToolbar = findViewById(R.id.toolbar);
        mLogout = mToolbar.findViewById(R.id.logout);
        tv_title = findViewById(R.id.tv_title);
        tv_shop_no = findViewById(R.id.tv_shop_no);
        tv_username = findViewById(R.id.tv_username);
        mTxtViewEANNO = findViewById(R.id.txtViewEANNO);
        mTxtViewEANNOValue = findViewById(R.id.txtViewEANNOValue);


        mEdtCustomerName = findViewById(R.id.edtCustomerName);
        mEdtViewMobileNo = findViewById(R.id.edtMobileNo);
        mEdtEmailId = findViewById(R.id.edtEmailId);
        mEdtSize = findViewById(R.id.edtSize);
        edtAddress = findViewById(R.id.edtAddress);
        mEdtFeedBackDesc = findViewById(R.id.edtFeedBackDesc);
        mBtnSubmit = findViewById(R.id.btnSubmit);


    }

    public void setViews() {

        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");

        tv_title.setTypeface(mTypeFaceBold);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);

        tv_shop_no.setText("Shop No: " + mShopNo);
        tv_username.setText("User Id: " + mUserId);


        mEdtCustomerName.setTypeface(mTypeFace);
        mEdtViewMobileNo.setTypeface(mTypeFace);
        mEdtEmailId.setTypeface(mTypeFace);
        mEdtFeedBackDesc.setTypeface(mTypeFace);
        mTxtViewEANNO.setTypeface(mTypeFace);

        mTxtViewEANNOValue.setTypeface(mTypeFaceBold);
        mBtnSubmit.setTypeface(mTypeFaceBold);

        // Reads the extras written by openActivity(); the key strings must match those used there.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEANNO = extras.getString("com.briratia.bata.EANNO");
            sizeType = extras.getString("Size");
        }

        // The comparison ignores case; any other value shows the size field fixed at "0" and
        // disabled.
        if (sizeType.equalsIgnoreCase("Single Size"))
            mEdtSize.setVisibility(View.GONE);
        else {
            mEdtSize.setText("0");
            mEdtSize.setEnabled(false);
            mEdtSize.setVisibility(View.VISIBLE);

        }
        // The address field is always hidden and validation() never reads it.
        edtAddress.setVisibility(View.GONE);

        tv_title.setText(getResources().getString(R.string.title_activity_feedback));
        mTxtViewEANNOValue.setText(mEANNO);
    }


    /**
     * Reads the stored login values; must run before setViews() and before any submission, since
     * both read these fields.
     */
    public void getSharedData() {
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        mShopNo = sessionManager.get("com.briratia.bata.SHOP_NO");
        mLatitude = sessionManager.get("com.briratia.bata.LATITUDE");
        mLongitude = sessionManager.get("com.briratia.bata.LONGITUDE");
    }


    /**
     * Starts the form for a result under Constants.REQUEST_CODE_FEEDBACK, so the caller learns of
     * a successful submission through RESULT_OK.
     */
    public static void openActivity(Activity context, String eanNo, String sizeType) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.briratia.bata.EANNO", eanNo);
        bundle.putString("Size", sizeType);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, Constants.REQUEST_CODE_FEEDBACK);
    }


    /**
     * Checks every field instead of stopping at the first error, so all messages show at once, and
     * focus ends on the last failing field in check order: name, mobile, email, description,
     * mobile length. Example: with email and description filled, an empty name and mobile "12345"
     * flags both and focuses the mobile field.
     */
    private void validation() {
        View focusView = null;

        // Reset errors.
        mEdtCustomerName.setError(null);
        mEdtViewMobileNo.setError(null);
        mEdtEmailId.setError(null);

        mCustomerName = mEdtCustomerName.getText().toString();
        mMobileNo = mEdtViewMobileNo.getText().toString();
        mEmailId = mEdtEmailId.getText().toString();
        mFeedbackDesc = mEdtFeedBackDesc.getText().toString();

        boolean cancel = false;

        if (TextUtils.isEmpty(mCustomerName)) {
            mEdtCustomerName.setError(getString(R.string.error_field_required));
            focusView = mEdtCustomerName;
            cancel = true;
        }
        if (TextUtils.isEmpty(mMobileNo)) {
            mEdtViewMobileNo.setError(getString(R.string.error_field_required));
            focusView = mEdtViewMobileNo;
            cancel = true;
        }
        if (TextUtils.isEmpty(mEmailId)) {
            mEdtEmailId.setError(getString(R.string.error_field_required));
            focusView = mEdtEmailId;
            cancel = true;
        }

        // Runs even when the email is empty, so an empty field ends with the invalid-email message
        // replacing the required one.
        if (!isEmailValid(mEmailId)) {

            mEdtEmailId.setError(getString(R.string.error_invalid_email));
            focusView = mEdtEmailId;
            cancel = true;
        }


        if (TextUtils.isEmpty(mFeedbackDesc)) {
            mEdtFeedBackDesc.setError(getString(R.string.error_field_required));
            focusView = mEdtFeedBackDesc;
            cancel = true;
        }

        // Only the length is checked: "12345" (5 characters) fails and any 10 or more characters
        // pass; an empty number also lands here and gets this message instead of the required one.
        if (mMobileNo.length() < 10) {
            mEdtViewMobileNo.setError(getString(R.string.error_invalid_mobile));
            focusView = mEdtViewMobileNo;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Valid input is sent only with a connection; otherwise a snackbar shows and nothing
            // is sent.
            if (Utils.isConnected(FeedbackActivity.this)) {
                postFeedback(mUserId , mPassword);

            } else {
                Snackbar.make(mEdtViewMobileNo, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty text is rejected before the Android email pattern is applied.
     */
    private boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onResultLog(boolean status, String logType, String message) {
        // Usage log replies are only written to the log and do not affect the form.
        Log.w(TAG , "Response: "+logType);
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array. Example: "[1]" passes
     * here, yet handleResponse() cannot read it as an object and shows the generic failure dialog.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // in case a JSONArray is valid as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResultLogin(boolean status, String response) {
        if (status == true && isJSONValid(response)) {
            handleResponse(response);
            // After the result dialog is up, an "EmpCode" usage entry is logged with a fresh
            // LogModel when online.
            if(Utils.isConnected(this)){
                logModel = new LogModel(this, this);
                logModel.log("EmpCode");
            } else {
                Snackbar.make(mEdtViewMobileNo, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // Dismisses the progress here because no result dialog follows on this path.
            hideProgress();
            mEdtViewMobileNo.requestFocus();
            Snackbar.make(mEdtViewMobileNo, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * A responseCode of "SUCCESS" in any case leads to the success dialog; any other code shows
     * responseMessage in the failure dialog. A missing key or unparsable text throws and falls to
     * the generic failure message.
     */
    public void handleResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String responseCode = obj.getString("responseCode");

            if (responseCode != null) {
                if (responseCode.equalsIgnoreCase("SUCCESS"))
                    feedbackSuccess(obj);
                else
                    feedbackFail(obj.getString("responseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            feedbackFail();
        }
    }

    private void postFeedback(String userName , String password){
        // User name and shop number come from the session and the rest from the fields
        // validation() just read.
        MFeedBack mFeedBack = new MFeedBack();
        mFeedBack.setUserName(sessionManager.getUserName());
        mFeedBack.setShopNo(sessionManager.getUserProfile().getShopNo());

        mFeedBack.setEanNo(mEANNO);
        mFeedBack.setCustomerEmail(mEmailId);
        mFeedBack.setCustomerMobile(mMobileNo);
        mFeedBack.setCustomerName(mCustomerName);
        mFeedBack.setFeedbackDesc(mFeedbackDesc);


        // The progress is shown first because the request runs asynchronously; the success or
        // failure dialog, or hideProgress(), dismisses it later.
        try{
            progress.setMessage("Saving data..");
            progress.setCanceledOnTouchOutside(false);
            progress.show();

            feedbackModel.callFeedbackAPI(sessionManager.getAccessToken(), getResources().getString(R.string.strPushFeedbackDetails), mFeedBack);
        } catch (Exception e){
            e.printStackTrace();
            String message = e.getMessage() != null ? e.getMessage() : "failed. no message";
            feedbackFail(message);
        }
    }

    private void feedbackSuccess(JSONObject response) {
        try {
            // optString yields an empty string when responseMessage is absent, so the dialog still
            // appears.
            String message = response.optString("responseMessage");
            showDialogSuccess(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void feedbackFail(JSONObject response) {
        try {
            // Unlike feedbackSuccess(), getString throws when responseMessage is missing, and then
            // only the stack trace is printed and no dialog is shown.
            String message = response.getString("responseMessage");
            showDialogFail(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void feedbackFail() {
        // Used when the reply cannot be parsed or lacks the expected keys.
        String message = "Request failed. \nA valid response not found from server. Try again later";
        showDialogFail(message);
    }

    private void feedbackFail(String message) {
        showDialogFail(message);
    }

    /**
     * Reuses the order-success layout, hiding its order number and amount rows. The dialog can't
     * be cancelled by back or outside taps, so OK is the only exit; it returns RESULT_OK and
     * closes the form.
     */
    public void showDialogSuccess(String msg){

        progress.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Feedback Form Response");
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_order_success, null);
        TextView tv_responseMessage = dialogView.findViewById(R.id.tv_responseMessage);
        TextView tv_orderNo = dialogView.findViewById(R.id.tv_orderNo);
        TextView tv_orderAmount = dialogView.findViewById(R.id.tv_orderAmount);

        tv_responseMessage.setText(msg);
        tv_orderNo.setVisibility(View.GONE);
        tv_orderAmount.setVisibility(View.GONE);

        builder.setView(dialogView);
        builder.setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.cancel();
                    setResult(RESULT_OK);
                    finish();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void showDialogFail(String msg){

        // Dismisses the progress, then shows a non-cancelable dialog whose OK only closes it; the
        // form stays open with its input for another try.
        progress.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Feedback Form Response");
        builder.setIcon(R.drawable.ic_warning);

        builder.setMessage(msg);
        builder.setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
