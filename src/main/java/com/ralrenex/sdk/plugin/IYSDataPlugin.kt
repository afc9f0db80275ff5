/*
 * Declares reporting hooks with empty default bodies, so implementers override only what they
 * need.
 */
package com.ralrenex.sdk.plugin

import org.json.JSONObject

interface IYSDataPlugin {
    fun report(json:JSONObject){
        // 数据上报
    }

    fun test(json:JSONObject){
        // 游戏测试用
    }

    fun roleReport(json: JSONObject){
        // 角色登入上报
    }
}
