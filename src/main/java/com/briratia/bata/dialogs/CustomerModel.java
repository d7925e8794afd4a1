/*
 * Sends a CovidForm to the server with Retrofit and reports the outcome as a status flag and text
 * to the LoginListener given to the constructor. APIClient splits the configured endpoint into a
 * base URL and a path, and the access token is added as a bearer header. The call runs
 * asynchronously through enqueue, so saveCovidFormAPI returns before either callback runs.
 */
package com.briratia.bata.dialogs;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.CovidForm;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;

import com.briratia.bata.network.ServerListener;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomerModel {
    private static final String TAG = "CustomerModel";
    private LoginListener serverListener;
    private ServerListener objServerListener;

    public CustomerModel(LoginListener serverListener) {
        this.serverListener = serverListener;
    }

    /**
     * On success the listener gets the response body as JSON text; otherwise it gets an error
     * message.
     */
    public void saveCovidFormAPI(final String strPushCustomerInfoAPI, String token, CovidForm covidForm) {
        try {

            String baseURL = APIClient.getBaseURL(strPushCustomerInfoAPI);
            String requestURL = APIClient.getAPIurl(strPushCustomerInfoAPI);
            // Builds a new Retrofit client for every call, because the base URL comes from the
            // given endpoint.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
            API api = retrofit.create(API.class);
            Call<JsonObject> call = api.saveCovidFormAPI(requestURL, "Bearer " + token, covidForm);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject data;
                    int code = response.code();
                    Log.d(TAG, "************");
                    Log.i(TAG, "response.code(): " + code);
                    Log.i(TAG, "response.message(): " + response.message());
                    // Only status 200 counts: a 201 goes to the error branch with its HTTP reason
                    // text.
                    if (code == HttpURLConnection.HTTP_OK) {
                        data = response.body();
                        Log.i(TAG, "response.body(): " + response.body());
                        // With a 200 and no body, neither branch runs and the listener gets no
                        // call.
                        if (response.isSuccessful() && data != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, data.toString());
                            } else {
                                serverListener.onResultLogin(false, data.toString());
                            }
                        }
                    } else {
                        String error = response.message();
                        // A blank reason phrase is replaced with the code, for example "Response
                        // Code: 500".
                        if (error.length() == 0) {
                            error = "Response Code: " + code;
                        }
                        Log.e(TAG, error);
                        serverListener.onResultLogin(false, error);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or parsing failures report their message, or "no message" when there
                    // is none.
                    String error = t.getMessage() != null ? t.getMessage() : "no message";
                    serverListener.onResultLogin(false, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            serverListener.onResultLogin(false, e.getMessage());
        }
    }
}
