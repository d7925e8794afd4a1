package com.briratia.bata.network;

import okhttp3.OkHttpClient;

public class APIClientSSLSSL {

    /**
     * Builds a new client on every call, as APIClient.customClient() does: the platform's certificate
     * and host-name checks apply, with the same timeouts.
     */
    public static OkHttpClient customClient() {
        return APIClient.customClient();
    }
}
