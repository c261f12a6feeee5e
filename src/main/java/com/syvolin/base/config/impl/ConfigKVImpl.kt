/*
 * Implements KeyValueStore on a private SharedPreferences file, opened lazily through
 * AppContextHolder. A single lazily created editor serves every write.
 */
package com.syvolin.base.config.impl

import android.content.Context
import com.syvolin.base.config.KeyValueStore
import com.syvolin.base.utils.AppContextHolder

class ConfigKVImpl : KeyValueStore {

    companion object {
        private const val PREFS_NAME = "local_config"
    }

    private val store by lazy { AppContextHolder.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    private val editor by lazy { store.edit() }

    /**
     * Absent keys read as an empty string.
     */
    override fun getString(key: String): String = store.getString(key, "") ?: ""

    override fun putString(key: String, value: String): Boolean {
        // Each put commits synchronously and returns that commit's result.
        return editor.putString(key, value).commit()
    }

    /**
     * Values that are not strings are left out.
     */
    override fun getAll2(): Map<String, String> =
        store.all.mapNotNull { (k, v) ->
            if (v is String) k to v else null
        }.toMap()

    /**
     * Only staged on the editor; it takes effect at commit(), which LocalConfigManager.clearAll
     * calls next.
     */
    override fun clear() {
        editor.clear()
    }

    override fun commit(): Boolean {
        return editor.commit()
    }

}
