package events

import com.syvolin.cloud.newCloud.bean.RepurchaseWindow

/**
 * Posted on eventbus.RxBus to hide the repurchase header; window is the repurchase window to
 * show instead, or null.
 */
class RepurchaseHideEvent(val window: RepurchaseWindow?)
