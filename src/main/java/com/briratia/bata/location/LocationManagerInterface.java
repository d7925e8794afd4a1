/*
 * Callback contract for a new location together with the previous one, and for provider enable and
 * disable events.
 */
package com.briratia.bata.location;

import android.location.Location;

public interface LocationManagerInterface {
    void locationFetched(Location mLocation, Location oldLocation, String provider, String valueLongAlt);

    void onProviderDisabled(String provider);

    void onProviderEnabled(String provider);
}
