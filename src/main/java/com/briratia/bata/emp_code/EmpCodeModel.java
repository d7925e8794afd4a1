/*
 * Sends the employee code check to the server with Retrofit and a bearer token, then hands the
 * outcome to a LoginListener. The listener's progress display is shown before the request and
 * closed when it ends. The listener gets onResultLogin(true, body) on HTTP 200, or
 * onResultLogin(false, message) on any other status. A network failure or a setup exception only
 * closes the progress display.
 */
package com.briratia.bata.emp_code;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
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

public class EmpCodeModel {
    private static final String TAG = "EmpCodeModel";
    private LoginListener serverListener;

    public EmpCodeModel(LoginListener serverListener) {
        this.serverListener = serverListener;
    }

    public void validateEmpCode(String strAccessToken, String strRequestUrl) {
        // Every path below closes this progress display again: onResponse, onFailure and the catch
        // block.
        serverListener.showProgress();
        try {
            // The full URL is split into a base URL for Retrofit and a request path passed to
            // empValidate.
            String base_url = APIClient.getBaseURL(strRequestUrl);
            String strRequest = APIClient.getAPIurl(strRequestUrl);
            // The raw access token is sent with the "Bearer " scheme prefix.
            String strAuthToken = "Bearer " + strAccessToken;
            API apiInterface =
                    new Retrofit.Builder()
                            .baseUrl(base_url)
                            .client(APIClientSSLSSL.customClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build().create(API.class);
            Call<JsonObject> call = apiInterface.empValidate(strRequest, strAuthToken);
            // enqueue runs the request asynchronously, so validateEmpCode returns before any
            // callback runs.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    serverListener.hideProgress();

                    int code = response.code();
                    Log.e(TAG, "response.code(): " + code);
                    Log.e(TAG, "response.message(): " + response.message());

                    if (code == HttpURLConnection.HTTP_OK) {
                        JsonObject jsonObject = response.body();
                        Log.e(TAG, "response.body(): " + response.body());


                        if (response.isSuccessful()) {
                            // The parsed body is passed back as text, and the activity parses it
                            // again.
                            serverListener.onResultLogin(true, jsonObject.toString());
                        } else {
                            serverListener.onResultLogin(false, "failed");
                        }
                    } else {
                        String strMessage = response.message();
                        // An empty reason phrase is replaced with the status code. For example, a
                        // 404 with no phrase gives "Response Code: 404".
                        if (strMessage.length() == 0)
                            strMessage = "Response Code: " + code;

                        Log.e(TAG, strMessage);
                        serverListener.onResultLogin(false, strMessage);

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String strMessage = t.getMessage() != null ? t.getMessage() : "no message";
                    Log.e(TAG, strMessage);
                    // After a failure the listener gets no onResultLogin call; only the progress
                    // display is closed.
                    serverListener.hideProgress();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            serverListener.hideProgress();
        }

    }
}
