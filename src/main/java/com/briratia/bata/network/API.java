/*
 * Declares the Retrofit service the network classes call. Each method maps to one HTTP request
 * whose path comes from its @Url argument, so one instance built on a base URL can reach every
 * endpoint on that host. Every method returns an unexecuted Call<JsonObject>; the shown callers
 * run it with enqueue and read the untyped JSON body themselves. Most methods take an
 * Authorization header value from the caller, and request bodies are model objects turned into
 * JSON by the Gson converter registered on the Retrofit builder.
 */
package com.briratia.bata.network;

import com.briratia.bata.model.Cart;
import com.briratia.bata.model.CovidForm;
import com.briratia.bata.model.GenerateSecurityToken;
import com.briratia.bata.model.GetAvailableCoupons;
import com.briratia.bata.model.IsCustomer;
import com.briratia.bata.model.Login;
import com.briratia.bata.model.MFeedBack;
import com.briratia.bata.model.MLog;
import com.briratia.bata.model.NotificationData;
import com.briratia.bata.model.OrderForm;
import com.briratia.bata.model.RegisterEasyAccount;
import com.briratia.bata.model.RegistrationKeyData;
import com.briratia.bata.model.Session;
import com.briratia.bata.model.Token;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface API {
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> addSession(@Url String url, @Header("Authorization") String authKey, @Body Session session);

    /**
     * The GET methods take no body, so any parameters must already be in the url string; the
     * Content-Type header is sent anyway.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> empValidate(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> validatePincode(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getSessionDetails(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getWishListDetails(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getBestSellerDetails(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getSuggestionList(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getCartDetails(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> getStateDetails(@Url String url, @Header("Authorization") String authKey);

    /**
     * A GET with no fixed meaning: the url argument alone decides which resource is fetched.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> get(@Url String url, @Header("Authorization") String authKey);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<JsonObject> authentication(@Url String getUrl, @Header("Authorization") String authKey);

    /**
     * LogModel.logAPI calls this with a Bearer value built from the session access token.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> log(@Url String url, @Header("Authorization") String token, @Body MLog data);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> postFeedback(@Url String url, @Header("Authorization") String token, @Body MFeedBack data);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST
    Call<JsonObject> token(@Url String getUrl, @Header("Authorization") String authKey, @Field("username") String username, @Field("password") String password, @Field("grant_type") String grant_type, @Field("scope") String scope);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> sendNotification(@Url String getUrl, @Header("Authorization") String authKey, @Body NotificationData notificationData);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> addToCart(@Url String getUrl, @Header("Authorization") String authKey, @Body Cart saveToCart);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> addToWishList(@Url String getUrl, @Header("Authorization") String authKey, @Body Cart saveToWishList);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> removeFromCart(@Url String getUrl, @Header("Authorization") String authKey, @Body Cart removeFromCart);

    /**
     * PushOrderAPI and placeOrderNow both send an OrderForm and differ only in the url and
     * Authorization values the caller passes.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> PushOrderAPI(@Url String getUrl, @Header("Authorization") String authKey, @Body OrderForm pushOrderData);

    /**
     * NetworkModel calls this with a Basic Authorization value built from the stored user id and
     * password.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> saveCovidFormAPI(@Url String getUrl, @Header("Authorization") String authKey, @Body CovidForm covidForm);

    /**
     * This method and the four after it take no Authorization parameter, so their requests carry
     * only the fixed Content-Type header and the JSON body.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> IsCustomerAPI(@Url String getUrl, @Body IsCustomer isCustomer);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> GetAvailableCouponsAPI(@Url String getUrl, @Body GetAvailableCoupons getAvailableCoupons);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> generateSecurityToken(@Url String getUrl, @Body GenerateSecurityToken generateSecurityToken);

    /**
     * Unlike token above, the credentials here go as a JSON Token body rather than as form fields.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> callTokenAPIForPushOrder(@Url String getUrl, @Body Token token);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> registerMember(@Url String getUrl, @Body RegisterEasyAccount registerEasyAccount);

    /**
     * The Login object is the JSON body, and the Authorization value is passed in by the caller,
     * not built here.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> validateFapLogin(@Url String getUrl, @Header("Authorization") String authorization, @Body Login login);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> registrationKey(@Url String getUrl, @Header("Authorization") String authorization, @Body RegistrationKeyData registration);

    @Headers({"Content-Type: application/json"})
    @POST
    Call<JsonObject> placeOrderNow(@Url String getUrl, @Header("Authorization") String authorization, @Body OrderForm orderForm);

}
