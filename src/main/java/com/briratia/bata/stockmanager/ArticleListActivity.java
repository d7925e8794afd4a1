/*
 * Shows the logged-in employee's stored articles in a list, lets the user mark an unread article
 * as delivered or not found, and handles logout. Articles come from the DAO filtered by the
 * session's employee code; tapping an unread row stores its position in selectedPosition and opens
 * a two-choice dialog. "Delivered" posts a notification to the server and, on a SUCCESS reply,
 * records the event through LogModel; "Not Found" records it through LogModel directly, and
 * LogModel reports back through onResultLog, which updates the selected article. One broadcast
 * reloads the list when a notification arrives, another finishes the activity on logout, and the
 * logout button removes the device's registration key on the server before ending the session.
 */
package com.briratia.bata.stockmanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.MyApplication;
import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.location.BaseActivityLocation;
import com.briratia.bata.model.NotificationData;
import com.briratia.bata.model.RegistrationKeyData;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.LogModel;
import com.briratia.bata.network.LogServerListener;
import com.briratia.bata.room.ArticleDAO;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Receives LogModel results through onResultLog, since LogModel is built with this activity as its
 * listener.
 */
public class ArticleListActivity extends BaseActivityLocation implements LogServerListener {

    private static final String TAG = "ArticleListActivity";

    RecyclerView recycler_view;

    /**
     * Action string for intentBroadcast; a broadcast with this action makes MyBroadcastReceiver
     * reload the list from the database.
     */
    public static final String ACTION_BROADCAST = "bata_notification";
    /**
     * Action that makes logoutBroadcastReceiver finish this activity.
     */
    public static final String LOGOUT_ACTION_BROADCAST = "logout_broadcast";

    MyBroadcastReceiver broadcastReceiver;
    IntentFilter intentBroadcast;
    BroadcastReceiver logoutBroadcastReceiver;

    StockAdapter adapter;

    /**
     * After onCreate this is the same list object the adapter holds, so it must be changed in
     * place and never reassigned, or the adapter would keep showing the old rows.
     */
    List<Article> articleList = new ArrayList<>();

    ArticleDAO dao;

    private String mUserId, mPassword;

    private ImageView mLogout;
    private Toolbar mToolbar;
    Typeface mTypeFace;
    Typeface mTypeFaceBold;
    private UserProfile profile;
    private TextView tv_shop_no;
    private TextView tv_title;
    private TextView tv_username;

    LogModel logModel;

    SessionManager sessionManager;

    private ProgressDialog progress;

