package com.ellafen.demo.amap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ellafen.common.log.CDLog;
import com.ellafen.demo.App;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One-shot location through the system location service; the fix is turned into a city name by
 * the Geocoder and kept for {@link #getCity()}.
 */
public class LocationTask implements LocationListener {
    private static final String TAG = "LocationTask";
    private static LocationTask sInstance;
    private final Context mContext;
    private final Geocoder mGeocoder;
    /** Empty until a fix has been turned into a city. */
    private volatile String mCity = "";

    private LocationTask(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        // Place names are asked for in the Locale.CHINA locale.
        mGeocoder = new Geocoder(mContext, Locale.CHINA);
    }

    /**
     * App.onCreate must have run, as the context comes from App.getAppContext.
     */
    public static synchronized LocationTask getInstance() {
        if (sInstance == null) {
            sInstance = new LocationTask(App.getAppContext());
        }
        return sInstance;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Asks for one fix from the network (else GPS) provider; the last known fix is used at once
     * while it comes. Does nothing without a location permission or an enabled provider.
     */
    @SuppressLint("MissingPermission")
    public void startSingleLocate() {
        // Either location permission is enough; with neither, no fix is asked for.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CDLog.w(TAG, "no location permission");
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The network provider is preferred, with GPS as the fallback.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            CDLog.w(TAG, "no location provider enabled");
            return;
        }
        // The last fix is geocoded at once, so the city may be set before the fresh fix arrives;
        // whichever lookup finishes later sets it.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
        // Callbacks come on the main looper; a single update delivers one fix and ends.
        manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
    }

    /** Looks the city up off the main thread, since the Geocoder may go to the network. */
    @Override
    public void onLocationChanged(Location location) {
        // Without a Geocoder backend the city keeps its current value.
        if (!Geocoder.isPresent()) {
            return;
        }
        // The lookup runs on the io scheduler and sets mCity on the main thread; a failed lookup
        // is only logged.
        Observable.fromCallable(() -> {
            // One address is enough for a city name.
            List<Address> list = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return "";
            }
            Address address = list.get(0);
            // Falls back from locality to admin area, then to empty.
            return address.getLocality() != null ? address.getLocality()
                    : address.getAdminArea() != null ? address.getAdminArea() : "";
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(city -> {
                    // An empty result never clears a city already found.
                    if (!city.isEmpty()) {
                        mCity = city;
                    }
                }, throwable -> CDLog.w(TAG, "geocode failed: " + throwable.getMessage()));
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
}
