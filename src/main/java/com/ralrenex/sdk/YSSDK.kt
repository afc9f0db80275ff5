/*
 * Acts as a single process-wide hub between a game-side bridge and native plugins. The bridge
 * forwards game requests into config, login, pay, report and download, which dispatch to plugins
 * registered under string keys. Plugins then report back through the callback methods, which pass
 * results to the game through the bridge. init must run first, because the lateinit activity and
 * bridge are used by most other methods, and regDataPlugin must run before report.
 */
package com.ralrenex.sdk

import android.app.Activity
import android.util.Log
import com.ralrenex.sdk.bridge.IYSBridge
import com.ralrenex.sdk.plugin.IYSDataPlugin
import com.ralrenex.sdk.plugin.IYSLoginPlugin
import com.ralrenex.sdk.plugin.IYSPayPlugin
import com.ralrenex.sdk.utils.DownloadUtil
import org.json.JSONObject

class YSSDK private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy builds the object once, even if several threads reach instance at the
         * same moment.
         */
        val instance: YSSDK by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YSSDK() }
    }

    var TAG = "YSSDK"
    lateinit var iActivity: Activity
    lateinit var iListener: IYSListener
    lateinit var iBridge: IYSBridge
    /**
     * Keyed by a string, so registering a plugin under a key already in use replaces the earlier
     * one.
     */
    var iLoginPlugins: MutableMap<String, IYSLoginPlugin> = mutableMapOf()
    var iPayPlugins: MutableMap<String, IYSPayPlugin> = mutableMapOf()
    lateinit var iDataPlugin: IYSDataPlugin

    fun init(activity: Activity, listener: IYSListener, bridge: IYSBridge) {
        Log.i(TAG, "Init")
        iActivity = activity
        iListener = listener
        iBridge = bridge
        iBridge.init()
    }

    fun config(json: JSONObject) {
        Log.i(TAG, "Config")
        // 是否返回设备信息
        if (json.getBoolean("needDeviceInfo")) {
            // Only the false branch answers the game right away; a missing needDeviceInfo key
            // makes getBoolean throw a JSONException.
            YSConfig.init(iActivity)
        } else {
            configCallback(false)
        }
    }

    // 注册登录接口
    fun regLoginPlugin(index: String, plugin: IYSLoginPlugin) {
        iLoginPlugins[index] = plugin
    }

    // 注册支付接口
    fun regPayPlugin(index: String, plugin: IYSPayPlugin) {
        iPayPlugins[index] = plugin
    }

    fun regDataPlugin(plugin: IYSDataPlugin) {
        iDataPlugin = plugin
    }

    // 执行登录方法
    fun login(json: JSONObject) {
        Log.i(TAG, "Login")
        // The lookup always uses the "wx" key and ignores json; if no plugin is registered there,
        // nothing happens.
        var iLoginPlugin = iLoginPlugins["wx"]
        iLoginPlugin?.login()
    }

    // 执行支付方法
    fun pay(json: JSONObject) {
        Log.i(TAG, "Pay")
        // opt yields null for a missing "way" key, so the method returns early; a way with no
        // registered plugin does nothing.
        var way = json.opt("way") ?: return
        var iPayPlugin = iPayPlugins[way]
        iPayPlugin?.pay(json)
    }

    // 执行上报方法
    fun report(json: JSONObject) {
        Log.i(TAG, "Report")
        // Throws UninitializedPropertyAccessException if regDataPlugin was never called.
        iDataPlugin.report(json)
    }

    fun download(json: JSONObject) {
        // getString throws a JSONException when "url" is absent.
        var url: String = json.getString("url")
        DownloadUtil.instance.exec(url, iActivity)
    }

    fun loginCallback() {
        Log.i(TAG, "LoginCallback")
        iBridge.loginCallback()
    }

    fun logoutCallback() {
        Log.i(TAG, "LogoutCallback")
        iBridge.logoutCallback()
    }

    /**
     * Goes straight to the bridge callback, without any plugin involved.
     */
    fun logout() {
        logoutCallback()
    }

    fun payCallback(result: Boolean) {
        Log.i(TAG, "PayCallback")
        var json = JSONObject()
        // Success maps to status 0 and failure to 1000, so payCallback(false) sends
        // {"status":1000}.
        json.put("status", if (result) 0 else 1000)
        iBridge.payCallback(json.toString())
    }

    // 设置环境信息
    fun configCallback(needDeviceInfo: Boolean = true) {
        Log.i(TAG, "ConfigCallback")
        var json = JSONObject()
        json.put("sdkver", YSConfig.SDKVER)
        if (needDeviceInfo) {
            json.put("MAC", YSConfig.MAC)
            json.put("MAC1", YSConfig.MAC1)
            json.put("IDFA", "")
            json.put("IEMI", YSConfig.IMEI)
            json.put("OAID", YSConfig.OAID)
            json.put("UUID", YSConfig.UUID)
            json.put("ANDROIDID", YSConfig.ANDROIDID)
            json.put("OPENUDID", YSConfig.OpenUDID)
        }
        iBridge.configCallback(json)
    }
}
