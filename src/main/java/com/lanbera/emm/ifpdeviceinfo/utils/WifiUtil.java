package com.lanbera.emm.ifpdeviceinfo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class WifiUtil {

    // Downstream bandwidth (kbps) that a Firestore query needs to be worth trying.
    private static final int MIN_DOWNSTREAM_KBPS = 150;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // True when the active network reports enough downstream bandwidth to query.
    public static boolean isInternetSpeedLow(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.getLinkDownstreamBandwidthKbps() >= MIN_DOWNSTREAM_KBPS;
    }
}
