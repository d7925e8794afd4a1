/*
 * Sends cart requests to the server through Retrofit and reports each outcome to the LoginListener
 * given at construction. Each of the four public methods shows progress, builds a fresh Retrofit
 * client on the OkHttp client from APIClientSSLSSL, and enqueues one call carrying a Bearer token.
 * Each method returns as soon as the call is enqueued. The callback later hides progress and calls
 * onResultLogin with a success flag and either the JSON body as text or an error message. The
 * listener is the only shared state, so results from every request made through one instance
 * arrive at the same place, in whatever order the responses come back.
 */
package com.briratia.bata.cart;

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

public class CartModel {
    /**
     * Set once by the constructor and used by all four requests. Each method calls showProgress on
     * it before anything else, so it must not be null.
     */
    private  LoginListener serverListener ;
    private static final String TAG = "CartModel";

    public CartModel(LoginListener listener) {
        serverListener = listener;
    }
    /**
     * Sends the given Cart through service.addToCart. The outcome arrives later through
     * onResultLogin, never as a return value.
     */
    public void addToCartAPI(String strURLMerge,final String access_token, Cart cart) {
        try {
            // Shown before the request is built. Only the enqueued callback hides it again.
            serverListener.showProgress();
            // APIClient derives both values from the one merged string: baseUrl goes to Retrofit,
            // and strURL is passed as the call's own URL argument.
            String baseUrl = APIClient.getBaseURL(strURLMerge);
            String strURL = APIClient.getAPIurl(strURLMerge);

            // Formats the token as an HTTP Bearer credential, e.g. a token abc becomes "Bearer
            // abc".
            String authToken = "Bearer "+access_token;

            // Each request builds a new Retrofit instance. An invalid base URL throws here and
            // ends in the catch block. The Gson converter serializes the Cart and parses the reply
            // into a JsonObject.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final API service = retrofit.create(API.class);
            Call<JsonObject> call;
            call = service.addToCart( strURL, authToken, cart);
            // enqueue runs the request off the calling thread and returns at once. On Android,
            // Retrofit delivers the callback methods on the main thread.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    // Here progress is hidden before the result is reported, whereas onFailure
                    // reports first and hides afterwards.
                    serverListener.hideProgress();
                    // Only an exact 200 counts as success. A 201 goes to the else branch with its
                    // status message, e.g. onResultLogin(false, "Created").
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonResponse = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful() && jsonResponse != null) {
                            if (response.isSuccessful()) {
                                // The whole JSON object is passed on re-serialized as one string.
                                serverListener.onResultLogin(true, jsonResponse.toString());
                            }else{
                                serverListener.onResultLogin(false, jsonResponse.toString());
                            }
                        }
                    } else {
                        String strMsg = response.message();
                        // An empty status message is replaced by the code, e.g. a 404 with no
                        // reason phrase yields "Response Code: 404".
                        if (strMsg.length() == 0  ) {
                            strMsg = "Response Code: " + responseCode;
                        }
                        serverListener.onResultLogin(false, strMsg);
                        Log.e(TAG, strMsg);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String errorBody = "";
                    // A Throwable without a message is reported as "no message", so the listener
                    // always receives a non-null string.
                    if (t.getMessage() != null) {
                        errorBody = t.getMessage();
                    } else {
                        errorBody = "no message";
                    }
                    serverListener.onResultLogin(false, errorBody);
                    Log.e(TAG, errorBody);
                    serverListener.hideProgress();
                }
            });
        } catch (Exception ex) {
            // Catches only exceptions thrown while building and enqueuing the request. They are
            // printed, and no result reaches the listener.
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the suggestion list using the same flow as addToCartAPI, with detailsURL in the role
     * of strURL.
     */
    public void getSuggestionListAPI(String strURLMerge,final String access_token) {
        try {
            serverListener.showProgress();
            String baseUrl = APIClient.getBaseURL(strURLMerge);
            String detailsURL = APIClient.getAPIurl(strURLMerge);

            String authToken = "Bearer "+access_token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final API service = retrofit.create(API.class);
            Call<JsonObject> call;
            // getSuggestionList takes only the URL and the header, so nothing is serialized into
            // the request.
            call = service.getSuggestionList( detailsURL, authToken);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    // The mapping of codes and errors matches addToCartAPI, so the listener cannot
                    // tell from the arguments alone which request a result belongs to.
                    serverListener.hideProgress();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonResponse = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful() && jsonResponse != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, jsonResponse.toString());
                            }else{
                                serverListener.onResultLogin(false, jsonResponse.toString());
                            }
                        }
                    } else {
                        String strMsg = response.message();
                        if (strMsg.length() == 0  ) {
                            strMsg = "Response Code: " + responseCode;
                        }
                        serverListener.onResultLogin(false, strMsg);
                        Log.e(TAG, strMsg);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String errorBody = "";
                    if (t.getMessage() != null) {
                        errorBody = t.getMessage();
                    } else {
                        errorBody = "no message";
                    }
                    serverListener.onResultLogin(false, errorBody);
                    Log.e(TAG, errorBody);
                    serverListener.hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the cart contents in the same way as getSuggestionListAPI, with no request body.
     */
    public void getCartDetailsAPI(String strURLMerge,final String access_token) {
        try {
            serverListener.showProgress();
            String baseUrl = APIClient.getBaseURL(strURLMerge);
            String detailsURL = APIClient.getAPIurl(strURLMerge);

            String authToken = "Bearer "+access_token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final API service = retrofit.create(API.class);
            Call<JsonObject> call;
            // Only the API method differs from getSuggestionListAPI. The header, the callback and
            // the error text are built the same way.
            call = service.getCartDetails( detailsURL, authToken);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    serverListener.hideProgress();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonResponse = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful() && jsonResponse != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, jsonResponse.toString());
                            }else{
                                serverListener.onResultLogin(false, jsonResponse.toString());
                            }
                        }
                    } else {
                        String strMsg = response.message();
                        if (strMsg.length() == 0  ) {
                            strMsg = "Response Code: " + responseCode;
                        }
                        serverListener.onResultLogin(false, strMsg);
                        Log.e(TAG, strMsg);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String errorBody = "";
                    if (t.getMessage() != null) {
                        errorBody = t.getMessage();
                    } else {
                        errorBody = "no message";
                    }
                    serverListener.onResultLogin(false, errorBody);
                    Log.e(TAG, errorBody);
                    serverListener.hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the Cart through service.removeFromCart. Progress, status checks and error messages
     * are handled exactly as in addToCartAPI.
     */
    public void removeItemFromCartAPI(String strURLMerge,final String access_token, Cart cart) {
        try {
            serverListener.showProgress();
            String baseUrl = APIClient.getBaseURL(strURLMerge);
            String strURL = APIClient.getAPIurl(strURLMerge);

            String authToken = "Bearer "+access_token;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final API service = retrofit.create(API.class);
            Call<JsonObject> call;
            // The Cart is serialized by the Gson converter added to this request's Retrofit
            // instance.
            call = service.removeFromCart( strURL, authToken, cart);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.e(TAG, "response.code(): " + responseCode);
                    Log.e(TAG, "response.message(): " + response.message());
                    serverListener.hideProgress();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonResponse = response.body();
                        Log.e(TAG, "response.body(): " + response.body());
                        if (response.isSuccessful() && jsonResponse != null) {
                            if (response.isSuccessful()) {
                                serverListener.onResultLogin(true, jsonResponse.toString());
                            }else{
                                serverListener.onResultLogin(false, jsonResponse.toString());
                            }
                        }
                    } else {
                        String strMsg = response.message();
                        if (strMsg.length() == 0  ) {
                            strMsg = "Response Code: " + responseCode;
                        }
                        serverListener.onResultLogin(false, strMsg);
                        Log.e(TAG, strMsg);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String errorBody = "";
                    if (t.getMessage() != null) {
                        errorBody = t.getMessage();
                    } else {
                        errorBody = "no message";
                    }
                    serverListener.onResultLogin(false, errorBody);
                    Log.e(TAG, errorBody);
                    serverListener.hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
