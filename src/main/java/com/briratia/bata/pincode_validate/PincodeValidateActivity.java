/*
 * Lets the user pick a state and enter a six-character pincode, checks the pair with the server,
 * and on success opens the order form with the product extras the activity was started with. State
 * names load on start, and again on the refresh icon, through PinCodeValidateModel. All of its
 * replies come back to onResultLogin, where handleResponse either rebuilds the spinner list or,
 * for a SUCCESS reply whose responseData is JSON null, moves on to the order form. Submitting runs
 * validateEntry and then builds the validation URL from the selected stateCode and the parsed
 * pinCode. The spinner listener, the request builders and the success path share stateList,
 * stateCode, stateName and pinCode, and one ProgressDialog serves every request.
 */
package com.briratia.bata.pincode_validate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.briratia.bata.activity.ui.order.OrderFormActivity;
import com.briratia.bata.model.OrderForm;
import com.briratia.bata.model.State;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PincodeValidateActivity extends AppCompatActivity implements LogServerListener, LoginListener {
    private static final String TAG = PincodeValidateActivity.class.getSimpleName();
    /**
     * A stateCode of "0" means no real state is chosen; it matches the code of the placeholder
     * entries at spinner position 0.
     */
    String stateName = "", stateCode = "0";
    /**
     * Held as an int, so leading zeros are lost before it reaches the URL and the order form.
     */
    int pinCode;
    private Toolbar mToolbar;
    private TextView tv_title, tv_shop_no, tv_username;
    private ImageView mLogout;
    private UserProfile profile;
    Typeface mTypeFace, mTypeFaceBold;
    SessionManager sessionManager;
    LogModel logModel;
    PinCodeValidateModel pinCodeValidateModel;
    /**
     * Static, so these values are shared across instances of this activity; initHeader overwrites
     * them from the session each time.
     */
    private static String mUserId, mPassword;
    String mEANNO, sizeType;
    Spinner spn_state_name;
    ImageView img_drp, img_refresh;
    /**
     * Backs the spinner adapter. Whenever the list is non-empty, index 0 holds a placeholder
     * ("Refresh" at first, later "Select State Name"), so only positions above 0 are real states.
     */
    ArrayList<State> stateList = new ArrayList<>();
    Button btn_submit;
    EditText et_pin_code;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode_validate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sessionManager = new SessionManager(PincodeValidateActivity.this);
        logModel = new LogModel(this, this);
        // The activity passes itself as the listener, so both model requests report back into
        // onResultLogin, showProgress and hideProgress of this class.
        pinCodeValidateModel = new PinCodeValidateModel(this);
        progress = new ProgressDialog(this);

        getMyExtras();
        initHeader();

        img_drp = findViewById(R.id.img_drp);
        img_refresh = findViewById(R.id.img_refresh);
        spn_state_name = findViewById(R.id.spn_state_name);
        et_pin_code = findViewById(R.id.et_pin_code);
        btn_submit = findViewById(R.id.btn_submit);

        hideProgress();
        // Until a state list has loaded, the drop-down arrow stays hidden and the refresh icon is
        // shown; handleResponse swaps them once data arrives.
        img_drp.setVisibility(View.INVISIBLE);
        img_refresh.setVisibility(View.VISIBLE);

        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStateDetails();
            }
        });

        stateList.add(new State("0", "Refresh"));
        String[] stItems = getResources().getStringArray(R.array.state_name_array);
        // ArrayAdapter shows each State by its toString, and that same text is read back as
        // stateName at selection and at submit.
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.text, stateList);
        spn_state_name.setAdapter(stateAdapter);
        spn_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // stateCode is reset first, so choosing the placeholder leaves it at "0"; any
                // other position takes the code of the State at that index.
                stateCode = "0";
                if (spn_state_name.getSelectedItemPosition() == 0) {
                    stateName = "";
                } else {
                    stateName = spn_state_name.getSelectedItem().toString();
                    stateCode = stateList.get(spn_state_name.getSelectedItemPosition()).getStateCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The first state load runs here; the refresh icon repeats it on demand.
        getStateDetails();
    }

    /**
     * The extra keys written here must match the ones getMyExtras reads back.
     */
    public static void openActivityPinCode(Context context, String eANNO, String size) {
        Intent intent = new Intent(context, PincodeValidateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.briratia.bata.EANNO", eANNO);
        bundle.putString("Size", size);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without extras, mEANNO and sizeType stay null and are passed to the order form as they are.
     */
    public void getMyExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEANNO = extras.getString("com.briratia.bata.EANNO");
            sizeType = extras.getString("Size");
        }
    }

    public void initHeader() {
        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");

        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();

        mToolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        mLogout = findViewById(R.id.logout);

        tv_title.setTypeface(mTypeFaceBold);
        tv_title.setText(getResources().getString(R.string.title_activity_pincode_validate));

        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showLogoutDialog(PincodeValidateActivity.this);
            }
        });

        tv_shop_no = findViewById(R.id.tv_shop_no);
        tv_username = findViewById(R.id.tv_username);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);
        // The session must hold a user profile at this point, because getShopNo is called on it
        // with no null check.
        tv_shop_no.setText("Shop No: " + profile.getShopNo());
        tv_username.setText("User Id: " + mUserId);

        TextView tv_emp = findViewById(R.id.tv_emp);
        tv_emp.setTypeface(mTypeFace);
        tv_emp.setVisibility(View.GONE);
        TextView tv_emp_name = findViewById(R.id.tv_emp_name);
        tv_emp_name.setTypeface(mTypeFace);
        tv_emp_name.setVisibility(View.GONE);

        String empCode = sessionManager.getEmpCode();
        String empName = sessionManager.getEmpName();
        // The employee rows appear only when a non-empty employee code is stored, and the name is
        // filled in only when it is non-null.
        boolean isEmp = empCode != null && !empCode.isEmpty();
        if (isEmp) {
            tv_emp.setVisibility(View.VISIBLE);
            tv_emp.setText("Emp Id: " + empCode);
            tv_emp_name.setVisibility(View.VISIBLE);
            if (empName != null) {
                tv_emp_name.setText(empName);
            }
        }
    }

    public void getStateDetails() {
        // The user name and then "&shopNo=" follow the resource string directly, so that string
        // must end where a query value begins.
        String url = getResources().getString(R.string.strStateDetailsAPI) + sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo();
        pinCodeValidateModel.getStateDetails(sessionManager.getAccessToken(), url);
    }

    public void onFailStateCode() {
        Toast.makeText(getApplicationContext(), "Failed to get state code", Toast.LENGTH_LONG).show();
        // Resetting to position 0 makes the selection listener, if the selection changes, set
        // stateCode back to "0" and clear stateName.
        spn_state_name.setSelection(0);
    }

    public void onSubmit(View v) {
        validateEntry();
    }

    /**
     * The checks run in order: a state other than the placeholder (an empty list has no selection
     * at all), a pincode of exactly six characters, then network access.
     */
    public void validateEntry() {

        if (spn_state_name.getSelectedItemPosition() <= 0) {
            Toast.makeText(getApplicationContext(), "Please select state name", Toast.LENGTH_SHORT).show();
        } else if (et_pin_code.getText().toString().length() != 6) {
            Toast.makeText(getApplicationContext(), "Please enter valid pincode", Toast.LENGTH_SHORT).show();
        } else {
            if (!Utils.isConnected(this)) {
                Snackbar.make(et_pin_code, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            } else {
                validateAPI();
            }
        }
    }

    private void validateAPI() {
        stateName = spn_state_name.getSelectedItem().toString();
        // Integer.parseInt needs the six characters to be digits, since validateEntry checks only
        // the length; for example "012345" becomes 12345.
        pinCode = Integer.parseInt(et_pin_code.getText().toString());
        validateAPI(new OrderForm());
    }

    /**
     * Builds the validation URL from the user name, shop number, stateCode and pinCode, for
     * example state "27" and pin "400001" giving "...&stateCode=27&pinCode=400001". The reply
     * comes back through onResultLogin.
     */
    private void validateAPI(OrderForm orderForm) {
        stateName = spn_state_name.getSelectedItem().toString();
        pinCode = Integer.parseInt(et_pin_code.getText().toString());
        String mLoginId = sessionManager.getUserName();
        String mPassword = sessionManager.getPassword();

        String mUrl = getResources().getString(R.string.strValidatePincodeAPI) + sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo() + "&stateCode=" + stateCode + "&pinCode=" + pinCode;

        pinCodeValidateModel.validateAPI(sessionManager.getAccessToken(), mUrl);
    }

    /**
     * Unlike the model call, this overload sends Basic credentials, with "user:password"
     * Base64-encoded using NO_WRAP so no line break enters the header. It handles the reply
     * itself, calling pincodeSuccess or pincodeFail directly instead of going through
     * onResultLogin.
     */
    private void validateAPI(final String userId, final String password, final String mUrl) {
        try {
            progress.setMessage("Validating pincode...");
            progress.setCanceledOnTouchOutside(false);
            progress.show();

            String baseURL = APIClient.getBaseURL(mUrl);
            String apiURL = APIClient.getAPIurl(mUrl);

            String credentials = userId + ":" + password;
            String authorisation = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

            Retrofit retrofit = APIClient.getRetrofit(baseURL);
            API apiInterface = retrofit.create(API.class);
            Call<JsonObject> call = apiInterface.validatePincode(apiURL, authorisation);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.d(TAG, "************");
                    Log.i(TAG, "response.code(): " + statusCode);
                    Log.i(TAG, "response.message(): " + response.message());

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject resultBean = response.body();
                        Log.i(TAG, "response.body(): " + response.body());

                        if (resultBean != null && resultBean.has("responseCode")) {
                            String responseCode = resultBean.get("responseCode").getAsString();
                            String responseMessage = resultBean.get("responseMessage").getAsString();
                            // For example, a SUCCESS reply with the message "Valid" opens the
                            // order form, "ERROR" or "failure" shows the server's responseMessage,
                            // and any other code shows the generic not-deliverable message.
                            if (responseCode.equals("SUCCESS") && responseMessage.equals("Valid")) {
                                hideProgress();
                                pincodeSuccess();
                            } else if (responseCode.equals("ERROR") || responseCode.equals("failure")) {
                                pincodeFail(resultBean);
                            } else {
                                pincodeFail();
                            }
                        } else {
                            // A 200 reply with no body, or one without responseCode, is treated as
                            // a pincode that cannot be delivered.
                            pincodeFail();
                        }
                    } else {
                        String msg = response.message();
                        if (msg.length() == 0) {
                            msg = "Response Code: " + statusCode;
                        }
                        Log.e(TAG, msg);
                        pincodeFail(msg);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String msg = t.getMessage() != null ? t.getMessage() : "failed. no message";
                    pincodeFail(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage() != null ? e.getMessage() : "failed. no message";
            pincodeFail(msg);
        }
    }

    /**
     * Sends the launch extras with the chosen state, its code and the parsed pin to the order
     * form, then finishes so Back does not return to this screen.
     */
    private void pincodeSuccess() {
        OrderFormActivity.openActivityOrder(PincodeValidateActivity.this, mEANNO, sizeType, stateName, stateCode, pinCode);
        finish();
    }

    private void pincodeFail(JsonObject objData) {
        String responseMessage = objData.get("responseMessage").getAsString();
        showDialogFail(responseMessage);
    }

    private void pincodeFail() {
        String msg = "Pin Code is not deliverable";
        showDialogFail(msg);
    }

    private void pincodeFail(String msg) {
        showDialogFail(msg);
    }

    /**
     * The progress dialog is dismissed first so the alert is not stacked under it, and pressing OK
     * only closes the alert so the user can edit the entry.
     */
    public void showDialogFail(String message) {
        progress.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(PincodeValidateActivity.this);
        builder.setTitle("PinCode");
        builder.setIcon(R.drawable.ic_warning);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Results of the activity log request are ignored.
     */
    @Override
    public void onResultLog(boolean status, String logType, String message) {

    }

    /**
     * Handles the replies from both model requests. A false result or text that is not JSON shows
     * the auth-failed snackbar. For example, a validation reply of ERROR/"Invalid" comes from the
     * model with result false, so it reaches the snackbar and never reaches handleResponse. A
     * successful reply is parsed and then logged as "PincodeValidate" when the device is online.
     */
    @Override
    public void onResultLogin(boolean result, String response) {
        if (!result || !isJSONValid(response)) {
            hideProgress();
            spn_state_name.requestFocus();
            Snackbar.make(spn_state_name, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
        } else {
            hideProgress();
            handleResponse(response);
            if (Utils.isConnected(this)) {
                logModel = new LogModel(this, this);
                logModel.log("PincodeValidate");
            } else {
                Snackbar.make(spn_state_name, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When responseCode is SUCCESS and responseData is an array, the state list is rebuilt. When
     * responseData is JSON null, the order form opens. A missing responseData key makes getString
     * throw, and the catch below then ends the method without doing anything.
     */
    public void handleResponse(String response) {
        try {
            JSONObject resultJson = new JSONObject(response);
            String responseCode = resultJson.getString("responseCode");
            if (responseCode != null) {
                if (responseCode.equalsIgnoreCase("SUCCESS")) {
                    if (resultJson.getString("responseData") != null && !resultJson.isNull("responseData")) {
                        JSONArray jsonArray = resultJson.getJSONArray("responseData");
                        if (jsonArray != null) {
                            stateList.clear();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                stateList.add(new State("0", "Select State Name"));
                                // The loop starts at 1, so element 0 of responseData is not
                                // copied; for example, three elements give the placeholder plus
                                // elements 1 and 2.
                                for (int i = 1; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    State state = new State();
                                    state.setStateCode(jsonObject.getString("stateCode"));
                                    state.setStateName(jsonObject.getString("stateName"));
                                    stateList.add(state);
                                }
                            }
                            // This runs even for an empty array, leaving the list empty, the
                            // refresh icon disabled and no way to reload from this screen.
                            img_drp.setVisibility(View.VISIBLE);
                            img_refresh.setVisibility(View.INVISIBLE);
                            img_refresh.setEnabled(false);

                            ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.text, stateList);
                            spn_state_name.setAdapter(stateAdapter);
                        }
                    } else {
                        pincodeSuccess();
                    }
                } else {
                    // Only ERROR with the message "Invalid", in any letter case, shows the
                    // not-deliverable dialog; other non-SUCCESS codes produce no feedback.
                    if (responseCode.equalsIgnoreCase("ERROR")) {
                        String responseMessage = resultJson.getString("responseMessage");
                        if (responseMessage.equalsIgnoreCase("Invalid")) {
                            pincodeFail();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // JSON errors, including missing keys or a responseData that is not an array, are only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Accepts any text that parses as a JSON object or array; for example "failed" returns false
     * and "[]" returns true.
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

    /**
     * Both model requests and the Basic-auth overload share this one dialog, so a show from one
     * request and a dismiss from another act on the same window.
     */
    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }
}
