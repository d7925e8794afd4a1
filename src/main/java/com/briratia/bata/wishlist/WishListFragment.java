/*
 * Shows the wish list for the current session. When the view is created it builds a request URL
 * from session data, asks WishListModel to fetch it, and gets the outcome back through
 * onResultLogin, because the fragment is that model's listener. A successful JSON reply is parsed
 * in handleResponse into WishListDetails objects appended to the view model's list. An observer on
 * the view model's LiveData then hands that list to the adapter. A failure either opens the
 * unauthorized dialog after a delay or shows the server's responseMessage in a snackbar.
 */
package com.briratia.bata.wishlist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.session.DefaultItemDecorator;
import com.briratia.bata.model.WishListDetails;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishListFragment extends Fragment implements LoginListener, LogServerListener {

    View view;
    SessionManager sessionManager;
    ProgressDialog progress;

    LogModel logModel;
    WishListModel wishListModel;
    WishListViewModel wishListViewModel;
    WishListRecyclerViewAdapter wishListRecyclerViewAdapter;

    RecyclerView recycler_view_wishlist;

    public WishListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_wish_list, container, false);

        sessionManager = new SessionManager(getActivity());

        // The fragment passes itself as listener to both models, so their results arrive in
        // onResultLogin and onResultLog below.
        logModel = new LogModel(getActivity(), this);
        wishListModel = new WishListModel(this);
        wishListViewModel = new WishListViewModel();

        recycler_view_wishlist = view.findViewById(R.id.recycler_view_wishlist);

        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recycler_view_wishlist.setLayoutManager(linearLayoutManager);
        DefaultItemDecorator itemDecoration = new DefaultItemDecorator(10);


        wishListRecyclerViewAdapter = new WishListRecyclerViewAdapter();
        recycler_view_wishlist.setAdapter(wishListRecyclerViewAdapter);

        recycler_view_wishlist.addItemDecoration(itemDecoration);

        // The string resource is followed directly by the user name, so the resource supplies
        // everything up to that value; shopNo, customerMobile and sessionId are then appended as
        // query parameters exactly as the session returns them.
        String url = getActivity().getResources().getString(R.string.strGetWishListDetails)
                + sessionManager.getUserName() +
                "&shopNo=" + sessionManager.getUserProfile().getShopNo() +
                "&customerMobile=" + sessionManager.getPrefSessionMobileNo() +
                "&sessionId=" + sessionManager.getPrefSessionId();

        // The call returns at once and the reply arrives later in onResultLogin, after this view
        // has already been returned.
        wishListModel.getWishListDetailsAPI(url, sessionManager.getAccessToken());

        return view;
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Receives each outcome of the wish-list request. Success with parseable JSON goes to
     * handleResponse and then logs a "LoginForm" entry if the device is online; any other outcome
     * is reported to the user.
     */
    @Override
    public void onResultLogin(boolean success, String output) {
        try {
            if (success && isJSONValid(output)) {
                handleResponse(output);

                if (Utils.isConnected(getActivity())) {

                    logModel = new LogModel(getActivity(), this);
                    logModel.log("LoginForm");
                } else {
                    Snackbar.make(recycler_view_wishlist, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                hideProgress();
                // Model failures pass the HTTP reason phrase, a "Response Code: N" text or an
                // exception message, so "Response Code: 401" also matches here through contains.
                if (output.equalsIgnoreCase("Unauthorized") || output.contains("401")) {
                    // The dialog is shown one second later, on the thread that created this
                    // Handler.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);

                } else {
                    // Only a JSON error body yields a message; a plain text such as "no message"
                    // makes the JSONObject constructor throw, and the outer catch prints it
                    // without showing anything.
                    Snackbar.make(recycler_view_wishlist, new JSONObject(output).getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResultLog(boolean status, String logType, String message) {

    }

    /**
     * Turns the server reply into WishListDetails rows. Nothing is shown unless responseCode
     * equals SUCCESS, ignoring case, and a missing key makes getString throw, which ends the parse
     * in the catch below.
     */
    private void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null && responseCode.equalsIgnoreCase("SUCCESS")) {
                // A JSON null still gets past getString, so the isNull check decides whether the
                // else branch runs.
                if (jsonObject.getString("responseData") != null && !jsonObject.isNull("responseData")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("responseData");
                    // An empty array leaves the list empty and attaches no observer.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject wishListObject = jsonArray.getJSONObject(i);
                            WishListDetails wishListDetails = new WishListDetails();
                            // All seven keys must be present; if one is missing, the elements
                            // already added stay in the list but the observer below is never
                            // attached.
                            wishListDetails.setSessionId(wishListObject.getString("sessionId"));
                            wishListDetails.setShopNo(wishListObject.getString("shopNo"));
                            wishListDetails.setUserName(wishListObject.getString("userName"));
                            wishListDetails.setCustomerMobile(wishListObject.getString("customerMobile"));
                            wishListDetails.setBarCode(wishListObject.getString("barCode"));
                            wishListDetails.setEanNo(wishListObject.getString("eanNo"));
                            wishListDetails.setWishlistid(wishListObject.getString("wishlistId"));

                            // Appends to the same list the view model published as its LiveData
                            // value, so no setValue is needed before observing.
                            wishListViewModel.wishListDetailsArrayList.add(wishListDetails);
                        }

                        Observer<ArrayList<WishListDetails>> wishListObserver = new Observer<ArrayList<WishListDetails>>() {
                            @Override
                            public void onChanged(final ArrayList<WishListDetails> wishListDetailsArrayList) {
                                wishListRecyclerViewAdapter.updateWishListDetailsList(wishListDetailsArrayList, sessionManager);
                                wishListRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        };

                        // LiveData delivers its current value to a newly active observer, so the
                        // just-filled list reaches the adapter once the view's lifecycle is at
                        // least started.
                        wishListViewModel.getWishListDetailsMutableLiveData().observe(getViewLifecycleOwner(), wishListObserver);
                    }
                } else {
                    Snackbar.make(recycler_view_wishlist, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                    // With no responseData, the server's message is shown and the empty list is
                    // hidden.
                    recycler_view_wishlist.setVisibility(View.GONE);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * method to validation of json string
     *
     * @param json
     * @return true/false validation
     */
    public boolean isJSONValid(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                // For example, "[1]" fails as an object but parses here, so it counts as valid;
                // "Unauthorized" fails both and returns false.
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
