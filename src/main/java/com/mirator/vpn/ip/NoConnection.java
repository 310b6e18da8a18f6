/*
 * Dialog fragment shown when there is no network connection. Its wifi image opens the system
 * wireless settings screen, and its Got it text closes the dialog. newInstance attaches an empty
 * argument bundle.
 */
package com.mirator.vpn.ip;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class NoConnection extends DialogFragment {

    public static NoConnection newInstance() {
        NoConnection noConnection = new NoConnection();
        Bundle args = new Bundle();
        noConnection.setArguments(args);
        return noConnection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_connection_dialog, container, false);
        ImageView btnWifi = view.findViewById(R.id.btn_wifi);
        TextView btnGotIt = view.findViewById(R.id.btn_GotIt);
        btnWifi.setOnClickListener(v -> openConnectionConfig());
        btnGotIt.setOnClickListener(v -> dismiss());
        return view;
    }

    public void openConnectionConfig() {
        // Starts the system wireless settings screen; this needs the fragment to be attached to a
        // host.
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

}
