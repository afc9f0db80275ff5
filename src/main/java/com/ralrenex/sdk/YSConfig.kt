/*
 * Holds the SDK's app constants and collects device identifiers into the companion's lateinit
 * fields. init first checks READ_PHONE_STATE. If the permission is missing, init requests it and
 * stops, and the host activity must forward onRequestPermissionsResult to continue. initSystemInfo
 * fills the MAC, IMEI, OAID, UUID and ANDROIDID fields, then resolves OpenUDID. onOpenUDID stores
 * the OpenUDID value and calls YSSDK.instance.configCallback, so that callback signals that
 * collection has finished.
 */
package com.ralrenex.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import org.OpenUDID.OpenUDID_manager
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Collections

class YSConfig {
    companion object{
        const val TAG = "YSConfig"

        const val WXAPPID = "WX_APP_ID_PLACEHOLDER"//微信APPID
        const val WXPARTNERID = "WX_PARTNER_ID_PLACEHOLDER"
        const val ALIAPPID = "ALI_APP_ID_PLACEHOLDER"//支付宝APPID
        const val GAMEURL = "https://h5game.example/game/index.html"

        const val OCEANAPPID = 0//头条埋点APPID
        const val OCEANAPPNAME = "1230slgceshi"//头条埋点APPName
        const val OCEANCHANNEL = "toutiao"//头条埋点Channel

        const val SDKVER = "1.0"

        /**
         * This request code is passed to requestPermissions, but onRequestPermissionsResult only
         * logs the code and never compares it.
         */
        const val REQUEST_READ_PHONE_STATE = 1
        /**
         * These fields are assigned only by initSystemInfo and onOpenUDID. Reading one before that
         * throws UninitializedPropertyAccessException.
         */
        lateinit var IMEI:String
        lateinit var MAC:String
        lateinit var MAC1:String
        lateinit var UUID:String
        lateinit var ANDROIDID:String
        lateinit var OAID:String
        lateinit var OpenUDID:String

        fun init(context:Context){
            if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "requestPermissions:" + REQUEST_READ_PHONE_STATE)
                // The cast needs an Activity whenever the permission is missing, and any other
                // Context throws ClassCastException.
                ActivityCompat.requestPermissions(context as Activity,
                        arrayOf(
                                Manifest.permission.READ_PHONE_STATE
                        ),
                        REQUEST_READ_PHONE_STATE
                )
                // Returning here defers identifier collection until the user answers the
                // permission dialog.
                return
            }
            initSystemInfo(context)
        }

        /**
         * initSystemInfo runs whatever the grant result is. If permission is denied, initIMEI
         * returns "", so both IMEI and UUID end up empty.
         */
        fun onRequestPermissionsResult(
                context: Context,
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
        ) {
            Log.i(TAG, "onRequestPermissionsResult:" + requestCode)
            initSystemInfo(context)
        }

        private fun initSystemInfo(context: Context) {
            MAC = initMACAddr("wlan0")
            // Only the wlan0 address loses its colons, so "0A:1B:..." becomes "0A1B...", while
            // MAC1 keeps the colon form.
            MAC = MAC.replace(":", "")
            Log.i(TAG, "MAC:" + MAC)
            MAC1 = initMACAddr("eth0")
            Log.i(TAG, "MAC1:" + MAC1)
            IMEI = initIMEI(context)
            Log.i(TAG, "IMEI:" + IMEI)
            OAID = initOAID()
            Log.i(TAG, "OAID:" + OAID)
            // initUUID copies IMEI, so this call must come after IMEI is assigned.
            UUID = initUUID()
            Log.i(TAG, "UUID:" + UUID)
            ANDROIDID = initAndroidid(context)
            Log.i(TAG, "ANDROIDID:" + ANDROIDID)
            // This step comes last, because onOpenUDID calls configCallback and every other field
            // should already be set by then. If the manager is not yet initialized, only sync is
            // started here.
            initOpenUDID(context)
        }

        fun onOpenUDID() {
            OpenUDID = OpenUDID_manager.getOpenUDID()
            Log.i(TAG, "OpenUDID:" + OpenUDID)
            YSSDK.instance.configCallback()
        }

        /**
         * Returns the address of the first interface whose name matches, ignoring case, with each
         * byte as two uppercase hex digits joined by colons. For example, bytes 0x0A and 0xFF give
         * "0A:FF". No match, a null hardware address or any exception gives "".
         */
        private fun initMACAddr(name: String): String {
            try {
                var all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (nif in all) {
                    if (!nif.name.equals(name, true)) {
                        continue
                    }
                    // A matching interface with no hardware address ends the search at once with
                    // "", and later interfaces are not checked.
                    var macBytes = nif.hardwareAddress ?: return ""
                    var address = StringBuilder();
                    for (mb in macBytes){
                        address.append(String.format("%02X:", mb))
                    }
                    if (address.isNotEmpty()) {
                        // Removes the trailing colon left by the last "%02X:" append.
                        address.deleteCharAt(address.length - 1)
                    }
                    return address.toString()
                }
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * Returns "" when the permission is missing or the first block throws.
         */
        private fun initIMEI(context:Context):String{
            var tm: TelephonyManager
            var deviceId: String
            try{
                tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (ActivityCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_PHONE_STATE
                        ) != PackageManager.PERMISSION_GRANTED) {
                    return ""
                }

                // Below Android M, no device id is read, so the fallback is "".
                deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tm.getDeviceId(0)
                }else{
                    ""
                }
            }catch(e:Exception){
                return ""
            }
            // Prefer the IMEI on Android O and later, fall back to the device id
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return tm.getImei(0)
                }
            } catch (e: Exception) {
            }
            return deviceId
        }
        private fun initUUID():String{
            return IMEI
        }

        private fun initOAID():String{
            return ""
        }

        private fun initAndroidid(context:Context):String{
            return Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            )
        }

        private fun initOpenUDID(context: Context){
            // An already initialized manager delivers the value straight away through onOpenUDID.
            if(!OpenUDID_manager.isInitialized()) {
                OpenUDID_manager.sync(context)
            }else{
                onOpenUDID()
            }
        }

        fun getDeviceID(context:Context){
            try {
                var tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            }catch (e:Exception){

            }
        }

        /**
         * Hashes the UTF-8 bytes of the input and returns 32 lowercase hex characters, or "" if
         * MessageDigest fails.
         */
        fun md5(password: String): String {
            try {
                // 得到一个信息摘要器
                val digest = MessageDigest.getInstance("MD5")
                val result = digest.digest(password.toByteArray())
                val buffer = StringBuffer()
                // 把每一个byte 做一个与运算 0xff;
                for (b in result) {
                    // 与运算
                    val number = b.toInt() and 0xff
                    val str = Integer.toHexString(number)
                    // Masking with 0xff gives 0..255, and toHexString drops leading zeros, so 0x0a
                    // becomes "a" and is padded back to "0a".
                    if (str.length < 2) {
                        buffer.append("0")
                    }
                    buffer.append(str)
                }
                // 标准的md5加密后的结果
                return buffer.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
