/*
 * Answers connectivity questions through ConnectivityManager, by default for the application
 * instance. An exception or a missing service is reported as not connected.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.eltetix.basiclib.base.BaseApplication;

public class NetUtils {
    public static boolean isNetworkConnected() {
        return isNetworkConnected(BaseApplication.getInstance());
    }

    /**
     * Uses the legacy NetworkInfo type, so true means only that the active network is Wi-Fi; no
     * active network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * True when the active network declares the INTERNET capability. It does not ask for
     * NET_CAPABILITY_VALIDATED, so a network whose internet access is unconfirmed still counts.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            return (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
