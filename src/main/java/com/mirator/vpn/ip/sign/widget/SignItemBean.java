/*
 * Plain mutable bean. SignUtil sets the credit and leaves status 0, and until a caller sets the
 * status, SignScrollView draws the item like a later day.
 */
package com.mirator.vpn.ip.sign.widget;

/**
 * One day of the check-in row. status: 1 signed before, 2 to sign today, 3 signed today,
 * 4 a later day.
 */
public class SignItemBean {
    private int credit;
    private int status;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
