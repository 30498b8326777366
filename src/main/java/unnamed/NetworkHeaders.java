/*
 * Builds the map of HTTP headers sent with API calls and installs it on ApiClient. The map holds
 * client and device details: the platform, app version and version code, language, country, device
 * code, local IP, model and OS version. It also holds an optional distinct id, token and channel
 * id. init sets the headers, while updateHttpHeader and updateDistinctId rebuild the whole map and
 * pass it to ApiClient.updateHeader. The distinct id is a shared static that every later rebuild
 * reads.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.SystemInformation;
import com.eltetix.librarycommon.common.Constants;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class NetworkHeaders {

    public static void init(Context context,String authorize) {
        ApiClient.setHeader(getHttpHeader(context,authorize));
    }
    public static void updateHttpHeader(Context context,String authorize) {
        ApiClient.updateHeader(getHttpHeader(context,authorize));
    }
    /**
     * Shared by all callers, and an empty value keeps the distinct_id header out of the map.
     */
    public static String distinctId = "";

    /**
     * The field is assigned before the map is rebuilt, so the new id is already part of the
     * headers passed to ApiClient.
     */
    public static void updateDistinctId(Context context,String authorize,String distinctId) {
        NetworkHeaders.distinctId = distinctId;
        ApiClient.updateHeader(getHttpHeader(context,authorize));
    }

    /**
     * Returns a new map on each call. distinct_id, token and channelId are added only when
     * non-empty, so their keys are absent rather than blank.
     */
    public static Map<String, String> getHttpHeader(Context context,String authorize){
        Map<String, String> params = new HashMap<>();
        params.put("source", "android");
        if (!TextUtils.isEmpty(distinctId)) {
            params.put("distinct_id", distinctId);
        }
        // An empty version name falls back to "1.0.0".
        params.put("version", TextUtils.isEmpty(AppUtils.getVersionName())?"1.0.0": AppUtils.getVersionName());
        // Appending "" turns the numeric version code into a string header value.
        params.put("versionCode", AppUtils.getVersionCode() + "");
        if(!TextUtils.isEmpty(authorize)){
            params.put("token", authorize);
        }
        params.put("lang", Constants.language);
        params.put("countryCode", Constants.country);
        params.put("devCode", DeviceIdentifier.getIdentify());
        params.put("ip", getIPAddress(context));
        String model = SystemInformation.getInstance(context).getSystemModel();
        params.put("model",model);
        String version = SystemInformation.getInstance(context).getSystemVersion();
        params.put("osVersion",version);
        // Content-Type travels inside this same map as an ordinary header entry.
        params.put("Content-Type", "application/x-www-form-urlencoded");
        String channelId = BdcLogger.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channelId", channelId);
        }
        return params;
    }
    /**
     * Returns "" when a system service is missing, when no active network is connected, or when
     * the network is neither Wi-Fi nor mobile.
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "";
            }
            // The integer holds the address with its lowest byte first, so each shift and mask
            // takes one octet in order. For example, 0x04030201 yields the octets 1, 2, 3 and 4.
            int ipAddress = wifiInfo.getIpAddress();
            return (ipAddress & 0xFF)
                    + "." + ((ipAddress >> 8) & 0xFF) + "."
                    + ((ipAddress >> 16) & 0xFF) + "."
                    + (ipAddress >> 24 & 0xFF);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // On mobile, scans every interface in enumeration order and returns the first
                // non-loopback IPv4 address. IPv6 addresses are skipped. When nothing matches, or
                // a SocketException is thrown and logged, the method falls through to "".
                for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

        }
        return "";
    }
}
