/*
 * Sends an order to the server as two chained asynchronous Retrofit requests. callTokenAPI sends
 * login credentials, stores the returned accessToken in access_token, and then calls
 * callPushOrderAPI, which sends the OrderForm with "Bearer " plus that token. Both methods report
 * through one LoginListener: showProgress before the request, hideProgress when a response,
 * failure or setup exception arrives, and onResultLogin with a success flag and the raw JSON or
 * error text. Calling callPushOrderAPI on its own relies on an earlier token call on the same
 * instance having set access_token.
 */
package com.briratia.bata.activity.ui.order;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.OrderForm;
import com.briratia.bata.model.Token;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderModel {


    /**
     * Carries the token from callTokenAPI to callPushOrderAPI. It starts empty and is replaced
     * only by a token reply that parses, so the last good token stays in use for later pushes on
     * this instance.
     */
    private String access_token = "";

    /**
     * Receives progress and result callbacks from both methods; onResultLogin reports order
     * outcomes and token failures alike.
     */
    private LoginListener serverListener;
    private static final String TAG = "OrderModel";

    public OrderModel(LoginListener listener) {
        serverListener = listener;
    }

    /**
     * Sends objOrderForm to the endpoint named by commonUrl. APIClient splits commonUrl into a
     * base URL for Retrofit and a path that is passed with each call.
     */
    public void callPushOrderAPI(String commonUrl, OrderForm objOrderForm) {
        serverListener.showProgress();
        try {
            String baseURL = APIClient.getBaseURL(commonUrl);
            String apiURL = APIClient.getAPIurl(commonUrl);

            // Built from whatever access_token holds now; with no earlier token call the string is
            // just "Bearer " with nothing after it.
            String token = "Bearer "+access_token;
            // A new Retrofit instance is built on every call, using the client from
            // APIClientSSLSSL.customClient() and Gson to serialise the form and parse the
            // JsonObject reply.
            API apiService = new Retrofit.Builder().baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(API.class);

            Call<JsonObject> responseBodyCall = apiService.PushOrderAPI(apiURL, token, objOrderForm);

            Log.d(TAG, "Order request: " + responseBodyCall.request().body().toString());

            // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
            // thread, so they can update the listener's UI directly.
            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    int responseCode = response.code();
                    Log.d(TAG, "response.code() Push order: " + responseCode);
                    Log.d(TAG, "response.message():Push Order" + response.message());

                    // Hiding progress before the branch means the indicator is dismissed for every
                    // HTTP status.
                    serverListener.hideProgress();
                    // Only status 200 counts as success here; any other code, including other 2xx
                    // codes such as 201, takes the error branch.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // A 200 reply with an empty body passes neither check below, so the
                        // listener gets no onResultLogin call for it.
                        JsonObject responseBody = response.body();
                        Log.d(TAG, "response.body(): " + response.body());
                        // if response form server is sucessful
                        if (response.isSuccessful() && responseBody != null) {

                            if (response.isSuccessful()) { // Success
                                // The raw JSON text is passed on unparsed; the listener decides
                                // what it means.
                                serverListener.onResultLogin(true, responseBody.toString());
                            } else {
                                serverListener.onResultLogin(false, responseBody.toString());
                            }
                        }
                    } else {
                        String responseMessage = response.message();

                        // An empty reason phrase is replaced with the status, e.g. 500 gives
                        // "Response Code: 500"; this text is only logged and never sent to the
                        // listener.
                        if (responseMessage.length() == 0) {
                            responseMessage = "Response Code: " + responseCode;
                        }

                        try {

                            // The error body is read once and must parse as a JSON object; if it
                            // doesn't, or reading fails, the exception is only printed and the
                            // listener gets no result.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            serverListener.onResultLogin(false, jObjError.toString());
                            Log.e(TAG, responseMessage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Receives network errors and reply-conversion errors; the listener gets the
                // throwable's message, or "no message" when it has none.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                    serverListener.onResultLogin(false, t.getMessage() != null ? t.getMessage() : "no message");
                }
            });
        } catch (Exception e) {
            // Setup errors such as a malformed base URL end here; progress is hidden but no
            // onResultLogin call is made.
            e.printStackTrace();
            serverListener.hideProgress();
        }

    }

    /**
     * Gets a token from the endpoint in commonUrl. On a 200 reply it reads accessToken and then
     * pushes objOrderForm to pushOrderUrl, so the final order result comes from callPushOrderAPI's
     * callbacks.
     */
    public void callTokenAPI(String commonUrl, String pushOrderUrl, OrderForm objOrderForm) {
        serverListener.showProgress();
        try {

            String baseURL = APIClient.getBaseURL(commonUrl);
            String apiURL = APIClient.getAPIurl(commonUrl);

            API apiService = new Retrofit.Builder().baseUrl(baseURL)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(API.class);

            // Gson serialises this Token as the request body, carrying the username and password
            // set on it.
            Token objTokenForm = new Token();
            objTokenForm.setUsername("YOUR_USERNAME");
            objTokenForm.setPassword("YOUR_PASSWORD");

            Gson gson = new Gson();
            String json = gson.toJson(objTokenForm);

            Call<JsonObject> responseBodyCall = apiService.callTokenAPIForPushOrder(commonUrl, objTokenForm);

            Log.d(TAG, "Toke  request: " + responseBodyCall.request().body().toString());

            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    int responseCode = response.code();
                    Log.d(TAG, "response.code() Token : " + responseCode);
                    Log.d(TAG, "response.message():Token" + response.message());

                    // The chained push calls showProgress again, so the indicator goes off and
                    // comes back on between the two requests.
                    serverListener.hideProgress();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject responseBody = response.body();
                        Log.d(TAG, "response.body(): " + response.body());
                        // if response form server is sucessful
                        if (response.isSuccessful() && responseBody != null) {

                            if (response.isSuccessful()) { // Success
                                try {
                                    // The Gson object is turned back into text and parsed with
                                    // org.json. If the reply lacks "accessToken", a JSONException
                                    // is thrown, the raw body is reported as a failure, and no
                                    // push is made.
                                    JSONObject  tokenJson = new JSONObject(responseBody.toString());
                                    access_token = tokenJson.getString("accessToken");
                                    // Runs only after access_token has been set, so the push
                                    // carries the token just received.
                                    callPushOrderAPI(pushOrderUrl, objOrderForm);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    serverListener.onResultLogin(false, responseBody.toString());
                                }
                            }
                        }
                    } else {
                        String responseMessage = response.message();

                        if (responseMessage.length() == 0) {
                            responseMessage = "Response Code: " + responseCode;
                        }

                        try {

                            // As in the push path, an error body that is not JSON is only printed,
                            // and the listener is not told.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            serverListener.onResultLogin(false, jObjError.toString());
                            Log.e(TAG, responseMessage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The token request failed, so no push is attempted; the listener gets the
                // message, or "no message".
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, t.getMessage() != null ? t.getMessage() : "no message");
                    serverListener.hideProgress();
                    serverListener.onResultLogin(false, t.getMessage() != null ? t.getMessage() : "no message");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            serverListener.hideProgress();
        }
    }

}
