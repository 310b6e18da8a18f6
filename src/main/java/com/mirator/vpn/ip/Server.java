/*
 * Serializable data holder for one VPN server entry, with a getter and setter for each field.
 * Every field is a String except isConnected, an int that starts at 0; this includes values such
 * as latency, isActive and serverPoint. The background field is exposed through getBg and setBg,
 * and isConnected through getConnected and setConnected, so accessor names do not all match field
 * names.
 */
package com.mirator.vpn.ip;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields changes it and breaks reading objects serialized earlier.
 */
public class Server implements Serializable {
    private String id;
    private String serverName;
    private String serverPoint;
    private String serverIP;
    private String isActive;
    private String userName;
    private String pass;
    private String latency;
    private String openVPNFile;
    private String flag;
    private String background;
    /**
     * cert and certAlias are plain strings passed through unchanged; nothing here checks them.
     */
    private String cert;
    private String certAlias;
    private String serverRegion;
    /**
     * Stored as an int rather than a boolean; callers set and read it through setConnected and
     * getConnected.
     */
    private int isConnected = 0;

    public String getCertAlias() {
        return certAlias;
    }

    public void setCertAlias(String certAlias) {
        this.certAlias = certAlias;
    }

    public String getServerRegion() {
        return serverRegion;
    }

    public void setServerRegion(String serverRegion) {
        this.serverRegion = serverRegion;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getConnected() {
        return isConnected;
    }

    public void setConnected(int isConnected) {
        this.isConnected = isConnected;
    }

    public String getOpenVPNFile() {
        return openVPNFile;
    }

    public void setOpenVPNFile(String openVPNFile) {
        this.openVPNFile = openVPNFile;
    }

    public String getBg() {
        return background;
    }

    public void setBg(String background) {
        this.background = background;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerPoint() {
        return serverPoint;
    }

    public void setServerPoint(String serverPoint) {
        this.serverPoint = serverPoint;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
