/*
 * Pay entry point with an empty default body, overridden by AliPlugin and WXPlugin.
 */
package com.ralrenex.sdk.plugin

import org.json.JSONException
import org.json.JSONObject

interface IYSPayPlugin {
    @Throws(JSONException::class)
    fun pay(json:JSONObject){

    }

}
