// Stand-in for the Egret engine's native player, which is not rebuilt here: it keeps the interfaces
// the app registers, logs and keeps what is sent to the game, and lets the game side call an
// interface by name as the engine does when the game's script calls out. It runs no game.
package org.egret.egretnativeandroid

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import org.egret.runtime.launcherInterface.INativePlayer
import java.util.Collections

class EgretNativeAndroid(context: Context) {
    val rootFrameLayout = FrameLayout(context)
    private val interfaces = HashMap<String, INativePlayer.INativeInterface>()

    /** What reached the game, one "NAME message" an entry. */
    val received: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun initialize(url: String) {
        Log.i(TAG, "initialize $url")
    }

    fun setExternalInterface(name: String, callback: INativePlayer.INativeInterface) {
        interfaces[name] = callback
    }

    fun callExternalInterface(name: String, message: String) {
        Log.i(TAG, "to game: $name $message")
        received.add("$name $message")
    }

    /** The game's script calling the native interface registered under name. */
    fun callFromGame(name: String, message: String) {
        Log.i(TAG, "from game: $name $message")
        interfaces.getValue(name).callback(message)
    }

    companion object {
        const val TAG = "Egret"
    }
}
