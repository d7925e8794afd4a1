/*
 * Shows the list of articles for one EAN received in the "EANNO" argument, and lets the user add a
 * listed article to the cart. onCreateView sets up the list and asks BestSellerModel for the data.
 * The model reports back through onResultLogin, which checks the JSON and passes it to
 * handleResponse. handleResponse refills the activity-scoped view model list and observes its
 * LiveData, so the adapter receives that list. A row's add-to-cart tap returns here as
 * onSessionClick with the row position.
 */
package com.briratia.bata.activity.ui.bestSeller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.session.DefaultItemDecorator;
import com.briratia.bata.activity.ui.session.SessionClickListener;
import com.briratia.bata.cart.CartModel;
import com.briratia.bata.model.BestSellerDetails;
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

/**
 * Serves as the listener for the model's progress and result callbacks, for the cart model, for
 * row clicks from the adapter and for LogModel results.
 */
public class BestSellerFragment extends Fragment implements SessionClickListener, LogServerListener, LoginListener {

    View view;
    RecyclerView recyclerView_best_seller;
    ProgressDialog progress;
    BestSellerModel bestSellerModel;
    BestSellerViewModel bestSellerViewModel;
    LogModel logModel;
    SessionManager sessionManager;
    CartModel cartModel;
    BestSellerRecyclerAdapter bestSellerRecyclerAdapter;

    /**
     * Comes from the fragment arguments and is used three ways: in the request URL, stored on
     * every row, and its last three characters are appended in onSessionClick. It must therefore
     * have at least three characters, or substring throws.
     */
    String eanNo;

    public BestSellerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_best_seller, container, false);
        recyclerView_best_seller = view.findViewById(R.id.recycler_view_best_seller);

        // The dialog must exist before callBestSellerAPI runs below, because that call invokes
        // showProgress on this fragment straight away.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);
        bestSellerModel = new BestSellerModel(this);
        cartModel = new CartModel(this);
        // Scoped to the activity, so the list outlives this fragment's view and is the same
        // instance for any fragment of that activity that asks for this class.
        bestSellerViewModel = ViewModelProviders.of(getActivity()).get(BestSellerViewModel.class);
        sessionManager = new SessionManager(getActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_best_seller.setLayoutManager(mLinearLayoutManager);
        DefaultItemDecorator defaultItemDecorator = new DefaultItemDecorator(10);
        bestSellerRecyclerAdapter = new BestSellerRecyclerAdapter(this);
        recyclerView_best_seller.setAdapter(bestSellerRecyclerAdapter);
        recyclerView_best_seller.addItemDecoration(defaultItemDecorator);

        // Without arguments no request is sent, and the list keeps whatever the view model already
        // holds.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            eanNo = bundle.getString("EANNO");
            // The user name is appended directly after the resource string, followed by the shop
            // and EAN query parameters, e.g. ...&shopNo=12&eanNo=8901234567890.
            String strUrl = getActivity().getResources().getString(R.string.strGetClassificationURL) +
                    sessionManager.getUserName() + "&shopNo=" + sessionManager.getUserProfile().getShopNo() + "&eanNo=" + eanNo;
            bestSellerModel.callBestSellerAPI(strUrl, sessionManager.getAccessToken());
        }

        return view;
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array. For example "{}" and "[1]"
     * return true, while a plain reason such as "Unauthorized" returns false.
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

    /**
     * Called only with success text. "SUCCESS" (any case) with a null responseData shows the
     * message and navigates to the cart detail screen. "SUCCESS" with a non-empty array rebuilds
     * the list, and an empty array changes nothing. Any other code only shows responseMessage. A
     * missing key or a top-level array throws, and the exception is printed and swallowed.
     */
    @SuppressWarnings("ConstantConditions")
    public void handleResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null) {
                if (responseCode.equalsIgnoreCase("SUCCESS")) {
                    if (jsonObject.isNull("responseData")) {
                        Snackbar.make(recyclerView_best_seller, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                        Navigation.findNavController(view).navigate(R.id.cart_detail);
                    } else {
                        JSONArray responseDataArray = jsonObject.getJSONArray("responseData");

                        if (responseDataArray != null && responseDataArray.length() > 0) {
                            // Clearing first makes the list hold only the latest response. The
                            // list is modified in place because the LiveData holds this same
                            // object.
                            bestSellerViewModel.bestSellerDetailsArrayList.clear();
                            for (int i = 0; i < responseDataArray.length(); i++) {
                                JSONObject jsnObj = responseDataArray.getJSONObject(i);
                                BestSellerDetails bestSellerDetails = new BestSellerDetails();
                                // Every row gets the same EAN from the arguments, and the adapter
                                // shows its last three characters as the size.
                                bestSellerDetails.setEanNo(eanNo);
                                bestSellerDetails.setArticle_no(jsnObj.getString("articleNo"));
                                bestSellerDetails.setArticle_name(jsnObj.getString("articleName"));
                                bestSellerDetails.setArticle_price(jsnObj.getString("articleMRP"));
                                bestSellerViewModel.bestSellerDetailsArrayList.add(bestSellerDetails);
                            }

                            final Observer<ArrayList<BestSellerDetails>> observer = new Observer<ArrayList<BestSellerDetails>>() {
                                @Override
                                public void onChanged(ArrayList<BestSellerDetails> bestSellerDetailsArrayList) {
                                    bestSellerRecyclerAdapter.updateBestSellerDetailsList(bestSellerDetailsArrayList, sessionManager);
                                }
                            };

                            // The LiveData value is the list filled above, so once the view
                            // lifecycle is active onChanged delivers that list to the adapter. The
                            // view lifecycle owner ends the observation when the view is
                            // destroyed.
                            bestSellerViewModel.getBestSellerDetailsMutableLiveData().observe(getViewLifecycleOwner(), observer);
                        }
                    }
                } else {
                    Snackbar.make(recyclerView_best_seller, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResultLogin(boolean success, String message) {
        try {
            if (success && isJSONValid(message)) {
                handleResponse(message);
                if (Utils.isConnected(getActivity())) {
                    logModel = new LogModel(getActivity(), this);
                    logModel.log("BestSellerDetails");
                } else {
                    Snackbar.make(recyclerView_best_seller, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();

                }
            } else {
                hideProgress();
                if (message.equalsIgnoreCase("Unauthorized") || message.contains("401")) {
                    // session expire
                    Handler handler = new Handler();
                    // The dialog opens 1000 ms after the failure.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                } else {
                    Snackbar.make(recyclerView_best_seller, isJSONValid(message) ? new JSONObject(message).getString("responseMessage") : message, Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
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
    public void onSessionClick(int position) {
        // Builds the cart code from the row's article number plus the last three EAN characters.
        // For example, article "1234567" with EAN "8901234567890" gives "1234567890". The position
        // indexes the view model list, which is the same list the adapter displays.
        Utils.addToCart(sessionManager, cartModel, getActivity(), bestSellerViewModel.bestSellerDetailsArrayList.get(position).article_no + eanNo.substring(eanNo.length() - 3));
    }

    @Override
    public void onSessionReleaseClick(int position) {

    }

    @Override
    public void onCheckLoyaltyClick(int position) {

    }

    /**
     * LogModel results are ignored, so the log call in onResultLogin has no visible effect here.
     */
    @Override
    public void onResultLog(boolean success, String logType, String message) {

    }
}
