/*
 * Starts the Egret game player and builds the SDK around it. YSSDK gets the activity, itself as
 * listener and an EgretBridge over the player. One WXPlugin is then registered for login and pay,
 * AliPlugin for pay, and the configured OceanPlugin as the data plugin. Only after that is the
 * game URL loaded and the player's view shown. Lifecycle calls go on to the Ocean plugin, and
 * permission results go back to whichever helper asked for them.
 */
package com.ralrenex.sdk

import android.app.Activity
import android.os.Bundle
import com.ralrenex.ocean.OceanPlugin
import com.ralrenex.sdk.bridge.EgretBridge
import com.ralrenex.sdk.plugin.AliPlugin
import com.ralrenex.sdk.plugin.WXPlugin
import com.ralrenex.sdk.utils.DownloadUtil
import org.egret.egretnativeandroid.EgretNativeAndroid

class MainActivity : Activity(), IYSListener {
    private val oceanPlugin = OceanPlugin()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nativeAndroid = EgretNativeAndroid(this)
        YSSDK.instance.init(this, this, EgretBridge(nativeAndroid))
        val wxPlugin = WXPlugin()
        YSSDK.instance.regLoginPlugin("wx", wxPlugin)
        // The same WXPlugin instance serves login and pay under "wx"; the test checks this with
        // assertSame.
        YSSDK.instance.regPayPlugin("wx", wxPlugin)
        YSSDK.instance.regPayPlugin("ali", AliPlugin())
        // Ocean is configured before it is registered and before onResume forwards to it, since
        // onResume comes after onCreate.
        oceanPlugin.config(this, YSConfig.OCEANAPPNAME, YSConfig.OCEANCHANNEL, YSConfig.OCEANAPPID)
        YSSDK.instance.regDataPlugin(oceanPlugin)

        nativeAndroid.initialize(YSConfig.GAMEURL)
        setContentView(nativeAndroid.rootFrameLayout)
    }

    override fun onResume() {
        super.onResume()
        oceanPlugin.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        oceanPlugin.onPause(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code picks the receiver. The phone-state code goes to YSConfig, which then
        // sends the CONFIG answer it held back. The storage code goes to DownloadUtil, which
        // enqueues the pending download. Any other code is ignored.
        when (requestCode) {
            YSConfig.REQUEST_READ_PHONE_STATE -> YSConfig.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            DownloadUtil.REQUEST_EXTERNAL_STORAGE -> DownloadUtil.instance.onRequestPermissionsResult(this)
        }
    }
}
