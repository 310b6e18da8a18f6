/*
 * Two public static string constants, clientId and secretKey, with no other members.
 */
package com.mirator.vpn.ip.sign.widget;

public class SecurityConstants {
    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String secretKey = "YOUR_SECRET_KEY";
}
