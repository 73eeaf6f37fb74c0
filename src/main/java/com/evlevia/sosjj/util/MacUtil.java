package com.evlevia.sosjj.util;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

/**
 * The device's identifiers.
 */
public class MacUtil {
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * The Wi-Fi interface's MAC address; Android's placeholder where it is not readable.
     */
    public static String getAdresseMAC(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return UNKNOWN_MAC;
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return UNKNOWN_MAC;
        }
    }

    /**
     * The device's Android ID.
     */
    public static String getPhoneSign(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
