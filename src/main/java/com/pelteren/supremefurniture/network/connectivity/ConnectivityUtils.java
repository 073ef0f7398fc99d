/*
 * Static helper that asks the system ConnectivityManager about the default network. Callers pass
 * any Context.
 */
package com.pelteren.supremefurniture.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected(Context context) {
        // The app needs the ACCESS_NETWORK_STATE permission, or this query throws
        // SecurityException.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, so the result is false. A
        // connecting network counts as true.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
