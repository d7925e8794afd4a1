/*
 * Collects a customer entry (name, mobile, optional email, temperature, party size, customer
 * flag), checks it, and sends it on. It has two paths: as a fragment, onCreateView wires its own
 * submit button to post the form through CustomerModel and add a session through SessionModel; as
 * a popup, openCovidForm shows the same layout in a Dialog and hands the checked form to a
 * DialogCovidListener. Server replies come back through onResultLogin and handleResponse, which
 * either navigates on success or calls onResultCovid to close the progress spinner and show a
 * result dialog. The EditText fields belong to whichever path set them up last, so validateForm
 * must only run after onCreateView or openCovidForm.
 */
package com.briratia.bata.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.activity.ui.session.SessionModel;
import com.briratia.bata.model.CovidForm;
import com.briratia.bata.model.Session;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogCovid extends Fragment implements LoginListener, LogServerListener {
    private static final String TAG = "CustomDialogCovid";

    /**
     * Created in onCreateView with this fragment as its LoginListener, so results of the form post
     * arrive in onResultLogin.
     */
    CustomerModel customerModel;
    /**
     * Set by the two-argument constructor, then replaced by the host activity in onCreateView;
     * showResultDialog casts it to Activity to finish it.
     */
    private Context context;

    private String mCustomerName = "";
    /**
     * Popup used by openCovidForm; onCreateView also creates one so that progress can take its
     * context.
     */
    private Dialog dialog;

    View view;
    private DialogCovidListener dialogCovidListener;

    /**
     * Shared spinner: made in onCreateView or anew in submitForm, and dismissed by onResultCovid
     * or hideProgress.
     */
    private ProgressDialog progress;
    SessionManager sessionManager;
    SessionModel sessionModel;
    LogModel logModel;


    /**
     * Point at the fragment's views after onCreateView, or at the popup's views after
     * openCovidForm.
     */
    private EditText
            etCustomerName,
            etMobile,
            etEmail,
            etTemp,
            etPersonCount;

    private CheckBox isCustomer;

    /**
     * The framework re-creates fragments with this public no-argument constructor; everything else
     * is then set up in onCreateView.
     */
    public CustomDialogCovid() {
    }

    /**
     * Used for the popup path: keeps the listener that receives submitted forms and prepares the
     * dialog that openCovidForm shows.
     */
    public CustomDialogCovid(Context context, DialogCovidListener dialogCovidListener) {
        this.context = context;
        this.dialogCovidListener = dialogCovidListener;
        dialog = new Dialog(context);
        sessionManager = new SessionManager(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_covid_form, container, false);
        sessionModel = new SessionModel(this);
        etCustomerName = view.findViewById(R.id.etCustomerName);
        etMobile = view.findViewById(R.id.etMobile);
        etEmail = view.findViewById(R.id.etEmail);
        etTemp = view.findViewById(R.id.etTemp);
        etPersonCount = view.findViewById(R.id.etPersonCount);
        isCustomer = view.findViewById(R.id.isCustomer);
        customerModel = new CustomerModel(this);
        context = getActivity();
        // The dialog must exist before the progress spinner below, which is built from the
        // dialog's context.
        dialog = new Dialog(getActivity());
        sessionManager = new SessionManager(getActivity());
        progress = new ProgressDialog(dialog.getContext());
        logModel = new LogModel(getActivity(), this);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Null means a field was rejected and already shows its error, so nothing is sent.
            CovidForm    covidForm = validateForm();
                if (covidForm != null) {
                    String strPushCustomerInfoAPI = getActivity().getResources().getString(R.string.strPushCustomerInfoAPI);

                    progress.setMessage("Please wait...");
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();

                    // Posts the form asynchronously; the session request below goes out straight
                    // away without waiting for this reply.
                    customerModel.saveCovidFormAPI(strPushCustomerInfoAPI, sessionManager.getAccessToken(), covidForm);

                    String strAddSessionAPI = getResources().getString(R.string.strAddSessionAPI);
                    Session session = new Session();
                    session.setCustomerMobile(etMobile.getText().toString());
                    if (etCustomerName.getText().toString().isEmpty() || etCustomerName.length() == 0) {
                        mCustomerName = "";
                    } else {
                        mCustomerName = etCustomerName.getText().toString();
                    }
                    session.setCustomerName(etCustomerName.getText().toString());
                    // Shop number comes from the stored user profile, the same source validateForm
                    // uses for the form.
                    session.setShopNo(sessionManager.getUserProfile().getShopNo());
                    session.setUserName(sessionManager.getUserName());

                    // Keeps the typed name in SessionManager for later screens, even when it is
                    // empty.
                    sessionManager.setCustomerName(etCustomerName.getText().toString());
                    sessionModel.addSessionAPI(strAddSessionAPI, sessionManager.getAccessToken(), session);

                }
            }
        });
        return view;
    }

    /**
     * Shows the form as a popup and rebinds every input field to the popup's views, so
     * validateForm reads what the user typed there.
     */
    public void openCovidForm() {
        dialog.setContentView(R.layout.dialog_covid_form);
        dialog.setTitle("Customer Entry Form");
        dialog.show();
        Window window = dialog.getWindow();
        window.getAttributes();
        // Set after show() so the window stretches to full screen width and only as tall as its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        etCustomerName = dialog.findViewById(R.id.etCustomerName);
        etMobile = dialog.findViewById(R.id.etMobile);
        etEmail = dialog.findViewById(R.id.etEmail);
        etTemp = dialog.findViewById(R.id.etTemp);
        etPersonCount = dialog.findViewById(R.id.etPersonCount);
        isCustomer = dialog.findViewById(R.id.isCustomer);
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            CovidForm covidForm = validateForm();
            if (covidForm != null) submitForm(covidForm);
        });
    }

    /**
     * Clears old errors, then checks fields in order and marks only the first bad one. For
     * example, name "Al" (2 characters) fails with "Minimum length is 3" before the mobile is
     * looked at. Party size is never checked. Any exception, for example from a missing user
     * profile, returns null, just like a rejected field.
     */
    private CovidForm validateForm() {
        try {
            etCustomerName.setError(null);
            etMobile.setError(null);
            etEmail.setError(null);
            etTemp.setError(null);
            etPersonCount.setError(null);

            CovidForm covidForm = new CovidForm();

            String name = etCustomerName.getText().toString();
            String email = etEmail.getText().toString();
            String contact = etMobile.getText().toString();
            String temp = etTemp.getText().toString();
            String personCount = etPersonCount.getText().toString();

            boolean isCustomerFlag = isCustomer.isChecked();

            // Stored before the checks run, so an email from a rejected form is kept as well.
            sessionManager.setCustomerEmail(etEmail.getText().toString());

            if (name.length() <= 2) {
                etCustomerName.setError("Minimum length is 3");
                return null;
            } else if (contact.length() < 10) {
                etMobile.setError("Please fill correct mobile number");
                return null;
            } else if (email.length() != 0 && !isEmailValid(email)) {
                etEmail.setError("Please fill correct email");
                return null;
            } else if (temp.length() > 0) {
                // Text that is not a number stays at -1, so the range check below flags the field.
                double temperature = -1;
                try {
                    temperature = Double.parseDouble(temp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Accepts 90 to 108 inclusive: "98.6" passes, while "110" or "abc" (left at -1)
                // fail.
                if (temperature < 90 || temperature > 108) {
                    etTemp.setError("Temperature should be between 90 to 108");
                    return null;
                }
            }

            covidForm.setCustName(name);
            covidForm.setCustContact(contact);
            covidForm.setCustEmail(email);
            // The raw text is stored, not the parsed number.
            covidForm.setCustTemperature(temp);
            covidForm.setNoOfMember(personCount);
            covidForm.setIsCustomerFlag(isCustomerFlag);
            covidForm.setShopNo(sessionManager.getUserProfile().getShopNo());
            covidForm.setUserName(sessionManager.getUserName());

            return covidForm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses Android's built-in email address pattern; an empty string is invalid.
     */
    private boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private String date() {
        return Constants.DEFAULT_DATE_FORMAT.format(new Date());
    }

    /**
     * Builds a new spinner on the popup's context each time and keeps it on screen until
     * onResultCovid dismisses it.
     */
    private void submitForm(CovidForm covidForm) {
        progress = new ProgressDialog(dialog.getContext());
        progress.setMessage("Please wait...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        dialogCovidListener.onSubmitCovidForm(covidForm);
    }

    @Override
    public void onResultLog(boolean status, String logType, String message) {

    }

    /**
     * The form popup closes only on success, so after an error the entries stay for another try;
     * the result dialog appears in both cases.
     */
    public void onResultCovid(boolean status, String message) {
        if (status) {
            dialog.dismiss();
        }
        if (progress != null) progress.dismiss();
        showResultDialog(status, message);

    }

    /**
     * Tries an object first, then an array. "[1]" fails as an object but parses as an array, so it
     * gives true; an HTTP reason such as "Not Found" gives false.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Error text from CustomerModel, such as "Response Code: 500", is not JSON and goes straight
     * to the failure dialog.
     */
    @Override
    public void onResultLogin(boolean status, String message) {
        if (status && isJSONValid(message)) {
            handleResponse(message);
        } else {
            onResultCovid(false, message);
        }
    }

    /**
     * Expects the keys responseCode, responseData and responseMessage. A missing key makes the
     * org.json getters throw; the catch only prints it, so no dialog appears and the spinner is
     * not dismissed here. A "SUCCESS" code is matched without regard to case, so "success" counts
     * as well.
     */
    private void handleResponse(String message) {
        try {
            String responseCode = "";
            JSONObject jsonObject = new JSONObject(message);
            responseCode = jsonObject.getString("responseCode");

            if (responseCode != null && responseCode.equalsIgnoreCase("SUCCESS")) {
                JSONObject responseData = jsonObject.getJSONObject("responseData");
                if (responseData != null) {
                    logModel.log("AddSession");
                    Snackbar.make(etCustomerName, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();

                    // Needs the fragment's view from onCreateView, so this branch only works on
                    // the fragment path.
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.action_add_session_to_nav_session);
                } else {
                    onResultCovid(true, jsonObject.getString("responseMessage"));
                }
            } else {
                onResultCovid(false, jsonObject.getString("responseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host of the popup path, which receives the checked form from submitForm
     * and does the sending itself.
     */
    public interface DialogCovidListener {
        void onSubmitCovidForm(CovidForm covidForm);
    }

    /**
     * Relies on progress having been created by onCreateView or submitForm first.
     */
    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    /**
     * Uses a new local dialog, separate from the form popup field. Failure text gets an "Error:\n"
     * prefix and is shown in the failure view. The text is copied into a final variable so the
     * click listener can read it.
     */
    private void showResultDialog(boolean status, String responseMessage) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_covid_response);
        dialog.setTitle("Customer Entry Form");
        dialog.show();
        final String finalMessage;
        TextView tv_responseMessage = dialog.findViewById(R.id.tv_responseMessage);
        TextView tv_responseMessageFail = dialog.findViewById(R.id.tv_responseMessageFail);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        if (status) {
            tv_responseMessage.setVisibility(View.VISIBLE);
            tv_responseMessageFail.setVisibility(View.GONE);
            tv_responseMessage.setText(responseMessage);

            finalMessage = responseMessage;
        } else {
            tv_responseMessage.setVisibility(View.GONE);
            tv_responseMessageFail.setVisibility(View.VISIBLE);
            responseMessage = "Error:\n" + responseMessage;
            tv_responseMessageFail.setText(responseMessage);

            finalMessage = responseMessage;
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is made on the shown text, prefix included; a 401 reply whose message
                // is "Unauthorized" sends the user to login, and anything else reopens the
                // navigation screen.
                if (finalMessage.contains("Unauthorized")) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity2.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(context, NavigationActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });

        // Stretches the result dialog to full width after it is shown, like the form popup.
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
