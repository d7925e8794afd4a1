/*
 * Splits an absolute URL into the base (scheme plus authority) that Retrofit needs and the rest,
 * which is passed as @Url, and builds the OkHttp client and a Gson-backed Retrofit. LogModel and
 * NetworkModel call getBaseURL and getAPIurl on the same string, then build Retrofit with
 * customClient. All methods are static, and a string that cannot be parsed as a URL is logged and
 * yields null.
 */
package com.briratia.bata.network;

import android.util.Log;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static final String TAG = "APIClient";

    private static Retrofit retrofitMain;
    private static Retrofit retrofitLogin;
    private static Retrofit retrofitGit;

    public static String[] getURLs(String url) {
        String[] arrURLs = new String[2];
        URL aURL;
        try {
            aURL = new URL(url);
            System.out.println("UtilM: >>>>: ");
            System.out.println("Protocol: " + aURL.getProtocol());
            System.out.println("Host: " + aURL.getHost());
            System.out.println("Port: " + aURL.getPort());
            System.out.println("Athority: " + aURL.getAuthority());
            System.out.println("Query: " + aURL.getQuery());
            System.out.println("Reference: " + aURL.getRef());

        /* 1. Base URL >>> scheme://host:port */
            String baseURL = aURL.getProtocol() + "://" + aURL.getAuthority();

        /* 2. Path URL >>> /path/file.php */
            int baseURLLength = baseURL.length();
            System.out.println("baseUrl.length: " + baseURLLength);
            String apiURL = url.substring(baseURLLength);
            System.out.println("baseUrl: " + baseURL);
            System.out.println("apiURL: " + apiURL);

            arrURLs[0] = baseURL;
            arrURLs[1] = apiURL;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return arrURLs;
    }

    /**
     * Same split as getURLs but returns only the path and query; null when the string has no valid
     * scheme, such as "example.com/x".
     */
    public static String getAPIurl(String url) {
        String apiURL = null;
        URL aURL;
        System.out.println(TAG + ": url: " + url);
        try {
            aURL = new URL(url);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return apiURL;
        }

        /* 1. Base URL >>> scheme://host:port */
        String baseURL = aURL.getProtocol() + "://" + aURL.getAuthority();

        /* 2. Path URL >>> /path/file.php */
        int baseURLLength = baseURL.length();
        System.out.println("baseUrl.length: " + baseURLLength);
        apiURL = url.substring(baseURLLength);
        System.out.println("baseUrl: " + baseURL);
        System.out.println("apiURL: " + apiURL);
        return apiURL;
    }

    public static String getBaseURL(String url) {
        String baseURL = null;
        System.out.println(TAG + ": url: " + url);
        try {
            URL aURL = new URL(url);
            baseURL = aURL.getProtocol() + "://" + aURL.getAuthority();

            System.out.println(TAG + ": baseUrl: " + baseURL);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return baseURL;
        }
        return baseURL;
    }

    /**
     * Each call builds a new OkHttpClient. Connect and call timeouts are 60 s and the read timeout
     * is 120 s; the call timeout spans the whole call, so any call still running after 60 s is
     * ended.
     */
    public static OkHttpClient customClient() {
        OkHttpClient.Builder rv = new OkHttpClient.Builder();
        rv.callTimeout(60, TimeUnit.SECONDS);
        rv.connectTimeout(60, TimeUnit.SECONDS);
        rv.readTimeout(2*60, TimeUnit.SECONDS);
        return rv.build();
    }

    /**
     * Builds a new Retrofit on every call. A base URL without a path, as getBaseURL returns, meets
     * Retrofit's rule that the base must end in "/".
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(customClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
