// Stand-in for the Egret engine's player interface: only the callback type the app implements.
package org.egret.runtime.launcherInterface

interface INativePlayer {
    interface INativeInterface {
        fun callback(message: String)
    }
}
