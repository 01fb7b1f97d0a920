package com.melnedor.activity.zxing.result;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A Wi-Fi network: it is added to the device's networks and joined, and the network's name and
 * password are shown as text, to be typed in where the system does not let an app add a network.
 */
public final class WifiResultHandler extends ResultHandler {

    public WifiResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        WifiParsedResult wifi = (WifiParsedResult) getResult();
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(wifi.getSsid());
        config.hiddenSSID = wifi.isHidden();
        String password = wifi.getPassword();
        if ("WPA".equals(wifi.getNetworkEncryption())) {
            config.preSharedKey = quoted(password);
        } else if ("WEP".equals(wifi.getNetworkEncryption())) {
            config.wepKeys[0] = isWepHexKey(password) ? password : quoted(password);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        manager.setWifiEnabled(true);
        // -1 where the system keeps apps from adding networks (Android 10 and later).
        int id = manager.addNetwork(config);
        if (id >= 0) {
            manager.enableNetwork(id, true);
        }
        showText(wifi.getDisplayResult());
    }

    private static String quoted(String value) {
        return "\"" + value + "\"";
    }

    private static boolean isWepHexKey(String value) {
        if (value == null || !value.matches("[0-9A-Fa-f]+")) {
            return false;
        }
        int length = value.length();
        return length == 10 || length == 26 || length == 58;
    }
}
