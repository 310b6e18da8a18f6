/*
 * Dialog base that checks the host activity's state before each show and dismiss, so callers may
 * call both at any time. Subclasses reach the activity through the protected mFragmentActivity.
 */
package com.mirator.vpn.ip.util;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs. It keeps the host activity for subclasses, and show() and dismiss()
 * do nothing once that activity is finishing or destroyed, so a late call (a timer, an ad
 * callback) cannot touch a dead window. dismiss() also does nothing when the dialog is not
 * showing.
 */
public class CommonBaseSafeDialog extends Dialog {

    protected FragmentActivity mFragmentActivity;

    public CommonBaseSafeDialog(FragmentActivity activity, int themeResId) {
        super(activity, themeResId);
        mFragmentActivity = activity;
    }

    private boolean isActivityGone() {
        // A null activity counts as gone too, so such a dialog never shows.
        return mFragmentActivity == null || mFragmentActivity.isFinishing() || mFragmentActivity.isDestroyed();
    }

    @Override
    public void show() {
        if (isActivityGone()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (isActivityGone() || !isShowing()) {
            return;
        }
        super.dismiss();
    }
}
