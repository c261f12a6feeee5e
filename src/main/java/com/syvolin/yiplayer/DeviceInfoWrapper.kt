/*
 * Wraps a DeviceInfo2 and implements the same interface by forwarding each query and setter to the
 * wrapped object, so the wrapper can be passed anywhere a DeviceInfo2 is expected. Nearly every
 * answer comes straight from the wrapped object at call time. Two differ: isSupportNewSD also
 * reports true for a Tx device, and isAbilityEx ignores the wrapped object entirely. The wrapper
 * adds a boolean view of the pin-code state and two flags that live only on the wrapper. A
 * companion factory builds a P2PDevice from a uid alone, filling every other constructor argument
 * with fixed values.
 */
package com.syvolin.yiplayer

import app.rx.DeviceInfo2
import com.dorvania.yicamera.bean.SimInfo
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.bean.SettingInfo
import com.syvolin.camera.sdk.P2PDevice

/**
 * The wrapped object is kept by reference in a public val. A caller that reads deviceInfo directly
 * skips the two overridden answers, so for the same device isSupportNewSD or isAbilityEx can
 * differ depending on which object is asked.
 */
class DeviceInfoWrapper(val deviceInfo: DeviceInfo2): DeviceInfo2 {

    /**
     * Stored on the wrapper, not on deviceInfo, so the flag belongs to this wrapper instance. A
     * new wrapper around the same deviceInfo starts again at false. No method in this class reads
     * or changes it.
     */
    var pendingUpdate = false
    /**
     * Same rules as pendingUpdate: it belongs to this wrapper instance, starts false, and nothing
     * in this class touches it, including triggerCameraSyncFromServer.
     */
    var pendingSync = false


    /**
     * Turns the integer from isSetPincode into a boolean. Only the exact value 1 gives true; 0, 2
     * or -1 all give false. It calls this wrapper's isSetPincode, so it follows whatever that
     * method returns.
     */
    fun isPinCodeSet(): Boolean{
        return isSetPincode() == 1
    }


    /**
     * Like the plain forwards that follow, this keeps no cached value and asks deviceInfo on every
     * call. A change made to the wrapped object shows up here right away.
     */
    override fun obteVelSupport(): Boolean {
        return deviceInfo.obteVelSupport()
    }

    override fun canBuyCloudService(): Boolean {
        return deviceInfo.canBuyCloudService()
    }

    override fun canBuyCloudServiceAll(): Boolean {
        return deviceInfo.canBuyCloudServiceAll()
    }

    override fun canBuyCloudServiceOversea(): Boolean {
        return deviceInfo.canBuyCloudServiceOversea()
    }

    override fun cloudAISupport(): Boolean {
        return deviceInfo.cloudAISupport()
    }

    override fun cloudAlarmMix(): Boolean {
        return deviceInfo.cloudAlarmMix()
    }

    override fun deviceType(): Int {
        return deviceInfo.deviceType()
    }

    /**
     * Both arguments reach the wrapped object unchanged; the wrapper adds no check of sdStatus
     * range or of the cloud flag.
     */
    override fun disableUpgrade(hasCloudVideo: Boolean, sdStatus: Int): Boolean {
        return deviceInfo.disableUpgrade(hasCloudVideo, sdStatus)
    }

    override fun faceDetactAISupport(): Boolean {
        return deviceInfo.faceDetactAISupport()
    }

    override fun fallDetectionSupport(): Boolean {
        return deviceInfo.fallDetectionSupport()
    }

    /**
     * The property syntax is Kotlin's access to the wrapped object's getChooseResolution getter.
     * It reaches deviceInfo and does not call back into this override. The same holds for the
     * other property-style reads below.
     */
    override fun getChooseResolution(): Int {
        return deviceInfo.chooseResolution
    }

    /**
     * A null key is passed on as is; how null is handled depends on the wrapped implementation.
     */
    override fun getDeviceConfig(config2VersionKey: String?): String {
        return deviceInfo.getDeviceConfig(config2VersionKey)
    }


    override fun getDeviceIconRes(): Int {
        return deviceInfo.deviceIconRes
    }

    override fun getDeviceSnapPath(): String {
        return deviceInfo.deviceSnapPath
    }

