/*
 * Full-height dialog with a transparent background that shows the tryagain_dialog layout and then
 * closes itself. The constructor posts a dismiss 1500 ms ahead, so the delay counts from
 * construction, not from when the dialog is shown.
 */
package com.mirator.vpn.ip;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.mirator.vpn.ip.util.CommonBaseSafeDialog;

public class TryAgainDialog extends CommonBaseSafeDialog implements DialogInterface {


    public TryAgainDialog(FragmentActivity activity, boolean isCancelable) {
        super(activity, R.style.dialog_untran);
        setCancelable(isCancelable);
        // Close the dialog automatically after a short delay
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The no-argument Handler runs this on the Looper of the constructing thread, so
                // the dialog should be built on the main thread.
                dismiss();
            }
        }, 1500);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // The layout is set after the window height is set to MATCH_PARENT; the background is then
        // made transparent so only the layout's own content shows.
        setContentView(R.layout.tryagain_dialog);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

}
