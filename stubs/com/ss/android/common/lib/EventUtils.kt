// Stand-in for the Toutiao AppLog SDK's event calls: sends nothing, logs each event it is given.
package com.ss.android.common.lib

import android.os.Bundle
import android.util.Log
import com.ss.android.common.applog.TeaAgent.TAG

object AppLogNewUtils {
    fun onEventV3Bundle(event: String, params: Bundle) {
        Log.i(TAG, "event $event ${params.keySet().sorted().map { "$it=${params.getString(it)}" }}")
    }
}

object EventUtils {
    fun setRegister(method: String?, isSuccess: Boolean) {
        Log.i(TAG, "register $method $isSuccess")
    }

    fun setPurchase(type: String?, name: String, id: String, num: Int, channel: String?, currency: String?,
                    isSuccess: Boolean, amount: Int) {
        Log.i(TAG, "purchase $type $name $id $num $channel $currency $isSuccess $amount")
    }

    fun setUpdateLevel(level: Int) {
        Log.i(TAG, "updateLevel $level")
    }
}
