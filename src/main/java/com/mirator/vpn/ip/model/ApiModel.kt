/*
 * Mutable holder of one server's fields. Every property is nullable and starts null, so a key
 * missing from the JSON simply stays null.
 */
package com.mirator.vpn.ip.model

/**
 * One VPN server of the list. FetchData fills it field by field from the server JSON, and Gson
 * stores and reads it under these property names.
 */
class ApiModel {
    var id: Int? = null
    var protocolType: String? = null
    var serverName: String? = null
    var countryName: String? = null
    var ip: String? = null
    var username: String? = null
    var password: String? = null
    var configuration: String? = null
    var serverStatus: String? = null
}
