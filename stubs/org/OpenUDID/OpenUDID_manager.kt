// Small working replacement for the OpenUDID library: a random hex id made once and kept in the
// app's SharedPreferences, so later calls and restarts get the same one.
package org.OpenUDID

import android.content.Context
import com.ralrenex.sdk.YSConfig
import java.util.UUID

object OpenUDID_manager {
    private lateinit var openUDID: String

    fun sync(context: Context) {
        val prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE)
        openUDID = prefs.getString("openudid", null)
                ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("openudid", it).apply() }
        YSConfig.onOpenUDID()
    }

    fun isInitialized() = ::openUDID.isInitialized

    fun getOpenUDID() = openUDID
}
