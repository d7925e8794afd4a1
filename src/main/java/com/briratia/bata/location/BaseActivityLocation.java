/*
 * The activity acts as its own LocationListener. initLocationFetching registers it with
 * LocationManager, and onLocationChanged copies each fix into static fields of MyApplication.
 * onDestroy unregisters it. Because those fields are shared application-wide, the newest fix from
 * any provider overwrites them, with the one before it kept alongside.
 */
package com.briratia.bata.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.briratia.bata.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps MyApplication's current location up to date while the activity lives, using the
 * platform LocationManager (no Google Play services).
 */
public class BaseActivityLocation extends AppCompatActivity implements LocationListener {

    /**
     * Null until initLocationFetching passes the permission check. onDestroy tests it, so an
     * activity that never started updates does not touch the service.
     */
    private LocationManager locationManager;

    /**
     * Does nothing until a location permission is granted; then listens to every enabled provider
     * the app may use, at most every 10 s or 10 m.
     */
    public void initLocationFetching(Activity activity) {
        // Either fine or coarse permission is enough to go on; it returns only when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only the providers enabled at this moment. A provider enabled
        // later is not requested, since onProviderEnabled does nothing.
        for (String provider : locationManager.getProviders(true)) {
            // Minimum interval of 10000 ms and minimum distance of 10 m. This overload delivers
            // callbacks on the calling thread's Looper, so it must run on a thread that has one,
            // such as the main thread.
            locationManager.requestLocationUpdates(provider, 10000, 10, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Moves current into old before overwriting it, so MyApplication holds the last two fixes,
        // whichever providers sent them.
        MyApplication.oldLocation = MyApplication.mCurrentLocation;
        MyApplication.mCurrentLocation = location;
        MyApplication.locationProvider = location.getProvider();
        // Locale.ENGLISH keeps the digits ASCII whatever the device language; SimpleDateFormat
        // renders the UTC millis in the device's default time zone.
        MyApplication.locationTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(location.getTime()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeUpdates detaches this listener from every provider it was registered with in one
        // call.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}
