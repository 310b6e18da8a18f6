/*
 * Gson fills the private fields by reflection from the two JSON keys. There are no setters, so
 * callers only read the counts through the getters.
 */
package com.mirator.vpn.ip.sign.widget;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a check-in answer, like InfoResponse: keys missing from the JSON leave the counts
 * at 0.
 */
public class SignInResponse extends BaseResponse {
    /**
     * 1-based day within the cycle of sign items.
     */
    @SerializedName("sign_in_count")
    private int signInCount = 0;
    @SerializedName("sign_in_total_count")
    private int signInTotalCount = 0;

    public int getSignInCount() {
        return signInCount;
    }

    public int getSignInTotalCount() {
        return signInTotalCount;
    }
}
