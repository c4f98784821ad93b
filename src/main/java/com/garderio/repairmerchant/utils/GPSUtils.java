package com.garderio.repairmerchant.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location.
 */
public class GPSUtils {

    private final LocationManager locationManager;

    private GPSUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSUtils getInstance(Context context) {
        return new GPSUtils(context);
    }

    /**
     * The last fix of any enabled provider, or null when there is none. Callers hold the location
     * permissions.
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }
}
