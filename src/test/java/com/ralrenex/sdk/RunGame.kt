package com.ralrenex.sdk

import android.os.Looper
import android.provider.Settings
import com.ralrenex.sdk.bridge.EgretBridge
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the app, with Robolectric standing for Android, and plays the game's part: each line of the
 * file given as -Dcalls=FILE is "NAME JSON", handed to the Egret stand-in as the game's script would.
 * Prints every line the app logs and each activity it starts. Not a test: run it with -Dtest=RunGame.
 */
@RunWith(RobolectricTestRunner::class)
class RunGame {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        // Every device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9d8e1a7b3c46")
        val native = (YSSDK.instance.iBridge as EgretBridge).iNative
        val threadsBefore = Thread.getAllStackTraces().keys
        File(System.getProperty("calls")).forEachLine { line ->
            if (line.isNotBlank()) native.callFromGame(line.substringBefore(' '), line.substringAfter(' ', ""))
        }
        // Let the pay threads finish, running what they post to the main thread meanwhile.
        val deadline = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val running = Thread.getAllStackTraces().keys.filter { it !in threadsBefore && !it.isDaemon }
            running.forEach { it.join(100) }
        } while (running.isNotEmpty() && System.currentTimeMillis() < deadline)
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("started activity: ${it.action} ${it.data}") }
    }
}
