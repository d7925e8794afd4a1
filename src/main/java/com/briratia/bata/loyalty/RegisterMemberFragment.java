/*
 * Enrolls a new loyalty member from a name and a mobile number. Tapping the enroll button checks
 * that both fields are non-empty and that the device is online, then sends a registration request
 * through RegisterMemberModel with this fragment as its listener. The reply reaches onResultLogin.
 * Valid JSON goes to handleResponse, which navigates to the activity_is_customer destination on
 * ReturnCode 0 and otherwise shows the server message; a log entry follows in both cases. An
 * unauthorized reply logs the user out, and other failures show the reply's ResponseMessage.
 */
package com.briratia.bata.loyalty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.RegisterEasyAccount;
import com.briratia.bata.model.RegisterMemberModel;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMemberFragment extends Fragment implements LoginListener, LogServerListener {

    View view;
    Button btnEnroll;
    EditText etName, etMobileNumber;
    RegisterMemberModel registerMemberModel;
    SessionManager sessionManager;
    ProgressDialog progress;
    LogModel logModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register_member, container, false);
        btnEnroll = view.findViewById(R.id.btnEnroll);
        etMobileNumber = view.findViewById(R.id.etMobileNumber);
        etName = view.findViewById(R.id.etName);
        registerMemberModel = new RegisterMemberModel(this);
        sessionManager = new SessionManager(getActivity());
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        // Taps only validate; the request is sent from validation when every check passes.
        btnEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });

        return view;
    }

    /**
     * Both fields are checked so that each empty one shows its error. Focus goes to the last
     * failing field, so with both empty it lands on the mobile number. Only emptiness is tested;
     * any non-empty text is sent as typed.
     */
    public void validation(){

        String mName, mMobileNumber;

        // Reset errors.
        etName.setError(null);
        etMobileNumber.setError(null);

        mName = etName.getText().toString();
        mMobileNumber = etMobileNumber.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(mName)) {
            etName.setError(getString(R.string.error_field_required));
            focusView = etName;
            cancel = true;
        }
        if (TextUtils.isEmpty(mMobileNumber)) {
            etMobileNumber.setError(getString(R.string.error_field_required));
            focusView = etMobileNumber;
            cancel = true;
        }

        if(cancel){
            focusView.requestFocus();
        }
        else {
            // The request goes out only when connected; otherwise a snackbar is shown and nothing
            // is sent.
            if(Utils.isConnected(getActivity())) {
                callRegisterEnrollMemberAPI();
            }
            else
            {
                Snackbar.make(etName, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the field text again at send time and adds fixed account values and the stored
     * security token. Any exception from building or sending the request is caught and only
     * printed.
     */
    public void callRegisterEnrollMemberAPI(){
        try {

            String strRegisterMemberModelURL = getResources().getString(R.string.strRegisterEasyAccountURL);

            RegisterEasyAccount registerEasyAccount = new RegisterEasyAccount();
            registerEasyAccount.setUserName("apiuser@retail.example");
            registerEasyAccount.setFirstName(etName.getText().toString());
            registerEasyAccount.setMobileNo(etMobileNumber.getText().toString());
            registerEasyAccount.setStoreCode("Website");
            registerEasyAccount.setSecurityToken(sessionManager.getKeySecurityToken());

            registerMemberModel.callRegisterMemberAPI(strRegisterMemberModelURL,registerEasyAccount);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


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
    public void onResultLogin(boolean isSuccess, String result) {
        try
        {
            // A success flag with a body that is not JSON falls to the else branch. The log entry
            // is sent whatever ReturnCode handleResponse found.
            if(isSuccess && isJSONValid(result)) {
                handleResponse(result);
                {
                    if(Utils.isConnected(getActivity())) {
                        logModel = new LogModel(getActivity(), this);
                        logModel.log("RegisterMember");
                    }
                    else
                    {
                        Snackbar.make(etName, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
            else
            {
                // On this path the dialog is hidden here; on the success path handleResponse hides
                // it first.
                hideProgress();
                if (result.equalsIgnoreCase("Unauthorized") || result.contains("401")) {
                    Snackbar.make(etName, result, Snackbar.LENGTH_SHORT).show();
                    new SessionManager(getActivity()).logout(getActivity(), LoginActivity2.class);
                }
                else
                {
                    // A non-401 failure is expected to be a JSON body with ResponseMessage. Any
                    // other text makes the constructor throw; the catch only prints it, so no
                    // message is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    Snackbar.make(etName, jsonObject.getString("ResponseMessage"), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Only ReturnCode "0" is checked for success, not ReturnMessage. A reply without ReturnCode
     * closes the dialog and shows nothing.
     */
    public void handleResponse(String strResult) {

        try {

            hideProgress();
            JSONObject mainObj = new JSONObject(strResult);
            if (mainObj.has("ReturnCode")) {
                if (mainObj.getString("ReturnCode").equalsIgnoreCase("0")) {

                    // findNavController walks up from the fragment's root view and throws
                    // IllegalStateException if no NavController is found; the catch prints it.
                    Navigation.findNavController(view).
                            navigate(R.id.activity_is_customer);

                } else {
                    Snackbar.make(etName, mainObj.getString("ReturnMessage"), Snackbar.LENGTH_SHORT).show();
                }
                }
            }
        catch (Exception ex)
        {
            ex.printStackTrace();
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

    @Override
    public void onResultLog(boolean success, String logType, String message) {

    }

}
