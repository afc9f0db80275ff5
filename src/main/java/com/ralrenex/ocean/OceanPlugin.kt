/*
 * Sends game analytics events to the TeaAgent/AppLog library. config sets up TeaAgent with an app
 * name, channel and aid, and onPause/onResume pass activity lifecycle calls through. report is the
 * entry point from the SDK: a "method" of "purchase" goes to purchase, and any other method name
 * becomes the event name for commonReport. commonReport flattens the event data into a Bundle of
 * string values for AppLogNewUtils.
 */
package com.ralrenex.ocean

import android.content.Context
import android.os.Bundle
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.common.lib.EventUtils
import com.ralrenex.sdk.plugin.IYSDataPlugin
import org.json.JSONObject

class OceanPlugin: IYSDataPlugin {
    fun config(context:Context, appName:String, channel:String, aid:Int){
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAppName(appName)
                .setChannel(channel)
                .setAid(aid).createTeaConfig());
    }

    fun onPause(ctx: Context) {
        TeaAgent.onPause(ctx);
    }
    fun onResume(ctx: Context) {
        TeaAgent.onResume(ctx);
    }

    /**
     * The string is parsed into a JSONObject, and a JSONException from malformed input reaches the
     * caller. Int, String and Boolean values are stored as strings, and every other type is
     * dropped. For example, {"lv":3,"ok":true,"r":1.5} becomes lv="3" and ok="yes", and r is left
     * out. org.json reads 1.5 as a Double, and a number too large for Int as a Long, so both are
     * dropped.
     */
    fun commonReport(event:String, jsonStr:String) {
        val jsonObject = JSONObject(jsonStr)
        val bundle = Bundle()
        jsonObject.keys().forEach {
            val value = jsonObject.get(it)
            if (value is Int) {
                bundle.putString(it, value.toString())
            } else if (value is String) {
                bundle.putString(it, value)
            }else if (value is Boolean){
                bundle.putString(it, if (value) "yes" else "no")
            }
        }
        AppLogNewUtils.onEventV3Bundle(event, bundle)
    }

    /**
     * This overload keeps only Int and String values, so Booleans are dropped here, unlike in the
     * string overload.
     */
    fun commonReport(event:String, json: JSONObject) {
        val bundle = Bundle()
        json.keys().forEach {
            val value = json.get(it)
            if (value is Int) {
                bundle.putString(it, value.toString())
            } else if (value is String) {
                bundle.putString(it, value)
            }
        }
        AppLogNewUtils.onEventV3Bundle(event, bundle)
    }

    fun createRole() {

    }

    fun register() {
        EventUtils.setRegister(null, true)
    }

    /**
     * content_name, content_id, is_success and currency_amount must all be present, because each
     * getX call throws JSONException when its key is missing. The quantity-like argument is always
     * 1.
     */
    fun purchase(jsonStr:String) {
        val jsonObject = JSONObject(jsonStr)
        EventUtils.setPurchase(
                null,
                jsonObject.getString("content_name"),
                jsonObject.getString("content_id"),
                1,
                null,
                null,
                jsonObject.getBoolean("is_success"),
                jsonObject.getInt("currency_amount")
        )
    }

    fun updateLevel(level:Int) {
        EventUtils.setUpdateLevel(level)
    }

    /**
     * json must carry string fields "method" and "data", and "data" is itself JSON text that is
     * parsed again. For example, {"method":"level_up","data":"{\"lv\":5}"} reports event level_up
     * with lv="5".
     */
    override fun report(json:JSONObject) {
        super.report(json)
        val method = json.getString("method")
        val data = json.getString("data")
        if (method == "purchase") {
            purchase(data)
        } else {
            commonReport(method, data)
        }
    }

    override fun roleReport(json:JSONObject) {
        super.roleReport(json)
        TeaAgent.setUserUniqueID("test")
    }

    override fun test(json:JSONObject){
        super.test(json)
    }

}
