/*
 * Single-method callback that delivers a result code and the parsed response.
 */
package com.mirator.vpn.ip.sign.widget;

/**
 * Result of a server request. response may be null, for example when the request timed out.
 */
public interface ServerCallBack {
    void onResult(int resultCode, BaseResponse response);
}
