/*
 * Builds, at application start, a File path named ApplicationCache inside the app's private files
 * directory and publishes it through static FILE_CACHE; init does not create the file.
 */
package com.briratia.bata.unused;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class MyApplicationx extends Application {
    private static final String INSTALLATION = "ApplicationCache";
    public static File FILE_CACHE;

    private static File init(Context app) {
        File file = new File(app.getFilesDir(), INSTALLATION);
        file.exists();
        return file;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        FILE_CACHE = init(this);
    }
}
