/*
 * Shows one loyalty customer's details and then that customer's available coupons. When the view
 * is created, the text fields are filled from the first entry of the activity-scoped
 * IsCustomerViewModel list, which must already hold a customer, and a coupon request is sent
 * through GenerateSecurityTokenModel with this fragment as its listener. The reply comes back in
 * onResultLogin. Valid JSON is parsed by handleResponse into the activity-scoped
 * GetAvailableCouponsViewModel, shown through an observer that updates the adapter, and followed
 * by a server log entry. An unauthorized reply logs the user out. Both view models are scoped to
 * the host activity, so other fragments of that activity get the same instances.
 */
package com.briratia.bata.loyalty;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.session.DefaultItemDecorator;
import com.briratia.bata.activity.ui.session.GenerateSecurityTokenModel;
import com.briratia.bata.model.AvailableCouponsResponse;
import com.briratia.bata.model.CouponOfferList;
import com.briratia.bata.model.GetAvailableCoupons;
import com.briratia.bata.model.LstCouponOfferList;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the LoginListener for the coupon request and as the LogServerListener for the log
 * call; onResultLog ignores its result.
 */
public class IsCustomerDetailsFragment extends Fragment implements LoginListener, LogServerListener {
    View view;
    TextView txt_name_cust_details_header,txt_mobile_no_cust_details_header,txt_email_details_header,
    txt_available_points_details_header,txt_total_spends_details_header,
    txt_name_cust_details,txt_mobile_no_cust_details,txt_email_cust_details,
    txt_available_points_cust_details,txt_total_spends_cust_details;
    Typeface mTypeFace, mTypeFaceBold;
    /**
     * Cannot be dismissed by tapping outside; each branch of onResultLogin hides it through
     * hideProgress.
     */
    ProgressDialog progress;
    SessionManager sessionManager;
    IsCustomerViewModel isCustomerViewModel;
    LogModel logModel;
    GetAvailableCouponsViewModel getAvailableCouponsViewModel;
    GetAvailableCouponsAdapter availableCouponsAdapter;
    RecyclerView recyclerview_get_available_coupons;
    Button btn_getAvailableCoupons;
    GenerateSecurityTokenModel objGenerateSecurityTokenModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_is_customer_details, container, false);
        // Setup needs the inflated view, so it runs after inflate. Setup exceptions are caught
        // inside initAndSetData, so the view is returned even if setup stops partway.
        initAndSetData();

        return view;
    }

    /**
     * Order matters: helpers and the dialog first, then view lookups, then customer text, then the
     * list and adapter, and the coupon request last, because the reply is rendered into the
     * adapter. Any exception stops the remaining steps and is only printed.
     */
    public void initAndSetData() {

        try
        {
            objGenerateSecurityTokenModel = new GenerateSecurityTokenModel(this);
            sessionManager = new SessionManager(getActivity());
            progress=new ProgressDialog(getActivity());
            logModel = new LogModel(getActivity(),this);
            progress.setMessage("Please wait....");
            progress.setCanceledOnTouchOutside(false);

            /*font type*/
            mTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GothamRnd-Light.otf");
            mTypeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GothamRnd-Medium.otf");

            /*declarations*/
            txt_mobile_no_cust_details_header = view.findViewById(R.id.txt_mobile_no_cust_details_header);
            txt_name_cust_details_header = view.findViewById(R.id.txt_name_cust_details_header);
            txt_email_details_header = view.findViewById(R.id.txt_email_details_header);
            txt_available_points_details_header = view.findViewById(R.id.txt_available_points_details_header);
            txt_total_spends_details_header = view.findViewById(R.id.txt_total_spends_details_header);

            txt_name_cust_details = view.findViewById(R.id.txt_name_cust_details);
            txt_mobile_no_cust_details = view.findViewById(R.id.txt_mobile_no_cust_details);
            txt_email_cust_details = view.findViewById(R.id.txt_email_cust_details);
            txt_available_points_cust_details = view.findViewById(R.id.txt_available_points_cust_details);
            txt_total_spends_cust_details = view.findViewById(R.id.txt_total_spends_cust_details);
            recyclerview_get_available_coupons = view.findViewById(R.id.recycler_view_coupons);
            // This fragment only reads the customer list; it must have been filled earlier through
            // the same activity-scoped instance.
            isCustomerViewModel = ViewModelProviders.of(getActivity()).get(IsCustomerViewModel.class);

            /*set font type*/
            txt_mobile_no_cust_details_header.setTypeface(mTypeFaceBold);
            txt_available_points_details_header.setTypeface(mTypeFaceBold);
            txt_total_spends_details_header.setTypeface(mTypeFaceBold);
            txt_name_cust_details_header.setTypeface(mTypeFaceBold);
            txt_email_details_header.setTypeface(mTypeFaceBold);

            txt_mobile_no_cust_details.setTypeface(mTypeFace);
            txt_available_points_cust_details.setTypeface(mTypeFace);
            txt_total_spends_cust_details.setTypeface(mTypeFace);
            txt_name_cust_details.setTypeface(mTypeFace);
            txt_email_cust_details.setTypeface(mTypeFace);

            // Only element 0 is used. If the list is empty, get(0) throws
            // IndexOutOfBoundsException, the catch prints it, and the coupon list and request
            // below are never set up.
            txt_name_cust_details.setText(isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getFirstName());
            txt_email_cust_details.setText(isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getEmail());
            // Concatenating with "" always yields a String, so the String overload of setText is
            // used; an int passed directly would be read as a resource id.
            txt_available_points_cust_details.setText(""+isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getAvailablePoints());
            txt_mobile_no_cust_details.setText(isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getMobile());
            txt_total_spends_cust_details.setText(""+isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getTotalSpends());

            btn_getAvailableCoupons = view.findViewById(R.id.btn_getAvailableCoupons);
            getAvailableCouponsViewModel = ViewModelProviders.of(getActivity()).get(GetAvailableCouponsViewModel.class);
            objGenerateSecurityTokenModel = new GenerateSecurityTokenModel(this);

            LinearLayoutManager linearLayoutManager;
            linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerview_get_available_coupons.setLayoutManager(linearLayoutManager);

            DefaultItemDecorator defaultItemDecorator = new DefaultItemDecorator(10);

            availableCouponsAdapter = new GetAvailableCouponsAdapter();
            recyclerview_get_available_coupons.setAdapter(availableCouponsAdapter);
            recyclerview_get_available_coupons.addItemDecoration(defaultItemDecorator);
            // The adapter and layout manager are attached before the request, so a reply can be
            // shown as soon as it arrives.
            callGetAvailableCouponsAPI();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the coupon request for the first customer's mobile number and the stored security
     * token. The reply is expected through this fragment's LoginListener methods, because the
     * model was built with this fragment. Exceptions, such as an empty customer list, are printed
     * and no request is sent.
     */
    public void callGetAvailableCouponsAPI() {

        try {

             String strGetAvailableCouponsURL = getResources().getString(R.string.strGetAvailableCouponsURL);

            GetAvailableCoupons objGetAvailableCoupons = new GetAvailableCoupons();
            objGetAvailableCoupons.setSecurityToken(sessionManager.getKeySecurityToken());
            objGetAvailableCoupons.setMobileNumber(isCustomerViewModel.IsCustomerDetailsArrayList.get(0).getMobile());
            // The status and the day interval are sent as empty strings; this screen sets no
            // filter values.
            objGetAvailableCoupons.setCouponStatus("");
            objGetAvailableCoupons.setDayInterval("");
            objGetAvailableCoupons.setUserName(getResources().getString(R.string.strUserNameIsCustomer));

            /*calling the available coupons api*/
            objGenerateSecurityTokenModel.callGetAvailableCouponsAPI(strGetAvailableCouponsURL,objGetAvailableCoupons);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the text parses as a JSON object or, failing that, as a JSON array. For
     * example, "Unauthorized" fails both and returns false, while "[]" returns true.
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
    public void onResultLogin(boolean isSuccess, String result) {
        // A reply that arrives after the user left this screen is dropped.
        if (!isAdded()) return;
        // The dialog is hidden before parsing. The log entry is sent only when online; offline, a
        // snackbar is shown, but the coupons are still parsed.
        if(isSuccess && isJSONValid(result)) {
            hideProgress();
            handleResponse(result);
            {
                if(Utils.isConnected(getActivity())) {
                    logModel = new LogModel(getActivity(), IsCustomerDetailsFragment.this);
                    logModel.log("GetAvailableCouponDetails");
                }
                else
                {
                    Snackbar.make(recyclerview_get_available_coupons, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            }
            }
            else
            {
                hideProgress();
                // A success flag with a body that is not JSON also lands in this branch. The
                // literal Unauthorized, or any text containing 401 such as "HTTP 401", ends the
                // session and opens login; anything else shows the generic auth-failed message.
                if (result.equalsIgnoreCase("Unauthorized") || result.contains("401")) {
                    Snackbar.make(recyclerview_get_available_coupons, result, Snackbar.LENGTH_SHORT).show();
                    new SessionManager(getActivity()).logout(getActivity(), LoginActivity2.class);
                }
                else
                {
                Snackbar.make(recyclerview_get_available_coupons, getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
                 }
        }
    }

    /**
     * The expected shape is
     * {"ReturnCode":"0","ReturnMessage":"Success","lstCouponOfferList":{"CouponOfferList":[...]}}.
     * Each array element becomes a CouponOfferList in the ViewModel list, and a LiveData observer
     * then pushes the list to the adapter. Parse errors are caught and only printed.
     */
    public void handleResponse(String strResult){
        try
        {
            /* lstCouponOfferList holds a CouponOfferList array; each coupon's values are read
            one by one */
            JSONObject mainObj = new JSONObject(strResult);
            // A reply without ReturnCode is ignored: there is no snackbar and the list is left
            // unchanged.
            if (mainObj.has("ReturnCode")) {
                // getString coerces values to text, so a numeric 0 matches "0" as well as the
                // string does.
                if (mainObj.getString("ReturnCode").equalsIgnoreCase("0")) {
                    // ReturnCode 0 with any other message changes nothing: the list is not cleared
                    // and no observer is added.
                    if (mainObj.has("ReturnMessage") && mainObj.getString("ReturnMessage").equalsIgnoreCase("Success")) {

                        // The list is cleared before parsing. If a coupon misses any field below,
                        // getString throws: the coupons before it stay in the ViewModel list, the
                        // rest are skipped, and no observer is registered for this reply.
                        getAvailableCouponsViewModel.couponOfferListArrayList.clear();

                        LstCouponOfferList lstCouponOfferList = new LstCouponOfferList();
                        AvailableCouponsResponse objAvailableCouponsResponse = new AvailableCouponsResponse();
                        objAvailableCouponsResponse.setReturnCode(mainObj.getString("ReturnCode"));
                        objAvailableCouponsResponse.setReturnMessage(mainObj.getString("ReturnMessage"));

                        // If lstCouponOfferList or CouponOfferList is missing, getJSONObject or
                        // getJSONArray throws after the clear above, leaving the ViewModel list
                        // empty.
                        JSONArray couponOfferListArray = mainObj.getJSONObject("lstCouponOfferList").getJSONArray("CouponOfferList");
                        ArrayList<CouponOfferList> couponOfferLists = new ArrayList<>();
                        for (int cnt = 0; cnt < couponOfferListArray.length(); cnt++) {
                            JSONObject couponOfferListObj = couponOfferListArray.getJSONObject(cnt);
                            CouponOfferList couponOfferList = new CouponOfferList();
                            couponOfferList.setCouponOfferName(couponOfferListObj.getString("CouponOfferName"));
                            couponOfferList.setCouponCode(couponOfferListObj.getString("CouponCode"));
                            couponOfferList.setCouponStatus(couponOfferListObj.getString("CouponStatus"));
                            couponOfferList.setCouponNarration(couponOfferListObj.getString("CouponNarration"));
                            couponOfferList.setPOSPromoAmount(couponOfferListObj.getString("POSPromoAmount"));
                            couponOfferList.setClaimedDate(couponOfferListObj.getString("ClaimedDate"));
                            couponOfferList.setExpiryDate(couponOfferListObj.getString("ExpiryDate"));
                            couponOfferList.setIssuedDate(couponOfferListObj.getString("IssuedDate"));

                            // The ViewModel list receives each coupon as it is parsed, so entries
                            // read before a failing coupon remain in it.
                            getAvailableCouponsViewModel.couponOfferListArrayList.add(couponOfferList);
                            couponOfferLists.add(couponOfferList);
                        }
                        lstCouponOfferList.setCouponOfferList(couponOfferLists);

                        Observer<ArrayList<CouponOfferList>> updateCouponOfferListObserver = new Observer<ArrayList<CouponOfferList>>() {
                            @Override
                            public void onChanged(ArrayList<CouponOfferList> couponOfferListArrayList) {
                                // LiveData hands a newly added observer its current value once the
                                // view lifecycle is started, so the adapter is refreshed with the
                                // session manager even if nothing new is posted.
                                availableCouponsAdapter.updateCouponOfferList(couponOfferListArrayList, sessionManager);
                            }
                        };
                        // This fragment's view is the lifecycle owner, so the observer is removed
                        // when the view is destroyed.
                        getAvailableCouponsViewModel.getCouponOfferListMutableLiveData().observe(getViewLifecycleOwner(), updateCouponOfferListObserver);

                        objAvailableCouponsResponse.setLstCouponOfferList(lstCouponOfferList);
                    }
                }
                else {
                    // For a non-zero ReturnCode, the server's ReturnMessage is shown. If that key
                    // is missing, getString throws and the catch only prints it.
                    Snackbar.make(recyclerview_get_available_coupons, mainObj.getString("ReturnMessage"), Snackbar.LENGTH_SHORT).show();
                }
            }
            }
            catch (Exception ex)
            {
                try
                {
                    ex.printStackTrace();

                }
                catch (Exception ex1)
                {
                   ex1.printStackTrace();
                }
            }
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        // Runs first in both branches of onResultLogin, so the dialog closes whether or not
        // parsing succeeds.
        progress.dismiss();
    }

    @Override
    public void onResultLog(boolean success, String logType, String message) {

    }

}
