/*
 * Sends a registration key to the server with a Bearer access token and reports the outcome to a
 * LoginListener, which also owns the progress dialog. A 200 reply passes the JSON body as text to
 * onResultLogin with true; other codes and network failures pass false with a message. All parsing
 * and navigation are left to the listener.
 */
package com.briratia.bata.selectionActivity;

import android.util.Log;

import com.briratia.bata.a_login.LoginListener;
import com.briratia.bata.model.RegistrationKeyData;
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

public class SelectionActivityModel {

  private static final String TAG = "SelectionActivityModel";

  private LoginListener serverListener;

  /**
   * Every progress and result callback goes to this listener.
   */
  public SelectionActivityModel(LoginListener listener) {
    serverListener = listener;
  }

  // region updateKey()
  public void updateKey(
      final String access_token,
      String url,
      RegistrationKeyData registrationKeyData) {

    try {
      serverListener.showProgress();
      String baseUrl = APIClient.getBaseURL(url);
      String apiUrl = APIClient.getAPIurl(url);
      // Access token "t" gives the header "Bearer t"; APIClient splits the full URL into a
      // Retrofit base and the path given to registrationKey.
      String auth = "Bearer " + access_token;

      API apiInterface =
          new Retrofit.Builder()
              .baseUrl(baseUrl)
              .client(APIClientSSLSSL.customClient())
              .addConverterFactory(GsonConverterFactory.create())
              .build()
              .create(API.class);

      Call<JsonObject> call =
          apiInterface.registrationKey(apiUrl, auth, registrationKeyData);
      call.enqueue(
          new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
              int code = response.code();
              Log.e(TAG, "response.code(): " + code);
              Log.e(TAG, "response.message(): " + response.message());
              // The dialog closes before any result is reported, so the listener can show its own
              // messages or navigate.
              serverListener.hideProgress();
              if (code == HttpURLConnection.HTTP_OK) {

                JsonObject responseBody = response.body();
                if (response.isSuccessful()) {

                  // The body is turned back into text, which SelectionActivity parses again in
                  // isJSONValid and handleResponse.
                  serverListener.onResultLogin(true, responseBody.toString());

                } else {

                  serverListener.onResultLogin(false, "failed");
                }
              } else {

                // An empty reason phrase is replaced by the code, e.g. "Response Code: 401".
                String message = response.message();

                if (message.length() == 0) {
                  message = "Response Code: " + code;
                }

                Log.e(TAG, message);
                serverListener.onResultLogin(false, message);
              }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
              serverListener.hideProgress();
              // A throwable without a message is reported as "no message".
              String message = "no message";
              if (t.getMessage() != null) {
                message = t.getMessage();
              }
              serverListener.onResultLogin(false, message);
            }
          });
    } catch (Exception e) {
      // Errors while building the request close the dialog without calling onResultLogin.
      serverListener.hideProgress();
      e.printStackTrace();
    }
  }
  // endregion
}
