/*
 * Reports whether the connectivity service currently has an active network.
 */
package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = null;
        try {
            conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
        }

        // Only the presence of an active network is checked, not whether it is connected.
        if (conMgr.getActiveNetworkInfo() != null) {
            return true;
        } else {
            return false;
        }
    }
}
