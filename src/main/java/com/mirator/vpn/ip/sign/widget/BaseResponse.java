package com.mirator.vpn.ip.sign.widget;

/**
 * Common base of the Gson response models (InfoResponse, SignInResponse). ServerCallBack hands
 * responses on as this type.
 */
public class BaseResponse {
}