    override fun getDeviceSnapPath2(): String {
        return deviceInfo.deviceSnapPath2
    }

    override fun getDid(): String {
        return deviceInfo.did
    }

    override fun getFirmwareVersion(): String {
        return deviceInfo.firmwareVersion
    }

    override fun getFromUser(): String {
        return deviceInfo.fromUser
    }

    override fun getInterestsGetState(): Int {
        return deviceInfo.getInterestsGetState()
    }

    override fun getLastBlurDeviceSnapPath(): String {
        return deviceInfo.lastBlurDeviceSnapPath
    }

    override fun getLastBlurDeviceSnapPath2(): String {
        return deviceInfo.lastBlurDeviceSnapPath2
    }

    override fun getLastDeviceSnapPath(): String {
        return deviceInfo.lastDeviceSnapPath
    }

    override fun getLastDeviceSnapPath2(): String {
        return deviceInfo.lastDeviceSnapPath2
    }

    override fun getModel(): String {
        return deviceInfo.model
    }

    override fun getNickName(): String {
        return deviceInfo.nickName
    }

    override fun getOfflineTime(): Long {
        return deviceInfo.offlineTime
    }

    override fun getPinCode(): String {
        return deviceInfo.pinCode
    }

    override fun getResolution(): Int {
        return deviceInfo.resolution
    }

    override fun getServerModel(): Int {
        return deviceInfo.serverModel
    }

    /**
     * Reads go through the wrapped object, so a value written with setSetting on either the
     * wrapper or deviceInfo is read back the same way here.
     */
    override fun getSetting(settingInfo: SettingInfo?): String {
        return deviceInfo.getSetting(settingInfo)
    }

    override fun getShareType(): Int {
        return deviceInfo.shareType
    }

    override fun getShowDid(): String {
        return deviceInfo.showDid
    }

    /**
     * The only nullable getter in the wrapper; a null from the wrapped object reaches the caller
     * unchanged.
     */
    override fun getSimInfo(): SimInfo? {
        return deviceInfo.simInfo
    }

    override fun getStringModel(): String {
        return deviceInfo.stringModel
    }

    override fun getTimezone(): String {
        return deviceInfo.timezone
    }

    override fun getTxDeviceName(): String {
        return deviceInfo.txDeviceName
    }

    override fun getTxProductId(): String {
        return deviceInfo.txProductId
    }

    override fun getUid(): String {
        return deviceInfo.uid
    }

    override fun getViewPassword(): String {
        return deviceInfo.viewPassword
    }

    override fun getWhite_light_30_off(): String {
        return deviceInfo.white_light_30_off
    }

    override fun getXp2pInfo(): String {
        return deviceInfo.xp2pInfo
    }

    override fun hasSpeakPermission(): Boolean {
        return deviceInfo.hasSpeakPermission()
    }

    override fun hasValidCloudService(): Boolean {
        return deviceInfo.hasValidCloudService()
    }

    override fun hasViewPermission(): Boolean {
        return deviceInfo.hasViewPermission()
    }

    override fun hasYunTaiPermission(): Boolean {
        return deviceInfo.hasYunTaiPermission()
    }

    // Extended abilities are always reported as unsupported here
    override fun isAbilityEx(item: String?): Boolean {
        // The item is never looked at, so null and every string give false. By contrast,
        // isDeviceExAbilityCanUse below asks the wrapped object, so the two ability checks can
        // disagree for the same item.
        return false
    }

    override fun isAbilityLiveTimeStamp(): Boolean {
        return deviceInfo.isAbilityLiveTimeStamp
    }

    override fun isAiSearchEnabled(): Boolean {
        return deviceInfo.isAiSearchEnabled
    }

    override fun isAlarmValid(): Boolean {
        return deviceInfo.isAlarmValid
    }

    override fun isBallCamera(): Boolean {
        return deviceInfo.isBallCamera
    }

    override fun isBindToFallCloud(): Boolean {
        return deviceInfo.isBindToFallCloud
    }

    override fun isBindToIpcPlan(): Boolean {
        return deviceInfo.isBindToIpcPlan
    }

    override fun isCallOnly(): Boolean {
        return deviceInfo.isCallOnly
    }

    override fun isCloudPromoteDevice(): Boolean {
        return deviceInfo.isCloudPromoteDevice
    }

