package com.briratia.bata.network;

/**
 * Receives each log upload's outcome, its type and the server or error message.
 */
public interface LogServerListener {
    void onResultLog(boolean status, String strLogType, String message);
}
