/*
 * Sends the GET request for the article list through Retrofit and reports the outcome to a
 * LoginListener. The full URL is split by APIClient into a base and a path. The access token goes
 * in a Bearer header, and the call runs asynchronously. showProgress runs before the request, and
 * hideProgress runs on every response, failure or setup exception.
 */
package com.briratia.bata.activity.ui.bestSeller;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BestSellerModel {
    private LoginListener serverListener;
    private static final String TAG = "BestSellerModel";

    public BestSellerModel(LoginListener serverListener) {
        this.serverListener = serverListener;
    }

    /**
     * strURL must be a complete URL that APIClient can split. A new Retrofit instance is built on
     * every call.
     */
    public void callBestSellerAPI(String strURL, String access_token) {
        serverListener.showProgress();
        try {

            String baseURL = APIClient.getBaseURL(strURL);
            String apiUrl = APIClient.getAPIurl(strURL);
            String authToken = "Bearer " + access_token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API service = retrofit.create(API.class);
            final Call<JsonObject> call = service.getBestSellerDetails(apiUrl,authToken);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.d(TAG, "response.code() Best Seller: " + statusCode);
                    Log.d(TAG, "response.message():Best Seller " + response.message());
                    serverListener.hideProgress();
                    // With 200, the listener gets true and the body as JSON text. If the body is
                    // null, no result callback is made, although progress is already hidden.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonData = response.body();
                        Log.d(TAG, "response.body(): " + String.valueOf(response.body()));
                        if (response.isSuccessful()) {
                            if (jsonData != null) {
                                if (response.isSuccessful()) {
                                    serverListener.onResultLogin(true, jsonData.toString());
                                } else {
                                    serverListener.onResultLogin(false, jsonData.toString());
                                }
                            }
                        }
                    } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        String message = response.message();
                        if (message.length() == 0) {
                            message = "Response Code: " + statusCode;
                        }
                        try {
                            JSONObject errorJson = new JSONObject(response.errorBody().string());
                            serverListener.onResultLogin(false, errorJson.toString());
                            Log.e(TAG, "" + message);
                        } catch (JSONException err) {
                            err.printStackTrace();

                        } catch (IOException err) {
                            err.printStackTrace();
                        }
                    } else {
                        // Other codes pass the reason phrase, or a fallback when it is empty. For
                        // example, a 500 with no phrase gives "Response Code: 500".
                        serverListener.onResultLogin(false, response.message().length() == 0 ? "Response Code: " + statusCode : response.message());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, "" + ((t.getMessage() != null) ? t.getMessage() : "no message"));
                    // Network or parse failures report the throwable's message, or "no message"
                    // when it has none.
                    serverListener.onResultLogin(false, (t.getMessage() != null) ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            serverListener.hideProgress();
        }
    }
}
