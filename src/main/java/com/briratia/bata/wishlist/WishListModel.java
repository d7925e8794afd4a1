/*
 * Sends wish-list requests to the server with Retrofit and reports each outcome to a LoginListener
 * as a success flag plus a string. Each call builds a fresh Retrofit client from the given full
 * URL, prefixes the token with "Bearer ", and enqueues the request, so the methods return before
 * any result exists. Only the fetch method calls showProgress, while both callbacks call
 * hideProgress.
 */
package com.briratia.bata.wishlist;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.Cart;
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

public class WishListModel {

    /**
     * Receives every result; the constructor stores it as given, and callbacks use it without a
     * null check.
     */
    private LoginListener serverListener;
    private static final String TAG = "CartModel";

    public WishListModel(LoginListener mLoginListener) {
        this.serverListener = mLoginListener;
    }

    /**
     * Posts the cart to the path taken from url and reports through onResultLogin like the fetch
     * below, but it does not call showProgress first.
     */
    public void addToWishListAPI(String url, String token, Cart cart) {
        try {
            // The full url is split in two: getBaseURL's result becomes Retrofit's base URL, and
            // getAPIurl's result is passed as the endpoint path argument of the API method.
            String baseURL = APIClient.getBaseURL(url);
            String url_method_name = APIClient.getAPIurl(url);

            // For example, token abc becomes the value "Bearer abc" passed to the API method.
            String authToken = "Bearer " + token;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API restApi = retrofit.create(API.class);
            Call<JsonObject> call = restApi.addToWishList(url_method_name, authToken, cart);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int statusCode = response.code();
                    Log.e(TAG, "response.code(): " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    // Progress is hidden before the status is checked, so it goes away for every
                    // response code.
                    serverListener.hideProgress();

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());

                        // Inside the 200 branch, a null body leads to no listener call at all, so
                        // the caller is never told.
                        if (response.isSuccessful() && (jsonObject != null)) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, jsonObject.toString());
                            } else {
                                serverListener.onResultLogin(false, jsonObject.toString());
                            }

                        }
                    } else {
                        String message = response.message();
                        // An empty reason phrase is replaced; for example, a 500 with no phrase is
                        // reported as "Response Code: 500".
                        if (message.length() == 0) {
                            message = "Response Code: " + statusCode;
                        }
                        serverListener.onResultLogin(false, message);
                        Log.e(TAG, message);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failures report their exception message, or "no
                    // message" when that is null.
                    String text = (t.getMessage() != null) ? t.getMessage() : "no message";
                    serverListener.onResultLogin(false, text);
                    Log.e(TAG, text);
                    serverListener.hideProgress();
                }
            });

        } catch (Exception ex) {
            // Errors while building the call are only printed: the listener is not told, and
            // hideProgress is not called.
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same flow as addToWishListAPI but sends no request body, and it calls
     * showProgress before the request is built.
     */
    public void getWishListDetailsAPI(String url, String token) {
        try {
            // If setup then throws, the catch below never calls hideProgress.
            serverListener.showProgress();
            String baseURL = APIClient.getBaseURL(url);
            String url_method_name = APIClient.getAPIurl(url);

            String authToken = "Bearer " + token;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API restApi = retrofit.create(API.class);
            Call<JsonObject> call = restApi.getWishListDetails(url_method_name, authToken);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    int statusCode = response.code();
                    Log.e(TAG, "response.code(): " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    serverListener.hideProgress();

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());

                        if (response.isSuccessful() && (jsonObject != null)) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, jsonObject.toString());
                            } else {
                                serverListener.onResultLogin(false, jsonObject.toString());
                            }

                        }
                    } else {
                        String message = response.message();
                        if (message.length() == 0) {
                            message = "Response Code: " + statusCode;
                        }
                        serverListener.onResultLogin(false, message);
                        Log.e(TAG, message);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String text = (t.getMessage() != null) ? t.getMessage() : "no message";
                    serverListener.onResultLogin(false, text);
                    Log.e(TAG, text);
                    serverListener.hideProgress();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
