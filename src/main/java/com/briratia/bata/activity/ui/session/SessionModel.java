/*
 * Sends two authorized HTTP requests with Retrofit and reports their outcome through a
 * LoginListener. Each method shows progress, lets APIClient split the given url into a base URL
 * and a path, builds a fresh Retrofit API with a Gson converter and the client from
 * APIClientSSLSSL, and enqueues the call asynchronously. The callbacks hide progress, then pass
 * the JSON body text to onResultLogin on HTTP 200, or an error message on other codes. Network
 * failures and exceptions while building the request only log and hide progress. Both methods
 * report through the same listener method, so a listener serving both calls cannot tell which one
 * produced a result.
 */
package com.briratia.bata.activity.ui.session;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SessionModel {

    private static final String TAG = "SessionModel";

    /**
     * Set once in the constructor and used on every path, so it must not be null.
     */
    private LoginListener serverListener;

    public SessionModel(LoginListener listener) {
        serverListener = listener;
    }

    /**
     * Progress is shown before anything else and hidden on every later path: onResponse, onFailure
     * and the catch block.
     */
    public void addSessionAPI(String url, String access_token,
                              com.briratia.bata.model.Session inParams) {
        serverListener.showProgress();
        try {
            // The base part goes to baseUrl and the path part is passed to the API method on each
            // call.
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            // The token is sent in the Bearer scheme, e.g. token abc becomes "Bearer abc".
            String bearer_token_auth = "Bearer " + access_token;
            // A new Retrofit instance and API proxy are created per call; nothing is cached in
            // fields.
            API jsonApi = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(API.class);
            // enqueue returns at once; Retrofit on Android delivers the callbacks later on the
            // main thread.
            jsonApi.addSession(apiURL, bearer_token_auth, inParams).enqueue(new Callback<JsonObject>() {

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    serverListener.hideProgress();
                    // Only exactly 200 counts as success; any other code, including other 2xx
                    // codes such as 201, takes the error branch.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject resultJsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        // With code 200 but a null body, no onResultLogin call is made, and the
                        // listener only sees hideProgress.
                        if (response.isSuccessful() && resultJsonObject != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true,resultJsonObject.toString());
                            } else {
                                serverListener.onResultLogin(false,resultJsonObject.toString());
                            }
                        }
                    } else {
                        String errorMessage = response.message();
                        // Servers using HTTP/2 send no reason phrase, so an empty message is
                        // replaced with the code, e.g. "Response Code: 404".
                        if (errorMessage.length() == 0) {
                            errorMessage = "Response Code: " + responseCode;
                        }
                        JsonObject resultJsonObject = response.body();
                        serverListener.onResultLogin(false,errorMessage);
                        Log.e(TAG, errorMessage);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
                    // A transport failure never reaches onResultLogin; the listener only learns of
                    // it through hideProgress.
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                }
            });
        } catch (Exception e) {
            // Catches failures while building the request, such as a malformed base URL, so the
            // progress indicator does not stay visible.
            e.printStackTrace();
            serverListener.hideProgress();
        }
    }

    // Get Session Details API calls=============
    public void callSessionDetailsAPI(String url,String access_token) {
        // Same flow as addSessionAPI but without a request body.
        serverListener.showProgress();
        try {
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            String bearer_token_auth = "Bearer " + access_token;
            API jsonApi = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(API.class);
         jsonApi.getSessionDetails(apiURL,bearer_token_auth).enqueue(new Callback<JsonObject>() {

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    // Progress is hidden before the result is dispatched, so the listener always
                    // gets hideProgress before onResultLogin.
                    serverListener.hideProgress();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject resultJsonObject = response.body();
                        Log.e(TAG, "Session Details response.body(): " + response.body());
                        if (response.isSuccessful() && resultJsonObject != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true,resultJsonObject.toString());
                            } else {
                                serverListener.onResultLogin(false,resultJsonObject.toString());
                            }
                        }
                    } else {
                        String errorMessage = response.message();
                        if (errorMessage.length() == 0) {
                            errorMessage = "Response Code: " + responseCode;
                        }
                        JsonObject resultJsonObject = response.body();
                        serverListener.onResultLogin(false,errorMessage);
                        Log.e(TAG, errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            serverListener.hideProgress();
        }
    }
}
