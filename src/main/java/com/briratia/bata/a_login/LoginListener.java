/*
 * Callbacks LoginModel uses to report server replies and toggle a progress indicator.
 */
package com.briratia.bata.a_login;

public interface LoginListener {
    void onResultLogin(boolean result,String response);
    void showProgress();
    void hideProgress();
}
