/*
 * Gets a single device location and reverse-geocodes locations into address fields. On
 * DY_INIT_CALLED, when the settings value for location is "1", it starts a task on the executor.
 * That task prepares a Looper, requests one update with this object as listener and runs the loop.
 * onLocationChanged publishes DY_ON_NEW_LOCATION through mEventsDispatcher and quits that looper,
 * which ends the task. The static helpers turn a Location into a map or JSON object of address
 * parts.
 */
package com.weldevex.location;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.settings.DYSettingsHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DYLocationHandler extends DYAbstractEventsDispatcher implements LocationListener {
    /**
     * Weak, so get() returns null once the context is collected; findLocation then fails inside
     * its try and only logs.
     */
    private WeakReference<Context> mContex;
    private LocationManager mLocationMgr;

    public DYLocationHandler(Context context){
        super();
        mContex = new WeakReference<>(context);
    }

    /**
     * Requires a Looper prepared on the calling thread, because requestSingleUpdate with a null
     * looper delivers callbacks on the caller's looper.
     */
    private void findLocation(Context context) {
        try {
            // Get the location manager
            mContex = new WeakReference<Context>(context);
            mLocationMgr = (LocationManager) mContex.get().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();

            // Both branches send the same coarse-accuracy request, and the provider is chosen from
            // these criteria; the checks only confirm that a permission and an enabled provider
            // exist.
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);//setting as LOW accuracy
            // Fine permission with GPS enabled is tried first, then coarse permission with the
            // network provider.
            if(DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_FINE_LOCATION) && mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationMgr.requestSingleUpdate(criteria, this, null);
                DYLogger.d("Location: GPS_PROVIDER found");
            } else if(DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_COARSE_LOCATION) && mLocationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationMgr.requestSingleUpdate(criteria, this, null);
                DYLogger.d("Location: NETWORK_PROVIDER found");
            } else {
                DYLogger.d("Location: No location found");
                // Returns before the loop starts, so the task does not block forever waiting for
                // an update that was never requested.
                return;
            }

            // Loop over the messages in the message queue
            Looper.loop();

        } catch (Throwable e) {
            // Catching Throwable also covers a SecurityException from the location request and a
            // null context.
            DYLogger.e(e, "Location: Exception in DYLocationHandler: ", e);
        }
    }

    /**
     * Returns null whenever the map helper returns null: a null location, a failed geocode or no
     * results.
     */
    public static JSONObject getJsonAddressFromLocation(Location l) {
        HashMap<String, String> address = getMapAddressFromLocation(l);
        if (address != null){
            return new JSONObject(address);
        }
        return null;

    }

    /**
     * Uses only the first geocoder match and adds each key only when its value is non-null. For
     * example, an address with a locality and country but no street yields City, Country and
     * CountryCode, plus Continent if DYCountryToContinent returns one.
     */
    public static HashMap<String, String> getMapAddressFromLocation(Location l) {
        HashMap<String, String> address  = null;
        if (l != null) {
            List<Address> addresses = null;
            try {
                Geocoder geocoder = new Geocoder(DYEngine.getContext(), Locale.getDefault());
                addresses = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            } catch (IOException e) {
                // On IOException addresses stays null, so the method returns null instead of an
                // empty map.
                DYLogger.w("geocoder failed, "+e);
            }
            // An empty result list also leaves address null.
            if (addresses != null && addresses.size() > 0) {
                DYLogger.d(addresses);
                address = new HashMap<String, String>();
                Address addr = addresses.get(0);
                String field=null;
                field=addr.getThoroughfare(); if (field!=null) address.put("Street",field);
                field=addr.getLocality(); if (field!=null) address.put("City",field);
                field=addr.getAdminArea(); if (field!=null) address.put("State",field);
                field=addr.getCountryName(); if (field!=null) address.put("Country",field);
                field=addr.getCountryCode(); if (field!=null) address.put("CountryCode",field);
                field=new DYCountryToContinent().getContinentName(addr.getCountryCode()); if (field!=null) address.put("Continent",field);
                DYLogger.d("Address found: ", address);
            }
        }
        return address;
    }
    private void startFindingLocation(final Context context) {
        DYRunnable findLocationRunnable = new DYRunnable("locationHandlerInit") {

            @Override
            public void onRun() {
                // Must run on the executor thread before findLocation, so the single update has a
                // looper to arrive on.
                Looper.prepare();
                findLocation(context);
            }
        };

        getExecutor().execute(findLocationRunnable);
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
        switch (event.getEventType()) {

            case DY_INIT_CALLED:
                // Location lookup starts only when the setting is exactly the string "1".
                if(DYSettingsHandler.getSettings().getUseLocation().equals("1")) { // 1 is yes
                    startFindingLocation(mContex.get());
                }
                break;

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            DYLogger.d("Location: ", location);
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_NEW_LOCATION,
                    new DYOnNewLocationEventMsg(location)));
            // The callback runs on the looper that findLocation prepared, so quitting it lets
            // Looper.loop return and frees the executor thread.
            Looper.myLooper().quit();
        }
    }

    /**
     * Left empty; only onLocationChanged affects behaviour.
     */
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
    public String getName() {
        return "DYLocationHandler";
    }


}
