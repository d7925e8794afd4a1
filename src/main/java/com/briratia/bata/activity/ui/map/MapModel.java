/*
 * Sends authenticated requests through Retrofit and turns each outcome into a success flag and a
 * string for a listener. Both methods split the given url into a base and a path with APIClient,
 * build a new Retrofit instance on the custom client from APIClientSSLSSL with a Gson converter,
 * add a Bearer header and enqueue the call asynchronously. sendNotification reports to the
 * LoginListener given to the constructor and also hides its progress, while get reports to the
 * ServerListener passed with each call.
 */
package com.briratia.bata.activity.ui.map;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.NotificationData;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.briratia.bata.network.ServerListener;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapModel {
    private static final String TAG = "MapModel";

    private LoginListener serverListener;
    private ServerListener objServerListener;

    public MapModel(LoginListener serverListener) {
        this.serverListener = serverListener;
    }

    /**
     * Posts notificationData to the path part of url; the result reaches the constructor's
     * listener later, not on return from this method.
     */
    public void sendNotification(final String token, String url, NotificationData notificationData) {

        try {
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            String bearerToken = "Bearer " + token;
            Retrofit apiAdapter = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            API api = apiAdapter.create(API.class);
            final Call<JsonObject> call = api.sendNotification(apiURL, bearerToken, notificationData);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int statusCode = response.code();
                    Log.e(TAG, "response.code(): " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    // Progress is hidden before any branching, so every response, whatever its
                    // status, dismisses it.
                    serverListener.hideProgress();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject rsModel = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        // A 200 response with a null body calls no result method at all; the
                        // listener only sees its progress hidden.
                        if (response.isSuccessful() && null != rsModel) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, rsModel.toString());
                            } else {
                                serverListener.onResultLogin(false, rsModel.toString());
                            }
                        }
                    } else {
                        // An empty HTTP reason phrase falls back to the status, so a 404 with no
                        // message reports "Response Code: 404".
                        String message = response.message();
                        if (message.length() == 0) {
                            message = "Response Code: " + statusCode;
                        }
                        Log.e(TAG, message);
                        serverListener.onResultLogin(false, message);

                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, "" + ((t.getMessage() != null) ? t.getMessage() : "no message"));
                    serverListener.hideProgress();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request hides progress so the caller's dialog does not
            // stay open.
            serverListener.hideProgress();
        }

    }
    /**
     * Same request setup as sendNotification, but the result goes to the callback passed with this
     * call, so one MapModel can serve several callers.
     */
    public void get(String url, String token,ServerListener callback) {
        try {
            String strBaseUrl = APIClient.getBaseURL(url);
            String strURL = APIClient.getAPIurl(url);
            String strToken = "Bearer " + token;
            Retrofit apiAdapter = new Retrofit.Builder()
                    .baseUrl(strBaseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final API api = apiAdapter.create(API.class);
            final Call<JsonObject> call = api.get(strURL, strToken);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    String strJsonResponse;
                    int statusCode = response.code();
                    Log.d(TAG,"URL"+url);
                    Log.d(TAG, "response.code():MapModel " + statusCode);
                    Log.d(TAG, "response.message(): MapModel" + response.message());
                    // On a 200 response the body's JSON text is passed on; on any other status the
                    // message is prefixed with failed-, so a 500 with no reason phrase reports
                    // "failed-Response Code: 500".
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        strJsonResponse = response.body().toString();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful()) {
                            callback.onResult(true, strJsonResponse);
                        } else {
                            callback.onResult(false, "failed");
                        }
                    } else {
                        String message = response.message();
                        if (message.length() == 0) {
                            message = "Response Code: " + statusCode;
                        }
                        Log.e(TAG, message);
                        callback.onResult(false, "failed-" + message);
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures pass the throwable's message, or "no message" when it has
                    // none, without the failed- prefix.
                    String message = ((t.getMessage() != null) ? t.getMessage() : "no message");
                    Log.e(TAG, "error: " + message);
                    callback.onResult(false, message);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building the request is reported to the callback as a plain
            // "failed".
            callback.onResult(false, "failed");
        }

    }
}
