/*
 * Reads resultStatus and result from a raw map, giving "" for absent keys.
 */
package com.ralrenex.sdk.plugin

// 支付宝 payV2 返回的结果
class AliPayResult(private val rawResult: Map<String, String>) {
    fun getResultStatus(): String = rawResult["resultStatus"].orEmpty()

    fun getResult(): String = rawResult["result"].orEmpty()
}
