package com.garderio.repairmerchant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background location service that MainActivity stops when it closes.
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