    /**
     * Set by a row tap and read by onResultLog when the "NotFound" result arrives; reset to
     * NO_POSITION once that article has been updated.
     */
    int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);

        logModel = new LogModel(this,this);

        sessionManager = new SessionManager(this);
        // Sends the user to the login screen when no session is active; onResume repeats the check
        // when the activity comes back.
        if(!sessionManager.isLogin()){
            sessionManager.logout(this, LoginActivity2.class);
        }

        mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/GothamRnd-Medium.otf");

        // Must run after the typefaces are loaded and sessionManager is built, because the header
        // reads both.
        initheader();

        dao = MyApplication.getDao();

        // Only articles stored under the current employee code are listed.
        articleList = dao.getByEmp(sessionManager.getEmpCode());
        int n= articleList.size();

        recycler_view = findViewById(R.id.recycler_veiew);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The article key is the name followed directly by the size, e.g. name "A12" and size "7"
        // give "A127"; read rows open no dialog, so a tap on them only moves selectedPosition.
        adapter = new StockAdapter(articleList, new StockClickListener() {
            @Override
            public void onClick(View v, int position) {
                selectedPosition = position;

                Article article = articleList.get(position);
                String ean = article.getName()+article.getSize();

                if(!article.isRead()) {
                    showDialog(ean);
                }


            }
        });

        recycler_view.setAdapter(adapter);

        // Created here but registered in onResume and unregistered in onDestroy.
        broadcastReceiver = new MyBroadcastReceiver();
        intentBroadcast = new IntentFilter(ACTION_BROADCAST);

        // The Firebase token is fetched only when none is stored; logout fetches one itself if it
        // is still missing.
        if(sessionManager.getRegistrationToken() == null)
            setRegistrationToken();

        Log.e("ArticleListActivity", "getRegistrationToken: "+ sessionManager.getRegistrationToken());

        // One dialog is shared by every network call and the not-found log; showProgress and
        // hideProgress both use it, so it has to exist before any of them run.
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait....");
        progress.setCanceledOnTouchOutside(false);


        initLocationFetching(this);

        // Ends this screen when a logout broadcast arrives.
        logoutBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("ArticleListActivity", "onReceive() BroadcastReceiver");

                if(intent.getAction().equals(LOGOUT_ACTION_BROADCAST)){
                    Log.e("ArticleListActivity", "onReceive() BroadcastReceiver: logout_broadcast");
                    finish();
                }
            }
        };

    }

    /**
     * Asks Firebase for the instance token asynchronously and stores it in the session; on failure
     * it only logs, so the token stays null and the next onCreate tries again.
     */
    public void setRegistrationToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                if(task.getResult() != null) {

                    String token = task.getResult().getToken();

                    Log.d(TAG, "token: "+token);

                    sessionManager.setRegistrationToken(token);

                    Log.e("ArticleListActivity", "getRegistrationToken: "+ sessionManager.getRegistrationToken());
                }
            }
        });

    }

    /**
     * Fills the toolbar from session data and wires the logout button; the employee id and name
     * lines stay hidden unless a non-empty employee code is stored.
     */
    public void initheader(){
        mUserId = sessionManager.get("com.briratia.bata.USER_ID");
        mPassword = sessionManager.get("com.briratia.bata.PASSWORD");
        profile = sessionManager.getUserProfile();
        mToolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        mLogout = findViewById(R.id.logout);
        tv_title.setTypeface(mTypeFaceBold);
        tv_title.setText(getResources().getString(R.string.title_activity_article_list));
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The auto-logout alarm is cancelled before the server call starts, so it stays
                // cancelled even if the server request then fails.
                Utils.cancelAutoLogoutAlarm(ArticleListActivity.this);

                logOutFromServer();
            }
        });
        tv_shop_no = findViewById(R.id.tv_shop_no);
        tv_username = findViewById(R.id.tv_username);
        tv_shop_no.setTypeface(mTypeFaceBold);
        tv_username.setTypeface(mTypeFaceBold);
        tv_shop_no.setText("Shop No: "+profile.getShopNo());
        tv_username.setText("User Id: "+mUserId);

        TextView tv_emp = findViewById(R.id.tv_emp);
        tv_emp.setTypeface(mTypeFace);
        tv_emp.setVisibility(View.GONE);  // empty emp id

        TextView tv_emp_name = findViewById(R.id.tv_emp_name);
        tv_emp_name.setTypeface(mTypeFace);
        tv_emp_name.setVisibility(View.GONE);

        String empId = sessionManager.getEmpCode();
        String empName = sessionManager.getEmpName();

        // A null code and an empty code are both treated as no employee.
        boolean empPresent = empId!=null && !empId.isEmpty();

        if(empPresent) {
            tv_emp.setVisibility(View.VISIBLE);
            tv_emp.setText("Emp Id: "+empId);

            tv_emp_name.setVisibility(View.VISIBLE);
            if(empName!=null)
                tv_emp_name.setText(empName);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!sessionManager.isLogin()){
            sessionManager.logout(this, LoginActivity2.class);
        }

        // Both receivers are registered here and unregistered in onDestroy.
        registerReceiver(broadcastReceiver, intentBroadcast);

        registerReceiver(logoutBroadcastReceiver ,new IntentFilter(LOGOUT_ACTION_BROADCAST));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(logoutBroadcastReceiver);
    }

    /**
     * Reads the notification extras and logs the name, then reloads the whole list from the
     * database so any newly stored article shows up.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        private static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive");
            String name = intent.getExtras().getString("name");
            String size = intent.getExtras().getString("size");
            String mrp = intent.getExtras().getString("mrp");
            String time = intent.getExtras().getString("time");
            String type = intent.getExtras().getString("type");

            Log.e(TAG, "name: "+name);

            // Reload the list from the database
            articleList.clear();
            // Refilling the existing list keeps the adapter's reference valid before
            // notifyDataSetChanged redraws the rows.
            articleList.addAll(dao.getByEmp(sessionManager.getEmpCode()));
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Item 0 sends the delivered notification; item 1 shows progress and logs a "NotFound" event
     * with the key, whose result arrives in onResultLog.
     */
    public void showDialog(final String ean){

        final CharSequence[] items = {"Delivered","Not Found",};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Action");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if(item == 0){
                    sendNotification(ean);
                }
                if(item == 1){
                    showProgress();
                    logModel.log("NotFound",ean);
                }

                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Hides progress for every result type, but only a "NotFound" result changes data: on success
     * the article at selectedPosition is marked read and not found, redrawn, saved through the
     * DAO, and the selection cleared.
     */
    @Override
    public void onResultLog(boolean status, String type, String msg) {
        hideProgress();

        if(type.equals("NotFound")) {
            if (status) {
                Article article = articleList.get(selectedPosition);

                if(!article.isRead()) {
                    article.setRead(true);
                    article.setNotfound(true);
                    adapter.notifyDataSetChanged();
                    dao.update(article);
                    selectedPosition = RecyclerView.NO_POSITION;
                }
            }

            // For "NotFound" the server message is shown whether or not the log succeeded.
            Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without a stored token it fetches one and returns; setRegistrationTokenLogout then clicks
     * the logout button again, so this method runs a second time with the token present. If the
     * fetch fails, logout stops there.
     */
    public void logOutFromServer(){
        if(sessionManager.getRegistrationToken() == null) {
            setRegistrationTokenLogout();
            return;
        }

        String username = sessionManager.getUserName();
        String password = sessionManager.getPassword();
        String url = getResources().getString(R.string.delete_key_url);

        RegistrationKeyData body = new RegistrationKeyData();
        body.setUserName(username);
        body.setDeviceId(LogModel.getDeviceId(this));
        body.setShopNo(sessionManager.getUserProfile().getShopNo());
        body.setRegistrationId(sessionManager.getRegistrationToken());
        deleteKey(username, password, url, body);
    }

    /**
     * Builds a Retrofit client for the host part of the URL and calls the registration-key
     * endpoint at the path part; a 200 reply ends the session and opens the login screen, any
     * other code shows its message.
     */
    public void deleteKey(final String username, final String password, String url, RegistrationKeyData body){

        try {

            showProgress();

            String baseUrl = APIClient.getBaseURL(url);
            String apiUrl = APIClient.getAPIurl(url);

            String credentials = username + ":" + password;
            // Basic auth value, e.g. user "u" and password "p" give "u:p", encoded as "dTpw", so
            // the header is "Basic dTpw"; NO_WRAP keeps the value on one line.
            final String authHeader = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

            System.out.println("body: "+body.toString());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API methods = retrofit.create(API.class);

            Call<JsonObject> res = methods.registrationKey(apiUrl, authHeader, body);

            res.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int code = response.code();
                    Log.e(TAG, "response.code(): " + code);
                    Log.e(TAG, "response.message(): " + response.message());

                    // Progress is dismissed before the reply is examined, so every response path
                    // closes it.
                    hideProgress();

                    if(code == HttpURLConnection.HTTP_OK) {

                        JsonObject responseBody = response.body();

                        Log.e(TAG, "response.body(): " + response.body());

                        if (response.isSuccessful()) {
                            sessionManager.logout(ArticleListActivity.this, LoginActivity2.class);
                        } else {
                            Toast.makeText(getApplicationContext(), "Server error try again", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{

                        String msg = response.message();
                        // An empty reason phrase falls back to the numeric code, e.g. "Response
                        // Code: 500".
                        if(msg.length() == 0){
                            msg = "Response Code: "+code;
                        }
                        Log.e(TAG, msg);

                        Toast.makeText(getApplicationContext(), "Server error: "+msg, Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    hideProgress();

                    String msg = "no message";
                    if(t.getMessage() != null)
                        msg = t.getMessage();

                    Toast.makeText(getApplicationContext(), "Server error: "+msg, Toast.LENGTH_LONG).show();
                }
            });

        }catch (Exception e){
            // Errors thrown while building the request land here, so progress shown above is
            // hidden again.
            hideProgress();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same token fetch as setRegistrationToken, but after storing the token it clicks logout to
     * resume the interrupted logout flow.
     */
    public void setRegistrationTokenLogout() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                if(task.getResult() != null) {

                    String token = task.getResult().getToken();

                    Log.d(TAG, "token: "+token);

                    sessionManager.setRegistrationToken(token);

                    Log.e("ArticleListActivity", "getRegistrationToken: "+ sessionManager.getRegistrationToken());

                    // Re-enters logOutFromServer through the button's listener, which also cancels
                    // the alarm again.
                    mLogout.performClick();

                }
            }
        });

    }

    /**
     * Builds a "delivered" notification for the given article key and the session user.
     */
    public void sendNotification(String ean){

        String username = sessionManager.getUserName();
        String password = sessionManager.getPassword();
        String notificationUrl = getResources().getString(R.string.send_notification_url);

        NotificationData body = new NotificationData();
        body.setUserName(username);
        body.setEanNo(ean);
        body.setType("delivered");

        sendNotification(username, password, notificationUrl, body);

    }

    /**
     * Same request setup as deleteKey; local article state is not changed here, and the
     * "Delivered" result later reaching onResultLog only hides the progress dialog.
     */
    public void sendNotification(final String username, final String password, String url, NotificationData body){

        try {

            showProgress();

            String baseUrl = APIClient.getBaseURL(url);
            String apiUrl = APIClient.getAPIurl(url);

            String credentials = username + ":" + password;
            final String authHeader = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

            System.out.println("body: "+body.toString());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API methods = retrofit.create(API.class);

            Call<JsonObject> res = methods.sendNotification(apiUrl, authHeader, body);

            res.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int code = response.code();
                    Log.e(TAG, "response.code(): " + code);
                    Log.e(TAG, "response.message(): " + response.message());

                    if(code == HttpURLConnection.HTTP_OK) {

                        JsonObject responseBody = response.body();

                        Log.e(TAG, "response.body(): " + response.body());

                        if (response.isSuccessful() && responseBody!=null) {

                            // SUCCESS is checked before ERROR, so a body holding both keys is
                            // treated as success; a body with neither shows nothing.
                            if(responseBody.has("SUCCESS")){
                                String success = responseBody.get("SUCCESS").getAsString();

                                Toast.makeText(getApplicationContext(), success, Toast.LENGTH_SHORT).show();

                                // The LogModel entry is written only after the server confirms
                                // with SUCCESS.
                                logModel.log("Delivered", body.getEanNo());

                            } else if (responseBody.has("ERROR")) {
                                String error = responseBody.get("ERROR").getAsString();
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "response error", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        String msg = response.message();
                        if(msg.length() == 0){
                            msg = "Response Code: "+code;
                        }
                        Log.e(TAG, msg);

                        Toast.makeText(getApplicationContext(), "Server error!", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after every branch of onResponse, so the dialog closes whatever the
                    // reply.
                    hideProgress();

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    hideProgress();

                    String msg = "Notification error";
                    if(t.getMessage() != null)
                        msg = t.getMessage();
                    Log.e(TAG, msg);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e){
            hideProgress();

            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void showProgress() {
        progress.show();
    }

    public void hideProgress() {
        progress.dismiss();
    }

}
