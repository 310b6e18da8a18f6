package com.mirator.vpn.ip;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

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
    private static final String KEY_PERMITTED = "vpn_permitted";

    private VpnStateService mService;
    private boolean mBound;
    private boolean mPermitted;
    private boolean mStarted;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof VpnStateService.LocalBinder) {
                mService = ((VpnStateService.LocalBinder) service).getService();
                startProfileIfReady();
            } else {
                // Not strongSwan's service: no profile can be started.
                finish();
            }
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
        mBound = bindService(new Intent(this, VpnStateService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
        if (!mBound) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // Recreated: a permission request may still be open; its result comes to this instance.
            mPermitted = savedInstanceState.getBoolean(KEY_PERMITTED);
            startProfileIfReady();
        } else if (START_PROFILE.equals(getIntent().getAction())) {
            prepareVpnService();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_PERMITTED, mPermitted);
    }

    @Override
    protected void onDestroy() {
        if (mBound) {
            mBound = false;
            unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    /**
     * Asks for the VPN permission. prepare returns null when it is already granted: the profile
     * then starts without the system dialog.
     */
    private void prepareVpnService() {
        Intent intent;
        try {
            intent = VpnService.prepare(this);
        } catch (IllegalStateException e) {
            // Another app holds the always-on VPN.
            Toast.makeText(this, "VPN not available on this device", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (intent == null) {
            onVpnPermitted();
            return;
        }
        try {
            startActivityForResult(intent, PREPARE_VPN_SERVICE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "VPN not available on this device", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PREPARE_VPN_SERVICE) {
            if (resultCode == RESULT_OK) {
                onVpnPermitted();
            } else {
                // Permission refused: nothing is started.
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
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
        if (!mPermitted || mService == null || mStarted) {
            return;
        }
        mStarted = true;
        CacheManager session = new CacheManager(this);
        String gateway = session.getUserVpnData("remote_ip");
        if (gateway.isEmpty()) {
            gateway = getIntent().getStringExtra(EXTRA_SERVER);
        }
        mService.connect(gateway, session.getUserVpnData("username"),
                session.getUserVpnData("password"));
        finish();
    }
}
