/*
 * Sends two bearer-authorised requests, one for state details and one for pincode validation, and
 * reports progress and results to the LoginListener given at construction. Each call uses
 * APIClient to split the full URL into a base URL and a relative path, builds its own Gson-backed
 * Retrofit client and enqueues the call, so the result arrives later on the callback. The listener
 * gets showProgress before each request. Afterwards, depending on the path, it gets hideProgress
 * and onResultLogin(success, text), where text is the JSON body or an error message.
 */
package com.briratia.bata.pincode_validate;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PinCodeValidateModel {

    private static final String TAG = "PinCodeValidateModel";
    /**
     * The only state in this class, set once in the constructor; it must be non-null because both
     * methods call it before doing anything else.
     */
    private LoginListener serverListener;

    public PinCodeValidateModel(LoginListener listener) {
        serverListener = listener;
    }

    /**
     * The token is sent as the header value "Bearer <token>". The method returns as soon as the
     * call is enqueued, and the outcome reaches the listener only through the callback below.
     */
    public void getStateDetails(final String mAccessToken, String mUrl) {

        serverListener.showProgress();

        try {
            String baseURL = APIClient.getBaseURL(mUrl);
            String apiURL = APIClient.getAPIurl(mUrl);
            String authorisation = "Bearer " + mAccessToken;
            // A new Retrofit instance is built for every request, so no client or converter is
            // shared between calls.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API apiInterface = retrofit.create(API.class);
            Call<JsonObject> call = apiInterface.getStateDetails(apiURL, authorisation);
            call.enqueue(new Callback<JsonObject>() {

                // On status 200 the body goes to the listener without a hideProgress call here, so
                // dismissing the progress is left to the listener's onResultLogin.
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.e(TAG, "response.code() STATE : " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());

                    // Status 200 hands the body to the listener; any other status hides the progress
                    // and reports its reason phrase, or the status code when that is empty.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject resultBean = response.body();
                        if (response.isSuccessful()) {
                            serverListener.onResultLogin(true, resultBean.toString());
                        } else {
                            serverListener.onResultLogin(false, "failed");
                        }
                    } else {
                        serverListener.hideProgress();
                        serverListener.onResultLogin(false, response.message().length() == 0 ? "Response Code: " + statusCode : response.message());
                    }
                }

                // A transport or conversion failure is logged and hides the progress, but the
                // listener receives no onResultLogin, so no result is delivered for this request.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String msg = t.getMessage() != null ? t.getMessage() : "no message";
                    Log.e(TAG, msg);
                    serverListener.hideProgress();
                }

            });

        } catch (Exception e) {
            // Errors raised while building the request, such as Retrofit.Builder rejecting a
            // malformed base URL, also end with hidden progress and no result callback.
            e.printStackTrace();
            serverListener.hideProgress();
        }
    }


    /**
     * Uses the same URL split and Bearer header as getStateDetails, but its network and build
     * failures are also reported through onResultLogin(false, message).
     */
    public void validateAPI(final String mAccessToken, String mUrl) {

        try {
            serverListener.showProgress();
            String baseURL = APIClient.getBaseURL(mUrl);
            String apiURL = APIClient.getAPIurl(mUrl);
            String authorisation = "Bearer " + mAccessToken;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API apiInterface = retrofit.create(API.class);
            Call<JsonObject> call = apiInterface.validatePincode(apiURL, authorisation);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.d(TAG, "************");
                    Log.i(TAG, "response.code(): " + statusCode);
                    Log.i(TAG, "response.message(): " + response.message());

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject resultBean = response.body();
                        Log.i(TAG, "response.body(): " + response.body());

                        // A body without "responseCode" makes no callback; a body that has it must
                        // also have "responseMessage". Any reply but SUCCESS "Valid" is a failed check.
                        if (resultBean != null && resultBean.has("responseCode")) {
                            String responseCode = resultBean.get("responseCode").getAsString();
                            String responseMessage = resultBean.get("responseMessage").getAsString();
                            // Both comparisons are case-sensitive, so a reply of "success" or
                            // "valid" is reported as a failed check with the whole body as its
                            // text.
                            if (responseCode.equals("SUCCESS") && responseMessage.equals("Valid")) {
                                serverListener.hideProgress();
                                serverListener.onResultLogin(true, resultBean.toString());

                            } else {
                                serverListener.hideProgress();
                                serverListener.onResultLogin(false, resultBean.toString());
                            }
                        }
                    } else {
                        String msg = response.message();
                        if (msg.length() == 0) {
                            // A reply with no reason phrase, as with HTTP/2, is reported with its
                            // code instead, for example "Response Code: 404".
                            msg = "Response Code: " + statusCode;
                        }
                        Log.e(TAG, msg);
                        serverListener.hideProgress();
                        serverListener.onResultLogin(false, msg);
                    }
                }

                // The throwable's message is passed on as the failure text, and "failed. no
                // message" is used when it has none.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String msg = t.getMessage() != null ? t.getMessage() : "failed. no message";
                    serverListener.hideProgress();
                    serverListener.onResultLogin(false, msg);
                }

            });

        } catch (Exception e) {
            // A failure while setting up the request is reported the same way as a network
            // failure, so the listener always sees a false result here.
            e.printStackTrace();
            String msg = e.getMessage() != null ? e.getMessage() : "failed. no message";
            serverListener.hideProgress();
            serverListener.onResultLogin(false, msg);
        }
    }

}
