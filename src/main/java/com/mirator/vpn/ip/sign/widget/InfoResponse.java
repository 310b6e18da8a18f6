/*
 * Data holder mapped by Gson: each field's SerializedName gives the JSON key it is read from and
 * written to, and each field has a plain getter and setter. Fields start as null or 0, which is
 * what a caller sees for any key the parsed data did not set.
 */
package com.mirator.vpn.ip.sign.widget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class InfoResponse extends BaseResponse {
    /**
     * Read by InfoDataManager.getSignInConfig as a comma-separated list; null or empty makes it
     * use its built-in default.
     */
    @SerializedName("sign_in_config")
    private String signInConfig = null;
    @SerializedName("invite_credit")
    private String inviteCredit = null;
    /**
     * The key "bks" holds a JSON array of strings. getBannerKeys and setBannerKeys are the
     * accessors for this field, not for a separate one.
     */
    @SerializedName("bks")
    private List<String> bks = null;
    @SerializedName("connect_ad_cloud")
    private String connectAdCloud = null;
    @SerializedName("video_credit")
    private String videoCredit = null;
    @SerializedName("task_credit")
    private String taskCredit = null;
    /**
     * The int fields take JSON numbers, and 0 is also what a caller sees when the value was never
     * set.
     */
    @SerializedName("video_times")
    private int videoTimes = 0;
    @SerializedName("credit_ad_cloud")
    private int creditAdCloud = 0;
    @SerializedName("update_ver_force")
    private int updateVerForce = 0;
    @SerializedName("admob_native")
    private String admobNative = null;
    @SerializedName("show_ad_delay")
    private int showAdDelay = 0;

    @SerializedName("app_push_config")
    public String getSignInConfig() {
        return signInConfig;
    }

    /**
     * Nothing is checked here, so storing null or "" makes getSignInConfig use its default.
     */
    public void setSignInConfig(String signInConfig) {
        this.signInConfig = signInConfig;
    }

    public String getInviteCredit() {
        return inviteCredit;
    }

    public void setInviteCredit(String inviteCredit) {
        this.inviteCredit = inviteCredit;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getBannerKeys() {
        return bks;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setBannerKeys(List<String> bks) {
        this.bks = bks;
    }

    public String getConnectAdCloud() {
        return connectAdCloud;
    }

    public void setConnectAdCloud(String connectAdCloud) {
        this.connectAdCloud = connectAdCloud;
    }

    public String getVideoCredit() {
        return videoCredit;
    }

    public void setVideoCredit(String videoCredit) {
        this.videoCredit = videoCredit;
    }

    public String getTaskCredit() {
        return taskCredit;
    }

    public void setTaskCredit(String taskCredit) {
        this.taskCredit = taskCredit;
    }

    public int getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(int videoTimes) {
        this.videoTimes = videoTimes;
    }

    public int getCreditAdCloud() {
        return creditAdCloud;
    }

    public void setCreditAdCloud(int creditAdCloud) {
        this.creditAdCloud = creditAdCloud;
    }

    public int getUpdateVerForce() {
        return updateVerForce;
    }

    public void setUpdateVerForce(int updateVerForce) {
        this.updateVerForce = updateVerForce;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public int getShowAdDelay() {
        return showAdDelay;
    }

    public void setShowAdDelay(int showAdDelay) {
        this.showAdDelay = showAdDelay;
    }
}
