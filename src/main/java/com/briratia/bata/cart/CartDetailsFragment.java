/*
 * Shows the cart of the current customer session and lets the user remove items. onCreateView
 * builds a cart-details URL from the user, shop, customer mobile and session id stored in
 * SessionManager, and asks CartModel to fetch it. The reply comes back as a JSON string through
 * onResultLogin, and handleResponse parses it into the activity-scoped CartViewModel list. An
 * observer on the view model's LiveData hands that list to CartDetailsRecyclerViewAdapter, whose
 * Remove button calls onSessionClick to send a removal request and drop the row locally. The cart
 * size is saved in SessionManager as "mobile-count", and both Proceed and Back navigate to
 * activity_maps.
 */
package com.briratia.bata.cart;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.session.DefaultItemDecorator;
import com.briratia.bata.activity.ui.session.SessionClickListener;
import com.briratia.bata.activity.ui.session.SessionModel;
import com.briratia.bata.activity.ui.session.SessionsViewModel;
import com.briratia.bata.model.Cart;
import com.briratia.bata.model.CartDetails;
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

public class CartDetailsFragment extends Fragment implements LoginListener, SessionClickListener, LogServerListener {

    /**
     * Obtained from the activity, so the cart list is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    private CartViewModel cartViewModel;

    RecyclerView recycler_view_cart;
    CartDetailsRecyclerViewAdapter mCartDetailsRecyclerViewAdapter;
    LinearLayout linearCustomerDetails;
    TextView txt_view_no_cart;

    Button btnProceed;
    SessionModel sessionModel;
    CartModel cartModel;
    LogModel logModel;
    SessionManager sessionManager;

    /**
     * Created in onCreateView, so showProgress and hideProgress must not be called before the view
     * exists.
     */
    ProgressDialog progress;
    View view;

