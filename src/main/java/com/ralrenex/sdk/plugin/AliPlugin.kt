/*
 * Passes an Alipay order string to the Alipay PayTask and reports the outcome through
 * YSSDK.payCallback. pay reads the "data" string from the request JSON, and handlePay runs payV2
 * on a new thread. handleResult treats only status "9000" as success, so the callback runs on that
 * worker thread.
 */
package com.ralrenex.sdk.plugin

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.ralrenex.sdk.YSSDK
import org.json.JSONException
import org.json.JSONObject

class AliPlugin : IYSPayPlugin {
    var TAG = "AliPlugin"
    /**
     * Read once when the plugin is built, so later activity changes on YSSDK are not seen.
     */
    private var activity = YSSDK.instance.iActivity


    @Throws(JSONException::class)
    override fun pay(json: JSONObject) {
        super.pay(json)
        val data = json.getString("data")
        handlePay(data)
    }

    private fun handlePay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            handleResult(result)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private fun handleResult(result: Map<String, String>) {
        val payResult = AliPayResult(result)
        payResult.getResult()
        val resultStatus: String = payResult.getResultStatus()
        if (TextUtils.equals(resultStatus, "9000")) {
            YSSDK.instance.payCallback(true)
        } else {
            YSSDK.instance.payCallback(false)
        }
    }

}
