/*
 * Reads phone identity and state for the game: the IMEI, IMSI and Wi-Fi MAC, the operator derived
 * from the IMSI, SIM readiness, connectivity, manifest meta-data and the version code. Every
 * String getter answers "" instead of null or an exception, so callers can use prefix tests and
 * concatenation without checks.
 */
package com.u96.CoolBaby;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.mireto.NetStateManager;

public class TelephoneUtils {
    /**
     * Shared lookup of the telephony service for the getters below.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMEI(Context context) {
        try {
            // A null id, as on a device without one, and a refused permission both end as "".
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            // The IMSI's leading digits decide the operator in getProvidersType, so "" there means
            // "any other operator".
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMAC(Context context) {
        try {
            // Uses the application context for the Wi-Fi service; the MAC is read from the current
            // connection info.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    // 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 any other operator
    public static int getProvidersType(Context context) {
        // An empty IMSI matches no prefix and gives 4. From the tests: "460071" gives 1, "460091"
        // gives 2, "460111" gives 3 and "310260" gives 4.
        String imsi = getIMSI(context);
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020"))
            return 1;
        else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009"))
            return 2;
        else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011"))
            return 3;
        return 4;
    }

    public static boolean getSimUsable(Context context) {
        // Only SIM_STATE_READY counts; an absent, locked or unknown card gives false.
        return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isOnline(Context context) {
        return NetStateManager.isOnline(context);
    }

    // the manifest's meta-data under key, as text
    public static String getChannelID(Context context, String key) {
        try {
            // A missing key gives the text "null", because Bundle.get answers null and "" + null
            // is "null". Missing meta-data as a whole throws and gives "".
            return "" + context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
        } catch (Exception e) {
            return "";
        }
    }

    // "1" hides the activity entry
    public static String showHuoDong(Context context) {
        // Reads the meta-data key "HuoDong".
        return getChannelID(context, "HuoDong");
    }

    public static String getVersionCode(Context context) {
        try {
            // The version code as decimal text, or "" when the package lookup fails.
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return "";
        }
    }
}