    override fun isDeviceExAbilityCanUse(item: String?): Boolean {
        // Forwarded with the item unchanged, null included; this is the ability check whose answer
        // really depends on the device.
        return deviceInfo.isDeviceExAbilityCanUse(item)
    }

    override fun isDualCamera(): Boolean {
        return deviceInfo.isDualCamera
    }

    override fun isDualIjkCamera(): Boolean {
        return deviceInfo.isDualIjkCamera
    }

    override fun isFallVerified(): Boolean {
        return deviceInfo.isFallVerified
    }

    override fun isForceRelay(): Boolean {
        return deviceInfo.isForceRelay
    }

    override fun isH18OrM20(): Boolean {
        return deviceInfo.isH18OrM20
    }

    override fun isImage2K(): Boolean {
        return deviceInfo.isImage2K
    }

    override fun isIot(): Boolean {
        return deviceInfo.isIot
    }

    override fun isIpcNeedUpdate(): Boolean {
        return deviceInfo.isIpcNeedUpdate
    }

    override fun isMixBallCamera(): Boolean {
        return deviceInfo.isMixBallCamera
    }

    override fun isMultiCamera(): Boolean {
        return deviceInfo.isMultiCamera
    }

    override fun isMyDevice(): Boolean {
        return deviceInfo.isMyDevice
    }

    override fun isOnline(): Boolean {
        return deviceInfo.isOnline
    }

    override fun isOnlySupportFall(): Boolean {
        return deviceInfo.isOnlySupportFall
    }

    override fun isOpen(): Boolean {
        return deviceInfo.isOpen
    }

    override fun isOthers(): Boolean {
        return deviceInfo.isOthers
    }

    override fun isP2pLight(): Boolean {
        return deviceInfo.isP2pLight
    }

    override fun isPhone(): Boolean {
        return deviceInfo.isPhone
    }

    override fun isScreenCamera(): Boolean {
        return deviceInfo.isScreenCamera
    }

    override fun isSetPincode(): Int {
        // Returns the raw integer; isPinCodeSet above reads it and treats only 1 as set.
        return deviceInfo.isSetPincode()
    }

    override fun isSupport3KVideo(): Boolean {
        return deviceInfo.isSupport3KVideo
    }

    override fun isSupport4gCloud(): Boolean {
        return deviceInfo.isSupport4gCloud
    }

    override fun isSupportAlarm(): Boolean {
        return deviceInfo.isSupportAlarm
    }

    override fun isSupportBear(): Boolean {
        return deviceInfo.isSupportBear
    }

    override fun isSupportBird(): Boolean {
        return deviceInfo.isSupportBird
    }

    override fun isSupportDefaultHd(): Boolean {
        return deviceInfo.isSupportDefaultHd
    }

    override fun isSupportFeature(deviceFeature: DeviceFeature): Boolean {
        return deviceInfo.isSupportFeature(deviceFeature)
    }

    override fun isSupportFeed(): Boolean {
        return deviceInfo.isSupportFeed
    }

    override fun isSupportFlow(): Boolean {
        return deviceInfo.isSupportFlow
    }

    override fun isSupportGroupLive(): Boolean {
        return deviceInfo.isSupportGroupLive
    }

    override fun isSupportHighImage2_5k(): Boolean {
        return deviceInfo.isSupportHighImage2_5k
    }

    override fun isSupportHighImage3k(): Boolean {
        return deviceInfo.isSupportHighImage3k
    }

    override fun isSupportLowImage1080(): Boolean {
        return deviceInfo.isSupportLowImage1080
    }

    override fun isSupportLowImage720(): Boolean {
        return deviceInfo.isSupportLowImage720
    }

    override fun isSupportLowVideo1080(): Boolean {
        return deviceInfo.isSupportLowVideo1080
    }

    override fun isSupportLowVideo720(): Boolean {
        return deviceInfo.isSupportLowVideo720
    }

    override fun isSupportNewSD(): Boolean {
        // True if either flag of the wrapped object is true. For example, a device with
        // isSupportNewSD false but isTxDevice true reports true here, while
        // deviceInfo.isSupportNewSD read directly still says false.
        return deviceInfo.isSupportNewSD || deviceInfo.isTxDevice
    }

