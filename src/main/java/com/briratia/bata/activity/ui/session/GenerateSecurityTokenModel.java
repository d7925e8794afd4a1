/*
 * Wraps three independent asynchronous Retrofit requests: generate a security token, check whether
 * a customer exists, and fetch available coupons. Each is sent to an endpoint derived from
 * commonUrl. All three follow the same flow: showProgress, build a new Retrofit client, enqueue,
 * hideProgress on any response or failure, then pass the raw JSON or a "Response Code: n" string
 * to onResultLogin. One listener method receives every result, so a caller that starts more than
 * one request at a time can't tell the replies apart from the callback alone.
 */
package com.briratia.bata.activity.ui.session;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.GenerateSecurityToken;
import com.briratia.bata.model.GetAvailableCoupons;
import com.briratia.bata.model.IsCustomer;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GenerateSecurityTokenModel {

    /**
     * Receives progress and results for all three requests.
     */
    private LoginListener serverListener;
    private static final String TAG = "GenerateSecurityTokenModel";

    public GenerateSecurityTokenModel(LoginListener listener) {
        serverListener = listener;
    }

    /**
     * showProgress runs inside the try, before the URL split and client build, either of which
     * could throw.
     */
    public void callGenerateTokenAPI(String commonUrl, GenerateSecurityToken objGenerateSecurityToken) {
        try {
            serverListener.showProgress();
            String baseURL = APIClient.getBaseURL(commonUrl);
            String apiURL = APIClient.getAPIurl(commonUrl);

            API apiService = new Retrofit.Builder().baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(API.class);

            Call<JsonObject> responseBodyCall = apiService.generateSecurityToken(apiURL, objGenerateSecurityToken);

            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    serverListener.hideProgress();
                    // Unlike OrderModel, any 2xx status with a body counts as success. A non-2xx
                    // status, or a 2xx with no body such as 204, gives onResultLogin(false,
                    // "Response Code: 204"), and the error body is never read.
                    JsonObject responseBody = response.body();
                    Log.e(TAG, "response.body(): " + response.body());
                    // if response form server is sucessful
                    if (response.isSuccessful() && responseBody != null) {

                        if (response.isSuccessful()) { // Success
                            serverListener.onResultLogin(true, responseBody.toString());
                        } else {
                            serverListener.onResultLogin(false, responseBody.toString());
                        }
                    } else {
                        serverListener.onResultLogin(false, "Response Code: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Failures are only logged and progress hidden; onResultLogin is not called,
                    // so the listener hears nothing about them.
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                }
            });
        } catch (Exception e) {
            // Setup exceptions are only printed; the listener gets no result.
            e.printStackTrace();
        }

    }

    /**
     * Same request handling as callGenerateTokenAPI, using IsCustomerAPI. The listener sees only
     * the JSON text and must know which request it made to read it.
     */
    public void callIsCustomerAPI(String commonUrl, IsCustomer objIsCustomer) {
        try {
            serverListener.showProgress();
            String baseURL = APIClient.getBaseURL(commonUrl);
            String apiURL = APIClient.getAPIurl(commonUrl);

            API apiService = new Retrofit.Builder().baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(API.class);

            Call<JsonObject> responseBodyCall = apiService.IsCustomerAPI(apiURL, objIsCustomer);

            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    serverListener.hideProgress();
                    JsonObject responseBody = response.body();
                    Log.e(TAG, "response.body(): " + response.body());
                    // if response form server is sucessful
                    if (response.isSuccessful() && responseBody != null) {

                        if (response.isSuccessful()) { // Success
                            serverListener.onResultLogin(true, responseBody.toString());
                        } else {
                            serverListener.onResultLogin(false, responseBody.toString());
                        }
                    } else {
                        // e.g. a 404 reply arrives at the listener as "Response Code: 404", with
                        // no detail from the server.
                        serverListener.onResultLogin(false, "Response Code: " + response.code());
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
        }

    }

    /**
     * Same handling again, using GetAvailableCouponsAPI. The coupon JSON is passed on as raw text
     * for the listener to parse.
     */
    public void callGetAvailableCouponsAPI(String commonUrl, GetAvailableCoupons objGetAvailableCoupons) {
        try {
            serverListener.showProgress();
            String baseURL = APIClient.getBaseURL(commonUrl);
            String apiURL = APIClient.getAPIurl(commonUrl);

            API apiService = new Retrofit.Builder().baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(API.class);

            Call<JsonObject> responseBodyCall = apiService.GetAvailableCouponsAPI(apiURL, objGetAvailableCoupons);

            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    serverListener.hideProgress();
                    JsonObject responseBody = response.body();
                    Log.e(TAG, "response.body(): " + response.body());
                    // if response form server is sucessful
                    if (response.isSuccessful() && responseBody != null) {

                        if (response.isSuccessful()) { // Success
                            serverListener.onResultLogin(true, responseBody.toString());
                        } else {
                            serverListener.onResultLogin(false, responseBody.toString());
                        }
                    } else {
                        serverListener.onResultLogin(false, "Response Code: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // As with the other two requests, a failure reaches the listener only as
                    // hideProgress, with no result call.
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
