/*
 * Returns oldValue when the BaseObserver found through ServiceLocator is enabled, and normalValue
 * otherwise, including when none is found.
 */
package app.injector

import com.syvolin.base.util.ServiceLocator

object FreeTrailReplace {
    fun chooseByFreeTrial(oldValue: Int, normalValue: Int): Int {
        return if (ServiceLocator.find(BaseObserver::class.java)?.isEnabled() == true) {
            oldValue
        } else {
            normalValue
        }
    }
}
