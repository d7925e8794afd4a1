/*
 * Shows an order form for one scanned EAN code, fills it from the session and the launching
 * intent, and submits the order through orderModel once every field passes validation(). onCreate
 * builds the models and views, asks for the state list, then reads the intent extras; typing a
 * six-digit pin sends a pin code check built from the current stateCode. onResultLogin passes any
 * reply that parses as JSON to handleResponse, which either shows an order result dialog or fills
 * the state spinner and records the pin check result. The fields stateName, stateCode and
 * strValidOrInvalid carry choices and server results from those callbacks to validation().
 */
package com.briratia.bata.activity.ui.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.activity.ui.map.MapsFragment;
import com.briratia.bata.model.OrderForm;
import com.briratia.bata.model.State;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.pincode_validate.PinCodeValidateModel;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFormActivity extends AppCompatActivity implements LogServerListener, LoginListener {

    // Log Info
    public static final String TAG = OrderFormActivity.class.getSimpleName();
    /**
     * Holds the last responseMessage from a pin check or a failed reply. Submission is blocked
     * only while it equals "Invalid" in any letter case; the empty start value lets an order
     * through.
     */
    String strValidOrInvalid = "";
    /**
     * Starts as "0" and is set by the spinner or the state_code extra. It goes into the pin check
     * URL and the order, and "0" counts as filled in validation().
     */
    String stateCode = "0";
    /**
     * Replaced with a new instance on each successful reply in onResultLogin.
     */
    LogModel logModel;
    // progress
    private ProgressDialog progress;
    // logout
    private ImageView mLogout;
    private TextView tv_title, tv_shop_no, tv_username;
    // Toolbar
    private Toolbar mToolbar;
    // Form Edit View
    private EditText etCustomerName, etMobile, etEmail, etAddress1, etAddress2, etAddress3,
            etCustPin, etCustStateCode, etCustStateName, etShopNo, etSalesPersonName,
            etSalesPersonID, etSize;
    ImageView img_drp, img_refresh;
    // Text view
    private TextView tv_ean_value;
    private Button btnSubmit;
    String mEANNO;
    /**
     * Static, so they outlive this instance and are shared with OrderFormAPIAsync.
     */
    private static String mUserId, mPassword;
    CommonMethods mCommonMethods;
    Typeface mTypeFace, mTypeFaceBold;
    // session
    SessionManager sessionManager;
    // API Call
    OrderModel orderModel;
    private UserProfile profile;
    PinCodeValidateModel pinCodeValidateModel;
    /**
     * The last six-digit pin parsed from etCustPin, kept as an int, so leading zeros are lost.
     */
    int pinCode;

    // State Code
    Spinner spn_state_name;
    /**
     * Index 0 holds a placeholder once loaded, so spinner positions map directly to list indexes.
     */
    ArrayList<State> stateList = new ArrayList<>();
    /**
     * Empty means no real state is chosen; validation() refuses the order then.
     */
    String stateName = "";
    /**
     * Read from the "Size" extra. setViews compares it directly, so callers must pass a non-null
     * size.
     */
    String sizeType;
    String stateN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById in the init methods.
        setContentView(R.layout.activity_orderform);
        orderModel = new OrderModel(this);
        sessionManager = new SessionManager(this);
        mCommonMethods = new CommonMethods();
        logModel = new LogModel(this, this);
        pinCodeValidateModel = new PinCodeValidateModel(this);
        // initFormViews must run first: it loads the typefaces that initHeader uses and registers
        // the pin watcher that setViews triggers when it fills the pin field.
        initFormViews();
        initHeader();
        getStateDetails();
        setViews();
        // Pressing Done on the email keyboard, or Enter (IME_NULL), goes through the same
        // validation as the submit button.
        etEmail.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE ||
                        id == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
                    validation();
                    // Returning true consumes the action, so the keyboard does not also move
                    // focus.
                    return true;
                }
                return false;
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so snackbars and field errors from validation() are
                // not covered.
                imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
                validation();
            }
        });
    }


    public void getStateDetails() {
        // The base URL comes from a string resource, with the user name and shop number appended
        // as query parameters. handleResponse turns a reply that has responseData into the spinner
        // list.
        String strStateDetails = getResources().getString(R.string.strStateDetailsAPI) + sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo();
        pinCodeValidateModel.getStateDetails(sessionManager.getAccessToken(), strStateDetails);
    }

    public void initFormViews() {
        progress = new ProgressDialog(this);
        // Both fonts are loaded from the app assets, and every setTypeface call in this class
        // depends on them.
        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");

        TextView tv_ean_label = findViewById(R.id.tv_ean_label);

        tv_ean_value = findViewById(R.id.tv_ean_value);

        etCustomerName = findViewById(R.id.etCustomerName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etAddress1 = findViewById(R.id.etAddress1);
        etAddress2 = findViewById(R.id.etAddress2);
        etAddress3 = findViewById(R.id.etAddress3);
        etCustPin = findViewById(R.id.etCustPin);
        etCustStateCode = findViewById(R.id.etCustStateCode);
        etCustStateName = findViewById(R.id.etCustStateName);
        img_drp = findViewById(R.id.img_drp);
        img_refresh = findViewById(R.id.img_refresh);

        spn_state_name = findViewById(R.id.spn_state_name);

        etShopNo = findViewById(R.id.etShopNo);
        etSalesPersonName = findViewById(R.id.etSalesPersonName);
        etSalesPersonID = findViewById(R.id.etSalesPersonID);

        btnSubmit = findViewById(R.id.btnSubmit);

        etSize = findViewById(R.id.etSize);

        etCustomerName.setTypeface(mTypeFace);
        etMobile.setTypeface(mTypeFace);
        etEmail.setTypeface(mTypeFace);
        tv_ean_label.setTypeface(mTypeFace);

        tv_ean_value.setTypeface(mTypeFaceBold);
        btnSubmit.setTypeface(mTypeFaceBold);

        // The shop number and sales person fields come from the session and are required again in
        // validation().
        etShopNo.setText(sessionManager.getUserProfile().getShopNo());
        etSalesPersonName.setText(sessionManager.getEmpName());
        etSalesPersonID.setText(sessionManager.getEmpCode());

        spn_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code is reset on every pick, so going back to the placeholder clears an
                // earlier code. For example, picking position 3 sets stateName to that item's text
                // and stateCode to stateList.get(3).getStateCode().
                stateCode = "0";
                if (spn_state_name.getSelectedItemPosition() == 0) {
                    stateName = "";
                } else {
                    stateName = spn_state_name.getSelectedItem().toString();
                    stateCode = stateList.get(spn_state_name.getSelectedItemPosition()).getStateCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Lets the user request the state list again. handleResponse hides and disables this
        // button once a list arrives.
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStateDetails();
            }
        });

        etCustPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validate the pin code once all six digits are entered
                if (s.length() == 6) {
                    // The request fires each time the text length becomes exactly six, including
                    // when a seventh digit is deleted. A pin typed as "012345" is sent as 12345.
                    pinCode = Integer.parseInt(etCustPin.getText().toString());
                    // Uses stateCode as it is at that moment, which is "0" if no state has been
                    // chosen.
                    String strValidatePinCode = getResources().getString(R.string.strValidatePincodeAPI) + sessionManager.getUserName() +
                            "&shopNo=" + sessionManager.getUserProfile().getShopNo() + "&stateCode=" + stateCode + "&pinCode=" + pinCode;
                    pinCodeValidateModel.validateAPI(sessionManager.getAccessToken(), strValidatePinCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setViews() {
        // These locals hide the pinCode field, so the pin from the extras is never stored there.
        int pinCode = 0;
        String state_name = "";
        String state_code = "";
        // Both openActivityOrder overloads put extras. Without them sizeType stays null and the
        // size check below cannot run.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mEANNO = bundle.getString("com.briratia.bata.EANNO");
            sizeType = bundle.getString("Size");
            state_name = bundle.getString("state_name");
            state_code = bundle.getString("state_code");
            pinCode = bundle.getInt("pin_code");

            // Setting the pin text here runs the TextWatcher from initFormViews. A six-digit
            // pin_code starts a validation request at once, against the carried state_code. When
            // the extra is absent, the field stays empty for the user to fill.
            etCustStateCode.setText("" + state_code);
            // A null state_code keeps the default "0"; an empty one makes stateCode empty, and
            // validation() then blocks the order.
            if (state_code != null) stateCode = state_code;
            // Example: pin_code 560001 becomes "560001", which is six characters and starts a
            // check at once. The value 0 becomes "0" and starts no check.
            if (bundle.containsKey("pin_code")) etCustPin.setText("" + pinCode);
        }
        // A "Single Size" article hides the size field. Any other value shows it fixed at "0" and
        // not editable.
        if (sizeType.equalsIgnoreCase("Single Size")) {

            etSize.setVisibility(View.GONE);
        } else {
            etSize.setText("0");
            etSize.setEnabled(false);
            etSize.setVisibility(View.VISIBLE);
        }
        tv_ean_value.setText(mEANNO);
    }

    public void initHeader() {
        // Customer name, mobile and email start from the values stored in the session, and the
        // user can still edit them.
        etCustomerName.setText(sessionManager.getCustName());
        etMobile.setText(sessionManager.getPrefSessionMobileNo());
        etEmail.setText(sessionManager.getCustEmail());
        // mUserId and mPassword are static, so the values read here are shared by every instance
        // of this activity. OrderFormAPIAsync uses them for its request.
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();

        mToolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        mLogout = findViewById(R.id.logout);
        tv_title.setTypeface(mTypeFaceBold);
        tv_title.setText(getResources().getString(R.string.title_activity_order));

        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.showLogoutDialog(OrderFormActivity.this);
            }
        });

        tv_shop_no = findViewById(R.id.tv_shop_no);
        tv_username = findViewById(R.id.tv_username);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);

        // profile was read from the session just above and must not be null here.
        tv_shop_no.setText("Shop No: " + profile.getShopNo());
        tv_username.setText("USER ID: " + mUserId);

        TextView tv_emp = findViewById(R.id.tv_emp);
        tv_emp.setTypeface(mTypeFace);
        tv_emp.setVisibility(View.GONE);
        TextView tv_emp_name = findViewById(R.id.tv_emp_name);
        tv_emp_name.setTypeface(mTypeFace);
        tv_emp_name.setVisibility(View.GONE);
        String empCode = sessionManager.getEmpCode();
        String empName = sessionManager.getEmpName();
        // Employee views stay hidden unless the session has a non-empty employee code. The name is
        // filled only when it is non-null.
        boolean isEmpCode = ((empCode != null) && (!empCode.isEmpty()));
        if (isEmpCode) {
            tv_emp.setVisibility(View.VISIBLE);
            tv_emp.setText("EMP ID: " + empCode);
            tv_emp_name.setVisibility(View.VISIBLE);
            if (null != empName) {
                tv_emp_name.setText(empName);
            }
        }
    }


    /**
     * Leaves out state and pin, so the pin field starts empty and stateCode stays "0" until the
     * user picks a state.
     */
    public static void openActivityOrder(Context context, String eanNo, String size) {
        Intent intent = new Intent(context, OrderFormActivity.class);
        Bundle extras = new Bundle();
        extras.putString("com.briratia.bata.EANNO", eanNo);
        extras.putString("Size", size);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Also carries a state and pin, so setViews fills the pin field and can start a pin check at
     * once.
     */
    public static void openActivityOrder(Context context, String eanNo, String size, String state_name, String state_code,
                                         int pin_code) {
        Intent intent = new Intent(context, OrderFormActivity.class);
        Bundle extras = new Bundle();
        extras.putString("com.briratia.bata.EANNO", eanNo);
        extras.putString("Size", size);
        extras.putString("state_name", state_name);
        extras.putString("state_code", state_code);
        extras.putInt("pin_code", pin_code);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


    /**
     * Every check runs, so the user sees all errors at once, and each failure overwrites
     * focusView. Focus therefore lands on the last failing field in check order: with an empty
     * name and an empty third address line, focus goes to etAddress3.
     */
    private void validation() {
        // Reset errors.
        etCustomerName.setError(null);
        etMobile.setError(null);
        etEmail.setError(null);

        // Store values at the time of the order attempt.
        String cName = etCustomerName.getText().toString();
        String cMobile = etMobile.getText().toString();
        String cEmail = etEmail.getText().toString();
        String cAddress1 = etAddress1.getText().toString();
        String cAddress2 = etAddress2.getText().toString();
        String cAddress3 = etAddress3.getText().toString();
        String cPinCode = etCustPin.getText().toString();
        String cShopNo = etShopNo.getText().toString();
        String cSalesPName = etSalesPersonName.getText().toString();
        String cSalesPID = etSalesPersonID.getText().toString();


        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(cName)) {
            etCustomerName.setError(getString(R.string.error_field_required));
            focusView = etCustomerName;
            cancel = true;
        }

        if (TextUtils.isEmpty(cMobile)) {
            etMobile.setError(getString(R.string.error_field_required));
            focusView = etMobile;
            cancel = true;
        }
        // Any input shorter than ten characters fails, such as "98765". An empty field fails both
        // checks, and this message replaces the "required" one.
        if (cMobile.length() < 10) {
            etMobile.setError(getString(R.string.error_invalid_mobile));
            focusView = etMobile;
            cancel = true;
        }

        if (TextUtils.isEmpty(cEmail)) {
            etEmail.setError(getString(R.string.error_field_required));
            focusView = etEmail;
            cancel = true;
        }
        // isEmailValid is false for empty text too, so the "invalid" message replaces the
        // "required" one here as well.
        if (!isEmailValid(cEmail)) {
            etEmail.setError(getString(R.string.error_invalid_email));
            focusView = etEmail;
            cancel = true;
        }

        if (TextUtils.isEmpty(cAddress1)) {
            etAddress1.setError(getString(R.string.error_field_required));
            focusView = etAddress1;
            cancel = true;
        }
        if (TextUtils.isEmpty(cAddress2)) {
            etAddress2.setError(getString(R.string.error_field_required));
            focusView = etAddress2;
            cancel = true;
        }
        if (TextUtils.isEmpty(cAddress3)) {
            etAddress3.setError(getString(R.string.error_field_required));
            focusView = etAddress3;
            cancel = true;
        }

        // The spinner cannot show setError, so a snackbar reports a missing state instead.
        if (stateName.equalsIgnoreCase("") || (stateName.length() == 0)) {
            Snackbar.make(etMobile, "Please select State", Snackbar.LENGTH_SHORT).show();
            focusView = spn_state_name;
            cancel = true;
        }

        if (TextUtils.isEmpty(cPinCode)) {
            etCustPin.setError(getString(R.string.error_field_required));
            focusView = etCustPin;
            cancel = true;
        }

        // Only a server reply whose message was "Invalid" stops the order here. A pin that was
        // never checked passes.
        if (strValidOrInvalid.equalsIgnoreCase("Invalid")) {
            etCustPin.setError("Invalid Pincode");
            focusView = etCustPin;
            cancel = true;
        }

        if (TextUtils.isEmpty(stateCode)) {
            etCustStateCode.setError(getString(R.string.error_field_required));
            focusView = etCustStateCode;
            cancel = true;
        }
        if (TextUtils.isEmpty(cShopNo)) {
            etShopNo.setError(getString(R.string.error_field_required));
            focusView = etShopNo;
            cancel = true;
        }

        if (TextUtils.isEmpty(cSalesPName)) {
            etSalesPersonName.setError(getString(R.string.error_field_required));
            focusView = etSalesPersonName;
            cancel = true;
        }
        if (TextUtils.isEmpty(cSalesPID)) {
            etSalesPersonID.setError(getString(R.string.error_field_required));
            focusView = etSalesPersonID;
            cancel = true;
        }

        // focusView is set whenever cancel is true, because each check assigns both together.
        if (cancel) {
            focusView.requestFocus();
        } else {
            if (Utils.isConnected(this)) {
                // Only the EAN, the customer details, the pin, stateCode and the shop number are
                // copied into the order.
                OrderForm mOrderForm = new OrderForm();
                mOrderForm.setEan(mEANNO);
                mOrderForm.setCustName(cName);
                mOrderForm.setCustMobNo(cMobile);
                mOrderForm.setCustEmail(cEmail);
                mOrderForm.setCustAdd1(cAddress1);
                mOrderForm.setCustAdd2(cAddress2);
                mOrderForm.setCustAdd3(cAddress3);
                mOrderForm.setCustPin(cPinCode);
                mOrderForm.setCustStateCode(stateCode);
                mOrderForm.setStoreOrd(cShopNo);
                String strPushOrder = getResources().getString(R.string.strPushOrder);

                String strTokenAPI = getResources().getString(R.string.strGetTokeForPushOrder);
                // Both resource URLs go to orderModel together with the order.
                orderModel.callTokenAPI(strTokenAPI, strPushOrder, mOrderForm);
            } else {
                Snackbar.make(etMobile, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isEmailValid(String email) {

        // The empty test short-circuits, so the pattern only sees non-empty text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onResultLog(boolean status, String logType, String message) {
        // Only the log type is written; status and message are not checked.
        Log.w(TAG, "Response: " + logType);
    }

    private void placeOrderNow(OrderForm mOrderForm) {

        String mUserId = sessionManager.getUserName();
        String mPassword = sessionManager.getPassword();
    }

    private void orderSuccess(JSONObject jsonObject) {
        try {
            // Each getString throws if its key is missing. The catch then swallows it, and no
            // dialog appears.
            String responseMessage = jsonObject.getString("responseMessage");
            String orderNo = jsonObject.getString("orderNo");
            String orderAmount = jsonObject.getString("orderAmount");
            showDialogSuccess(responseMessage, orderNo, orderAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void orderFail(JsonObject jsonObject) {
        // Reads responseMessage from a Gson JsonObject rather than an org.json one.
        String responseMessage = jsonObject.get("responseMessage").getAsString();
        showDialogFail(responseMessage);
    }

    private void orderFail() {
        // A fixed message for when the server gives no usable reply.
        String responseMessage = "Request failed. \nA valid response not found from server. Try again later";
        showDialogFail(responseMessage);
    }

    private void orderFail(String responseMessage) {
        showDialogFail(responseMessage);
    }


    public void showDialogSuccess(String responseMessage, String orderNo, String orderAmount) {
        // The progress dialog is dismissed before the result is shown.
        progress.dismiss();


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OrderFormActivity.this);
        // set title
        alertDialogBuilder.setTitle(R.string.title_activity_order);

        View view = LayoutInflater.from(OrderFormActivity.this)
                .inflate(R.layout.dialog_order_success, null);

        TextView tv_responseMessage = view.findViewById(R.id.tv_responseMessage);
        TextView tv_orderNo = view.findViewById(R.id.tv_orderNo);
        TextView tv_orderAmount = view.findViewById(R.id.tv_orderAmount);

        tv_responseMessage.setText(responseMessage);
        tv_orderNo.setText("Order No. : " + orderNo);
        tv_orderAmount.setText("Amount : Rs. " + orderAmount);


        alertDialogBuilder.setView(view);
        // The dialog cannot be cancelled, so OK is the only way out. It opens NavigationActivity
        // and finishes this form, so Back does not return to an order already placed.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    startActivity(new Intent(OrderFormActivity.this, NavigationActivity.class));
                    finish();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    public void showDialogFail(String responseMessage) {
        progress.dismiss();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OrderFormActivity.this);
        // set title
        alertDialogBuilder.setTitle("Order Form Response");

        alertDialogBuilder.setIcon(R.drawable.ic_warning);

        // set dialog message
        alertDialogBuilder
                .setMessage(responseMessage).setCancelable(false)

                .setPositiveButton("OK", (dialog, id) -> {

                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Returns true if the text parses as either a JSON object or a JSON array.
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
    public void onResultLogin(boolean status, String result) {
        // Any successful JSON reply reaches handleResponse: order results, state lists and pin
        // checks alike.
        if (status && isJSONValid(result)) {
            handleResponse(result);
            if (Utils.isConnected(this)) {
                // Add log
                logModel = new LogModel(this, this);
                // The "pushOrder" log is written after every successful JSON reply, not only after
                // order replies.
                logModel.log("pushOrder");

            } else {
                Snackbar.make(etCustomerName, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // The progress dialog is closed before any message is shown for a failed reply.
            hideProgress();
            try {
                // The "Unauthorized" and "401" test comes first, so it holds for plain text too. Any
                // other result shows the snackbar and is then read for its "responseMessage"; one
                // that is not a JSON object throws there and goes to the catch.
                if (result.equalsIgnoreCase("Unauthorized") || result.contains("401")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The unauthorized dialog is shown one second later, after the
                            // snackbar area and the progress dialog have cleared.
                            CommonMethods.showDialogUnAuthorized(OrderFormActivity.this);
                        }
                    }, 1000);
                } else {
                    Snackbar.make(etCustomerName, "Something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                    // The failure message is stored as the pin result, so a failed reply whose
                    // message is "Invalid" also blocks the order.
                    strValidOrInvalid = new JSONObject(result).getString("responseMessage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Handles both order responses (responseStatus) and state list / pin code responses (responseCode)
    public void handleResponse(String result) {
        try {
            hideProgress();
            // A reply that is not a JSON object throws here and is swallowed by the catch below.
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has("responseStatus")) {
                String responseStatus = resultJson.getString("responseStatus");

                if (responseStatus != null) {
                    if (responseStatus.equalsIgnoreCase("success")) {
                        orderSuccess(resultJson);
                    } else {
                        String responseMessage = resultJson.getString("responseMessage");
                        orderFail(responseMessage);
                    }
                }
            } else {
                // A reply that has neither responseStatus nor responseCode throws here and is
                // swallowed.
                String responseCode = resultJson.getString("responseCode");

                if (responseCode != null) {
                    if (responseCode.equalsIgnoreCase("SUCCESS")) {
                        // Only a pin code response (no responseData) sets strValidOrInvalid.
                        // validation() blocks the order only while this text equals "Invalid" in
                        // any letter case, and a state list reply leaves it as it is.
                        if (resultJson.isNull("responseData")) strValidOrInvalid = resultJson.getString("responseMessage");
                        JSONArray responseData = null;
                        if (!resultJson.isNull("responseData")) {
                            responseData = resultJson.getJSONArray("responseData");
                            if (responseData != null) {
                                // The list is cleared first so a refresh replaces the entries
                                // rather than adding to them.
                                stateList.clear();

                                if (responseData != null && responseData.length() > 0) {
                                    // The placeholder takes index 0 and keeps the spinner's first
                                    // position as "no state".
                                    stateList.add(new State("0", "Select State Name"));
                                    // The loop starts at 1, so responseData element 0 is not
                                    // added. For example, 5 entries give the placeholder plus
                                    // entries 1 to 4, which is 5 rows.
                                    for (int i = 1; i < responseData.length(); i++) {
                                        JSONObject jsonObject = responseData.getJSONObject(i);
                                        State state = new State();
                                        state.setStateCode(jsonObject.getString("stateCode"));
                                        state.setStateName(jsonObject.getString("stateName"));
                                        stateList.add(state);
                                    }

                                }

                                // With a list loaded, the dropdown icon shows and the refresh
                                // button is hidden and disabled.
                                img_drp.setVisibility(View.VISIBLE);
                                img_refresh.setVisibility(View.INVISIBLE);
                                img_refresh.setEnabled(false);
                                // ArrayAdapter shows each State by its toString text in the
                                // R.id.text view.
                                ArrayAdapter<State> arrayAdapter = new ArrayAdapter<State>(this, R.layout.spinner_layout, R.id.text, stateList);
                                spn_state_name.setAdapter(arrayAdapter);
                            }
                        }

                    } else {
                        // Any non-SUCCESS reply is stored as the pin result and also shown in a
                        // snackbar.
                        strValidOrInvalid = resultJson.getString("responseMessage");
                        Snackbar.make(etCustomerName, resultJson.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Progress Method
    @Override
    public void showProgress() {
        // The progress dialog is shared with OrderFormAPIAsync, which sets its own message before
        // showing it.
        progress.setMessage("Please wait...");
        // A touch outside the dialog does not close it; it stays until hideProgress or a result
        // dialog dismisses it.
        progress.setCanceledOnTouchOutside(false);
        progress.show();

    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    /**
     * Sends the order as Gson JSON by POST with the static mUserId and mPassword, then handles the
     * reply on the main thread.
     */
    class OrderFormAPIAsync extends AsyncTask<String, Integer, String> {

        OrderForm orderForm;
        private Exception exception;

        public OrderFormAPIAsync(OrderForm orderForm) {
            this.orderForm = orderForm;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so it can show the progress dialog.
            super.onPreExecute();
            progress.setMessage("Saving data..");
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                Gson gson = new Gson();
                String jsonOrder = gson.toJson(orderForm);
                System.out.println("FEEDBACK  REQUEST: " + jsonOrder);
                // Any failure is kept in exception, and "" is returned in place of a reply.
                return mCommonMethods.requestPOSTWebService(getResources().getString(R.string.strOrderForm), mUserId, mPassword, jsonOrder);
            } catch (Exception e) {
                this.exception = e;
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Add log
            logModel.log("FeedBackForm", mEANNO);
            try {

                Log.e("Feedback", "Response: " + result);

                // An empty result from a failed request throws here. The catch swallows it, so no
                // toast or navigation happens.
                JSONObject jsonObject = new JSONObject(result);
                // The toast shows the value of the "SUCCESS" key. A reply without that key throws
                // and is caught below.
                String success = jsonObject.getString("SUCCESS");
                Toast.makeText(OrderFormActivity.this, "" + success, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(OrderFormActivity.this, MapsFragment.class));


                Log.d("RESPONSE", "RESPONSE" + result);
            } catch (Exception error) {
                error.printStackTrace();

            }

        }
    }
}
