/*
 * Shows the logged-in user's sessions for their shop in a searchable list, and runs a loyalty
 * lookup for a chosen customer. onCreateView builds the views and helper models, then requests the
 * session list using the stored user name, shop number and access token. onResultLogin hands each
 * successful JSON reply to handleResponse, which tells replies apart by their keys. A reply with
 * ReturnCode belongs to the loyalty chain: security token, then IsCustomer, or enrolment followed
 * by IsCustomer again. A reply with responseCode refills the activity-scoped SessionsViewModel
 * list, which the adapter and the search filter both read. easyId and strFlag carry state between
 * these asynchronous calls.
 */
package com.briratia.bata.activity.ui.session;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.MyApplication;
import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.databinding.FragmentSlideshowBinding;
import com.briratia.bata.loyalty.IsCustomerViewModel;
import com.briratia.bata.model.GenerateSecurityToken;
import com.briratia.bata.model.IsCustomer;
import com.briratia.bata.model.IsCustomerResponse;
import com.briratia.bata.model.RegisterEasyAccount;
import com.briratia.bata.model.RegisterMemberModel;
import com.briratia.bata.model.SessionDetails;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionsFragment extends Fragment implements LoginListener, SessionClickListener, LogServerListener , LifecycleOwner {

    /**
     * One dialog shared by every request here; handleResponse dismisses it first thing, so each
     * parsed reply closes it.
     */
    ProgressDialog progress;
    RecyclerView recycler_view_session;
    TextView txt_view_no_session;
    SessionRecyclerViewAdapter mSessionRecyclerViewAdapter;
    private SearchView searchSession;
    /**
     * Customer mobile taken from the row clicked in onCheckLoyaltyClick; it is the EasyId for
     * IsCustomer and the mobile number for enrolment, so it must be set before the token call
     * starts the chain.
     */
    String easyId;
    LogModel logModel;
    /**
     * Holds "register" from the moment an enrolment request is sent until its ReturnCode 0 reply
     * is handled; empty otherwise.
     */
    String strFlag = "";
    SessionManager sessionManager;
    RegisterMemberModel registerMemberModel;
    SessionModel sessionModel;
    GenerateSecurityTokenModel objGenerateSecurityTokenModel;

    /**
     * Static and overwritten on every onCreateView, so it holds the root of the most recently
     * created view; every navigation call in this class looks up its controller from it.
     */
    static View view;
    private SessionsViewModel sessionsViewModel;
    private FragmentSlideshowBinding binding;
    IsCustomerViewModel isCustomerViewModel;
    SessionDao sessionDao;
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_slideshow, container, false);
        // Both view models are scoped to the hosting activity, so the session list and customer
        // details outlive this fragment's view and are reachable from other fragments of that
        // activity.
        sessionsViewModel =
                ViewModelProviders.of(getActivity()).get(SessionsViewModel.class);
        isCustomerViewModel =
                ViewModelProviders.of(getActivity()).get(IsCustomerViewModel.class);
        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        view = binding.getRoot();

        // Each helper model receives this fragment as its callback target.
        registerMemberModel = new RegisterMemberModel(this);
        sessionDao = MyApplication.getSessionDao();
        sessionManager = new SessionManager(getActivity());
        sessionModel = new SessionModel(this);
        objGenerateSecurityTokenModel = new GenerateSecurityTokenModel(this);
        logModel = new LogModel(getActivity(), this);

        recycler_view_session = view.findViewById(R.id.recycler_view_session);
        txt_view_no_session = view.findViewById(R.id.txt_view_no_session);
        searchSession = view.findViewById(R.id.searchSession);

        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_session.setLayoutManager(linearLayoutManager);
        DefaultItemDecorator defaultItemDecorator = new DefaultItemDecorator(10);
        mSessionRecyclerViewAdapter = new SessionRecyclerViewAdapter(SessionsFragment.this);
        recycler_view_session.setAdapter(mSessionRecyclerViewAdapter);
        recycler_view_session.addItemDecoration(defaultItemDecorator);

        // The resource string is a prefix that the user name is appended to directly; for user
        // name u1 and shop 205 the added suffix is u1&shopNo=205, with no encoding applied.
        String strAPI = getActivity().getResources().getString(R.string.strGetSessionDetailsAPI) + sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo();
        // Runs on every view creation, so returning to this screen reloads the list; the reply is
        // handled by the responseCode branch of handleResponse.
        sessionModel.callSessionDetailsAPI(strAPI, sessionManager.getAccessToken());

        binding.btnAddSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(SessionsFragment.view).navigate(R.id.dialog_covid_form);
            }
        });

        searchSession.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // inside on query text change method we are
                // calling a method to filter our recycler view.
                filterList(newText);
                return true;
            }
        });
        return view;
    }

    /**
     * Checks whether the typed text occurs in each customer mobile, case-sensitively, over the
     * full view-model list rather than the adapter's current one, so deleting characters widens
     * the results again. For example, "98" matches both 9812345670 and 7798000000. With no match,
     * the list is hidden behind a "No Data found" message; otherwise the adapter receives the new
     * list.
     */
    public void filterList(String filterValue) {
        try {
            // below line is to create a new array list and add data to that array list.
            ArrayList<SessionDetails> filteredSessionDetailsArrayList = new ArrayList<>();
            for (SessionDetails item : sessionsViewModel.sessionDetailsArrayList) {
                if (item.getCustomerMobile().contains(filterValue)) {
                    filteredSessionDetailsArrayList.add(item);
                }
            }
            if (filteredSessionDetailsArrayList.isEmpty()) {
                txt_view_no_session.setText("No Data found");
                recycler_view_session.setVisibility(View.GONE);
                txt_view_no_session.setVisibility(View.VISIBLE);

            } else {
                txt_view_no_session.setVisibility(View.GONE);
                recycler_view_session.setVisibility(View.VISIBLE);

                mSessionRecyclerViewAdapter.setFilteredList(filteredSessionDetailsArrayList);
            }
        } catch (Exception e) {
            // A session whose mobile is null throws inside the loop; the exception is only
            // printed, and the views keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, binding is null.
        binding = null;
    }


    /**
     * Tries a JSON object first and then an array, returning true if either parses: "[1]" fails as
     * an object but passes as an array, while "Unauthorized" fails both and returns false.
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
    public void onResultLogin(boolean success, String response) {
        // A reply that arrives after the user left this screen is dropped.
        if (!isAdded()) return;
        // A failed call and a non-JSON body both take the error path below.
        if (success && isJSONValid(response)) {
            handleResponse(response);
            // The server log entry and the offline notice come only after the reply has already
            // been handled.
            if (Utils.isConnected(getActivity())) {
                // Log the call to the server
                logModel = new LogModel(getActivity(), this);
                logModel.log("SessionDetails");
            } else
                Snackbar.make(recycler_view_session, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
        } else {
            hideProgress();
            // The text "Unauthorized", in any letter case, or any reply containing 401 logs the
            // user out and opens LoginActivity2; every other failure shows only the generic
            // auth-failed message.
            if (response.equalsIgnoreCase("Unauthorized") || response.contains("401")) {
                Snackbar.make(recycler_view_session, response, Snackbar.LENGTH_SHORT).show();
                new SessionManager(getActivity()).logout(getActivity(), LoginActivity2.class);
            } else
                Snackbar.make(recycler_view_session, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the loyalty credentials, all read from string resources. handleResponse treats a
     * ReturnCode 0 reply without ReturnMessage as this call's result: it stores the Token and then
     * calls IsCustomer.
     */
    public void callGenerateSecurityToken() {
        try {
            String strGenerateSecurityTokenURL = getResources().getString(R.string.strGenerateSecurityTokenURL);
            GenerateSecurityToken objGenerateSecurityToken = new GenerateSecurityToken();
            objGenerateSecurityToken.setAppId(getResources().getString(R.string.strAPPID));
            objGenerateSecurityToken.setDevId(getResources().getString(R.string.strDEVID));
            objGenerateSecurityToken.setUserName(getResources().getString(R.string.strUserNameLoyalty));
            objGenerateSecurityToken.setUserPassword(getResources().getString(R.string.strUserPassword));
            objGenerateSecurityToken.setProgramCode(getResources().getString(R.string.strProgramCode));
            objGenerateSecurityTokenModel.callGenerateTokenAPI(strGenerateSecurityTokenURL, objGenerateSecurityToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(String response) {
        try {
            progress.dismiss();
            JSONObject mMainObject = new JSONObject(response);
            // ReturnCode marks a loyalty reply; anything without it is parsed as a session-list
            // reply.
            if (mMainObject.has("ReturnCode")) {
                // The code is compared as text, so only the string "0" counts as success.
                if (mMainObject.getString("ReturnCode").equalsIgnoreCase("0")) {
                    // strFlag is set by callRegisterEnrollMemberAPI and reset here, so the
                    // IsCustomer reply that follows takes the Success branch, which shows the member.
                    if (strFlag.equalsIgnoreCase("register")) {
                        strFlag = "";
                        callIsCustomerAPI();
                    } else if (mMainObject.has("ReturnMessage")) {
                        if (mMainObject.getString("ReturnMessage").equalsIgnoreCase("Success")) {
                            // Clearing before the add leaves exactly one customer in the shared
                            // list.
                            isCustomerViewModel.IsCustomerDetailsArrayList.clear();
                            IsCustomerResponse isCustomerResponse = new IsCustomerResponse();
                                    isCustomerResponse.setFirstName(mMainObject.getString("FirstName"));
                                    isCustomerResponse.setMobile(mMainObject.getString("Mobile"));
                                    // getLong throws if AvailablePoints or TotalSpends is missing
                                    // or not numeric; that skips both the navigation and the add,
                                    // and the exception is only printed.
                                    isCustomerResponse.setAvailablePoints(mMainObject.getLong("AvailablePoints"));
                                    isCustomerResponse.setEmail(mMainObject.getString("Email"));
                                    isCustomerResponse.setTotalSpends(mMainObject.getLong("TotalSpends"));
                            Navigation.findNavController(view).navigate(R.id.activity_is_customer);
                            isCustomerViewModel.IsCustomerDetailsArrayList.add(isCustomerResponse);
                        }
                    } else {
                        sessionManager.setSecurityToken(mMainObject.getString("Token"));
                        callIsCustomerAPI();
                    }
                } else {
                    // Any non-zero ReturnCode, whichever loyalty call produced it, offers
                    // enrolment and shows the server's ReturnMessage.
                    showDialogForEnroll();
                    Snackbar.make(recycler_view_session, mMainObject.getString("ReturnMessage"), Snackbar.LENGTH_SHORT).show();
                }
            } else {


                // getString throws when responseCode is absent, so a reply carrying neither key
                // ends in the catch below with the views unchanged.
                String respCode = mMainObject.getString("responseCode");
                if (respCode != null) {
                    if (respCode.equalsIgnoreCase("SUCCESS")) {
                        JSONArray mJsonArrayResponseData = mMainObject.getJSONArray("responseData");
                        if (mJsonArrayResponseData != null) {
                            if (mJsonArrayResponseData.length() > 0) {
                                // The list is cleared and rebuilt only when the array has entries;
                                // an empty array switches to the empty state without touching it.
                                sessionsViewModel.sessionDetailsArrayList.clear();

                                for (int i = 0; i < mJsonArrayResponseData.length(); i++) {
                                    JSONObject mJsonObjectResponseData = mJsonArrayResponseData.getJSONObject(i);

                                    SessionDetails objSessionDetails = new SessionDetails();
                                    // Any missing field throws here and stops the loop, leaving
                                    // the list holding only the rows parsed so far.
                                    objSessionDetails.setSessionId(mJsonObjectResponseData.getString("sessionId"));
                                    objSessionDetails.setShopNo(mJsonObjectResponseData.getString("shopNo"));
                                    objSessionDetails.setUserName(mJsonObjectResponseData.getString("userName"));
                                    objSessionDetails.setCustomerMobile(mJsonObjectResponseData.getString("customerMobile"));
                                    objSessionDetails.setCustomerName(mJsonObjectResponseData.getString("customerName"));
                                    sessionsViewModel.sessionDetailsArrayList.add(objSessionDetails);
                                }
                                // The LiveData already holds this same ArrayList instance, so
                                // observing hands the just-filled list to the adapter without a
                                // setValue call. A new observer is added on every successful
                                // response and removed when this fragment's view is destroyed.
                                Observer<ArrayList<SessionDetails>> observer = new Observer<ArrayList<SessionDetails>>() {
                                    @Override
                                    public void onChanged(ArrayList<SessionDetails> sessionDetailsArrayList) {
                                        mSessionRecyclerViewAdapter.updateSessionDetailsList(sessionDetailsArrayList, sessionManager);
                                    }
                                };
                                sessionsViewModel.getSessionDetailsMutableLiveData().observe(getViewLifecycleOwner(), observer);



                                // The search box is shown only while there are sessions to filter.
                                txt_view_no_session.setVisibility(View.GONE);
                                searchSession.setVisibility(View.VISIBLE);
                                recycler_view_session.setVisibility(View.VISIBLE);
                            } else {
                                txt_view_no_session.setVisibility(View.VISIBLE);
                                searchSession.setVisibility(View.GONE);
                                recycler_view_session.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any responseCode other than SUCCESS, compared ignoring case, shows the
                        // empty state.
                        txt_view_no_session.setVisibility(View.VISIBLE);
                        searchSession.setVisibility(View.GONE);
                        recycler_view_session.setVisibility(View.GONE);
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must answer; Yes starts enrolment for the
     * current easyId, and No just closes the dialog.
     */
    public void showDialogForEnroll() {
        progress.dismiss();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Enroll Customer");
        alert.setMessage("Do you want to enroll in BATA Loyalty Program");
        alert.setCancelable(false).setPositiveButton("Yes", (dialog, id) -> {
            dialog.cancel();
            callRegisterEnrollMemberAPI();
        });
        alert.setNegativeButton("No", (dialog, id) -> {
            dialog.cancel();
        });
        alert.create().show();
    }

    public void callRegisterEnrollMemberAPI() {
        try {
            // Set before the request, so the ReturnCode 0 reply to enrolment is routed to
            // IsCustomer instead of being read as a token reply.
            strFlag = "register";
            String registerMemberUrl = getResources().getString(R.string.strRegisterEasyAccountURL);
            RegisterEasyAccount registerEasyAccount = new RegisterEasyAccount();
            // The email and name come from SessionManager, the mobile number from easyId, and the
            // security token is the one stored from the earlier token reply.
            registerEasyAccount.setEmailId(sessionManager.getCustEmail());
            registerEasyAccount.setUserName(getResources().getString(R.string.strUserNameIsCustomer));
            registerEasyAccount.setFirstName(sessionManager.getCustName());
            registerEasyAccount.setMobileNo(easyId);
            registerEasyAccount.setStoreCode(getResources().getString(R.string.strStoreCode));
            registerEasyAccount.setChannelCode(getResources().getString(R.string.strChannelCode));
            registerEasyAccount.setCountryCode(getResources().getString(R.string.strCountryCode));
            registerEasyAccount.setSecurityToken(sessionManager.getKeySecurityToken());
            registerMemberModel.callRegisterMemberAPI(registerMemberUrl, registerEasyAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callIsCustomerAPI() {
        try {
            String IsCustomerURL = getResources().getString(R.string.strIsCustomerURL);
            IsCustomer objIsCustomer = new IsCustomer();
            // Reuses the token stored by handleResponse, so this must run after a successful token
            // reply. A ReturnMessage of Success opens the customer screen; a non-zero ReturnCode
            // offers enrolment.
            objIsCustomer.setSecurityToken(sessionManager.getKeySecurityToken());
            objIsCustomer.setEasyId(easyId);
            objIsCustomer.setUserName(getResources().getString(R.string.strUserNameIsCustomer));
            objIsCustomer.setCountryCode(getResources().getString(R.string.strCountryCode));

            objGenerateSecurityTokenModel.callIsCustomerAPI(IsCustomerURL, objIsCustomer);
        } catch (Exception e) {
            e.printStackTrace();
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
    public void onSessionClick(int position) {
        // The position indexes the adapter's current list, and the three values stored here become
        // the selected session for later screens.
        sessionManager.setSessionMobileNumber(mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getCustomerMobile());
        sessionManager.setSessionId(mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getSessionId());
        sessionManager.setCustomerName(mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getCustomerName());
        Navigation.findNavController(view).navigate(R.id.activity_maps);
    }

    @Override
    public void onSessionReleaseClick(int position) {
        // Records the session as released in the local database, resets the cart count to "0" and
        // clears the selected mobile before opening the map.
        Session session = new Session();
        session.setSessionId(mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getSessionId());
        session.setSessionMobileNumber(mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getCustomerMobile());
        session.setRelease(true);
        sessionDao.insert(session);
        sessionManager.setCartDetailsCount("0");
        sessionManager.setSessionMobileNumber("");
        Navigation.findNavController(view).navigate(R.id.activity_maps);
    }

    @Override
    public void onCheckLoyaltyClick(int position) {
        // Proceeds only when a session mobile is stored; easyId is then taken from the clicked
        // row, which need not be the stored session.
        if (sessionManager.getPrefSessionMobileNo() != null && sessionManager.getPrefSessionMobileNo().length() != 0) {
            easyId = mSessionRecyclerViewAdapter.sessionDetailsArrayList.get(position).getCustomerMobile();
            callGenerateSecurityToken();
        } else
            Snackbar.make(recycler_view_session, "Please select session first", Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Log results are ignored.
     */
    @Override
    public void onResultLog(boolean success, String logType, String message) {

    }


}
