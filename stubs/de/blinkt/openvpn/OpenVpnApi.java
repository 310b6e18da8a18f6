// Stand-in for ics-openvpn's OpenVpnApi (de.blinkt.openvpn), which no registry here serves: there
// is no tunnel; starting a profile marks OpenVPNService's status CONNECTED at once.
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public final class OpenVpnApi {
    private OpenVpnApi() {}

    public static void startVpn(Context context, String inlineConfig, String country,
                                String userName, String password) {
        OpenVPNService.setStatus("CONNECTED");
    }
}
