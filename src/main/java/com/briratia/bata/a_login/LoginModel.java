/*
 * Makes the two login network calls with Retrofit and reports each outcome to a LoginListener.
 * tokenAPI sends the client id and secret as HTTP Basic auth along with a password grant; loginAPI
 * sends the user's credentials with a bearer token. Both show progress first, run asynchronously
 * through enqueue, and call onResultLogin with the JSON body on HTTP 200, or with false and
 * "failed" otherwise.
 */
package com.briratia.bata.a_login;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.briratia.bata.R;
import com.briratia.bata.model.Login;
import com.briratia.bata.network.API;
import com.briratia.bata.network.APIClient;
import com.briratia.bata.network.APIClientSSLSSL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginModel {

    private static final String TAG = "LoginModel";
    /**
     * Receives every result; Retrofit on Android delivers enqueue callbacks on the main thread, so
     * the listener can touch views directly.
     */
    private LoginListener serverListener;

    public LoginModel(LoginListener serverListener){
        this.serverListener=serverListener;
    }

    public void tokenAPI(Activity activity, String strUrl)
    {
        serverListener.showProgress();

        try {
            // mBaseUrl becomes Retrofit's base URL and mStrUrl is passed to the token endpoint
            // method.
            String mBaseUrl = APIClient.getBaseURL(strUrl);
            String mStrUrl = APIClient.getAPIurl(strUrl);

            // Client id and secret joined by a colon and Base64-encoded form the Basic value;
            // NO_WRAP keeps line breaks out of the header. Example: "id:secret" becomes "Basic
            // aWQ6c2VjcmV0".
            String credentials = activity.getResources().getString(R.string.strClientId)+":"+activity.getResources().getString(R.string.strSecretKey);
            final String basic = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API apiInterface = retrofit.create(API.class);
            // The user name, password and scope from resources, plus the fixed grant type
            // "password", travel with the Basic header.
            Call<JsonObject> call = apiInterface.token(mStrUrl, basic, activity.getResources().getString(R.string.strUserName), activity.getResources().getString(R.string.strPassword), "password", activity.getResources().getString(R.string.strScope));


            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.e(TAG, "response.code(): " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());

                    // Only exactly 200 counts as success; other 2xx codes such as 204 are reported
                    // as failure.
                    if(statusCode == HttpURLConnection.HTTP_OK) {

                        JsonObject jData = response.body();

                        if (response.isSuccessful()){
                            // The body is passed on as a JSON string for the listener to parse.
                            serverListener.onResultLogin(true,jData.toString());
                        }
                        else {
                            serverListener.onResultLogin(false,"failed");
                        }

                    } else {
                        String error = response.message();
                        // When the status line carries no message, the code is logged instead, for
                        // example "Response Code: 401".
                        if(error.length()==0)
                            error = "Response Code: " + statusCode;
                        Log.e(TAG, error);
                        serverListener.onResultLogin(false,"failed");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // onFailure covers network and conversion errors; the listener gets false with
                    // "failed", just as for a bad status.
                    String message = t.getMessage()!=null?t.getMessage():"no message";
                    Log.e(TAG, message);
                    serverListener.onResultLogin(false,"failed");
                }


            });


        } catch (Exception e) {
            e.printStackTrace();
            // Setup errors are reported the same way as a failed call, so the listener can hide
            // its progress.
            serverListener.onResultLogin(false,"failed");
        }
    }

    public void loginAPI(String username,String password,String strUrl,String access_token)
    {
        serverListener.showProgress();

        try {
            String mBaseUrl = APIClient.getBaseURL(strUrl);
            APIClient.getAPIurl(strUrl);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(APIClientSSLSSL.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API apiInterface = retrofit.create(API.class);

            Login login = new Login();
            login.setUserName(username);
            login.setUserPWD(password);


            String bearer = "Bearer "+access_token;
            Gson gson=new Gson();
            String js=gson.toJson(login);

            // The Gson converter serializes the Login object into the request body, and the bearer
            // header carries the token from the first step.
            Call<JsonObject> call = apiInterface.validateFapLogin(strUrl, bearer,login);




            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();
                    Log.e(TAG, "response.code(): " + statusCode);
                    Log.e(TAG, "response.message(): " + response.message());

                    if(statusCode == HttpURLConnection.HTTP_OK) {

                        JsonObject jData = response.body();
                        Log.e(TAG, "response.body(): " + response.body());

                        if (response.isSuccessful()){
                            serverListener.onResultLogin(true,jData.toString());
                        }
                        else {
                            serverListener.onResultLogin(false,"failed");
                        }

                    } else {
                        String error = response.message();
                        if(error.length()==0)
                            error = "Response Code: " + statusCode;
                        Log.e(TAG, error);
                        serverListener.onResultLogin(false,"failed");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String message = t.getMessage()!=null?t.getMessage():"no message";
                    Log.e(TAG, message);
                    serverListener.onResultLogin(false,"failed");
                }


            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
