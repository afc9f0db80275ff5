/*
 * Robolectric tests that start MainActivity and act as the Egret game would. Each test calls a
 * registered native interface by name through the stub player's callFromGame. It then checks what
 * was sent back in received, what the AppLog, WXPlugin and YSSDK tags logged, and which
 * permissions or activities were requested. start() runs before each test, so every test begins
 * with the plugins registered and the activity resumed. Pay tests poll or sleep because payment
 * work runs on another thread.
 */
package com.ralrenex.sdk

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.ViewGroup
import com.ralrenex.ocean.OceanPlugin
import com.ralrenex.sdk.bridge.EgretBridge
import com.ralrenex.sdk.bridge.LayaBridge
import com.ralrenex.sdk.plugin.AliPlugin
import com.ralrenex.sdk.plugin.WXPlugin
import com.ralrenex.sdk.utils.DownloadUtil
import com.ralrenex.sdk.wxapi.TemplateWXEntryActivity
import com.ralrenex.sdk.wxapi.TemplateWXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.egret.egretnativeandroid.EgretNativeAndroid
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * The stub player made in onCreate, fetched back through YSSDK's bridge so tests call the same
     * instance the app registered its interfaces on.
     */
    private lateinit var native: EgretNativeAndroid

    @Before
    fun start() {
        // setup() creates, starts and resumes the activity, so AppLog already holds the init and
        // onResume lines; later tests skip them with drop(2).
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        native = (YSSDK.instance.iBridge as EgretBridge).iNative
    }

    /**
     * Keeps only each entry's message text under the tag, in logged order.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Polls every 50 ms for up to 30 s, then asserts once more so that a timeout fails the test
     * instead of passing silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(condition())
    }

    /**
     * Only the last message sent to the game is parsed; e.g. "CONFIG {\"native\":2}" yields the
     * JSON object after the prefix.
     */
    private fun deviceInfo(): JSONObject {
        val config = native.received.last()
        assertTrue(config.startsWith("CONFIG "))
        return JSONObject(config.removePrefix("CONFIG "))
    }

    @Test
    fun startJoinsThePluginsAndShowsThePlayer() {
        val sdk = YSSDK.instance
        assertSame(activity, sdk.iActivity)
        assertTrue(sdk.iLoginPlugins["wx"] is WXPlugin)
        assertSame(sdk.iLoginPlugins["wx"], sdk.iPayPlugins["wx"])
        assertTrue(sdk.iPayPlugins["ali"] is AliPlugin)
        assertTrue(sdk.iDataPlugin is OceanPlugin)
        // Index 0 is the player's initialize line, logged before any traffic to or from the game.
        assertEquals("initialize ${YSConfig.GAMEURL}", logs("Egret")[0])
        assertSame(native.rootFrameLayout, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        controller.pause()
        // The init line shows app name, channel and aid from the YSConfig OCEAN constants.
        // onResume came from setup() and onPause from controller.pause().
        assertEquals(listOf("init 1230slgceshi toutiao 0", "onResume", "onPause"), logs("AppLog"))
    }

    @Test
    fun testAndConfigWithoutDeviceInfoAnswerTheGame() {
        native.callFromGame("TEST", "")
        native.callFromGame("CONFIG", """{"needDeviceInfo":false}""")
        // Both answers arrive at once, in call order; CONFIG without device info sends only sdkver
        // and native, and asks for no permission.
        assertEquals(listOf("TEST test success", """CONFIG {"sdkver":"1.0","native":2}"""), native.received)
    }

    @Test
    fun configWithDeviceInfoAsksForThePermissionThenAnswers() {
        // Gives ANDROID_ID, device id and IMEI known values so that the answer's fields can be
        // checked.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        telephony.setDeviceId(0, "A0000041B2C3D4")
        telephony.setImei(0, "860000000000001")
        native.callFromGame("CONFIG", """{"needDeviceInfo":true}""")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(YSConfig.REQUEST_READ_PHONE_STATE, request.requestCode)
        // Nothing is sent until the permission result comes in; the CONFIG answer is deferred.
        assertTrue(native.received.isEmpty())

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The result is delivered by hand to MainActivity, which routes it to YSConfig, and
        // YSConfig then sends the deferred answer.
        activity.onRequestPermissionsResult(YSConfig.REQUEST_READ_PHONE_STATE, request.requestedPermissions, intArrayOf(0))
        val info = deviceInfo()
        // IEMI and UUID both carry the IMEI set above, not the device id.
        assertEquals("860000000000001", info.getString("IEMI"))
        assertEquals("860000000000001", info.getString("UUID"))
        assertEquals("a1b2c3d4e5f60718", info.getString("ANDROIDID"))
        assertFalse(info.getString("MAC").contains(":"))
        // IDFA and OAID are empty strings and native is the number 2.
        assertEquals(listOf("", "", 2), listOf("IDFA", "OAID", "native").map { info.get(it) })
        assertTrue(info.has("MAC1"))

        // With the permission granted the answer comes at once, with the same OPENUDID.
        native.callFromGame("CONFIG", """{"needDeviceInfo":true}""")
        assertEquals(2, native.received.size)
        // The same request object shows that no second permission request was made.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(info.getString("OPENUDID"), deviceInfo().getString("OPENUDID"))
    }

    @Test
    fun loginSendsTheAuthRequestAndHandsOnTheAnswer() {
        native.callFromGame("LOGIN", "{}")
        // LOGIN makes WXPlugin log Init with YOUR_WX_APP_ID, then Login.
        assertEquals(listOf("Init YOUR_WX_APP_ID", "Login"), logs("WXPlugin"))

        val entryGivenPay = Robolectric.buildActivity(TemplateWXEntryActivity::class.java).create().get()
        // A PayResp sent to the login entry activity is ignored: it stays open and YSSDK logs no
        // LoginCallback.
        entryGivenPay.onResp(PayResp())
        assertFalse(entryGivenPay.isFinishing)
        assertFalse(logs("YSSDK").contains("LoginCallback"))

        val entry = Robolectric.buildActivity(TemplateWXEntryActivity::class.java).create().get()
        // A SendAuth.Resp with errCode 0 finishes the entry activity and reaches YSSDK's login
        // callback.
        entry.onResp(SendAuth.Resp().apply { errCode = 0 })
        assertTrue(entry.isFinishing)
        assertTrue(logs("YSSDK").contains("LoginCallback"))
    }

    @Test
    fun logoutHandsOnToItsCallback() {
        // callFromGame uses getValue, so the name must match the registered "Logout" exactly, or
        // the call throws NoSuchElementException.
        native.callFromGame("Logout", "{}")
        assertEquals("LogoutCallback", logs("YSSDK").last())
    }

    @Test
    fun wxPaySendsTheRequestAndAnswersWithTheResult() {
        // data is itself a JSON string holding partnerid, prepayid, noncestr, timestamp and sign.
        native.callFromGame("PAY", """{"way":"wx","data":"{\"partnerid\":\"p\",\"prepayid\":\"wx1\",""" +
                """\"noncestr\":\"n\",\"timestamp\":\"1700000000\",\"sign\":\"s\"}"}""")
        // Waits for the pay thread's Pay:false log before feeding responses to the pay entry
        // activity.
        waitFor { logs("WXPlugin").contains("Pay:false") }

        // Traced: errCode 0 gives status 0 and -2 gives status 1000. Each response finishes its
        // entry activity, and the answers reach the game in order.
        for (errCode in listOf(0, -2)) {
            val entry = Robolectric.buildActivity(TemplateWXPayEntryActivity::class.java).create().get()
            entry.onResp(PayResp().apply { this.errCode = errCode })
            assertTrue(entry.isFinishing)
        }
        assertEquals(listOf("""PAY {"status":0}""", """PAY {"status":1000}"""), native.received)
    }

    @Test
    fun wxPayDataLackingAKeySendsNothing() {
        // noncestr, timestamp and sign are missing. After a second's wait WXPlugin has logged only
        // Init and Pay, with no Pay: result line.
        native.callFromGame("PAY", """{"way":"wx","data":"{\"partnerid\":\"p\",\"prepayid\":\"wx1\"}"}""")
        Thread.sleep(1000)
        assertEquals(listOf("Init YOUR_WX_APP_ID", "Pay"), logs("WXPlugin"))
    }

    @Test
    fun aliPayAnswersUnpaidAndAnUnknownOrMissingWayDoesNothing() {
        // The way "card" and a missing way send nothing; only the ali call answers, with status
        // 1000, the same status a cancelled wx pay gives.
        native.callFromGame("PAY", """{"way":"card","data":"x"}""")
        native.callFromGame("PAY", """{"data":"x"}""")
        native.callFromGame("PAY", """{"way":"ali","data":"app_id=1&biz_content=%7B%7D&sign=x"}""")
        waitFor { native.received.isNotEmpty() }
        assertEquals(listOf("""PAY {"status":1000}"""), native.received)
    }

    @Test
    fun reportSendsPurchaseOrTheMethodAsEvent() {
        // "purchase" goes to EventUtils.setPurchase with null type, channel and currency and num
        // 1.
        native.callFromGame("REPORT", """{"method":"purchase","data":"{\"content_name\":\"gems\",""" +
                """\"content_id\":\"g60\",\"is_success\":true,\"currency_amount\":6}"}""")
        // Other methods become an event named after the method.
        native.callFromGame("REPORT", """{"method":"level_up","data":"{\"lv\":12,\"server\":\"s1\",""" +
                """\"vip\":true,\"new\":false,\"exp\":3000000000,\"rate\":0.5,\"guild\":null}"}""")
        // Traced through the stub's sorted output: lv 12 and server s1 arrive as text, and
        // true/false arrive as yes/no. exp (3000000000, above Int range), rate 0.5 and null guild
        // are not in the bundle.
        assertEquals(listOf("purchase null gems g60 1 null null true 6", "event level_up [lv=12, new=no, server=s1, vip=yes]"),
                logs("AppLog").drop(2))
    }

    @Test
    fun purchaseLackingAKeySendsNothing() {
        // A purchase missing its other keys throws JSONException out through callFromGame. AppLog
        // then still holds only its two startup lines.
        assertThrows(JSONException::class.java) {
            native.callFromGame("REPORT", """{"method":"purchase","data":"{\"content_name\":\"gems\"}"}""")
        }
        assertEquals(2, logs("AppLog").size)
    }

    @Test
    fun downloadOpensTheUrlInABrowser() {
        // DOWNLOAD from the game starts a VIEW intent on the URL; nothing is enqueued.
        native.callFromGame("DOWNLOAD", """{"url":"https://h5game.example/get"}""")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://h5game.example/get", intent.dataString)
    }

    @Test
    fun apkDownloadAsksForStorageThenEnqueuesAndInstalls() {
        // DownloadUtil first asks for read and write storage under code 2. MainActivity must route
        // that code to DownloadUtil for the enqueue below to happen.
        DownloadUtil.instance.download("https://h5game.example/game.apk", activity)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(0, 0))
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val enqueued = shadowOf(downloads.getRequest(0))
        assertEquals("https://h5game.example/game.apk", enqueued.uri.toString())
        // The request is Wi-Fi only, is saved as wd.apk under Downloads, and is typed as an
        // Android package.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, enqueued.allowedNetworkTypes)
        assertTrue(enqueued.destination.path!!.endsWith("${Environment.DIRECTORY_DOWNLOADS}/wd.apk"))
        assertEquals("application/vnd.android.package-archive", enqueued.mimeType)
        assertEquals("下载完成后请点击打开", enqueued.title)

        // Marking download 0 successful and broadcasting completion leads to an install VIEW
        // intent. idle() runs the broadcast on the main looper first.
        enqueued.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun layaBridgePaysThroughThePluginsAndPostsToTheMainThread() {
        // Calling init again swaps in a LayaBridge, which keeps the activity in a static
        // mMainActivity.
        YSSDK.instance.init(activity, activity, LayaBridge())
        assertSame(activity, LayaBridge.mMainActivity)
        // Unparsable PAY input is dropped before YSSDK's Pay is logged.
        LayaBridge.PAY("not json")
        assertFalse(logs("YSSDK").contains("Pay"))
        // A wx way with empty data still reaches WXPlugin's Pay.
        LayaBridge.PAY("""{"way":"wx","data":"{}"}""")
        assertEquals("Pay", logs("WXPlugin").last())

        // The callback is posted to the main looper rather than run at once, so the looper has
        // pending work.
        LayaBridge.testAsyncCallback("{}")
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle)
    }

    @Test
    fun oceanPluginCallsReachAppLog() {
        // A fresh OceanPlugin logs straight to AppLog. register passes a null method and true.
        // commonReport keeps times 2 and to but drops the boolean ok. roleReport with an empty
        // object sets the user id "test".
        val ocean = OceanPlugin()
        ocean.register()
        ocean.updateLevel(7)
        ocean.commonReport("share", JSONObject("""{"times":2,"to":"friend","ok":true}"""))
        ocean.roleReport(JSONObject())
        ocean.onPause(activity)
        ocean.onResume(activity)
        assertEquals(listOf("register null true", "updateLevel 7", "event share [times=2, to=friend]",
                "setUserUniqueID test", "onPause", "onResume"), logs("AppLog").drop(2))
    }

    @Test
    fun md5GivesThirtyTwoLowercaseHexDigits() {
        // The digest of "" has the bytes 0x00, 0x04 and 0x09, each kept as two digits.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", YSConfig.md5(""))
    }
}
