// Stand-in for the Toutiao AppLog SDK (TeaAgent and its config): sends nothing, logs what it is given.
package com.ss.android.common.applog

import android.content.Context
import android.util.Log

class TeaConfig(val appName: String, val channel: String, val aid: Int)

class TeaConfigBuilder private constructor() {
    private var appName = ""
    private var channel = ""
    private var aid = 0

    fun setAppName(appName: String) = apply { this.appName = appName }
    fun setChannel(channel: String) = apply { this.channel = channel }
    fun setAid(aid: Int) = apply { this.aid = aid }
    fun createTeaConfig() = TeaConfig(appName, channel, aid)

    companion object {
        fun create(context: Context) = TeaConfigBuilder()
    }
}

object TeaAgent {
    const val TAG = "AppLog"

    fun init(config: TeaConfig) {
        Log.i(TAG, "init ${config.appName} ${config.channel} ${config.aid}")
    }

    fun onPause(context: Context) {
        Log.i(TAG, "onPause")
    }

    fun onResume(context: Context) {
        Log.i(TAG, "onResume")
    }

    fun setUserUniqueID(id: String) {
        Log.i(TAG, "setUserUniqueID $id")
    }
}
