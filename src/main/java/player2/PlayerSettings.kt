package player2

import com.syvolin.base.util.SecurePreferences

object PlayerSettings {

    // Read from preferences once, on first access.
    private val ijkFlag by lazy {
        // Defaults to false when the key has never been stored.
        SecurePreferences.getDefault().getBooleanWithDefault(
            "PREF_KEY_USE_YIHOME_IJK_LIBRARY",
            false
        )
    }

    /**
     * A later change to the preference is not seen until the process restarts.
     */
    fun isUseYiHomeIjk(): Boolean {
        return ijkFlag
    }
}
