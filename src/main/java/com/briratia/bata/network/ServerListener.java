package com.briratia.bata.network;

/**
 * Progress toggles plus success and message results for general requests and CovidForm saves.
 */
public interface ServerListener {
    void showProgress();

    void hideProgress();

    void onResult(boolean status, String message);

    void onResultCovid(boolean status, String message);
}
