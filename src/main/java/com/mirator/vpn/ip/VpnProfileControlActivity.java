/*
 * Starts a strongSwan IKEv2 connection without a screen of its own. Two events can arrive in
 * either order: the VPN permission, given at once or through the system dialog, and the binding of
 * VpnStateService. Each event calls startProfileIfReady, which connects only when both are in, and
 * only once. The gateway, username and password come from CacheManager, and the activity finishes
 * right after connect.
 */
package com.mirator.vpn.ip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import com.mirator.vpn.ip.session.CacheManager;

import org.strongswan.android.logic.VpnStateService;

/**
 * Screenless activity that starts the IKEv2 profile of the chosen server through strongSwan's
 * VpnStateService, then finishes. TabHome.connectIkev2 starts it with action START_PROFILE after
 * saving the server's remote_ip, username and password in the session; the extra
 * Best_server_Strong_Swan (the server ip) serves as the gateway when the session has none.
 * The VPN permission is asked first; the profile starts once it is granted and the service is bound.
 */
public class VpnProfileControlActivity extends Activity {
    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";
    public static final String EXTRA_SERVER = "Best_server_Strong_Swan";
    private static final int PREPARE_VPN_SERVICE = 0;

    /**
     * Set by the binding. It is null before onServiceConnected and after a disconnect, and
     * startProfileIfReady waits while it is null.
     */
    private VpnStateService mService;
    private boolean mPermitted;
    /**
     * Set before connect, so a later call, such as a second onServiceConnected, does not connect
     * again.
     */
    private boolean mStarted;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            startProfileIfReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Whether the IKEv2 connection is up now.
     */
    public static boolean isConnected() {
        return VpnStateService.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before the action check, so the unbindService in onDestroy always has a matching
        // bind, even when a wrong action finishes the activity at once.
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!START_PROFILE.equals(getIntent().getAction())) {
            finish();
            return;
        }
        // prepare returns null when the permission is already granted: no system dialog then.
        Intent intent = VpnService.prepare(this);
        if (intent == null) {
            onVpnPermitted();
        } else {
            startActivityForResult(intent, PREPARE_VPN_SERVICE);
        }
    }

    @Override
    protected void onDestroy() {
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled dialog, lands in the else branch and finishes.
        if (requestCode == PREPARE_VPN_SERVICE && resultCode == RESULT_OK) {
            onVpnPermitted();
        } else {
            // Permission refused: nothing is started.
            finish();
        }
    }

    private void onVpnPermitted() {
        mPermitted = true;
        startProfileIfReady();
    }

    /**
     * Starts the profile once, when the permission is granted and the service is bound.
     */
    private void startProfileIfReady() {
        // Example: if the permission comes first, mService is still null, so this returns;
        // onServiceConnected then calls again and connects.
        if (!mPermitted || mService == null || mStarted) {
            return;
        }
        mStarted = true;
        CacheManager session = new CacheManager(this);
        String gateway = session.getUserVpnData("remote_ip");
        // An empty remote_ip in the session means no saved gateway, so the ip passed by the caller
        // is used.
        if (gateway.isEmpty()) {
            gateway = getIntent().getStringExtra(EXTRA_SERVER);
        }
        mService.connect(gateway, session.getUserVpnData("username"),
                session.getUserVpnData("password"));
        finish();
    }
}
