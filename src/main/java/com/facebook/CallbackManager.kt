package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import kotlin.jvm.JvmStatic

/**
 * Hosts forward activity results here. The Boolean return reports whether the manager handled
 * them.
 */
interface CallbackManager {
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  /**
   * Parameters of an activity result.
   *
   * @param requestCode request code of the activity result
   * @param resultCode result code returned from the activity
   * @param data data object containing extras returned from the activity
   */
  data class ActivityResultParameters(
      val requestCode: Int,
      val resultCode: Int,
      val data: Intent?,
  )

  object Factory {
    /**
     * Creates a new CallbackManager.
     *
     * @return the newly created CallbackManager
     */
    @JvmStatic fun create(): CallbackManager = CallbackManagerImpl()
  }
}
