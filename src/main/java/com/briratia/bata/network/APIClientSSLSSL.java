package com.briratia.bata.network;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class APIClientSSLSSL {

    /**
     * Builds a new client on every call. It trusts every certificate and every host name, so it
     * gives no protection against a man in the middle; plain http is not affected. Timeouts are
     * those of APIClient.customClient().
     */
    public static OkHttpClient myUnsafeHttpClient2() {
        try {
            final X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());

            OkHttpClient.Builder rv = new OkHttpClient.Builder();
            rv.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
            rv.hostnameVerifier((hostname, session) -> true);
            rv.callTimeout(60, TimeUnit.SECONDS);
            rv.connectTimeout(60, TimeUnit.SECONDS);
            rv.readTimeout(2*60, TimeUnit.SECONDS);
            return rv.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
