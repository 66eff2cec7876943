package com.solsatra.android.GloftRF15;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The phone's SIM and network, as the SMS unlock needs them.
 */
public class DeviceInfo {
    private TelephonyManager telephony;
    private ConnectivityManager connectivity;

    public DeviceInfo() {
        Context context = AppContext.getContext();
        telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** One of TelephonyManager.SIM_STATE_*. */
    public int getSimState() {
        return telephony.getSimState();
    }

    /** The SIM's operator code (MCC and MNC), empty or null without a SIM. */
    public String getSimOperator() {
        return telephony.getSimOperator();
    }

    /** 0 no network, 1 a network that is not connected yet, 2 connected. */
    public int getNetworkState() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null)
            return 0;
        return info.isConnected() ? 2 : 1;
    }
}
