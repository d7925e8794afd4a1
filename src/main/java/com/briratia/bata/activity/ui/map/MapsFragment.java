/*
 * Runs a map screen that looks up where an article is in stock. The user types or scans a code,
 * refreshAPI asks the server for stock in one size or in all sizes, and handleJSON parses the JSON
 * reply into ShopData entries, each holding its inventory rows. showPointers then draws one
 * rendered marker per shop, with the user's own shop from the saved profile drawn differently.
 * Tapping a marker publishes the shop to a MapViewModel shared across the activity. It then opens
 * a detail or home-delivery bottom sheet, shows an alert, or navigates to the article detail
 * destination, depending on size mode, stock and whether an employee code is stored in the
 * session. The shop list, mSearchString, sizeType and mMap are shared by nearly every handler;
 * mMap exists only after onMapReady, so every path that clears or draws markers needs the map to
 * have loaded first.
 */
package com.briratia.bata.activity.ui.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.ui.order.OrderFormActivity;
import com.briratia.bata.bottomlist.MyAdapter;
import com.briratia.bata.bottomlist.SearchedInventory2;
import com.briratia.bata.dialogs.CustomDialogCovid;
import com.briratia.bata.location.LocationManagerInterface;
import com.briratia.bata.model.Cart;
import com.briratia.bata.model.CovidForm;
import com.briratia.bata.model.NotificationData;
import com.briratia.bata.model.ShopData;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.network.NetworkModel;
import com.briratia.bata.network.ServerListener;
import com.briratia.bata.utils.CommonMethods;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.briratia.bata.wishlist.WishListModel;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapsFragment extends Fragment implements OnMapReadyCallback, LocationManagerInterface, GoogleMap.OnMarkerClickListener, LogServerListener, ServerListener, LoginListener, CustomDialogCovid.DialogCovidListener {

    /**
     * Tag used for every log call in this fragment.
     */
    public static final String TAG = "MapsFragment";
    /**
     * Prefix of every marker title; onMarkerClick strips it to get the shop number back, so
     * "Store: 1234" becomes "1234".
     */
    public static final String KEY_STORE = "Store: ";
    public static final String KEY_LOGIN = "KEY_LOGIN";
    View mView;
    CustomDialogCovid customDialogCovid;
    public  Context appContext;
    ArrayAdapter<String> adapter;
    /**
     * Holds either "Single Size" or "All Size"; refreshAPI uses it to pick the request,
     * onMarkerClick uses it to pick the sheet layout, and it is passed on to the order form.
     */
    private String sizeType;
    /**
     * Modal wait dialog opened by showProgress and closed by hideProgress, by onResult and by
     * onDestroy.
     */
    private ProgressDialog progress;
    Typeface mTypeFace, mTypeFaceBold;
    /**
     * Stays null until onMapReady runs, so clearing or adding markers before that point throws.
     */
    public GoogleMap mMap;
    IntentResult intentResult;
    /**
     * Shops from the latest parsed search reply; handleJSON rebuilds it, getByShopNo searches it
     * and showPointers draws one marker per entry.
     */
    ArrayList<ShopData> list = new ArrayList<>();
    /**
     * Latest text reported by onQueryTextChange; it stays null until that listener first fires,
     * and search, delivery, wishlist and notification requests all read it.
     */
    private String mSearchString, mUserId, mPassword;
    LinearLayout search_layout;
    private Toolbar mToolbar;
    private TextView tv_title, tv_shop_no, tv_username;
    private ImageView mLogout, btn_covid, btn_notification;
    private SearchView searchView;
    private ImageButton img_btn_scan;
    private ProgressBar progress_notification;
    private BottomSheetLayout mBottomSheet;
    /**
     * Set to true only when the server reports no stock in nearby stores and reset to false on a
     * successful reply; with an empty list it makes a marker tap offer home delivery instead of
     * "Data not available".
     */
    boolean validArticleSearched;
    private UserProfile profile;
    /**
     * Local copy of the saved search suggestions that updateAutocomplete rebuilds in place.
     */
    List<String> itemArrayList = new ArrayList<>();
    NetworkModel networkModel;
    LogModel logModel;
    MapModel mapModel;
    WishListModel wishListModel;
    MapViewModel mapViewModel;
    private TextView txt_title;
    SessionManager sessionManager;
    /**
     * True when every character passes Character.isDigit, so "0123" gives true and "12a" gives
     * false; an empty string also gives true because the loop never runs.
     */
    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }


    /**
     * Linear scan that compares each entry's shopLatitude with the exact string and returns the
     * first matching index. For latitudes ["1.5", "2.5"], searching "2.5" gives 1. It returns 0
     * both for a match in the first element and when nothing matches, including on an empty list.
     */
    public static int search(String searchStr, ArrayList<SearchedInventory2> aList) {
        boolean found = false;
        int index = 0;

        while (!found && index < aList.size()) {
            if (aList.get(index).shopLatitude.equals(searchStr)) {
                found = true;
            } else
                index++;
        }

        return found ? index : 0;
    }

    /**
     * Builds the session manager first because initHeader and init both read it, and loads the
     * typefaces before initHeader applies them. Each model receives this fragment as its listener,
     * which is how results come back into the callbacks below. The MapViewModel is scoped to the
     * activity, so other destinations of the same activity see the shop chosen in onMarkerClick.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_maps, container, false);
        sessionManager = new SessionManager(getActivity());
        mapModel = new MapModel(this);
        wishListModel = new WishListModel(this);
        logModel = new LogModel(getActivity(), this);
        networkModel = new NetworkModel(getActivity(), this);
        mapViewModel = new ViewModelProvider(requireActivity()).get(MapViewModel.class);
        mTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GothamRnd-Medium.otf");
        initHeader(mView);
        init(mView);
        setViews();
        return mView;
    }

    /**
     * Wires the search bar, the scan button, the size radio group and the map. It is called from
     * onCreateView after initHeader, so sessionManager and the typefaces are already set.
     */
    private void init(View mView) {
        appContext = getActivity();

        // The dialog ignores taps outside it, so a request in flight can't be hidden by a stray
        // touch.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait ....");
        progress.setCanceledOnTouchOutside(false);

        RadioGroup rg = mView.findViewById(R.id.radioGroup);
        // Single Size is the starting mode until the radio group reports a change.
        sizeType = "Single Size";

        search_layout = mView.findViewById(R.id.search_layout);
        searchView = mView.findViewById(R.id.search);
        img_btn_scan = mView.findViewById(R.id.img_scan);
        mBottomSheet = mView.findViewById(R.id.bottomsheet);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Please Enter EAN No.");

        if (!searchView.isFocused()) {
            searchView.clearFocus();
        }
        // With a stored employee code, the scan button is shown and the row splits 0.9 to search
        // and 0.1 to scan within a weight sum of 1.0. Without one, the scanner is removed and the
        // search view takes the whole weight.
        if (sessionManager.getEmpCode().length() != 0 && !sessionManager.getEmpCode().equalsIgnoreCase("") && sessionManager.getEmpCode() != null && sessionManager.getEmpCode().length() != 0) {

            img_btn_scan.setVisibility(View.VISIBLE);
            search_layout.setWeightSum(1.0f);

            LinearLayout.LayoutParams searchParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            searchParam.weight = 0.9f;

            LinearLayout.LayoutParams scanParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            scanParam.weight = 0.1f;

            searchView.setLayoutParams(searchParam);
            img_btn_scan.setLayoutParams(scanParam);


        } else {
            img_btn_scan.setVisibility(View.GONE);

            search_layout.setWeightSum(1.0f);

            LinearLayout.LayoutParams searchParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            searchParam.weight = 1f;
            searchView.setLayoutParams(searchParam);

        }

        // The map loads asynchronously; onMapReady receives it later and only then sets mMap.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);//setup the map

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch (checkedId) {
                    // Changing mode searches again only when the current text is exactly 10
                    // characters, so a partly typed code doesn't send a request.
                    case R.id.radioButtonArticleNo:
                        sizeType = "All Size";
                        if (mSearchString != null && mSearchString.length() == 10) {
                            Log.e(TAG, "Calling API for All Size");
                            refreshAPI();
                        }
                        break;
                    case R.id.radioButtonEANno:
                        sizeType = "Single Size";
                        if (mSearchString != null && mSearchString.length() == 10) {
                            Log.e(TAG, "Calling API for Single Size");
                            refreshAPI();
                        }
                        break;
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Validates on submit: empty text or fewer than 10 characters shows an alert and
                // resets the map to the own shop. Returning false lets the SearchView also run its
                // default submit handling.
                if (mSearchString.length() == 0) {
                    setAlertDialog(getResources().getString(R.string.strAlertForEANNo));
                    setDefaultLocation();
                } else {
                    if (mSearchString.length() < 10) {
                        setAlertDialog(getResources().getString(R.string.strAlertForTenDigit));
                        setDefaultLocation();
                    } else {
                        // Signed in with an employee code, a search needs a selected customer
                        // session, identified by its stored mobile number; otherwise the
                        // no-session dialog opens. Without an employee code the search runs
                        // directly.
                        if (!sessionManager.getEmpCode().equalsIgnoreCase("") && !sessionManager.getEmpCode().isEmpty() && sessionManager.getEmpCode() != null) {

                            if (sessionManager.getPrefSessionMobileNo() != null && sessionManager.getPrefSessionMobileNo().length() != 0) {
                                refreshAPI();
                            } else {
                                showNoSessionFoundDialog();
                            }

                        } else {
                            refreshAPI();
                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only records the text; no request is sent until submit, a scan or a mode change.
                mSearchString = newText;
                return false;
            }
        });
        img_btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs a selected customer session because the scanned code feeds later
                // wishlist and order requests tied to that session.
                if (sessionManager.getPrefSessionMobileNo() != null && sessionManager.getPrefSessionMobileNo().length() != 0) {
                    Utils.callScan(getActivity());
                } else {
                    showNoSessionFoundDialog();
                }
            }
        });

    }

    /**
     * Dialog that can't be dismissed without pressing OK; OK navigates to the session destination
     * so a customer session can be chosen before searching.
     */
    public void showNoSessionFoundDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("No Session Found");
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.strPleaseSelectSessionToSearch))
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    Navigation.findNavController(mView).navigate(R.id.nav_session);
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for request codes that are not a scan result, and those
        // are passed on to super.
        intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // Null contents mean the scan was cancelled.
            if (intentResult.getContents() == null) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                // The full scanned code is saved to the session; callAddToWishListAPI sends it as
                // the barcode.
                sessionManager.setBarCode(intentResult.getContents());
                // Only codes longer than 10 characters start a search, using their first 10; a
                // 13-character scan "1234567890123" searches "1234567890". Codes of 10 or fewer
                // characters are saved but not searched.
                if (intentResult.getContents().length() > 10) {
                    searchView.setQuery(intentResult.getContents().substring(0, 10), false);
                    refreshAPI();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the stored user id, password and profile and fills the toolbar. The profile must be
     * present, because its shop number is shown straight away and later drives setDefaultLocation
     * and the marker colours.
     */
    public void initHeader(View mView) {
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();
        mToolbar = mView.findViewById(R.id.toolbar);
        tv_title = mView.findViewById(R.id.tv_title);
        mLogout = mView.findViewById(R.id.logout);

        btn_covid = mView.findViewById(R.id.btn_covid);
        btn_covid.setVisibility(View.VISIBLE);

        tv_title.setTypeface(mTypeFaceBold);
        tv_title.setText(this.getResources().getString(R.string.title_activity_maps));



        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showLogoutDialog(getActivity());
            }
        });

        btn_covid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCovidForm();
            }
        });

        tv_shop_no = mView.findViewById(R.id.tv_shop_no);
        tv_username = mView.findViewById(R.id.tv_username);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);
        tv_shop_no.setText("Shop No: " + profile.getShopNo());
        tv_username.setText("User Id: " + mUserId);


        TextView tv_emp = mView.findViewById(R.id.tv_emp);
        tv_emp.setTypeface(mTypeFace);
        tv_emp.setVisibility(View.GONE);

        TextView tv_emp_name = mView.findViewById(R.id.tv_emp_name);
        tv_emp_name.setTypeface(mTypeFace);
        tv_emp_name.setVisibility(View.GONE);


        // The employee id and name rows stay hidden unless a non-empty employee code is stored;
        // the name is written only when one exists.
        String empCode = sessionManager.getEmpCode();
        String empName = sessionManager.getEmpName();
        boolean emp_status = (empCode != null && !empCode.isEmpty());
        if (emp_status) {
            tv_emp.setVisibility(View.VISIBLE);
            tv_emp.setText("Emp Id: " + empCode);
            tv_emp_name.setVisibility(View.VISIBLE);
            if (empName != null) {
                tv_emp_name.setText(empName);
            }
        }
    }

    /**
     * Clears all markers before asking again, so old results never mix with new ones; when offline
     * the map is left empty and a snackbar is shown.
     */
    public void refreshAPI() {
        mMap.clear();
        searchView.clearFocus();
        if (Utils.isConnected(getActivity())) {
            // Single Size needs at least 10 characters; All Size is tried above 7. Both send only
            // the first 10 characters, so "12345678901" goes out as "1234567890", and mapModel is
            // handed to the request along with the code.
            if (sizeType.equalsIgnoreCase("Single Size")) {
                if (mSearchString.length() >= 10) {
                    networkModel.getSingleSize(mSearchString.substring(0, 10), mapModel);
                }
            } else if (mSearchString.length() > 7) {
                networkModel.getAllSize(mSearchString.substring(0, 10), mapModel);
            }
        } else {
            Snackbar.make(searchView, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancelable alert whose OK also closes the bottom sheet, so an alert raised from a sheet flow
     * leaves no sheet behind.
     */
    private void setAlertDialog(String strMessage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder
                .setMessage(strMessage)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mBottomSheet.dismissSheet();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reloads the cached credentials and profile from the session, as initHeader does on creation.
     */
    private void getSharedPrefData() {
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();
    }

    public void onDestroy() {
        super.onDestroy();

        // Cancels a dialog that is still showing so it isn't left attached after the fragment is
        // gone.
        if (progress != null && progress.isShowing()) {
            progress.cancel();
        }
    }

    /**
     * Resets the map to a single red marker on the own shop, using the profile coordinates, which
     * must parse as doubles. The marker title uses KEY_STORE like the search markers do, but taps
     * reach onMarkerClick only after showPointers has registered the listener.
     */
    private void setDefaultLocation() {
        mMap.clear();
        LatLng myShopLatLng = new LatLng(Double.parseDouble(profile.getShopLatitude()), Double.parseDouble(profile.getShopLongitude()));
        mMap.addMarker(new MarkerOptions().title(KEY_STORE + profile.getShopNo()).icon(bitmapDescriptorFromVector(getActivity(), R.drawable.ic_red_pointer)).position(myShopLatLng));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myShopLatLng, 15));
        // Zoom in, animating the camera.
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        // Zoom to level 15, animating with a duration of 2 seconds.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
    }

    /**
     * Case-insensitive linear search of list by shop number that returns the first match or null;
     * handleJSON uses it to merge rows of one shop and onMarkerClick uses it to resolve a tapped
     * marker.
     */
    public ShopData getByShopNo(String mShopNo) {
        for (ShopData shopData : list) {
            if (shopData.shopNo.equalsIgnoreCase(mShopNo)) {
                Log.w(TAG, "Shop Exists: " + shopData.shopNo);
                return shopData;
            }
        }
        return null;
    }

    /**
     * Replaces the contents of list in place, so the same list object stays shared.
     */
    void replaceList(List<ShopData> lst) {
        list.clear();
        list.addAll(lst);
    }

    /**
     * Draws a vector drawable into an ARGB_8888 bitmap at its intrinsic size, because marker icons
     * are built from bitmaps.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap becomes usable here; the own-shop marker is the first thing drawn.
        mMap = googleMap;
        setDefaultLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Strips KEY_STORE from the title to get the shop number; if no shop in list matches,
        // shopData is null and null is what the view model receives.
        ShopData shopData = getByShopNo(marker.getTitle().replace(KEY_STORE, ""));
        mapViewModel.select(shopData);
        Log.e(TAG, "marker.getTitle(): " + marker.getTitle());
        if (sessionManager.getEmpCode() != null || sessionManager.getEmpCode().length() > 0) {
            //marker details as per selected size type SingleSize or AllSize
            if (sizeType.equalsIgnoreCase("Single Size")) {
                // Single Size mode. Empty list after a "no nearby stock" reply offers home
                // delivery; any other empty list says "Data not available". For the own shop, low
                // stock offers delivery and higher stock shows details or article detail. For
                // other shops, users with an employee code go to article detail and the rest get
                // the detail sheet.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_single_size_desc, mBottomSheet, false);
                String empCode = sessionManager.getEmpCode();
                boolean emp_status = (empCode != null && !empCode.isEmpty());
                // This state comes from the "Stock not found in nearbystores!" reply, which
                // cleared the list but found the article valid.
                if (list.size() == 0 && validArticleSearched) {
                    Log.e(TAG, "list.size()==0 && validArticleSearched");
                    /*Condition to check if Employee Code is available in preferences or not*/
                    if (emp_status) {
                        View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delivery, mBottomSheet, false);
                        mBottomSheet.showWithSheetView(deliveryView);
                        homeDeliveryView(deliveryView);
                    } else {
                        setAlertDialog("Login with employee code to enable home delivery option.");
                    }
                } else if (list.size() == 0) {
                    Log.e(TAG, "list.size()==0");
                    setAlertDialog("Data not available");
                } else if (shopData.shopNo.equalsIgnoreCase(profile.getShopNo())) {

                    // A total of 0 or 1 at the own shop counts as not enough to sell from the
                    // shelf, so delivery is offered: stock 1 gives the delivery sheet, stock 2
                    // gives the detail path.
                    if (shopData.getTotalStock() == 0 || shopData.getTotalStock() ==1) {
                        /*Condition to check if Employee Code is available in preferences or not*/
                        if (emp_status) {
                            View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delivery, mBottomSheet, false);
                            mBottomSheet.showWithSheetView(deliveryView);
                            homeDeliveryView(deliveryView);
                        } else {
                            setAlertDialog("Login with employee code to enable home delivery option.");
                        }

                    }
                    else {
                        // Users without an employee code get the read-only detail sheet, with the
                        // flag marking it as their own shop; employee users go to the article
                        // detail destination instead.
                        if (!emp_status) {
                            mBottomSheet.showWithSheetView(view);
                            markerDetailsSingleSize(view, shopData, true, emp_status);
                        } else {
                            NavController navController = Navigation.findNavController(mView);
                            navController.navigate(R.id.article_detail);

                        }
                    }
                } else {
                    if (emp_status) {
                        NavController navController = Navigation.findNavController(mView);
                        navController.navigate(R.id.article_detail);
                    } else {
                        mBottomSheet.showWithSheetView(view);
                        markerDetailsSingleSize(view, shopData, false, emp_status);
                    }
                }
            } else {
                // All Size mode. The own shop with zero stock is told to search by single size for
                // delivery; any other shop, or the own shop with stock, gets the all-size sheet.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_all_size_desc, mBottomSheet, false);
                if (list.size() == 0) {
                    Log.e(TAG, "list.size()==0");
                    setAlertDialog("Data not available");
                } else if (shopData.shopNo.equalsIgnoreCase(profile.getShopNo())) {
                    if (shopData.getTotalStock() == 0) {
                        setAlertDialog("You can search for single size if you want home delivery option");
                    } else {
                        mBottomSheet.showWithSheetView(view);
                        markerDetailsAllSize(view, shopData, true);
                    }
                } else {
                    mBottomSheet.showWithSheetView(view);
                    markerDetailsAllSize(view, shopData, false);
                }
            }
        }
        // Returning false lets the map also run its default marker behaviour, moving the camera to
        // the marker and opening its info window.
        return false;
    }

    /**
     * Fills the home-delivery sheet for the current search string. "Yes" opens the order form with
     * the code and size mode, and "No" saves the article to the wishlist. "No" is hidden without
     * an employee code, and "Yes" checks the code again before acting.
     */
    private void homeDeliveryView(View view) {
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        TextView tv_article = view.findViewById(R.id.tv_article);
        Button btn_add_to_wish_list = view.findViewById(R.id.btn_add_to_wish_list);
        tv_article.setText("Article : " + mSearchString);

        if (sessionManager.getEmpCode().equalsIgnoreCase("") || sessionManager.getEmpCode().isEmpty() || sessionManager.getEmpCode().length() == 0 || sessionManager.getEmpCode() == null) {
            tv_no.setVisibility(View.GONE);
        } else {
            tv_no.setVisibility(View.VISIBLE);
        }

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sessionManager.getEmpCode().equalsIgnoreCase("") || sessionManager.getEmpCode().isEmpty() || sessionManager.getEmpCode().length() == 0 || sessionManager.getEmpCode() == null) {
                    setAlertDialog("Login with employee code to enable home delivery option.");
                } else {
                    mBottomSheet.dismissSheet();
                    OrderFormActivity.openActivityOrder(getActivity(), mSearchString, sizeType);
                }
            }
        });
        btn_add_to_wish_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opens before the request and the sheet closes, so the wait
                // dialog covers the wishlist call.
                showProgress();
                mBottomSheet.dismissSheet();
                callAddToWishListAPI();
            }
        });
    }

    /**
     * Builds the wishlist request from session values: user, own shop, customer mobile, employee
     * code and session id, with the first 10 characters of the search as the EAN. The barcode is
     * the scanned code when one is stored, otherwise the same 10 characters. Any exception, for
     * example a search string shorter than 10 characters, is only printed, so no request is sent.
     */
    public void callAddToWishListAPI() {

        try {


            Cart wishListRequest = new Cart();
            wishListRequest.setUserName(sessionManager.getUserName());
            wishListRequest.setShopNo(sessionManager.getUserProfile().getShopNo());
            wishListRequest.setCustomerMobile(sessionManager.getPrefSessionMobileNo());
            wishListRequest.setEanNo(mSearchString.substring(0, 10));
            wishListRequest.setSmCode(sessionManager.getEmpCode());
            wishListRequest.setSessionId(sessionManager.getPrefSessionId());


            if (sessionManager.getPrefBarCode() == null) { //If Null then assign articleNo

                wishListRequest.setBarcode(mSearchString.substring(0, 10));
            } else {
                wishListRequest.setBarcode(sessionManager.getPrefBarCode());
            }
            String strServiceName = getResources().getString(R.string.strAddToWishList);
            wishListModel.addToWishListAPI(strServiceName, sessionManager.getAccessToken(), wishListRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the single-size sheet from the shop and its first inventory row only, with the
     * quantity from getTotalStock. An empty inventory makes get(0) throw, and the exception is
     * swallowed, leaving the later fields unfilled. The notification button and spinner are kept
     * in fields so sendNotification and the response handlers can change them.
     */
    private void markerDetailsSingleSize(View view, ShopData shopData, boolean itsMyOwn, boolean empStatus) {
        Log.e(TAG, "markerDetailsSingleSize()");
        try {
            TextView txtViewArticleName = view.findViewById(R.id.txtViewArticleName);
            TextView txtViewAvailableQuantity = view.findViewById(R.id.txtViewAvailableQuantity);
            TextView txtSize = view.findViewById(R.id.txtSize);
            TextView txtShopNo = view.findViewById(R.id.txtShopNo);
            TextView txtMRP = view.findViewById(R.id.txtMRP);
            TextView txtMobileNo = view.findViewById(R.id.txtMobileNo);

            TextView txtViewEANNo = view.findViewById(R.id.txtViewEANNo);

            TextView txtShopNameValue = view.findViewById(R.id.txtShopNameValue);
            TextView txtShopNoValue = view.findViewById(R.id.txtShopNoValue);
            TextView txtEanValue = view.findViewById(R.id.txtEanValue);
            TextView txtArticleNameValue = view.findViewById(R.id.txtArticleNameValue);
            TextView txtAvailableQuantityValue = view.findViewById(R.id.txtAvailableQuantityValue);
            TextView txtSizeValue = view.findViewById(R.id.txtSizeValue);
            TextView txtMRPValue = view.findViewById(R.id.txtMRPValue);
            TextView txtMobileNoValue = view.findViewById(R.id.txtMobileNoValue);


            txtViewArticleName.setTypeface(mTypeFaceBold);
            txtViewAvailableQuantity.setTypeface(mTypeFaceBold);
            txtSize.setTypeface(mTypeFaceBold);
            txtShopNo.setTypeface(mTypeFaceBold);
            txtMRP.setTypeface(mTypeFaceBold);
            txtMobileNo.setTypeface(mTypeFaceBold);
            txtViewEANNo.setTypeface(mTypeFaceBold);
            txtShopNameValue.setTypeface(mTypeFaceBold);

            txtArticleNameValue.setTypeface(mTypeFace);
            txtAvailableQuantityValue.setTypeface(mTypeFace);
            txtSizeValue.setTypeface(mTypeFace);
            txtShopNoValue.setTypeface(mTypeFaceBold);
            txtMRPValue.setTypeface(mTypeFace);
            txtEanValue.setTypeface(mTypeFace);
            txtMobileNoValue.setTypeface(mTypeFace);

            txtShopNameValue.setText("Store Name : " + shopData.shopName);
            txtShopNoValue.setText("Store Id : " + shopData.shopNo);

            txtEanValue.setText(shopData.searchedInventory.get(0).eanNo);
            txtArticleNameValue.setText(shopData.searchedInventory.get(0).articleName);
            txtAvailableQuantityValue.setText("" + shopData.getTotalStock());
            txtSizeValue.setText(shopData.searchedInventory.get(0).articleSize);
            txtMRPValue.setText(shopData.searchedInventory.get(0).articleMRP);
            txtMobileNoValue.setText(shopData.phoneNumber);

            // Tapping the number opens the dialer with it filled in.
            txtMobileNoValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCall(shopData.phoneNumber);
                }
            });

            progress_notification = view.findViewById(R.id.progress_notification);
            progress_notification.setVisibility(View.INVISIBLE);

            btn_notification = view.findViewById(R.id.btn_notification);
            btn_notification.setVisibility(View.INVISIBLE);

            btn_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "Disabled", Toast.LENGTH_SHORT).show();
                }
            });

            // The notification button appears only for the user's own shop and only when an
            // employee code is present.
            if (itsMyOwn && empStatus) {
                btn_notification.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the spinner, then hides both the spinner and the button after 5000 ms. It uses the
     * views saved by markerDetailsSingleSize, so it needs a single-size sheet to have been built
     * first.
     */
    public void sendNotification(){
        progress_notification.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_notification.setVisibility(View.INVISIBLE);
                progress_notification.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }
    /**
     * Sends a notification of type "searched" for the current search string and own shop through
     * mapModel, using the session's user name and access token.
     */
    public void sendNotification2() {
        String userName = sessionManager.getUserName();
        sessionManager.getPassword();

        String strServiceName = getResources().getString(R.string.strSendNotificationAPI);

        NotificationData notificationData = new NotificationData();
        notificationData.setUserName(userName);
        notificationData.setEanNo(mSearchString);
        notificationData.setShopNo(sessionManager.getUserProfile().getShopNo());
        notificationData.setType("searched");
        mapModel.sendNotification(sessionManager.getAccessToken(), strServiceName, notificationData);
    }

    /**
     * Sends the notification directly with Retrofit and Gson, using base and path values from
     * APIClient and a client built for this one call. The Basic header is base64 of
     * "username:password" without line wraps, so "u:p" gives "Basic dTpw".
     */
    public void sendNotification2(String username, String password, String url, NotificationData notification) {

       try{

           progress_notification.setVisibility(View.VISIBLE);
           String mBaseUrl = APIClient.getBaseURL(url);
           String mApiUrl = APIClient.getAPIurl(url);
           String auth = Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
           String authHeader = "Basic " + auth;

           System.out.println("body: " + notification.toString());
           Retrofit retrofit = new Retrofit.Builder()
                   .baseUrl(mBaseUrl)
                   .addConverterFactory(GsonConverterFactory.create())
                   .build();

           API api = retrofit.create(API.class);
           Call<JsonObject> call = api.sendNotification(mApiUrl, authHeader, notification);
           // Retrofit on Android delivers these callbacks on the main thread, which is why they
           // can change views and show toasts directly.
           call.enqueue(new Callback<JsonObject>() {
               @Override
               public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                   int statusCode = response.code();
                   String errorBody = "";
                   Log.e(TAG, "response.code(): " + statusCode);
                   Log.e(TAG, "response.message(): " + response.message());
                   hideProgress();
                   // On HTTP 200, a SUCCESS key hides the button because the job is done; an ERROR
                   // key or an empty body shows the button again so the user can retry.
                   if (statusCode == HttpURLConnection.HTTP_OK) {
                       JsonObject body = response.body();
                       Log.e(TAG, "response.body(): " + response.body());
                       if (response.isSuccessful() && body != null) {
                           if (body.has("SUCCESS")) {
                               String success = body.get("SUCCESS").getAsString();
                               btn_notification.setVisibility(View.INVISIBLE);
                               progress_notification.setVisibility(View.INVISIBLE);
                               Toast.makeText(getActivity(), success, Toast.LENGTH_SHORT).show();

                           } else if (body.has("ERROR")) {
                               String error = body.get("ERROR").getAsString();
                               btn_notification.setVisibility(View.VISIBLE);
                               progress_notification.setVisibility(View.INVISIBLE);
                               Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                           }
                       } else {
                           btn_notification.setVisibility(View.VISIBLE);
                           progress_notification.setVisibility(View.INVISIBLE);
                           Toast.makeText(getActivity(), "response error", Toast.LENGTH_SHORT).show();
                       }

                   } else {
                       // An empty status message falls back to the code, so a 500 with no message
                       // logs "Response Code: 500".
                       errorBody = response.message();
                       if (errorBody.length() == 0) {
                           errorBody = "Response Code: " + statusCode;
                       }
                       Log.e(TAG, errorBody);
                       btn_notification.setVisibility(View.VISIBLE);
                       progress_notification.setVisibility(View.INVISIBLE);
                       Toast.makeText(getActivity(), "Server error!", Toast.LENGTH_SHORT).show();

                   }
               }

               @Override
               public void onFailure(Call<JsonObject> call, Throwable t) {
                   hideProgress();
                   // Uses the exception message when there is one, otherwise "Server error", and
                   // shows the button again for a retry.
                   String msg = "Server error";
                   if (t.getMessage() != null) {
                       msg = t.getMessage();
                   }
                   Log.e(TAG, msg);
                   btn_notification.setVisibility(View.VISIBLE);
                   progress_notification.setVisibility(View.INVISIBLE);
                   Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
               }
           });
       } catch (Exception e) {
           hideProgress();
           e.printStackTrace();
           btn_notification.setVisibility(View.VISIBLE);
           progress_notification.setVisibility(View.INVISIBLE);
           Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Fills the all-size sheet: store and article header from the first inventory row, then every
     * inventory row of the shop in a RecyclerView. The rows are copied into a new list so the
     * adapter doesn't hold the ShopData's own list. Exceptions are printed and the sheet stays
     * partly filled.
     */
    private void markerDetailsAllSize(View view, ShopData shopData, boolean myShop) {
        Log.e(TAG, "markerDetailsAllSize()");
        try {
            TextView txtViewStoreNameAllSize = view.findViewById(R.id.txtViewStoreNameAllSize);
            TextView txtStoreIDAllSize = view.findViewById(R.id.txtStoreIDAllSize);
            TextView txtViewArticleNoAllSize = view.findViewById(R.id.txtViewArticleNoAllSize);
            TextView txtViewArticleNameAllSize = view.findViewById(R.id.txtViewArticleNameAllSize);

            TextView txtViewArticleNoValueAllSize = view.findViewById(R.id.txtViewArticleNoValueAllSize);
            TextView txtArticleNameValueAllSize = view.findViewById(R.id.txtArticleNameValueAllSize);
            TextView txtContactNoValueAllSize = view.findViewById(R.id.txtContactNoValueAllSize);


            TextView txtSizeAllSize = view.findViewById(R.id.txtSizeAllSize);
            TextView txtQuantityAllSize = view.findViewById(R.id.txtQuantityAllSize);
            TextView txtMRPAS = view.findViewById(R.id.txtMRPAS);

            TextView txtViewContactNoAllSize = view.findViewById(R.id.txtViewContactNoAllSize);

            txtViewStoreNameAllSize.setTypeface(mTypeFaceBold);
            txtStoreIDAllSize.setTypeface(mTypeFaceBold);
            txtViewArticleNoAllSize.setTypeface(mTypeFaceBold);
            txtViewArticleNameAllSize.setTypeface(mTypeFaceBold);

            txtViewArticleNoValueAllSize.setTypeface(mTypeFace);
            txtArticleNameValueAllSize.setTypeface(mTypeFace);



            txtViewContactNoAllSize.setTypeface(mTypeFaceBold);
            txtContactNoValueAllSize.setTypeface(mTypeFace);

            txtSizeAllSize.setTypeface(mTypeFace);
            txtQuantityAllSize.setTypeface(mTypeFace);
            txtMRPAS.setTypeface(mTypeFace);

            txtViewStoreNameAllSize.setText("Store Name : " + shopData.shopName);
            txtStoreIDAllSize.setText("Store Id : " + shopData.shopNo);
            txtViewArticleNoValueAllSize.setText(shopData.searchedInventory.get(0).articleNo);
            txtArticleNameValueAllSize.setText(shopData.searchedInventory.get(0).articleName);

            txtContactNoValueAllSize.setText(shopData.phoneNumber);
            txtContactNoValueAllSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCall(shopData.phoneNumber);
                }
            });

            List<SearchedInventory2> searchedInventory = new ArrayList<>();
            searchedInventory.clear();
            searchedInventory.addAll(shopData.searchedInventory);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            MyAdapter myAdapter = new MyAdapter(searchedInventory);
            recyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission;
     * both branches start it with the same tel: URI. Failures such as having no dialer app show a
     * toast.
     */
    private void onCall(String mobileno) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + mobileno));
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileno)));
            } else {
                startActivity(callIntent);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Exception :" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void locationFetched(Location mLocation, Location oldLocation, String provider, String valueLongAlt) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Handles a server result string and always closes the wait dialog first. Failures look like
     * "failed-reason": text after the first dash that contains "401" opens the unauthorized dialog
     * after one second; any other reason shows a snackbar. "failed-Unauthorized" shows the
     * snackbar and then also the dialog. A "failed" result with no dash shows nothing.
     */
    @Override
    public void onResult(boolean status, String result) {
        hideProgress();
        Log.d(TAG, "result>>>" + result);
        if (result.contains("failed")) {
            String arr[] = result.split("-");
            if (arr.length > 1) {
                if (arr[1].contains("401")) {
                    searchView.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                } else {
                    Snackbar.make(searchView, arr[1], Snackbar.LENGTH_SHORT).show();
                }
                if (arr[1].equalsIgnoreCase("Unauthorized")) {
                    searchView.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                }
            }
        } else {
            // handleJSON draws the markers itself; a non-empty return becomes an alert and resets
            // the map, and an empty one logs the search as a SearchForm event when online.
            String res = handleJSON(result);
            System.out.println("Response generated: " + res);
            if (res.length() > 0) {
                setAlertDialog(res);
                setDefaultLocation();
            } else {
                if (Utils.isConnected(getActivity())) {
                    logModel.log("SearchForm", mSearchString);
                } else {
                    Snackbar.make(searchView, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
                }
            }
            Log.w(TAG, "Response: " + result);
        }
    }


    /**
     * Adds the current search to the saved suggestions only if the local list lacks it, then
     * reloads the list from the session. It mutates itemArrayList in place and only calls
     * notifyDataSetChanged, so it relies on adapter wrapping that same list.
     */
    public void updateAutocomplete() {
        //Method for AutoComplete Search

        if (!itemArrayList.contains(mSearchString)) {
            sessionManager.addSuggestion(mSearchString);
            itemArrayList.clear();
            itemArrayList.addAll(sessionManager.getSuggestions());
            adapter.notifyDataSetChanged();
            Log.w(TAG, "notifyDataSetChanged");
        } else {
            Log.w(TAG, "itemArrayList.contains(mSearchString): " + mSearchString);
        }
    }

    /**
     * A true status with a parseable JSON object or array goes to handleResponse, followed by a
     * LoginForm log when online, through a newly built LogModel. Anything else, including a true
     * status with non-JSON text, hides the wait dialog and shows the unauthorized dialog or the
     * raw text.
     */
    @Override
    public void onResultLogin(boolean status, String result) {
        if (status && isJSONValid(result)) {
            handleResponse(result);
            if (Utils.isConnected(getActivity())) {
                logModel = new LogModel(getActivity(), this);
                logModel.log("LoginForm");
            } else {
                Snackbar.make(searchView, getResources().getString(R.string.strNoInternetMessage), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            hideProgress();
            if (result.equalsIgnoreCase("Unauthorized")) {
                searchView.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonMethods.showDialogUnAuthorized(getActivity());
                    }
                }, 1000);
            } else {
                Snackbar.make(searchView, result, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A SUCCESS responseCode toasts responseMessage and, when it says "added to wishlist", first
     * navigates to the wishlist. Any other code shows "message", or the unauthorized dialog when
     * it is "Unauthorized". org.json's getString throws on a missing key, and the catch then shows
     * the notification button again, if a single-size sheet has created it.
     */
    private void handleResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null && responseCode.equalsIgnoreCase("SUCCESS")) {
                String responseMessage = jsonObject.getString("responseMessage");
                if (responseMessage.contains("added to wishlist")) {
                    NavController navController = Navigation.findNavController(mView);
                    navController.navigate(R.id.wish_list);
                }
                Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
            } else {
                String msg = jsonObject.getString("message");
                if (msg.equalsIgnoreCase("Unauthorized")) {
                    searchView.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.showDialogUnAuthorized(getActivity());
                        }
                    }, 1000);
                } else {
                    Snackbar.make(searchView, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            if (btn_notification != null) {
                btn_notification.setVisibility(View.VISIBLE);
                progress_notification.setVisibility(View.INVISIBLE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as an array: "{}" and "[1,2]"
     * give true, "Unauthorized" gives false.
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
     * Log replies are only written to the log; nothing on screen changes.
     */
    @Override
    public void onResultLog(boolean status, String logType, String message) {
        Log.w(TAG, "Response: " + logType);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Empties the search box after state restore without submitting, so restored text doesn't
        // start a search.
        searchView.setQuery("", false);
    }

    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. Back is acted on when
        // the key is released: the sheet is dismissed and the event consumed, even when no sheet
        // is open, while key-down returns false.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    mBottomSheet.dismissSheet();
                    return true;
                }
                return false;
            }
        });
    }




    /**
     * Turns a stock reply into list and markers. Rows are merged by shop number through
     * getByShopNo, so two rows for shop "A" and one for "B" give two ShopData entries, with A
     * holding two inventory rows. Each row has its own try block; a row missing, for example,
     * "articleName" has its shop added already but loses its inventory entry. Any outer exception,
     * such as a missing responseCode, is printed and nothing is drawn.
     */
    private String handleJSON(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // the own shop is added manually only after a successful search or an unrecognised response
            boolean shopInclude = true;
            // Success resets list and validArticleSearched, and clears shopInclude until a row for
            // the own shop turns up.
            String responseCode = jsonObject.getString("responseCode");
            if (responseCode != null && jsonObject.getString("responseCode").equalsIgnoreCase("SUCCESS")) {
                list.clear();
                validArticleSearched = false;
                shopInclude = false;
                JSONArray jsonArray = jsonObject.getJSONArray("responseData");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject shopRow = jsonArray.getJSONObject(i);
                            ShopData data = getByShopNo(shopRow.getString("shopNo"));
                            if (data == null) {
                                data = new ShopData();
                                data.shopNo = shopRow.getString("shopNo");
                                data.shopName = shopRow.getString("shopName");
                                data.phoneNumber = shopRow.getString("phoneNumber");
                                data.shopLatitude = shopRow.getString("shopLatitude");
                                data.shopLongitude = shopRow.getString("shopLongitude");
                                list.add(data);
                            }

                            SearchedInventory2 searchedInventory = new SearchedInventory2();
                            searchedInventory.articleNo = shopRow.getString("articleNo");
                            searchedInventory.eanNo = shopRow.getString("eanNo");
                            searchedInventory.articleName = shopRow.getString("articleName");
                            searchedInventory.articleSize = shopRow.getString("articleSize");
                            searchedInventory.articleMRP = shopRow.getString("articleMRP");
                            searchedInventory.totalStock = shopRow.getInt("totalStock");

                            data.addInventory(searchedInventory);
                            try {
                                // A row for the own shop means no placeholder is needed later.
                                if (data.shopNo.equalsIgnoreCase(profile.getShopNo())) {
                                    shopInclude = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // For an invalid code the list is cleared and the map reset to the own shop;
                // shopInclude stays true, so no placeholder is added.
                if (jsonObject.getString("responseMessage").equalsIgnoreCase("Not a valid eanno!")) {
                    list.clear();
                    Snackbar.make(searchView, jsonObject.getString("responseMessage"),
                            Snackbar.LENGTH_SHORT).show();
                    setDefaultLocation();
                } else if (jsonObject.getString("responseMessage").equalsIgnoreCase("Stock not found in nearbystores!")) {
                    // Valid article with no nearby stock: the map resets, the delivery sheet opens
                    // at once, and the flag is set so a later tap on the own marker opens delivery
                    // again.
                    list.clear();
                    setDefaultLocation();
                    final View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delivery, mBottomSheet, false);
                    mBottomSheet.showWithSheetView(deliveryView);
                    homeDeliveryView(deliveryView);
                    validArticleSearched = true;


                } else {

                    // Any other message clears the list and asks for the own-shop placeholder, so
                    // the map still shows the user's store.
                    list.clear();
                    Snackbar.make(searchView, jsonObject.getString("responseMessage"),
                            Snackbar.LENGTH_SHORT).show();
                    shopInclude = false;
                }
            }


            // added shop manually if shop data not found in response.
            if (!shopInclude) {
                // The placeholder uses profile coordinates and one empty inventory row with stock
                // 0, so the own marker renders "0" and the single-size sheet has a first row to
                // read.
                ShopData data = new ShopData();
                data.shopNo = profile.getShopNo();
                data.shopName = "";
                data.phoneNumber = "";
                data.shopLatitude = profile.getShopLatitude();
                data.shopLongitude = profile.getShopLongitude();

                SearchedInventory2 searchedInventory = new SearchedInventory2();
                searchedInventory.articleNo = "";
                searchedInventory.eanNo = "";
                searchedInventory.articleName = "";
                searchedInventory.articleSize = "";
                searchedInventory.articleMRP = "";
                searchedInventory.totalStock = 0;

                data.addInventory(searchedInventory);
                list.add(data);
            }

            showPointers();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds one marker per shop in list and centers the camera on the own shop at zoom 12. It
     * doesn't clear the map first, so markers already placed by refreshAPI's clear or
     * setDefaultLocation decide what remains. It is also where the marker click listener gets
     * registered.
     */
    private void showPointers() {
        for (ShopData shopData : list) {
            LatLng shopLatLng = new LatLng(Double.parseDouble(shopData.shopLatitude), Double.parseDouble(shopData.shopLongitude));
            mMap.addMarker(new MarkerOptions()
                    .position(shopLatLng)
                    .title(KEY_STORE + shopData.shopNo)
                    .icon(BitmapDescriptorFactory.fromBitmap(createStoreMarker(shopData))));
        }

        LatLng latLng = new LatLng(Double.parseDouble(profile.getShopLatitude()), Double.parseDouble(profile.getShopLongitude()));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        // Zoom in, animating the camera.
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        // Zoom to level 12, animating with a duration of 2 seconds.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(12), 2000, null);
        mMap.setOnMarkerClickListener(this);
    }

    /**
     * Holds the most recently rendered marker bitmap; each createStoreMarker call replaces it.
     */
    private Bitmap bitmap;

    /**
     * Renders a marker from a layout that is never attached to the window. The own shop gets a red
     * pointer, a stock background on API 21 and later, white text and a raised z. Stock 3 reads
     * "Wow! 3 pair/s is available in your store"; zero reads "0". Other shops get a blue pointer,
     * a white background and just the number.
     */
    private Bitmap createStoreMarker(ShopData shopData) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.store_marker_layout, null);
        ImageView ivMarker = view.findViewById(R.id.marker_image);
        TextView tvMarker = view.findViewById(R.id.marker_text);
        if (shopData.shopNo.equalsIgnoreCase(profile.getShopNo())) {
            ivMarker.setImageResource(R.drawable.ic_red_pointer);
            Drawable stockBackground = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stockBackground = getActivity().getDrawable(R.drawable.layout_stock);
            }
            tvMarker.setBackground(stockBackground);
            tvMarker.setTextColor(Color.WHITE);
            if (shopData.getTotalStock() > 0) {
                tvMarker.setText("Wow! " + shopData.getTotalStock() + " pair/s is available in your store");
            } else {
                tvMarker.setText("0");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivMarker.setZ(2);
                tvMarker.setZ(2);
            }
        } else {
            ivMarker.setImageResource(R.drawable.ic_blue_pointer);
            tvMarker.setBackgroundColor(Color.WHITE);
            tvMarker.setTextColor(Color.BLACK);
            tvMarker.setText("" + shopData.getTotalStock());
        }
        // A detached view has no size until measured; UNSPECIFIED lets it take its natural size,
        // and layout at the origin is needed before draw puts anything into the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void setViews() {
    }

    /**
     * The dialog is created on the first tap and reused afterwards, with this fragment as its
     * listener.
     */
    private void openCovidForm() {
        if (customDialogCovid == null) {
            customDialogCovid = new CustomDialogCovid(getActivity(), this);
        }
        customDialogCovid.openCovidForm();
    }

    @Override
    public void onSubmitCovidForm(CovidForm covidForm) {
        // Hands the submitted form to networkModel.
        networkModel.saveCovidFormAPI(covidForm);
    }

    @Override
    public void onResultCovid(boolean status, String result) {
        Log.e(TAG, "Response: " + result);
        // Passes the save result back to the dialog; this needs customDialogCovid to exist
        // already, which happens only after openCovidForm has run.
        customDialogCovid.onResultCovid(status, result);
    }
}
