// Stand-in for ics-openvpn's OpenVPNThread (de.blinkt.openvpn.core), which no registry here
// serves: stopping brings the stand-in tunnel status back to NOCONNECTION.
package de.blinkt.openvpn.core;

public final class OpenVPNThread {
    private OpenVPNThread() {}

    public static void stop() {
        OpenVPNService.setStatus("NOCONNECTION");
    }
}
