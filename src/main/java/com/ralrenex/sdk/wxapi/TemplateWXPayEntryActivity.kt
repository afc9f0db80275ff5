/*
 * Handles WeChat payment results: onCreate builds an IWXAPI, and both onCreate and onNewIntent
 * pass the current intent to it, which calls back onReq or onResp here. Payment responses become a
 * success flag for YSSDK.payCallback, and then the activity closes. Other response types go to
 * onOtherResp.
 */
package com.ralrenex.sdk.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralrenex.sdk.YSSDK

class TemplateWXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    var APP_ID: String? = null
    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("WXA", "OnCreate")

        APP_ID = "YOUR_WECHAT_APP_ID"

        api = WXAPIFactory.createWXAPI(this, APP_ID, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one; api is already set
        // because onCreate runs first.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        Log.i("WXA", "OnReq" + req.openId)
    }

    override fun onResp(resp: BaseResp) {

        Log.i("WXA", "OnResp" + resp.errCode)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            onPayResult(resp)
            return
        }
        onOtherResp(resp)
    }

    fun onOtherResp(resp: BaseResp) {
        val errCode = resp.errCode
    }

    fun onPayResult(resp: BaseResp) {
        // Only ERR_OK counts as success; any other code, such as a cancel or failure, gives false.
        val bResult = resp.errCode == BaseResp.ErrCode.ERR_OK

        YSSDK.instance.payCallback(bResult)

        // Closes after the callback for both outcomes.
        finish()
    }
}
