/*
 * Sends a member registration to the server and reports the outcome through a LoginListener.
 * callRegisterMemberAPI shows progress, builds a Retrofit client from the given url and enqueues
 * the registerMember call asynchronously. The callback then passes the response body or the status
 * code to onResultLogin, while a network failure only logs and hides progress.
 */
package com.briratia.bata.model;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterMemberModel {
    String TAG = "RegisterMemberModel";
    private LoginListener serverListener;

    public RegisterMemberModel(LoginListener serverListener) {
        this.serverListener = serverListener;
    }

    public void callRegisterMemberAPI(String url, RegisterEasyAccount body) {

        try {
            serverListener.showProgress();

            // APIClient splits the same url into a base URL for Retrofit and a path that is passed
            // to registerMember.
            String baseURL = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            // A new Retrofit instance is built on every call; Retrofit rejects a base URL that
            // does not end in a slash, and that exception lands in the catch below after
            // showProgress has already run.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(
                    GsonConverterFactory.create()).build();

            API api = retrofit.create(API.class);

            Call<JsonObject> call = api.registerMember(apiURL, body);

            // enqueue returns at once, and on Android Retrofit runs these callbacks on the main
            // thread.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject object = response.body();
                    Log.e(TAG, "response.body(): " + response.body());
                    // A successful response with a body is handed on as a success; an error status or
                    // an empty body reaches the listener as a failure with its status code.
                    if (response.isSuccessful() && object != null) {
                        if (response.isSuccessful()) {
                            serverListener.onResultLogin(true, object.toString());
                        } else {
                            serverListener.onResultLogin(false, object.toString());
                        }
                    } else {
                        serverListener.onResultLogin(false, "Response Code: " + response.code());
                    }
                }

                // onResultLogin is not called on this path; the listener only receives
                // hideProgress.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String message = "no message";
                    if (t.getMessage() != null) {
                        message = t.getMessage();
                    }
                    Log.e(TAG, message);
                    serverListener.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
