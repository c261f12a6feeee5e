/*
 * Describes a device's service state, as CameraService.getServiceStatus returns it: whether it
 * exists or is cancelled, free or face-enabled, its end time, days until expiry and auto-renewal.
 */
package app.rx

interface ServiceStatus {
    fun isEmpty(): Boolean
    fun isCanceled(): Boolean // 服务是否关闭
    fun isSevenFreeSkuService(): Boolean
    fun isFreeService(): Boolean
    fun isFaceService(): Boolean
    fun hasBind(): Boolean
    fun getMaxVideoActiveDays(): Int
    fun isOpenCloud(): Boolean
    fun isAutoRenew(): Boolean
    fun endTime(): Long
    fun hasVideo(): Boolean
    fun isInService(): Boolean
    fun shouldActive(): Boolean
    fun businessOrderCode(): String //获取订单号
    fun willExpireDays(): Int
    fun isSupportAllDay(): Boolean
    fun isOpenDetection(): Boolean
    fun isSeniorAlert(): Boolean
}
