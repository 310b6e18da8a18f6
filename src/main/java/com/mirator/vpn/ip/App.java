/*
 * Runs process-wide setup at startup: it registers a security provider, loads a native library,
 * keeps the application as a static singleton and context, and starts logcat writing into a
 * timestamped file under the private files folder. getInstance and getResourceString only return
 * usable values after onCreate has set instance.
 */
package com.mirator.vpn.ip;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.security.Security;

import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

public class App extends Application {

    private static final String CHANNEL_ID = "vpn";
    private static App instance;
    private static Context mContext;

    static {
        //Registers the local certificate key store provider
        // and loads the native bridge library.
        Security.addProvider(new LocalCertificateKeyStoreProvider());
        System.loadLibrary("androidbridge");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        File myDir = new File(getFilesDir(), "MyPersonalAppFolder");
        File myDir1 = new File(myDir, "log");
        long fileName = System.currentTimeMillis();
        File logFile = new File(myDir1, "logcat" + fileName + ".txt");

        // mkdir makes one level only, so the parent folder is created before its log subfolder.
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        if (!myDir1.exists()) {
            myDir1.mkdir();
        }

        try {
            // Waiting for the clear removes old lines before the second, unawaited process starts
            // writing the file.
            Runtime.getRuntime().exec("logcat -c").waitFor();
            Runtime.getRuntime().exec("logcat -f " + logFile);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set early here; onCreate later replaces it with the application context.
        mContext = this;
    }

    public static String getResourceString(int id) {
        return instance.getString(id);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        if (mContext != null)
            return mContext;
        else
            return new App();
    }

    public static Context getContext() {
        return mContext;
    }

}
