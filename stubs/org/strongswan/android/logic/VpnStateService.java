// Stand-in for strongSwan's VpnStateService (org.strongswan.android.logic), which no registry here
// serves: there is no IKEv2 tunnel; connect marks the process-wide state connected (given a
// gateway), disconnect marks it down. Bound through LocalBinder like the real service.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class VpnStateService extends Service {
    private static volatile boolean connected;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts the IKEv2 (EAP) profile for this gateway and credentials. */
    public void connect(String gateway, String username, String password) {
        // Any non-empty gateway counts as connected, and the username and password are ignored.
        connected = gateway != null && !gateway.isEmpty();
    }

    public void disconnect() {
        connected = false;
    }

    /** Whether the IKEv2 tunnel is up (one state for the whole process). */
    public static boolean isConnected() {
        return connected;
    }
}
