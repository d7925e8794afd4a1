/*
 * Shows the module-selection screen and sends the user on based on a stock-manager marker kept in
 * SessionManager. A null marker keeps this screen open, an empty string opens NavigationActivity,
 * and any other text opens ArticleListActivity. Choosing store promoter stores the empty marker
 * and logs "ModuleStorePromoter" through LogModel, and the onResultLog callback does the
 * navigation. A successful registration-key request sets the non-empty marker and logs
 * "UpdateKey"; the request is sent either here with Basic auth or through SelectionActivityModel
 * with a Bearer token. onResultLog turns "UpdateKey" into an auto-logout alarm plus
 * ArticleListActivity.
 */
package com.briratia.bata.selectionActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.model.RegistrationKeyData;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.stockmanager.ArticleListActivity;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectionActivity extends AppCompatActivity implements LogServerListener, LoginListener {

  private static final String TAG = "SelectionActivity";

  private ProgressDialog progress;
  private Toolbar mToolbar;
  Typeface mTypeFace, mTypeFaceBold;
  Button btn_stock_manager, btn_store_promoter;

  private TextView tv_title;
  private ImageView mLogout;
  private TextView tv_shop_no, tv_username;
  private UserProfile profile;
  private String mUserId, mPassword;
  SelectionActivityModel selectionActivityModel;
  SessionManager sessionManager;
  LogModel logModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_selection);

    btn_stock_manager = findViewById(R.id.btn_stock_manager);
    btn_store_promoter = findViewById(R.id.btn_store_promoter);

    // Created before initheader and the routing below so that later showProgress and hideProgress
    // calls find a dialog; touches outside it do not dismiss it.
    progress = new ProgressDialog(SelectionActivity.this);
    progress.setMessage("Please wait....");
    progress.setCanceledOnTouchOutside(false);

    selectionActivityModel = new SelectionActivityModel(SelectionActivity.this);
    sessionManager = new SessionManager(SelectionActivity.this);
    logModel = new LogModel(SelectionActivity.this, this);

    // Both faces must be loaded before initheader, which applies them to the header views.
    mTypeFace = Typeface.createFromAsset(this.getAssets(), "fonts/GothamRnd-Light.otf");
    mTypeFaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/GothamRnd-Medium.otf");

    // The header is built before routing, so it is set up even when the activity finishes right
    // away.
    initheader();

    // The stored marker picks the start screen: null means no module has been chosen yet, so the
    // buttons stay; "" is written by the store-promoter choice and "i am stock-manager" by a
    // successful key update.
    String isStockManager = sessionManager.getStockManager();
    if (isStockManager != null) {
      if (isStockManager.isEmpty()) {

        // store promoter
        Intent intent = new Intent(SelectionActivity.this, NavigationActivity.class);
        startActivity(intent);
        finish();
      } else {

        // stock manager
        Intent intent = new Intent(SelectionActivity.this, ArticleListActivity.class);
        startActivity(intent);
        finish();
      }
    }
  }

  public void initheader() {

    mUserId = sessionManager.get("com.briratia.bata.USER_ID");
    mPassword = sessionManager.get("com.briratia.bata.PASSWORD");

    profile = sessionManager.getUserProfile();

    mToolbar = findViewById(R.id.toolbar);
    tv_title = findViewById(R.id.tv_title);
    mLogout = findViewById(R.id.logout);

    tv_title.setTypeface(mTypeFaceBold);
    tv_title.setText(getResources().getString(R.string.title_activity_select_module));

    // Logout hands control to SessionManager with LoginActivity2 as the target screen.
    mLogout.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            sessionManager.logout(SelectionActivity.this, LoginActivity2.class);
          }
        });

    tv_shop_no = findViewById(R.id.tv_shop_no);

    tv_username = findViewById(R.id.tv_username);

    tv_shop_no.setTypeface(mTypeFaceBold);
    tv_username.setTypeface(mTypeFaceBold);

    tv_shop_no.setText("Shop No: " + profile.getShopNo());
    tv_username.setText("USER ID: " + mUserId);

    // Employee views start hidden and appear only when a non-empty code is stored; the name is set
    // only when it is non-null, otherwise the view keeps its layout text.
    TextView tv_emp = findViewById(R.id.tv_emp);
    tv_emp.setTypeface(mTypeFace);
    tv_emp.setVisibility(View.GONE);

    TextView tv_emp_name = findViewById(R.id.tv_emp_name);
    tv_emp_name.setTypeface(mTypeFace);
    tv_emp_name.setVisibility(View.GONE);

    String empCode = sessionManager.getEmpCode();
    String empName = sessionManager.getEmpName();
    boolean isEmpCodeAvailable = false;
    if (empCode != null && !empCode.isEmpty()) {
      isEmpCodeAvailable = true;
    }

    if (isEmpCodeAvailable) {
      tv_emp.setVisibility(View.VISIBLE);
      tv_emp.setText("EMP ID: " + empCode);
      tv_emp_name.setVisibility(View.VISIBLE);
      if (empName != null) {
        tv_emp_name.setText(empName);
      }
    }
  }

  /**
   * Tells the two buttons apart by view id. The stock-manager path just shows a "Disabled" toast.
   * The store-promoter path stores the empty marker first, so the next onCreate goes straight to
   * NavigationActivity, and navigation waits for the log callback.
   */
  public void optionSelected(View v) {

    if (v.getId() == R.id.btn_stock_manager) {

      Toast.makeText(getApplicationContext(), "Disabled", Toast.LENGTH_SHORT).show();

    } else if (v.getId() == R.id.btn_store_promoter) {
      sessionManager.setStockManager("");
      logModel.log("ModuleStorePromoter");
    }
  }

  @Override
  public void onResultLog(boolean success, String typeLog, String response) {
    hideProgress();

    if (typeLog.equals("UpdateKey")) {

      // The auto-logout alarm is set just before entering the stock-manager screen.
      Utils.setAutoLogoutAlarm(this);

      // stock manager
      Intent intent = new Intent(SelectionActivity.this, ArticleListActivity.class);
      startActivity(intent);
      finish();
    }

    if (typeLog.equals("ModuleStorePromoter")) {

      Intent intent = new Intent(SelectionActivity.this, NavigationActivity.class);
      startActivity(intent);
      finish();
    }
  }

  // region updateKey()
  public void updateKey(
      String username, String password, String url, RegistrationKeyData registrationKeyData) {

    // Posts the registration key with HTTP Basic credentials: username "a" and password "b" give
    // "a:b", sent as "Basic YTpi", and NO_WRAP keeps the header on one line. APIClient splits the
    // full URL into a Retrofit base and the path passed to registrationKey.
    try {
      showProgress();
      String baseUrl = APIClient.getBaseURL(url);
      String apiUrl = APIClient.getAPIurl(url);
      String auth = username + ":" + password;

      String basicAuth =
          "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
      System.out.println("body: " + registrationKeyData.toString());

      // A new Retrofit instance is built per call, using the custom client from APIClientSSLSSL
      // and Gson to map the reply to a JsonObject.
      API apiInterface =
          new Retrofit.Builder()
              .baseUrl(baseUrl)
              .client(APIClientSSLSSL.customClient())
              .addConverterFactory(GsonConverterFactory.create())
              .build()
              .create(API.class);

      Call<JsonObject> call =
          apiInterface.registrationKey(apiUrl, basicAuth, registrationKeyData);
      // enqueue runs the request off the main thread, and Retrofit on Android delivers these
      // callbacks on the main thread, so the toasts and navigation below run on the UI thread.
      call.enqueue(
          new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
              int code = response.code();
              Log.e(TAG, "response.code(): " + code);
              Log.e(TAG, "response.message(): " + response.message());
              hideProgress();
              if (code == HttpURLConnection.HTTP_OK) {

                JsonObject responseBody = response.body();
                Log.e(TAG, "response.body(): " + response.body());

                // msg stays null when the body has no SUCCESS field, which sends the reply to the
                // failure branch.
                String msg = null;
                if (responseBody.has("SUCCESS")) {
                  msg = responseBody.get("SUCCESS").getAsString();
                }

                // Any of the four success texts counts, compared ignoring case, including the
                // already-available one.
                if ((response.isSuccessful()
                    && msg != null
                    && (msg.equalsIgnoreCase("Registration Key Updated Successfully.")
                        || msg.equalsIgnoreCase("Registration Key Added Successfully.")
                        || msg.equalsIgnoreCase("Notification Key Saved Successfully.")
                        || msg.equalsIgnoreCase("Registration Key Already Available.")))) {

                  // The marker is saved before logging so that both the "UpdateKey" branch of
                  // onResultLog and later launches see the stock-manager role.
                  sessionManager.setStockManager("i am stock-manager");
                  logModel.log("UpdateKey");

                } else {

                  // A 200 reply without a recognised success text shows the server's FAILURE text
                  // when present, or a generic error.
                  if (responseBody.has("FAILURE")) {

                    final String errorMsg = responseBody.get("FAILURE").getAsString();

                    Toast.makeText(
                            getApplicationContext(), "Server message: " + errorMsg, Toast.LENGTH_LONG)
                        .show();
                  } else {

                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG)
                        .show();
                  }
                }
              } else {

                // An empty reason phrase is replaced by the code, e.g. a 500 with none shows
                // "Server error: Response Code: 500".
                String message = response.message();

                if (message.length() == 0) {
                  message = "Response Code: " + code;
                }

                Log.e(TAG, message);

                Toast.makeText(getApplicationContext(), "Server error: " + message, Toast.LENGTH_LONG)
                    .show();
              }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
              hideProgress();
              // Network and conversion errors arrive here; a throwable without a message shows "no
              // message".
              String message = "no message";
              if (t.getMessage() != null) {
                message = t.getMessage();
              }

              Toast.makeText(getApplicationContext(), "Server error: " + message, Toast.LENGTH_LONG)
                  .show();
            }
          });
    } catch (Exception e) {
      // Exceptions while building the request, such as from a base URL Retrofit rejects, close the
      // dialog and are only printed.
      hideProgress();
      e.printStackTrace();
    }
  }
  // endregion

  // region setRegistrationToken()
  public void setRegistrationToken() {

    // Fetches the Firebase instance ID token asynchronously. On failure it logs a warning and
    // stops; otherwise it stores the token in SessionManager and triggers the stock-manager
    // button's click handling.
    FirebaseInstanceId.getInstance()
        .getInstanceId()
        .addOnCompleteListener(
            new OnCompleteListener<InstanceIdResult>() {
              @Override
              public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                  Log.w(TAG, "getInstanceId failed", task.getException());
                  return;
                }

                // Get new Instance ID token
                if (task.getResult() != null) {
                  String token = task.getResult().getToken();

                  Log.d(TAG, "token: " + token);

                  // SessionManager
                  sessionManager.setRegistrationToken(token);

                  Log.e(TAG, "getRegistrationToken: " + sessionManager.getRegistrationToken());

                  // The click comes from the completion callback, so it happens after the token is
                  // saved, not when setRegistrationToken returns.
                  btn_stock_manager.performClick();
                }
              }
            });
  }
  // endregion

  // region onResultLogin(), isJSONValid()
  @Override
  public void onResultLogin(boolean success, String result) {

    // Result from SelectionActivityModel. The body must parse as a JSON object or array;
    // handleResponse then sets the marker on a SUCCESS responseCode. When online, a new LogModel
    // logs "UpdateKey" so onResultLog opens ArticleListActivity; offline, a snackbar shows with
    // the marker already set.
    if (success && isJSONValid(result)) {

      handleResponse(result);

      if (Utils.isConnected(SelectionActivity.this)) {

        logModel = new LogModel(SelectionActivity.this, this);
        logModel.log("UpdateKey");

      } else {

        Snackbar.make(
                btn_stock_manager,
                getResources().getString(R.string.strNoInternetMessage),
                Snackbar.LENGTH_SHORT)
            .show();
      }
    } else {

      // On failure the dialog closes and focus moves to the stock-manager button, which also
      // anchors the snackbar.
      hideProgress();

      btn_stock_manager.requestFocus();
      Snackbar.make(
              btn_stock_manager,
              getResources().getString(R.string.strAuthFailed),
              Snackbar.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * getString throws when responseCode is absent, and the catch leaves the marker unchanged; the
   * comparison ignores case, so "success" also qualifies.
   */
  public void handleResponse(String result) {

    try {

      JSONObject response = new JSONObject(result);
      String code = response.getString("responseCode");
      if (code != null) {

        if (code.equalsIgnoreCase("SUCCESS")) {

          sessionManager.setStockManager("i am stock-manager");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true for text that parses as a JSON object or array, e.g. "{}" or "[1]"; "abc" fails
   * both parses and returns false.
   */
  public boolean isJSONValid(String test) {
    try {
      new JSONObject(test);
    } catch (JSONException ex) {
      // a JSON array counts as valid as well
      try {
        new JSONArray(test);
      } catch (JSONException ex1) {
        return false;
      }
    }
    return true;
  }
  // endregion

  @Override
  public void showProgress() {
    // SelectionActivityModel calls this and hideProgress through LoginListener around its request.
    progress.show();
  }

  @Override
  public void hideProgress() {
    progress.dismiss();
  }
}
