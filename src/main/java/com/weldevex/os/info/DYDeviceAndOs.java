/*
 * Reads device and OS facts through Android services. The context, OS code name and screen dpi are
 * static fields computed once when the class loads, in declaration order, so the context field
 * must come first and DYEngine must already hold a context by then. Network type and battery level
 * are queried fresh on every call and fall back to a fixed value instead of throwing.
 */
package com.weldevex.os.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;

import java.lang.reflect.Field;

public class DYDeviceAndOs
{
    /**
     * Declared before the two fields below because their initializers read it.
     */
    private static Context mCtx = DYEngine.getContext();
    private static String mOsVersionName = extractOsName();
    private static int mScreenDpi = extractScreenDpi();

	@SuppressWarnings("deprecation")
	private static int extractScreenDpi() {
		int dpi;
        DisplayMetrics  metrics		= new DisplayMetrics();
        WindowManager	windowManager	= (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);

        try{
	        // getRealMetrics exists from API 17 (JELLY_BEAN_MR1) on, so older levels use
	        // getMetrics.
	        if(Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT){
	            windowManager.getDefaultDisplay().getRealMetrics(metrics);
	        }
	        else{
	            windowManager.getDefaultDisplay().getMetrics(metrics);
	        }

	        // DENSITY_DEFAULT is 160, so a density of 2.0 gives 320 and 1.5 gives 240.
	        dpi = (int)(DisplayMetrics.DENSITY_DEFAULT * metrics.density);
        }
        catch (Throwable e) {
        	String msg =  DYStrUtils.buildStr("Faild to extract screen dpi, apiLevel=", Build.VERSION.SDK_INT);

        	DYLogger.sendErrorLogMsg(e, msg);
			
        	// -1 marks that no dpi could be read.
        	dpi = -1; 	
		}
        
        return dpi;
	}
	
	private static String extractOsName(){
		String name = null;
		// getFields gives no fixed order, so if several codes share the running level, which name
		// wins is not fixed.
		Field[] fields = Build.VERSION_CODES.class.getFields();
		
		for (Field f : fields) {
		    int value = -1;
		    
		    try {
		    	// The fields are static, so the object passed is ignored; a non-int field throws,
		    	// leaving value at -1 so it never matches.
		    	value = f.getInt(new Object());
		    }
		    catch (IllegalArgumentException e) {
					e.printStackTrace();
			}
			catch (IllegalAccessException e) {
					e.printStackTrace();
			}
			catch (NullPointerException e) {
					e.printStackTrace();
			}
		    
		    if (value == Build.VERSION.SDK_INT)
		    {
		        name = f.getName();
		        break;
		    }    
		}
		
		// Null when no code matches SDK_INT.
		return name;
	}

    ///////////////////////////////////////// public ///////////////////////////////////////////////////
	
	public static String getOsVersion(){			return android.os.Build.VERSION.RELEASE;}    
	public static String getDeviceManufacturer()	{return android.os.Build.MANUFACTURER;}
	public static String getLanguage()				{return java.util.Locale.getDefault().getLanguage();}		
    public static String getOsVersionName()			{return mOsVersionName;}
    public static int getScreenDpi()				{return mScreenDpi;}	
    
    /** @return - DYNetworkType.NET_UNKNOWN        - no permission to read network state, or type not recognized
     *          - DYNetworkType.NET_NOT_CONNECTED  - not connected to internet
     *          - DYNetworkType.NET_WIFI           - WIFI
     *          - DYNetworkType.NET_2G / NET_3G / NET_LTE - cellular connectivity
     */
    public static int getNetworkType() {
    	int networkStatus = DYNetworkType.NET_UNKNOWN;  //Default as UNKNOWN

        // Without the network-state permission nothing is queried and NET_UNKNOWN is returned.
        if(DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_NETWORK_STATE)){
            try {
                ConnectivityManager cm = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // A null NetworkInfo, meaning no active network, also leaves NET_UNKNOWN.
                if(netInfo != null) {
                    if (!netInfo.isConnectedOrConnecting()) {
                        networkStatus =  DYNetworkType.NET_NOT_CONNECTED;
                    }
                    else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkStatus =  DYNetworkType.NET_WIFI;
                    }
                    else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Subtypes not listed here, and connection types other than Wi-Fi and
                        // mobile, keep NET_UNKNOWN.
                        switch (netInfo.getSubtype())
                        {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                networkStatus =  DYNetworkType.NET_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                networkStatus =  DYNetworkType.NET_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                networkStatus =  DYNetworkType.NET_LTE;
                                break;
                        }
                    }
                }
            }
            catch (Throwable t){
                // Any failure returns whatever value was already set, normally NET_UNKNOWN.
                DYLogger.e(t, "Failed to get network type, err= ", t.getMessage());
            }
        }

		return networkStatus;
	}
    
    //range between 0 - 100, -1 if not extracted
    public static int getRemainingBatteryPercentage(){
        int currLevel = -1;
        try {

            IntentFilter iFilter    = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver only returns the current sticky battery intent without registering
            // anything; if that intent is null, the next line throws and -1 is returned.
            Intent batteryStatus    = mCtx.registerReceiver(null, iFilter);
            // This is the raw EXTRA_LEVEL value; it is not divided by EXTRA_SCALE.
            currLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        catch (Throwable t){
            DYLogger.e(t, "Faild to extract batteryStatus");
        }

        return currLevel;
    }
}