    private SessionsViewModel sessionsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {


        view =  inflater.inflate(R.layout.fragment_cart_details, container, false);

        sessionManager =  new SessionManager(getActivity());
        sessionModel = new SessionModel(this);
        cartModel = new CartModel(this);
        logModel = new LogModel(getActivity(), this);

        btnProceed = view.findViewById(R.id.btnProceed);
        recycler_view_cart = view.findViewById(R.id.recycler_view_cart);
        txt_view_no_cart = view.findViewById(R.id.txt_view_no_item_cart);

        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recycler_view_cart.setLayoutManager(linearLayoutManager);
        final DefaultItemDecorator decorator = new DefaultItemDecorator(10);

        mCartDetailsRecyclerViewAdapter = new CartDetailsRecyclerViewAdapter(this);
        recycler_view_cart.setAdapter(mCartDetailsRecyclerViewAdapter);
        recycler_view_cart.addItemDecoration(decorator);


        // The query values are appended straight after the configured prefix, e.g. user "u1", shop
        // "S1", mobile "99" and session "7" give prefix +
        // "u1&shopNo=S1&customerMobile=99&sessionId=7".
        String url = getActivity().getResources().getString(R.string.strGetCartDetails) +
                sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo() +
                "&customerMobile="+sessionManager.getPrefSessionMobileNo() + "&sessionId="
                + sessionManager.getPrefSessionId();



        cartViewModel =  ViewModelProviders.of(getActivity()).get(CartViewModel.class);

        // Each time the LiveData emits, the adapter takes the emitted list as its own, and the
        // stored cart count is updated from that list's size.
        final Observer<ArrayList<CartDetails>> cartDetailsObserver = new Observer<ArrayList<CartDetails>>() {
            @Override
            public void onChanged(ArrayList<CartDetails> cartArrayList) {
                mCartDetailsRecyclerViewAdapter.updateCartDetailsList(cartArrayList, sessionManager);
                mCartDetailsRecyclerViewAdapter.notifyDataSetChanged();
            }
        };

        // Observe the LiveData, passing in this fragment's view as the LifecycleOwner and the observer.
        cartViewModel.getCartDetailsMutableLiveData().observe(getViewLifecycleOwner(), cartDetailsObserver);


        final Observer<String> cartSizeObserver = new Observer<String>() {
            @Override
            public void onChanged(final String cartSize) {
            }
        };

        // Observe the LiveData, passing in this fragment's view as the LifecycleOwner and the observer.
        cartViewModel.getCartSize().observe(getViewLifecycleOwner(), cartSizeObserver);

        // Starts the fetch with the access token; handleResponse, reached from onResultLogin,
        // parses the cart JSON it returns.
        cartModel.getCartDetailsAPI(url, sessionManager.getAccessToken());

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the fragment's own view because the click parameter named view hides the
                // field.
                NavController navController = Navigation.findNavController(CartDetailsFragment.this.view);
                navController.navigate(R.id.activity_maps); // Navigate directly to target fragment
            }
        });
        return view;

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Registered with the view's lifecycle, so the callback is dropped along with the view.
        // While enabled, it replaces the default back behaviour with navigation to activity_maps.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        Navigation.findNavController(view).navigate(R.id.activity_maps);
                        // Navigate directly to target fragment

                    }
                });
    }

    @Override
    public void onResultLogin(boolean success, String message) {

        // Any exception here, such as an error message that is not JSON or a null message, is
        // caught and printed, so this callback never throws.
        try {
            // A success flag whose body is not valid JSON still takes the error branch below.
            if(success && isJSONValid(message)) {
                handleResponse(message);
                // The cart is already updated at this point. A new LogModel is then created and
                // sent only when the device is online; offline, only a Snackbar is shown.
                if (Utils.isConnected(getActivity())) {
                    logModel = new LogModel(getActivity(), this);
                    logModel.log("CartDetails");
                } else {
                    Snackbar.make(recycler_view_cart, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                hideProgress();
                // An exact "Unauthorized" in any case, or any text containing "401", opens the
                // unauthorized dialog after 1000 ms instead of showing a Snackbar.
                if(message.equalsIgnoreCase("Unauthorized") || message.contains("401")) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                } else {
                    // Other errors are expected to be a JSON object with responseMessage; if they
                    // are not, the JSONException ends in the catch and nothing is shown.
                    JSONObject jsonObject = new JSONObject(message);
                    String strMessage = jsonObject.getString("responseMessage");
                    Snackbar.make(recycler_view_cart, strMessage, Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with responseCode, responseData and responseMessage; a missing key or a
     * wrong type throws and is caught, leaving the list and views as they were at that point.
     */
    private void handleResponse(String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);

            String strResponseCode = jsonObject.getString("responseCode");
            // responseCode is compared ignoring case, so "success" also counts.
            if(strResponseCode != null && strResponseCode.equalsIgnoreCase("SUCCESS")) {
                String strResponseData = jsonObject.getString("responseData");

                // getString returns the text "null" for a JSON null, so isNull is the check that
                // actually detects a null responseData.
                if(strResponseData != null && !jsonObject.isNull("responseData")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("responseData");

                    if(jsonArray != null) {

                        // A non-empty array replaces the stored list entirely; clearing first
                        // keeps a refetch from duplicating rows.
                        if(jsonArray.length() > 0) {
                            cartViewModel.cartDetailsArrayList.clear();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                // All nine keys are required in each item; one missing key throws
                                // and stops the loop, keeping only the items added before it.
                                JSONObject prodObject = jsonArray.getJSONObject(k);

                                CartDetails cartDetails = new CartDetails();
                                cartDetails.setSessionId(prodObject.getString("sessionId"));
                                cartDetails.setShopNo(prodObject.getString("shopNo"));
                                cartDetails.setUserName(prodObject.getString("userName"));
                                cartDetails.setCustomerMobile(prodObject.getString("customerMobile"));
                                cartDetails.setBarcode(prodObject.getString("barCode"));
                                cartDetails.setEanNo(prodObject.getString("eanNo"));
                                cartDetails.setCartId(prodObject.getString("cartId"));
                                cartDetails.setArtName(prodObject.getString("artName"));
                                cartDetails.setArtMRP(prodObject.getString("artMRP"));
                                cartViewModel.cartDetailsArrayList.add(cartDetails);
                            }
                            mCartDetailsRecyclerViewAdapter.notifyDataSetChanged();
                            // The count is stored as mobile number, dash, size, e.g. "9876-3" for
                            // three items.
                            sessionManager.setCartDetailsCount(sessionManager.getPrefSessionMobileNo()
                                    + "-" + cartViewModel.cartDetailsArrayList.size());
                        } else {
                            // An empty array empties the cart, stores "mobile-0" and swaps the
                            // list for the no-items text.
                            cartViewModel.cartDetailsArrayList.clear();
                            sessionManager.setCartDetailsCount(sessionManager.getPrefSessionMobileNo() + "-0");
                            txt_view_no_cart.setVisibility(View.VISIBLE);
                            recycler_view_cart.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a null responseData the server message is shown. An empty list brings up
                    // the no-items view; a non-empty one calls cartViewModel.setData and refreshes
                    // the adapter.
                    Snackbar.make(txt_view_no_cart, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                    if(cartViewModel.cartDetailsArrayList == null || cartViewModel.cartDetailsArrayList.size() == 0) {
                        txt_view_no_cart.setVisibility(View.VISIBLE);
                        recycler_view_cart.setVisibility(View.GONE);
                        sessionManager.setCartDetailsCount(sessionManager.getPrefSessionMobileNo()
                                + "-" + cartViewModel.cartDetailsArrayList.size());
                    } else {
                        cartViewModel.setData();
                        mCartDetailsRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Any code other than SUCCESS shows the empty state along with the server's
                // responseMessage.
                txt_view_no_cart.setVisibility(View.VISIBLE);
                recycler_view_cart.setVisibility(View.GONE);
                Snackbar.make(txt_view_no_cart, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the text parses as a JSON object or, failing that, as an array; e.g. "[1]" passes
     * and "Unauthorized" does not.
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
     * Handle Remove button click
     */
    @Override
    public void onSessionClick(int position) {
        // Order matters: the request body is read from the item at position, so it must be built
        // before that item is removed. The size LiveData then gets the new count as text, e.g. "2"
        // after removing one of three.
        try {
            removeItemFromCartAPI(position);
            cartViewModel.cartDetailsArrayList.remove(position);
            mCartDetailsRecyclerViewAdapter.notifyDataSetChanged();
            cartViewModel.strCartSize.setValue("" + cartViewModel.cartDetailsArrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the saved barcode when it matches the removed item's barcode, ignoring case. It then
     * sends each identifying field of that item to the remove-from-cart URL.
     */
    public void removeItemFromCartAPI(int position) {

        try {
            String url = getActivity().getResources().getString(R.string.strRemoveFromCart);

            Cart cart = new Cart();

            if(sessionManager.getPrefBarCode() != null && sessionManager.getPrefBarCode().equalsIgnoreCase(cartViewModel.cartDetailsArrayList.get(position).getBarcode()) ) {
                sessionManager.setBarCode("");
            }

            cart.setBarcode(cartViewModel.cartDetailsArrayList.get(position).getBarcode());
            cart.setCartId(cartViewModel.cartDetailsArrayList.get(position).getCartId());
            cart.setSessionId(cartViewModel.cartDetailsArrayList.get(position).getSessionId());
            cart.setEanNo(cartViewModel.cartDetailsArrayList.get(position).getEanNo());
            cart.setShopNo(cartViewModel.cartDetailsArrayList.get(position).getShopNo());
            cart.setCustomerMobile(cartViewModel.cartDetailsArrayList.get(position).getCustomerMobile());
            cart.setUserName(cartViewModel.cartDetailsArrayList.get(position).getUserName());

            cartModel.removeItemFromCartAPI(url, sessionManager.getAccessToken(), cart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckLoyaltyClick(int position) {

    }

    @Override
    public void onSessionReleaseClick(int position) {

    }

    public void callPushOrder() {
    }

    @Override
    public void onResultLog(boolean success, String logType, String message) {
    }
}
