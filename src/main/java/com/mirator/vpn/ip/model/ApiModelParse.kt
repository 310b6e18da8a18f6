/*
 * Holds ApiModel entries as a list, plus a nullable response list.
 */
package com.mirator.vpn.ip.model

class ApiModelParse: ArrayList<ApiModel>() {
    val response: ArrayList<ApiModel>? = null
}
