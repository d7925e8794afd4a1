/*
 * Starts inventory searches by EAN or article number and posts a CovidForm, reporting to a
 * ServerListener. The searches build a query URL from a string resource plus session user name and
 * shop number, call showProgress, and hand the URL and access token to MapModel.get. The form save
 * posts through a Retrofit API built for that request, with Basic credentials taken when the
 * object was constructed, and its result arrives later on onResultCovid.
 */
package com.briratia.bata.network;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.briratia.bata.R;
import com.briratia.bata.activity.ui.map.MapModel;
import com.briratia.bata.model.CovidForm;
import com.briratia.bata.utils.SessionManager;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModel {

    private static final String TAG = "LogModel";
    private ServerListener serverListener;
    private SessionManager sessionManager;
    /**
     * Read once by the constructor, so saveCovidFormAPI uses these copies and does not see
     * credentials changed in the session later.
     */
    String username, password;
    Context context;

    public NetworkModel(Context context, ServerListener serverListener) {
        this.serverListener = serverListener;
        this.context = context;
        sessionManager = new SessionManager(this.context);
        username = sessionManager.get("com.briratia.bata.USER_ID");
        password = sessionManager.get("com.briratia.bata.PASSWORD");
    }

    /**
     * The resource text is joined straight to the user name, then shopNo and eanNo are added
     * without URL encoding; ean 123 gives <resource><user>&shopNo=<shop>&eanNo=123.
     */
    public void getSingleSize(String ean, MapModel mapModel) {
        serverListener.showProgress();
        mapModel.get(context.getResources().getString(R.string.strSearchInventoryByEANAPI) + sessionManager.getUserName() +
                        "&shopNo=" + sessionManager.getUserProfile().getShopNo() + "&eanNo=" + ean,
                this.sessionManager.getAccessToken(), this.serverListener);
    }

    /**
     * Same as getSingleSize but uses the article-number resource; the value is still sent under
     * eanNo.
     */
    public void getAllSize(String ean, MapModel mapModel) {
        serverListener.showProgress();
        mapModel.get(context.getResources().getString(R.string.strSearchInventoryByArticleNoAPI) + sessionManager.getUserName() +
                        "&shopNo=" + sessionManager.getUserProfile().getShopNo() + "&eanNo=" + ean,
                this.sessionManager.getAccessToken(), this.serverListener);
    }

    /**
     * Uses the credentials captured by the constructor.
     */
    public void saveCovidFormAPI(CovidForm body) {
        saveCovidFormAPI(username, password, body);
    }

    private void saveCovidFormAPI(String username, String password, CovidForm body) {
        try {
            String url = context.getResources().getString(R.string.saveCovidFormURL);
            String baseUrl = APIClient.getBaseURL(url);
            String apiURL = APIClient.getAPIurl(url);
            String credentials = username + ":" + password;
            // Basic scheme: "user:password" in Base64, with NO_WRAP so no line break gets into the
            // header; "a:b" becomes "YTpi".
            String Authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

            // A null body throws here, and the catch below reports it as a failed result.
            System.out.println("body: " + body.toString());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(APIClient.customClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API client = retrofit.create(API.class);

            Call<JsonObject> call = client.saveCovidFormAPI(apiURL, Authorization, body);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int responseCode = response.code();
                    Log.d(TAG, "************");
                    Log.i(TAG, "response.code(): " + responseCode);
                    Log.i(TAG, "response.message(): " + response.message());
                    // Only HTTP 200 reaches the body checks; any other code reports the status
                    // message.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        JsonObject responseJsonObject = response.body();
                        String strMessage = "No message";
                        Log.i(TAG, "response.body(): " + response.body());

                        // Check if responseCode exists before accessing it
                        if (responseJsonObject.has("responseCode")) {
                            // Missing keys do not throw here: the message stays "No message"
                            // without responseMessage, and a body without responseCode counts as a
                            // failure.
                            String responseCodeStr = responseJsonObject.get("responseCode").getAsString();
                            if (responseJsonObject.has("responseMessage")) {
                                strMessage = responseJsonObject.get("responseMessage").getAsString();
                            }
                            // Only "SUCCESS", in any letter case, gives a true result.
                            if (responseCodeStr.equalsIgnoreCase("SUCCESS")) {
                                serverListener.onResultCovid(true, strMessage);
                            } else if (responseCodeStr.equalsIgnoreCase("ERROR")) {
                                serverListener.onResultCovid(false, strMessage);
                            } else {
                                serverListener.onResultCovid(false, strMessage);
                            }
                        } else {
                            serverListener.onResultCovid(false, "No message");
                        }
                    } else {
                        String strMessage = response.message();
                        // An empty reason phrase is replaced, for example with "Response Code:
                        // 404".
                        if (strMessage.length() == 0) {
                            strMessage = "Response Code: " + responseCode;
                        }
                        Log.e(TAG, strMessage);
                        serverListener.onResultCovid(false, strMessage);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures such as timeouts arrive here; a null throwable message
                    // becomes "no message".
                    String strStatus = "no message";
                    if (t.getMessage() != null) {
                        strStatus = t.getMessage();
                    }
                    serverListener.onResultCovid(false, strStatus);
                }
            });

        } catch (
                Exception e) {
            // Catches setup errors such as a null base URL from an unparsable resource and reports
            // them as a failed save.
            e.printStackTrace();
            serverListener.onResultCovid(false, e.getMessage());
        }
    }

}
