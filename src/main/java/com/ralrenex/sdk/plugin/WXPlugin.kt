/*
 * Sends login and payment requests through the WeChat open SDK. Building the plugin registers an
 * IWXAPI for APP_ID, so YSSDK must already hold an activity. login sends an authorization request.
 * pay copies the server-signed fields from the JSON "data" string into a PayReq and sends it on a
 * new thread. No response is read here; this class only dispatches requests.
 */
package com.ralrenex.sdk.plugin

import android.app.Activity
import android.util.Log
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralrenex.sdk.YSSDK
import org.json.JSONObject

class WXPlugin : IYSLoginPlugin, IYSPayPlugin {

    var TAG = "WXPlugin"
    /**
     * Read once at construction, before init runs, so later activity changes on YSSDK are not
     * seen.
     */
    private var activity = YSSDK.instance.iActivity

    // 替换为你的应用从官方网站申请到的合法appId
    var APP_ID = "YOUR_WX_APP_ID"

    // IWXAPI 是第三方app和微信通信的openapi接口
    private var  api:IWXAPI


    init {
        Log.i(TAG, "Init $APP_ID")
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true)
        api.registerApp(APP_ID)
    }


    override fun login() {
        super.login()
        Log.i(TAG, "Login")
        reqCode()
    }

    override fun pay(json: JSONObject) {
        super.pay(json)
        Log.i(TAG, "Pay")

        val appId: String
        val partnerId: String
        val prepayId: String
        // Fixed package value; only the other request fields come from the server data.
        val packageV = "Sign=WXPay"
        val nonceStr: String
        val timeStamp: String
        val sign: String
        try {
            val data = json.getString("data")
            val dataObj = JSONObject(data)
            partnerId = dataObj.getString("partnerid")
            prepayId = dataObj.getString("prepayid")
            nonceStr = dataObj.getString("noncestr")
            timeStamp = dataObj.getString("timestamp")
            sign = dataObj.getString("sign")
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing field or malformed data ends the call after printing the stack trace, and
            // no pay callback is sent.
            return
        }
        appId = APP_ID
        val request = PayReq()
        request.appId = appId
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.packageValue = packageV
        request.nonceStr = nonceStr
        request.timeStamp = timeStamp
        request.sign = sign
        Thread {
            val sent = api.sendReq(request)
            Log.i(TAG, "Pay:$sent")
        }.start()
    }

    private fun reqCode(){
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

}
