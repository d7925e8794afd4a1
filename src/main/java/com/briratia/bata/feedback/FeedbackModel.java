/*
 * Sends one feedback record to the server with Retrofit and reports the outcome to a
 * LoginListener. Each call builds a new Retrofit instance from the base part of the given URL,
 * with a custom OkHttp client and a Gson converter, and posts the record to the remaining path
 * with a Bearer token. The request is queued asynchronously, and Retrofit on Android delivers its
 * callbacks on the main thread, so the listener can update views directly.
 */
package com.briratia.bata.feedback;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.MFeedBack;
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

public class FeedbackModel {
    private static final String TAG = "FeedbackModel";
    private LoginListener serverListener;

    public FeedbackModel(LoginListener serverListener){
        this.serverListener = serverListener;
    }

    public void callFeedbackAPI(String access_token, String url, MFeedBack mFeedBack) {

        try {
            // APIClient splits the URL into the base Retrofit requires and the relative path
            // passed to postFeedback().
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            String authorization = "Bearer " + access_token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API apiInterface = retrofit.create(API.class);

            Call<JsonObject> call = apiInterface.postFeedback(apiURL, authorization, mFeedBack);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int statusCode = response.code();
                    Log.d(TAG, "************");
                    Log.i(TAG, "response.code(): " + statusCode);
                    Log.i(TAG, "response.message(): " + response.message());

                    // Only status 200 counts as success; any other status, 201 included, goes to
                    // the error branch.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject responseJson = response.body();
                        if (response.isSuccessful()) {
                            serverListener.onResultLogin(true, responseJson.toString());
                        } else {
                            serverListener.onResultLogin(false, "failed");
                        }
                    } else {
                        String statusMessage = response.message();
                        // Falls back to the status code when the reason phrase is empty: a 500
                        // with no phrase gives "Response Code: 500".
                        String message = statusMessage.length() == 0 ? "Response Code: " + statusCode : statusMessage;
                        Log.e(TAG, message);
                        // Progress is dismissed on every failure path before the listener hears of
                        // the failure.
                        serverListener.hideProgress();
                        serverListener.onResultLogin(false, message);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Covers transport errors and body conversion failures; a null message becomes
                    // "no message".
                    String message = t.getMessage() != null ? t.getMessage() : "no message";
                    Log.e(TAG, message);
                    serverListener.hideProgress();
                    serverListener.onResultLogin(false, message);
                }
            });
        } catch (Exception e){
            // Errors while building the client or the call are only printed, and the listener gets
            // no callback.
            e.printStackTrace();
        }
    }
}
