/*
 * Opens a URL in an external app, or downloads an APK over Wi-Fi and launches its installer.
 * download stores the URL in _cache before it checks storage permission. If permission is missing,
 * it requests it and returns, and the host must call onRequestPermissionsResult later to retry
 * with the cached URL. After the download is queued, a receiver waits for the matching completion
 * broadcast, unregisters itself and passes the file's URI to openAPK, which starts the installer
 * from YSSDK's activity.
 */
package com.ralrenex.sdk.utils

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.core.app.ActivityCompat
import com.ralrenex.sdk.YSSDK

class DownloadUtil {
    companion object {
        const val REQUEST_EXTERNAL_STORAGE = 2
        val instance: DownloadUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadUtil()
        }
    }

    /**
     * Last URL given to download; empty until the first call, and overwritten by each later call.
     */
    private var _cache: String = ""

    /**
     * Retries with the cached URL whatever the permission result was; if permission is still
     * missing, download asks again.
     */
    fun onRequestPermissionsResult(context:Context){
        download(_cache, context)
    }

    fun exec(url: String, context: Context){
        jump(url, context)
    }

    // 跳转第三方浏览器
    fun jump(url: String, context: Context){
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    // 下载app
    fun download(url: String, context: Context){
        _cache = url
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The cast needs context to be an Activity here; any other Context throws
            // ClassCastException.
            ActivityCompat.requestPermissions(
                (context as Activity),
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                REQUEST_EXTERNAL_STORAGE
            )
            return
        }
        val request = DownloadManager.Request(Uri.parse(url))
        // With Wi-Fi as the only allowed network type, DownloadManager holds the download until
        // Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS, "wd.apk"
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle("下载完成后请点击打开")
        request.setDescription("下载完成后请点击打开")
        request.setVisibleInDownloadsUi(true)

        //设置多媒体类型
        request.allowScanningByMediaScanner()
        request.setMimeType("application/vnd.android.package-archive")

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)

        // 下载完成监听
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        context.registerReceiver(object:BroadcastReceiver(){
            override fun onReceive(c: Context, intent: Intent?) {

                // A null intent gives null and is ignored; otherwise only this download's id leads
                // to the install.
                val extraDownloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                //判断这个ID是否等于下载任务的ID
                if (extraDownloadId != null) {
                    if (downloadId == extraDownloadId) {
                        // Unregistering here makes the receiver act at most once for this
                        // download.
                        context.unregisterReceiver(this)
                        val apkUri = downloadManager.getUriForDownloadedFile(downloadId)
                        if (apkUri != null) {
                            openAPK(apkUri)
                        }
                    }
                }
            }

        }, intentFilter)
    }

    // 打开
    fun openAPK(content: Uri) {
        // 安装apk
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Lets the installer read the content URI returned by DownloadManager.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            content,
            "application/vnd.android.package-archive"
        )
        YSSDK.instance.iActivity.startActivity(intent)
    }
}
