/*
 * Callback with no arguments, run once the credit animation finishes.
 */
package com.mirator.vpn.ip.sign.widget;

/**
 * Told when SignCreditResultView's credit animation has ended.
 */
public interface AnimatorEndListener {
    void onEnd();
}
