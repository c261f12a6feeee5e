package com.syvolin.base.util

import android.content.res.Resources
import com.syvolin.base.utils.AppContextHolder

/**
 * Picks between a resource and its fallback: the first when this build's resources hold it, the
 * second otherwise (a 0 id or one the resources cannot name).
 */
object ResUtils {
    @JvmStatic
    fun resolve(res: Int, fallback: Int): Int {
        if (res == 0) {
            return fallback
        }
        return try {
            AppContextHolder.getContext().resources.getResourceName(res)
            res
        } catch (e: Resources.NotFoundException) {
            fallback
        }
    }
}
