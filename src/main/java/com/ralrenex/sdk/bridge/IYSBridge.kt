/*
 * Outbound side of the bridge, where every method defaults to doing nothing.
 */
package com.ralrenex.sdk.bridge

import org.json.JSONObject

interface IYSBridge {
    fun init() {}
    fun loginCallback() {}
    fun logoutCallback() {}
    fun payCallback(json: String) {}
    fun configCallback(json: JSONObject) {}
}
