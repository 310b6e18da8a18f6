// Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn.core), which no registry here
// serves: only the process-wide tunnel status ("NOCONNECTION" or "CONNECTED"); nothing starts it.
package de.blinkt.openvpn.core;

public final class OpenVPNService {
    private static volatile String status = "NOCONNECTION";

    private OpenVPNService() {}

    public static String getStatus() {
        return status;
    }

    /** Set by the stand-in OpenVpnApi and OpenVPNThread. */
    public static void setStatus(String newStatus) {
        status = newStatus;
    }
}
