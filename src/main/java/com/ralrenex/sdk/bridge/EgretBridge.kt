/*
 * Connects an Egret native player to YSSDK. init registers one named handler per operation, and
 * most handlers parse the incoming message as JSON and forward it to the matching YSSDK method.
 * TEST and Logout ignore the message instead. Results return by calling the game interface of the
 * same name, so PAY and CONFIG carry traffic both ways. YSSDK.init calls init, and the game can
 * reach none of these operations before then.
 */
package com.ralrenex.sdk.bridge

import android.util.Log
import com.ralrenex.sdk.YSSDK
import org.egret.egretnativeandroid.EgretNativeAndroid
import org.egret.runtime.launcherInterface.INativePlayer
import org.json.JSONObject

class EgretBridge(native: EgretNativeAndroid) : IYSBridge {
    var iNative: EgretNativeAndroid = native

    override fun init() {
        super.init()

        //        测试接口
        iNative.setExternalInterface(BridgeOper.TEST.name, object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                iNative.callExternalInterface(BridgeOper.TEST.name, "test success")
            }

        })

        iNative.setExternalInterface(BridgeOper.CONFIG.name, object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                onConfig(toJson(message))
            }

        })

        iNative.setExternalInterface(BridgeOper.LOGIN.name, object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                onLogin(toJson(message))
            }

        })

        // Registered under a literal name rather than a BridgeOper entry, and its message is never
        // parsed.
        iNative.setExternalInterface("Logout", object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                YSSDK.instance.logout()
            }

        })

        // For an enum, toString() returns the constant's name unless it is overridden, so these
        // keys match the name-based ones above.
        iNative.setExternalInterface(BridgeOper.PAY.toString(), object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                onPay(toJson(message))
            }

        })

        iNative.setExternalInterface(BridgeOper.REPORT.toString(), object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                onReport(toJson(message))
            }

        })

        iNative.setExternalInterface(BridgeOper.DOWNLOAD.toString(), object : INativePlayer.INativeInterface {
            override fun callback(message: String) {
                onDownload(toJson(message))
            }

        })
    }

    private fun toJson(data: String): JSONObject {
        // A message that is not valid JSON makes the constructor throw a JSONException inside the
        // handler.
        return JSONObject(data)
    }

    fun onConfig(json: JSONObject) {
        Log.i("YSSDK", "OnConfig")
        YSSDK.instance.config(json)
    }

    fun onPay(json: JSONObject) {
        YSSDK.instance.pay(json)
    }

    fun onReport(json: JSONObject) {
        YSSDK.instance.report(json)
    }

    fun onLogin(json: JSONObject) {
        YSSDK.instance.login(json)
    }

    fun onDownload(json: JSONObject) {
        YSSDK.instance.download(json)
    }

    /**
     * Defers to the interface default, which does nothing.
     */
    override fun loginCallback() {
        super.loginCallback()
    }

    override fun logoutCallback() {
        super.logoutCallback()
    }

    override fun payCallback(json: String) {
        iNative.callExternalInterface(BridgeOper.PAY.name, json)
    }

    override fun configCallback(json: JSONObject) {
        // Adds "native": 2 to the payload, so the game receives sdkver, this field and any device
        // fields.
        json.put("native", 2)
        iNative.callExternalInterface(BridgeOper.CONFIG.name, json.toString())
    }
}
