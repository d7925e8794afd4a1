/*
 * Shows the user's available coupons: onCreateView sets up the list, adapter and progress dialog,
 * then sends a request built from the session's security token and mobile number through
 * GenerateSecurityTokenModel, which is given this fragment as its listener. onResultLogin handles
 * the reply: a successful JSON body goes to handleResponse and is followed by a usage log when
 * online, while a failure shows a message and may end the session. handleResponse fills the
 * activity-scoped view model's list and observes its LiveData, whose value is that same list, and
 * that is how the adapter receives it.
 */
package com.briratia.bata.loyalty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
 * Implements LoginListener for the coupon request's reply and progress hooks, and
 * LogServerListener for the usage log's result.
 */
public class GetAvailableCouponsFragment extends Fragment implements LoginListener, LogServerListener {
    View view;
    SessionManager sessionManager;
    GenerateSecurityTokenModel objGenerateSecurityTokenModel;
    GetAvailableCouponsAdapter availableCouponsAdapter;
    GetAvailableCouponsViewModel getAvailableCouponsViewModel;
    RecyclerView recyclerview_get_available_coupons;
    LogModel logModel;
    /**
     * Shown through showProgress and dismissed through hideProgress; touches outside the dialog do
     * not cancel it.
     */
    ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_get_available_coupons, container, false);
        sessionManager = new SessionManager(getActivity());
        recyclerview_get_available_coupons = view.findViewById(R.id.recycler_view_coupons);
        logModel = new LogModel(getActivity(),this);
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);
        // Scoped to the activity, so the coupon list and its LiveData outlive this fragment's view
        // and are shared with any fragment of the same activity that asks for this class.
        getAvailableCouponsViewModel = ViewModelProviders.of(getActivity()).get(GetAvailableCouponsViewModel.class);
        objGenerateSecurityTokenModel = new GenerateSecurityTokenModel(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview_get_available_coupons.setLayoutManager(linearLayoutManager);
        DefaultItemDecorator defaultItemDecorator = new DefaultItemDecorator(10);
        availableCouponsAdapter = new GetAvailableCouponsAdapter();
        recyclerview_get_available_coupons.setAdapter(availableCouponsAdapter);
        recyclerview_get_available_coupons.addItemDecoration(defaultItemDecorator);
        // Sent last, once the adapter is attached, because the reply ends in an adapter update.
        callGetAvailableCouponsAPI();
        return view;
    }

    /**
     * Any exception while building or sending the request, such as a missing resource, is only
     * printed, which leaves the screen with no coupons and no message.
     */
    public void callGetAvailableCouponsAPI()
    {
        try{
            String strGetAvailableCouponsURL = getResources().getString(R.string.strGetAvailableCouponsURL);
            GetAvailableCoupons mGetAvailableCoupons = new GetAvailableCoupons()  ;
            mGetAvailableCoupons.setSecurityToken(sessionManager.getKeySecurityToken());
            mGetAvailableCoupons.setMobileNumber(sessionManager.getPrefSessionMobileNo());
            mGetAvailableCoupons.setCouponStatus("");
            mGetAvailableCoupons.setDayInterval("");
            mGetAvailableCoupons.setUserName("service@example.com");
            objGenerateSecurityTokenModel.callGetAvailableCouponsAPI(strGetAvailableCouponsURL,mGetAvailableCoupons);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array: {"a":1} passes the first
     * parse, [1,2] fails it but passes the second, and a plain word such as Unauthorized fails
     * both and returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResultLogin(final boolean success, String strResponse) {
        // A reply that arrives after the user left this screen is dropped.
        if (!isAdded()) return;
        // A true success flag with a body that is not JSON falls into the else branch, just like a
        // failed call.
        if(success && isJSONValid(strResponse)){
            // Parsing comes before the connectivity check, so the coupons still appear when the
            // usage log cannot be sent.
            handleResponse(strResponse);
            if(Utils.isConnected(getActivity())){
                // A fresh LogModel replaces the one built in onCreateView before each log call.
                logModel = new LogModel(getActivity(),this);
                logModel.log("GetAvailableCouponDetails");
            }else{
                Snackbar.make(recyclerview_get_available_coupons,getResources().getString(R.string.strNoInternetMessage),Snackbar.LENGTH_SHORT).show();
            }
        }
        else
        {
            hideProgress();
            // Matches the exact word Unauthorized ignoring case, or any body that contains 401
            // anywhere, such as an error text naming HTTP 401; either one logs the user out and
            // opens the login screen.
            if(strResponse.equalsIgnoreCase("Unauthorized") || strResponse.contains("401") )
            {
                Snackbar.make(recyclerview_get_available_coupons,strResponse,Snackbar.LENGTH_SHORT).show();
                new SessionManager(getActivity()).logout(getActivity(),LoginActivity2.class);
            }
            else
            {
                // Every other failure, including a true flag with a body that is not JSON, gets
                // the generic authentication message and keeps the session.
                Snackbar.make(recyclerview_get_available_coupons,getResources().getString(R.string.strAuthFailed),Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Acts only when ReturnCode is 0 and ReturnMessage is Success, both compared ignoring case;
     * any other reply leaves the list and the adapter as they were and shows nothing.
     */
    public void handleResponse(String response){
        try{
            JSONObject jsonRootObject = new JSONObject(response);
            if(jsonRootObject.has("ReturnCode") && jsonRootObject.getString("ReturnCode").equalsIgnoreCase("0") && jsonRootObject.has("ReturnMessage") && jsonRootObject.getString("ReturnMessage").equalsIgnoreCase("Success")){
                LstCouponOfferList objLstCouponOfferList = new LstCouponOfferList();
                AvailableCouponsResponse objAvailableCouponsResponse = new AvailableCouponsResponse();
                objAvailableCouponsResponse.setReturnCode(jsonRootObject.getString("ReturnCode"));
                objAvailableCouponsResponse.setReturnMessage(jsonRootObject.getString("ReturnMessage"));

                JSONObject mCouponOfferListobj = jsonRootObject.getJSONObject("lstCouponOfferList");

                JSONArray jsonArray = mCouponOfferListobj.getJSONArray("CouponOfferList");
                // The list is cleared before parsing, and getString throws when a key is absent.
                // So if the third coupon lacks ExpiryDate, the catch keeps the first two in the
                // list, and this call never reaches the observer registration below.
                getAvailableCouponsViewModel.couponOfferListArrayList.clear();
                for(int cnt=0;cnt<jsonArray.length();cnt++) {
                    JSONObject jsonCouponOfferList = jsonArray.getJSONObject(cnt);
                    CouponOfferList objCouponOfferList=new CouponOfferList();
                    objCouponOfferList.setCouponOfferName(jsonCouponOfferList.getString("CouponOfferName"));
                    objCouponOfferList.setCouponCode(jsonCouponOfferList.getString("CouponCode"));
                    objCouponOfferList.setCouponStatus(jsonCouponOfferList.getString("CouponStatus"));
                    objCouponOfferList.setCouponNarration(jsonCouponOfferList.getString("CouponNarration"));
                    objCouponOfferList.setPOSPromoAmount(jsonCouponOfferList.getString("POSPromoAmount"));
                    objCouponOfferList.setClaimedDate(jsonCouponOfferList.getString("ClaimedDate"));
                    objCouponOfferList.setExpiryDate(jsonCouponOfferList.getString("ExpiryDate"));
                    objCouponOfferList.setIssuedDate(jsonCouponOfferList.getString("IssuedDate"));
                    // Appends to the activity-scoped list, which is cleared above, so it holds this
                    // response's coupons only.
                    getAvailableCouponsViewModel.couponOfferListArrayList.add(objCouponOfferList);
                    ArrayList<CouponOfferList> getAvailableCouponsArrayList = new ArrayList<>();
                    getAvailableCouponsArrayList.add(objCouponOfferList);
                    objLstCouponOfferList.setCouponOfferList(getAvailableCouponsArrayList);
                }

                // No setValue follows the parse. The adapter gets the filled list because a newly
                // added observer receives the LiveData's current value, which is the same list
                // object filled above.
                final Observer<ArrayList<CouponOfferList>> getAvailableCouponsObserver = new Observer<ArrayList<CouponOfferList>>() {
                    @Override
                    public void onChanged(@Nullable final ArrayList<CouponOfferList> couponOfferListArrayList) {
                        availableCouponsAdapter.updateCouponOfferList(couponOfferListArrayList,sessionManager);
                    }
                };
                // Observed with this fragment's view as owner, so delivery waits until the view is
                // started. Each call adds another observer, which lives until the view is
                // destroyed.
                getAvailableCouponsViewModel.getCouponOfferListMutableLiveData().observe(getViewLifecycleOwner(), getAvailableCouponsObserver);
                objAvailableCouponsResponse.setLstCouponOfferList(objLstCouponOfferList);
            }
        }catch (Exception e){
            try{

                // Parse failures are printed and otherwise ignored, leaving whatever the list held
                // when parsing stopped.
                e.printStackTrace();

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onResultLog(boolean success, String logType, String message) {
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        // Called from the failure branch of onResultLogin, so the dialog closes whenever a reply
        // is rejected.
        progress.dismiss();
    }
}
