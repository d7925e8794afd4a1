/*
 * Process-wide holder for the application context, lazily built Room data access objects, the
 * session manager and the last known location. onCreate stores the context before creating the
 * session manager, and the static getters build their objects from that context on first use.
 * getLatitude and getLongitude use the live location first, then the saved shop coordinates, then
 * "0.0".
 */
package com.briratia.bata;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.room.Room;

import com.briratia.bata.activity.ui.session.SessionDao;
import com.briratia.bata.room.AppDatabase;
import com.briratia.bata.room.ArticleDAO;
import com.briratia.bata.utils.SessionManager;

public class MyApplication extends Application {

    /**
     * Set in initApplication during onCreate; every lazy getter below builds from it.
     */
    public static Context mContext;
    private static ArticleDAO dao;
    private static SessionDao sessionDao;
    public static SessionManager sessionManager;
    public static Location mCurrentLocation,oldLocation;
    public static String locationProvider,locationTime;

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
        sessionManager=new SessionManager(this);
    }
    public static ArticleDAO getDao() {
        if (dao == null) {
            // Opens the "mydb" file; allowMainThreadQueries permits UI-thread queries, and
            // destructive migration rebuilds the tables when the schema version changes without a
            // migration.
            AppDatabase db = Room.databaseBuilder(mContext,
                    AppDatabase.class, "mydb").allowMainThreadQueries().fallbackToDestructiveMigration().build();
            dao = db.getArticleDAO();
        }
        return dao;
    }
    public static SessionDao getSessionDao() {
        if (sessionDao == null) {
            // Builds its own AppDatabase on the same file; only the returned DAO is cached.
            AppDatabase db = Room.databaseBuilder(mContext,
                    AppDatabase.class, "mydb").allowMainThreadQueries().fallbackToDestructiveMigration().build();
            sessionDao = db.getSessionDao();
        }
        return sessionDao;
    }


    public static SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(mContext);
        }
        return sessionManager;
    }

    private void initApplication() {
        mContext = getApplicationContext();
    }
    public static String getLatitude() {
        if (mCurrentLocation != null)
            return String.valueOf(mCurrentLocation.getLatitude());
        else {
            // Example: with no location fix and a saved profile holding shop latitude "12.97",
            // this returns "12.97"; with neither, it returns "0.0".
            if (sessionManager.getUserProfile() != null)
                return sessionManager.getUserProfile().getShopLatitude();
            else
                return "0.0";
        }
    }

    public static String getLongitude() {
        if (mCurrentLocation != null)
            return String.valueOf(mCurrentLocation.getLongitude());
        else {
            if (sessionManager.getUserProfile() != null)
                return sessionManager.getUserProfile().getShopLongitude();
            else
                return "0.0";
        }
    }

}
