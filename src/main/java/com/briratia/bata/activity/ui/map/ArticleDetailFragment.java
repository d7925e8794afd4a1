/*
 * Shows the article selected in a shared MapViewModel, fetches up to two related suggestions a
 * second after the view is built, and lets the user add the article or a tapped suggestion to the
 * cart once its barcode is confirmed. Data enters through the MapViewModel observer, which fills
 * the text fields and sets eanNo, the key later used for the suggestion request, the barcode check
 * and the cart call. Request results come back through the LoginListener callbacks: onResultLogin
 * hands valid JSON to handleResponse, which refills the activity-scoped SuggestionListViewModel
 * and opens a bottom sheet listing it. Tapping a suggestion or the add-to-cart button sets
 * frmArticleOrSuggestion and suggestionPosition before showDialog reads them. A scan result
 * arrives in onActivityResult and is kept in intentResult for the dialog's OK button.
 */
package com.briratia.bata.activity.ui.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.session.DefaultItemDecorator;
import com.briratia.bata.activity.ui.session.SessionClickListener;
import com.briratia.bata.cart.CartModel;
import com.briratia.bata.model.SuggestionListDetails;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailFragment extends Fragment implements LoginListener ,SessionClickListener , LogServerListener{

    RecyclerView recyclerView_suggestion_list;
    SuggestionListRecyclerViewAdapter suggestionListRecyclerViewAdapter;
    private BottomSheetLayout bottomSheet;
    SuggestionListViewModel suggestionListViewModel;
    SessionManager sessionManager;
    TextView txt_article_no, txt_article_name, txt_article_size, txt_article_price, txt_article_no_header, txt_article_name_header, txt_article_size_header, txt_article_price_header;
    Typeface mTypeFaceBold, mTypeFace;
    View view;
    Button btn_add_to_cart, btn_best_seller;
    private ProgressDialog progress;
    /**
     * Empty until the MapViewModel observer first fires; after that it holds the first inventory
     * entry's eanNo and is replaced on each new selection.
     */
    String eanNo = "";
    CartModel cartModel;
    LogModel logModel;
    EditText et_ScanValue;
    /**
     * Last scanner result; cleared each time the dialog opens and when a scan is cancelled, so the
     * OK handler only sees a scan taken for the current dialog.
     */
    IntentResult intentResult;
    /**
     * Either "article" or "suggestion"; tells the OK handler which item's code the scan must
     * match.
     */
    String frmArticleOrSuggestion = "";
    /**
     * Index into the shared suggestion list of the row last tapped; only read when
     * frmArticleOrSuggestion is "suggestion".
     */
    int suggestionPosition;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_article_detail, container, false);
        // initControls has to run before setData, because the observer and the delayed request use
        // the views, typefaces, sessionManager and cartModel it creates.
        initControls(view);
        setData();
        return view;
    }

    /**
     * Binds the views and builds the helpers the rest of the fragment shares; an exception here is
     * only printed, and every field not yet assigned at that point stays null.
     */
    private void initControls(View v) {
        try {
            bottomSheet = v.findViewById(R.id.suggestion_bottomSheet);
            txt_article_no = v.findViewById(R.id.txt_article_no);
            txt_article_no_header = v.findViewById(R.id.txt_article_no_header);
            txt_article_name = v.findViewById(R.id.txt_article_name);
            txt_article_size = v.findViewById(R.id.txt_article_size);
            txt_article_price = v.findViewById(R.id.txt_article_price);
            txt_article_size_header = v.findViewById(R.id.txt_article_size_header);
            txt_article_name_header = v.findViewById(R.id.txt_article_name_header);
            txt_article_price_header = v.findViewById(R.id.txt_article_price_header);
            btn_add_to_cart = v.findViewById(R.id.btn_add_to_cart);
            btn_best_seller = v.findViewById(R.id.btn_best_seller);
            sessionManager = new SessionManager(getActivity());
            // Scoped to the activity, so the suggestion list filled here is the same instance that
            // other fragments of the activity get.
            suggestionListViewModel = new ViewModelProvider(requireActivity()).get(SuggestionListViewModel.class);
            logModel = new LogModel(getActivity(), this);
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Please Wait ....");
            progress.setCanceledOnTouchOutside(false);
            cartModel = new CartModel(this);
            btn_add_to_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored barcode that contains the current eanNo sends the article straight
                    // to the cart; a null or empty stored value, or one without eanNo, makes the
                    // user confirm the barcode in the dialog first.
                    if (sessionManager.getPrefBarCode() != null) {
                        if (!sessionManager.getPrefBarCode().contains(eanNo) || sessionManager.getPrefBarCode().length() == 0) {
                            frmArticleOrSuggestion = "article";
                            showDialog();
                        } else {
                            Utils.addToCart(sessionManager, cartModel, getActivity(), eanNo);
                        }
                    } else {
                        frmArticleOrSuggestion = "article";
                        showDialog();
                    }
                }
            });
            btn_best_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current eanNo under the key EANNO to the nav_gallery destination;
                    // before the observer has fired this is still the empty string.
                    Bundle bundle = new Bundle();
                    bundle.putString("EANNO", eanNo);
                    Navigation.findNavController(v).navigate(R.id.nav_gallery, bundle);
                }
            });
            mTypeFace = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/GothamRnd-Light.otf");
            mTypeFaceBold = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/GothamRnd-Medium.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData() {
        try {
            MapViewModel mapViewModel = new ViewModelProvider(requireActivity()).get(MapViewModel.class);
            // Runs for each new selection once the view lifecycle is at least started, and always
            // reads entry 0 of searchedInventory for every field.
            mapViewModel.getSelected().observe(getViewLifecycleOwner(), data -> {
                txt_article_no_header.setTypeface(mTypeFaceBold);
                txt_article_size_header.setTypeface(mTypeFaceBold);
                txt_article_name_header.setTypeface(mTypeFaceBold);
                txt_article_price_header.setTypeface(mTypeFaceBold);
                txt_article_no.setTypeface(mTypeFace);
                txt_article_size.setTypeface(mTypeFace);
                txt_article_name.setTypeface(mTypeFace);
                txt_article_price.setTypeface(mTypeFace);
                // eanNo is set here and nowhere else, so the suggestion request, the barcode check
                // and the cart calls all depend on this observer having run.
                eanNo = data.searchedInventory.get(0).eanNo;
                txt_article_no.setText(data.searchedInventory.get(0).articleNo);
                txt_article_price.setText(data.searchedInventory.get(0).articleMRP);
                txt_article_size.setText(data.searchedInventory.get(0).articleSize);
                txt_article_name.setText(data.searchedInventory.get(0).articleName);
            });
            // LiveData does not deliver to an observer until its view lifecycle is started, which
            // comes after onCreateView, so the one-second delay gives the observer time to set
            // eanNo before the request URL is built; if no value has arrived by then, the request
            // goes out with an empty eanNo.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callSuggestionListAPI();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts text as JSON when it parses as either an object or an array, so "{}" and "[1]" pass
     * while a plain reason such as "Unauthorized" fails.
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
    public void onResultLogin(boolean isSuccess, String message) {
        try {
            // Only a success flag together with parseable JSON takes this branch; a success
            // carrying non-JSON text falls into the failure branch below.
            if (isSuccess && isJSONValid(message)) {
                handleResponse(message);
                // The AddToCart log is sent after any successful JSON result, using a new
                // LogModel; its outcome arrives in onResultLog, which does nothing with it.
                if (Utils.isConnected(getActivity())) {
                    logModel = new LogModel(getActivity(), this);
                    logModel.log("AddToCart");
                } else {
                    Snackbar.make(btn_add_to_cart,
                            getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                hideProgress();
                JSONObject jsonObject = null;
                //Unauthorized request - show the unauthorized dialog instead of the server message
                if(!message.equalsIgnoreCase("Unauthorized") && !message.contains("401")){
                    jsonObject = new JSONObject(message);
                    Snackbar.make(txt_article_name
                            ,jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();

                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                }
                // Both failure kinds end by focusing the add button and showing the auth-failed
                // message.
                btn_add_to_cart.requestFocus();
                Snackbar.make(btn_add_to_cart,
                        getResources().getString(R.string.strAuthFailed), Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the barcode dialog, in which the user either types a code or starts the scanner, and
     * decides on OK whether and what to add to the cart.
     */
    public void showDialog() {
        try {
            // Clearing the last scan here means a scan taken for an earlier dialog cannot satisfy
            // this one.
            intentResult = null;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("Bar Code Details");
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View view = layoutInflater.inflate(R.layout.dialog_scan_detail, null);
            et_ScanValue = view.findViewById(R.id.etScanValue);
            ImageButton img_btn_scan = view.findViewById(R.id.img_scan_article_detail);
            img_btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the scanner; its result comes back through onActivityResult, which
                    // fills et_ScanValue and sets intentResult.
                    Utils.callScan(getActivity());
                }
            });
            alertDialogBuilder.setView(view);
            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                                // The dialog closes before validation, so every rejection below
                                // appears as a snackbar and the user has to open the dialog again
                                // to retry.
                                dialog.cancel();
                                try {

                                    if (et_ScanValue.getText().toString().length() > 0) {
                                        // Typed input with no scan must be at least 23 characters;
                                        // a 22-character entry gets the same prompt as an empty
                                        // field.
                                        if (intentResult == null && et_ScanValue.getText().length() < 23) {
                                            Snackbar.make(txt_article_name, "Please Scan the barcode or enter 23 digit barcode ", Snackbar.LENGTH_SHORT).show();
                                        } else {
                                            // When a scan is present, its contents are checked
                                            // instead of whatever is typed in the field.
                                            if (intentResult != null && (intentResult.getContents().length() > 0)) {
                                                // Compares the first 10 scanned characters, ignoring
                                                // case, with the expected code: for a suggestion
                                                // that is its article_no plus the last three
                                                // characters of eanNo, so article_no 1234567 with
                                                // eanNo ending in 890 expects 1234567890; for the
                                                // article it is eanNo itself, which therefore has to
                                                // be exactly 10 characters to match. A scan shorter
                                                // than 10 characters throws, is caught below, and
                                                // adds nothing.
                                                if ((frmArticleOrSuggestion.equalsIgnoreCase("suggestion") ? suggestionListViewModel.suggestionListDetailsArrayList.get(suggestionPosition).article_no + eanNo.substring(eanNo.length() - 3) : eanNo).equalsIgnoreCase(intentResult.getContents().substring(0, 10))) {
                                                    if (frmArticleOrSuggestion.equalsIgnoreCase("suggestion")) {
                                                        // The suggestion's cart code is built the same way
                                                        // from its own stored eanNo, which
                                                        // setDataForSuggestionList copies from the
                                                        // fragment's eanNo, so it equals the code just
                                                        // compared.
                                                        Utils.addToCart(sessionManager, cartModel, getActivity(), (suggestionListViewModel.suggestionListDetailsArrayList.get(suggestionPosition).article_no
                                                                + suggestionListViewModel.suggestionListDetailsArrayList.get(suggestionPosition).getEanNo().substring(suggestionListViewModel.suggestionListDetailsArrayList.get(suggestionPosition).getEanNo().length() - 3)));
                                                    } else {
                                                        Utils.addToCart(sessionManager, cartModel, getActivity(), eanNo);
                                                    }
                                                } else {
                                                    Snackbar.make(txt_article_name, "Ean no does not match with barcode", Snackbar.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // Reached with no scan and typed text already known
                                                // to be at least 23 characters, or with a scan whose
                                                // contents are empty; the typed text is added
                                                // exactly as entered.
                                                Utils.addToCart(sessionManager, cartModel, getActivity(),et_ScanValue.getText().toString());
                                            }
                                        }
                                    } else {
                                        Snackbar.make(txt_article_name, "Please Scan the barcode or enter 23 digit barcode ", Snackbar.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for results that are not from the scanner; those go to
        // the default handling below.
        intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // A cancelled scan has null contents, so intentResult is cleared to keep the OK
            // handler from treating it as a scan.
            if (intentResult.getContents() == null) {
                Snackbar.make(txt_article_name, "User Cancelled", Snackbar.LENGTH_SHORT).show();
                intentResult = null;
            } else {
                // Copies the scan into the field of the most recently opened dialog, which lets
                // the OK button pass its non-empty check.
                et_ScanValue.setText(intentResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Results of the AddToCart log are ignored.
     */
    @Override
    public void onResultLog(boolean isSuccess, String logType, String message) {

    }

    /**
     * Hides the progress dialog first, then reads responseCode: SUCCESS in any case with a
     * non-empty responseData array builds the suggestion list, an empty array does nothing, and a
     * null responseData shows responseMessage and moves to cart_detail. Any other code only shows
     * responseMessage.
     */
    private void handleResponse(String responseData) {

        try {
            hideProgress();
            JSONObject jsonObject = new JSONObject(responseData);
            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null && responseCode.equalsIgnoreCase("SUCCESS")) {
                if (!jsonObject.isNull("responseData")) {
                    // getJSONArray throws when responseData is not an array; the catch below
                    // prints it and nothing is shown.
                    JSONArray jsonResponseData = jsonObject.getJSONArray("responseData");
                    if (jsonResponseData != null) {
                        if (jsonResponseData.length() > 0) {
                            setDataForSuggestionList(jsonResponseData);
                        }
                    } else {
                        Snackbar.make(txt_article_name, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                        Navigation.findNavController(view).navigate(R.id.cart_detail);
                    }
                } else {
                    Snackbar.make(txt_article_name, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
                    Navigation.findNavController(view).navigate(R.id.cart_detail);
                }
            } else {
                Snackbar.make(txt_article_name, jsonObject.getString("responseMessage"), Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the shared list with one entry per JSON object, so two objects give two rows; a
     * missing articleNo, articleName or articleMRP key throws partway through, leaving the list
     * partly rebuilt and no sheet shown.
     */
    public void setDataForSuggestionList(JSONArray jsonResponseData) {
        try {
            suggestionListViewModel.suggestionListDetailsArrayList.clear();
            for (int i = 0; i < jsonResponseData.length(); i++) {
                JSONObject suggestionObject = jsonResponseData.getJSONObject(i);
                SuggestionListDetails suggestionListDetails = new SuggestionListDetails();
                suggestionListDetails.setArticle_no(suggestionObject.getString("articleNo"));
                suggestionListDetails.setArticle_name(suggestionObject.getString("articleName"));
                // Each suggestion takes the displayed article's eanNo rather than a value from the
                // response; showDialog later uses its last three characters to build that
                // suggestion's barcode.
                suggestionListDetails.setEanNo(eanNo);
                suggestionListDetails.setArticle_price(suggestionObject.getString("articleMRP"));
                suggestionListViewModel.suggestionListDetailsArrayList.add(suggestionListDetails);
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            //Inflating the Layout
            View sheetView = inflater.inflate(R.layout.layout_suggestion, bottomSheet, false);
            // The sheet is shown before suggestionListView runs, because that method looks up the
            // RecyclerView from the fragment's root view, which holds the sheet only after it has
            // been shown.
            bottomSheet.showWithSheetView(sheetView);
            suggestionListView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the sheet's RecyclerView to a new adapter that reports row taps back to this
     * fragment as its SessionClickListener, then observes the shared suggestion LiveData so each
     * list it emits is pushed to that adapter along with the session manager.
     */
    public void suggestionListView(View v) {
        try {
            recyclerView_suggestion_list = v.findViewById(R.id.recycler_view_suggestion);
            recyclerView_suggestion_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            DefaultItemDecorator itemDecorator = new DefaultItemDecorator(10);
            suggestionListRecyclerViewAdapter = new SuggestionListRecyclerViewAdapter(this);
            recyclerView_suggestion_list.setAdapter(suggestionListRecyclerViewAdapter);
            recyclerView_suggestion_list.addItemDecoration(itemDecorator);
            final Observer<ArrayList<SuggestionListDetails>> suggestionListObserver = new Observer<ArrayList<SuggestionListDetails>>() {
                @Override
                public void onChanged(@Nullable ArrayList<SuggestionListDetails> suggestionListDetailsArrayList) {
                    //Add latest suggestions in adapter
                    suggestionListRecyclerViewAdapter.updateSuggestionListDetailsList(suggestionListDetailsArrayList, sessionManager);
                }
            };
            suggestionListViewModel.getSuggestionListDetailsLiveData().observe(getViewLifecycleOwner(), suggestionListObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the user name, shop number and current eanNo to the base string resource, with
     * startPosition 0 and maxResult 2 so only the first two suggestions are requested; for example
     * eanNo 1234567890 ends the query with &eanNo=1234567890&startPosition=0&maxResult=2. The
     * request is sent with the stored access token, and any exception, such as from building the
     * URL, is only printed.
     */
    public void callSuggestionListAPI() {
        try {
            String url = getResources().getString(R.string.strGetSuggestionList)
                    + sessionManager.getUserName()
                    + "&shopNo="
                    + sessionManager.getUserProfile().getShopNo()
                    + "&eanNo="
                    + eanNo
                    + "&startPosition="
                    + 0
                    + "&maxResult="
                    + 2;
            cartModel.getSuggestionListAPI(url, sessionManager.getAccessToken());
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
    public void onCheckLoyaltyClick(int position) {

    }

    @Override
    public void onSessionClick(int position) {
        // A suggestion row tap records the mode and row index that the OK handler reads, so both
        // must be set before showDialog opens.
        frmArticleOrSuggestion = "suggestion";
        suggestionPosition = position;
        showDialog();
    }

    /**
     * Loyalty and release clicks from the shared listener interface do nothing on this screen.
     */
    @Override
    public void onSessionReleaseClick(int position) {

    }
}