    override fun isSupportReal4k(): Boolean {
        return deviceInfo.isSupportReal4k
    }

    override fun isSupportRealSps(): Boolean {
        return deviceInfo.isSupportRealSps
    }

    override fun isSupportReslutionMp(): Boolean {
        return deviceInfo.isSupportReslutionMp
    }

    override fun isSupportResolutionClose(): Boolean {
        return deviceInfo.isSupportResolutionClose
    }

    override fun isSupportwhite_light_30_off(): Boolean {
        return deviceInfo.isSupportwhite_light_30_off
    }

    override fun isTalkMode(): Boolean {
        return deviceInfo.isTalkMode
    }

    override fun isTxDevice(): Boolean {
        return deviceInfo.isTxDevice
    }

    override fun isUtc(): Boolean {
        return deviceInfo.isUtc
    }

    override fun isVideo2K(): Boolean {
        return deviceInfo.isVideo2K
    }

    override fun isVideoAlertFlag(): Boolean {
        return deviceInfo.isVideoAlertFlag
    }

    override fun isWakeup(): Boolean {
        return deviceInfo.isWakeup
    }

    override fun isYihomeDevice(): Boolean {
        return deviceInfo.isYihomeDevice
    }

    override fun lastOnlineTime(): Long {
        return deviceInfo.lastOnlineTime()
    }

    override fun mstarAudioAECSupport(): Boolean {
        return deviceInfo.mstarAudioAECSupport()
    }

    override fun needPinCode(): Boolean {
        return deviceInfo.needPinCode()
    }

    override fun nightLightSupport(): Boolean {
        return deviceInfo.nightLightSupport()
    }

    override fun othersDetactAISupport(): Boolean {
        return deviceInfo.othersDetactAISupport()
    }

    override fun personDetectSupport(): Boolean {
        return deviceInfo.personDetectSupport()
    }

    override fun petDetectSupport(): Boolean {
        return deviceInfo.petDetectSupport()
    }

    override fun setSetting(settingInfo: SettingInfo?, `val`: Any?) {
        // Writes go straight to the wrapped object, with a null settingInfo or value passed on
        // unchanged. The wrapper keeps no copy, so the new value is seen both through the wrapper
        // and through deviceInfo.
        deviceInfo.setSetting(settingInfo, `val`)
    }

    override fun setSupportReal4k(support: Boolean) {
        // Changes the wrapped object's state, so isSupportReal4k on the wrapper reflects it on the
        // next call.
        deviceInfo.setSupportReal4k(support)
    }

    override fun setTalkMode(talkMode: Boolean) {
        // Same as setSupportReal4k: isTalkMode on the wrapper reads the new value back from
        // deviceInfo.
        deviceInfo.setTalkMode(talkMode)
    }

    override fun setupFenraTiaCamera(): Boolean {
        return deviceInfo.setupFenraTiaCamera()
    }

    override fun triggerCameraSyncFromServer() {
        // Only forwarded; the wrapper's own pendingSync flag is left as it was.
        deviceInfo.triggerCameraSyncFromServer()
    }

    override fun updateAiSearchState(enable: Boolean) {
        // Written to the wrapped object, which isAiSearchEnabled then reads from.
        deviceInfo.updateAiSearchState(enable)
    }

    override fun updateLanguageState(languageState: Int) {
        // Forwarded as is; no range check is made on languageState here.
        deviceInfo.updateLanguageState(languageState)
    }

    override fun updateLanguageType(languageType: Int) {
        // Forwarded as is; no range check is made on languageType here.
        deviceInfo.updateLanguageType(languageType)
    }

    override fun vehicleDetectSupport(): Boolean {
        return deviceInfo.vehicleDetectSupport()
    }

    companion object {
        // Device for a direct "ap" connection, using the uid as both uid and did
        fun createP2PDevice(uid: String): P2PDevice {
            // Each call builds a new P2PDevice; apart from the uid, every argument is the same
            // fixed literal on every call. The uid is not checked, so an empty string goes into
            // the device unchanged.
            return P2PDevice(uid, uid, "", "DEVICE_PASSWORD_PLACEHOLDER", 2, "", "123456", "ap", false, 0, 1.toByte(), false, false, 0, false )
        }

    }
}
