/*
 * Three checks of connectivity: the system's view of the active network, a scan of the device's
 * network interfaces, and whether the active network is metered. The first and last get
 * ConnectivityManager from the context. The interface scan needs no context and sends no traffic.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        // With no active network there is no NetworkInfo, and that counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * True while this device has a network interface other than loopback up, so a request can
     * leave it. No request is sent.
     */
    public static boolean isInternetAvailable() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces, so null ends
            // the loop with false.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            // An error while listing or checking interfaces counts as having no connection.
            return false;
        }
        return false;
    }

    /**
     * The lighter template banner is used on metered connections.
     */
    public static boolean shouldUseBanner(Context context) {
        return connectivity(context).isActiveNetworkMetered();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
