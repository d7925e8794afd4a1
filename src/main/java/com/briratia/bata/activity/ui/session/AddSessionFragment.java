/*
 * Shows a form for a customer's mobile number and name. When both are filled and the device is
 * online, it sends them together with the shop number, user name and stored access token through
 * SessionModel. The fragment is its own LoginListener, so SessionModel calls back into
 * showProgress, hideProgress and onResultLogin. onResultLogin checks that the reply is JSON and
 * passes it to handleResponse; a "SUCCESS" responseCode logs the event through LogModel, shows the
 * server message and navigates to the session destination. Any other result appears in a Snackbar,
 * and text reading Unauthorized or containing 401 also logs the user out.
 */
package com.briratia.bata.activity.ui.session;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSessionFragment extends Fragment implements LoginListener, LogServerListener {

    SessionModel sessionModel;
    LogModel logModel;
    EditText et_mobile_number, et_customer_name;
    Button btn_OK;
    String mMobileNumber, mCustomerName;

    View view;
    SessionManager sessionManager;
    private ProgressDialog progress;

    public AddSessionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views, both models and the dialog are all created here, so every other method depends on
        // onCreateView having run first.
        view = inflater.inflate(R.layout.fragment_add_session, container, false);
        et_mobile_number = view.findViewById(R.id.et_mobile_number);
        et_customer_name = view.findViewById(R.id.et_customer_name);
        btn_OK = view.findViewById(R.id.btn_OK);
        sessionModel = new SessionModel(this);
        sessionManager = new SessionManager(getActivity());
       // LogModel reports back through onResultLog, which this fragment leaves empty.
       logModel = new LogModel(getActivity(),this);
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        // The dialog can't be dismissed by touching outside it; only hideProgress closes it.
        progress.setCanceledOnTouchOutside(false);

        btn_OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onOK(v);
            }
        });

        et_mobile_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is what a hardware Enter key sends. Either action hides the keyboard
                // and submits like the OK button, and returning true consumes the event.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_mobile_number.getWindowToken(), 0);
                    onOK(textView);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Validates both fields, then builds the request and starts it. When Utils.isConnected returns
     * false, nothing is sent.
     */
    public void onOK(View v) {
        try {
            // Reset errors.
            et_mobile_number.setError(null);
            et_customer_name.setError(null);

            // Store values at the time of the add session attempt.
            mMobileNumber = et_mobile_number.getText().toString().trim();
            mCustomerName = et_customer_name.getText().toString().trim();

            boolean cancel = false;
            View focusView = null;

            // Check for a valid mobile number.
            if (TextUtils.isEmpty(mMobileNumber)) {
                // Each field is checked on its own, so both can show errors at once. focusView
                // ends on the last field that fails, which is the name field when both are empty.
                et_mobile_number.setError(getString(R.string.error_field_required));
                focusView = et_mobile_number;
                cancel = true;
            }
            if (TextUtils.isEmpty(mCustomerName)) {
                et_customer_name.setError(getString(R.string.error_field_required));
                focusView = et_customer_name;
                cancel = true;
            }

            if (cancel) {
                // There was an error; don't attempt add session and focus the
                // form field with an error.
                focusView.requestFocus();
            } else {
                if (Utils.isConnected(getActivity())) {
                    String commonURL = getResources().getString(R.string.strAddSessionAPI);
                    // The package name is written out because this package also declares a Room
                    // entity named Session.
                    com.briratia.bata.model.Session formAddSession = new com.briratia.bata.model.Session();
                    formAddSession.setCustomerMobile(mMobileNumber);
                    // Validation has already rejected an empty name, so the else branch runs and
                    // sends the untrimmed text, e.g. " Ann " rather than "Ann".
                    if (et_customer_name.getText().toString().isEmpty() ||
                            mCustomerName.length() == 0) {
                        mCustomerName = "";
                    } else {
                        mCustomerName = et_customer_name.getText().toString();
                    }
                    formAddSession.setCustomerName(mCustomerName);
                    // Any exception here, e.g. from a null user profile, is caught below and only
                    // printed, so no request goes out.
                    formAddSession.setShopNo(sessionManager.getUserProfile().getShopNo());
                    formAddSession.setUserName(sessionManager.getUserName());
                    sessionModel.addSessionAPI(commonURL, sessionManager.getAccessToken(), formAddSession);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultLogin(boolean success, String result) {
        try {
            // Plain text such as "Response Code: 500", or a failure message, is not valid JSON and
            // takes the else branch even when success is true.
            if (success && isJSONValid(result)) {
                handleResponse(result);
                Utils.isConnected(getActivity());
            } else {
                hideProgress();
                // The check matches "Unauthorized" in any case, or "401" anywhere in the text,
                // including inside a JSON error body. The Snackbar is shown first, and then the
                // session is logged out.
                if (result.equalsIgnoreCase("Unauthorized") || result.contains("401")) {
                    Snackbar.make(et_customer_name, result, Snackbar.LENGTH_SHORT).show();
                    new SessionManager(getActivity()).logout(getActivity(), LoginActivity2.class);
                } else {
                    Snackbar.make(et_customer_name, result, Snackbar.LENGTH_SHORT).show();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects responseCode and responseMessage, plus a responseData object on SUCCESS. A missing
     * key throws a JSONException, which is only printed, so no Snackbar or navigation follows.
     */
    public void handleResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null) {
                if (responseCode.equalsIgnoreCase("SUCCESS")) {
                    // org.json's getJSONObject throws instead of returning null, so the null check
                    // passes whenever it is reached.
                    JSONObject responseData = jsonObject.getJSONObject("responseData");
                    if (responseData != null) {
                        logModel.log("AddSession");
                        Snackbar.make(et_customer_name, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                        Navigation.findNavController(view).navigate(R.id.action_add_session_to_nav_session);
                    }
                } else {
                    Snackbar.make(et_customer_name, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts text that parses as a JSON object or array, e.g. "{}" or "[1]"; "Unauthorized" fails
     * both parses and returns false.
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
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    /**
     * Results from LogModel are ignored.
     */
    @Override
    public void onResultLog(boolean success, String logType, String message) {

    }

}
