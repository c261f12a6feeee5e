/*
 * Decides, per device, whether each device-share entry point should appear, and records the clicks
 * and counters those decisions read. The entry points are the main-list red dot, the player
 * toolbar red dot, the player bottom hook, two message-page hooks and the share hint. Every show
 * check first passes isBaseDeviceEligible, then reads a per-device count and a millisecond
 * timestamp from SecurePreferences under keys built as entry key + uid + suffix, and compares day
 * gaps from daysBetween. Red-dot counts rise only in the click handlers, the player bottom count
 * rises inside its own check, and the message-page counts rise in the increment methods and reset
 * to zero when the hook fires. The player bottom hook also needs setLastEnterPlayerPageTime to
 * have been called, since a zero enter time blocks it.
 */
package app.deviceshare

import app.config.AppConfig2
import app.config.CountryManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog

object DeviceShareUtil {
    const val TAG = "DeviceShareConditionUtil"
    // 首页设备列表
    const val KEY_MAIN_DEVICE_LIST = "main_device_list"
    // 播放页面Toolbar
    const val KEY_PLAYER_PAGE = "player_page"
    // 进入播放页记录
    const val KEY_PLAYER_ENTER_RECORD = "player_enter_record"

    // 播放页面底部
    const val KEY_PLAYER_PAGE_BOTTOM_HOOK = "player_page_bottom_hook"
    // 老消息页面
    const val KEY_ALARM_PAGE_OLD_HOOK = "alarm_page_old_hook"

    // 消息页面底部
    const val KEY_MAIN_MESSAGE_PAGE_BOTTOM_HOOK = "main_message_page_bottom_hook"


    /**
     * Suffixes appended after the entry key and uid; for example KEY_PLAYER_PAGE with uid u gives
     * "player_page" + u + "show_count".
     */
    const val KEY_SHOW_COUNT = "show_count"
    const val KEY_LAST_CONSUMER_TIME = "last_consumer_time"
    /**
     * Applied only by shouldShowPlayerPageBottomHook; counts 0, 1 and 2 pass, so the hook can show
     * at most three times per device.
     */
    const val PLAYER_HOOK_MAX_COUNT = 3

    /**
     * 播放页底部条件检查是否可以显示分享入口
     * 基础条件见 isBaseDeviceEligible
     *
     * 触发频率：
     * 最多显示3次；
     * 未点击过：距离上次进入播放页超过3天时显示；
     * 点击过：距离上次点击超过10天时显示。
     *
     * @param deviceInfo 设备信息
     * @return true: 可以显示播放器底部的设备分享入口; false: 不显示
     */
    fun shouldShowPlayerPageBottomHook(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "playerPageBottomShareHookShow baseDeviceCondition false")
            return false
        }

        val uid = deviceInfo.getUid()

        // 可显示次数没有用完
        val showCount = getShowCount(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK)
        if (showCount >= PLAYER_HOOK_MAX_COUNT) {
            return false
        }

        val lastEnterPlayerPageTime = getLastEnterPlayerPageTime(uid)
        // Without a recorded player-page entry there is no reference time, so the hook stays
        // hidden; this also keeps daysBetween's -1 result out of the comparison below.
        if (lastEnterPlayerPageTime == 0L) {
            AntsLog.d(TAG, "playerPageBottomShareHookShow lastEnterPlayerPageTime == 0L")
            return false
        }

        // Example: entered 4 days ago, never clicked, count 0: the diff is 4, the count becomes 1
        // and true is returned. Entering 2.9 days ago truncates to 2, so nothing shows.
        val currentDayDiff = daysBetween(lastEnterPlayerPageTime, System.currentTimeMillis())
        val lastConsumerTime = getLastConsumerTime(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK)

        // The check writes state: each true result uses up one of the three showings, so it should
        // be called once per actual display.
        if (lastConsumerTime == 0L) {
            // 从未点击
            if (currentDayDiff >= 3) {
                setShowCount(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK, showCount + 1)
                return true
            }
        } else {
            // 点击过, 距离上一次点击超过10天才显示
            if (daysBetween(lastConsumerTime, System.currentTimeMillis()) > 10) {
                // 可以显示
                setShowCount(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK, showCount + 1)
                // Clearing the click time sends the next check back to the never-clicked branch,
                // so the 3-days-since-entry rule applies again until markPlayerPageBottomHookTime
                // stores a new click. Because the test is > 10, at least 11 whole days must pass.
                setLastConsumerTime(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK, 0L)
                return true
            }
        }

        AntsLog.d(TAG, "playerPageBottomShareHookShow false")
        return false
    }

    /**
     * 播放页工具栏红点条件检查是否可以显示分享入口
     * 基础条件见 isBaseDeviceEligible
     *
     * 触发频率：
     * 未点击过，显示
     * 第一次点击后，再过7天出现
     * 第2次点击后，再过22天出现
     *
     * @param deviceInfo 设备信息
     * @return true：可以显示播放页工具栏的红点; false: 不显示
     */
    fun shouldShowPlayerPageRedDot(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "playerPageRedDotShow baseDeviceCondition false")
            return false
        }

        val uid = deviceInfo.getUid()
        // 获取显示次数
        val showCount = getShowCount(uid, KEY_PLAYER_PAGE)
        // 获取点击时间
        val lastConsumerTime = getLastConsumerTime(uid, KEY_PLAYER_PAGE)

        // showCount here is the number of clicks recorded by onPlayerPageRedDotClicked; this
        // method never writes. Example: one click 8 days ago gives count 1 and diff 8 ≥ 7, so
        // true. A count of 3 or more matches no branch and returns false.
        if (showCount == 0) { // 从未点击过
            return true
        } else if (showCount == 1) { // 点击过一次，7天后再出现1次
            // If the count is 1 but no click time was stored, daysBetween returns -1 and the dot
            // stays hidden.
            if (daysBetween(lastConsumerTime, System.currentTimeMillis()) >= 7) {
                return true
            }
        } else if (showCount == 2) { // 点击过两次，22天后再出现一次，然后不再出现
            if (daysBetween(lastConsumerTime, System.currentTimeMillis()) >= 22) {
                return true
            }
        }

        AntsLog.d(TAG, "playerPageRedDotShow false")
        return false
    }


    /**
     * 首页红点条件检查是否可以显示设备分享入口
     * 基础条件见 isBaseDeviceEligible，且设备已激活
     *
     * 触发频率：
     * 首次：未点击过，显示
     * 第一次点击：点击7天后再出现1次
     * 第2次点击：点击22天后，再次出现
     *
     * @param deviceInfo 设备信息
     * @return true: 可以显示首页的红点; false: 不显示
     */
    fun shouldShowMainPageRedDot(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "mainPageRedDotShow baseDeviceCondition false")
            return false
        }

        val activeTime = deviceInfo.activeTime
        // A zero activation time hides the dot; here activeTime is only tested, not turned into a
        // day gap.
        if(activeTime == 0L) {
            AntsLog.d(TAG, "mainPageRedDotShow activeTime == 0L")
            return false
        }
        AntsLog.d(TAG, "mainPageRedDotShow activeTime = $activeTime")

        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_MAIN_DEVICE_LIST)
        val lastConsumerTime = getLastConsumerTime(uid, KEY_MAIN_DEVICE_LIST)

        // Same schedule as the player red dot, counted separately under KEY_MAIN_DEVICE_LIST and
        // advanced only by onMainPageRedDotClicked.
        if (showCount == 0) {
            // 首次：未点击过
            return true
        } else if (showCount == 1) {
            // 第一次点击：点击7天后再出现1次
            if (daysBetween(lastConsumerTime, System.currentTimeMillis()) >= 7) {
                return true
            }
        } else if (showCount == 2) {
            // 第2次点击：点击22天后，再次出现
            if (daysBetween(lastConsumerTime, System.currentTimeMillis()) >= 22) {
                return true
            }
        }

        AntsLog.d(TAG, "mainPageRedDotShow false")
        return false
    }


    /**
     * 老消息页条件检查是否可以显示设备分享入口
     * 基础条件见 isBaseDeviceEligible
     *
     * 触发频率：
     * 激活超过8天，且计数达到7次时显示，显示后计数清零
     *
     * @param deviceInfo 设备信息
     * @return true: 可以显示老消息页的设备分享入口; false: 不显示
     */
    fun shouldShowAlarmPageShareHook(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "alarmPageShareHookShow baseDeviceCondition false")
            return false
        }

        val activeTime = deviceInfo.activeTime
        if(activeTime == 0L) {
            AntsLog.d(TAG, "alarmPageShareHookShow activateTime == 0L")
            return false
        }

        // activeTime is multiplied by 1000 before being compared with currentTimeMillis, so it is
        // treated as seconds here.
        val currentDayDiff = daysBetween(activeTime * 1000, System.currentTimeMillis())

        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_ALARM_PAGE_OLD_HOOK)

        // The count comes from incrementAlarmPageOldHookCount. Example: activated 9 days ago with
        // count 7 shows and resets to 0, so seven more increments are needed before the next
        // showing; at exactly 8 whole days the strict > 8 still hides it.
        if (showCount >= 7 && currentDayDiff > 8) {
            setShowCount(uid, KEY_ALARM_PAGE_OLD_HOOK, 0)   // 显示后，计数从头开始
            return true
        }

        AntsLog.d(TAG, "alarmPageShareHookShow false")

        return false
    }

    /**
     * 消息页底部条件检查是否可以显示设备分享入口
     * 基础条件见 isBaseDeviceEligible
     *
     * 触发频率：
     * 激活超过8天，且计数达到7次时显示，显示后计数清零
     *
     * @param deviceInfo 设备信息
     * @return true: 可以显示消息页底部的设备分享入口; false: 不显示
     */
    fun shouldShowMainMessagePageBottomHook(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "mainMessagePageBottomShareHookShow baseDeviceCondition false")
            return false
        }

        val activeTime = deviceInfo.activeTime
        if(activeTime == 0L) {
            AntsLog.d(TAG, "mainMessagePageBottomShareHookShow activateTime == 0L")
            return false
        }

        val currentDayDiff = daysBetween(activeTime * 1000, System.currentTimeMillis())

        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_MAIN_MESSAGE_PAGE_BOTTOM_HOOK)

        // Same rule as shouldShowAlarmPageShareHook, but with its own counter fed by
        // incrementMainMessagePageBottomHookCount.
        if (showCount >= 7 && currentDayDiff > 8) {
            setShowCount(uid, KEY_MAIN_MESSAGE_PAGE_BOTTOM_HOOK, 0)   // 显示后，计数从头开始
            return true
        }

        AntsLog.d(TAG, "mainMessagePageBottomShareHookShow false")

        return false
    }




    // 点击了首页的红点
    fun onMainPageRedDotClicked(deviceInfo: DeviceInfo?) {
        if (deviceInfo == null) return

        // Re-running the show check ignores clicks on a dot that wouldn't currently show, so the
        // count stops at 3 and the stored click time isn't overwritten.
        if(!shouldShowMainPageRedDot(deviceInfo)) {
            AntsLog.d(TAG, "clickMainPageRedDot mainPageRedDotShow false")
            return
        }

        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_MAIN_DEVICE_LIST)
        // 存储次数和时间，用于判断下次的显示时间
        setShowCount(uid, KEY_MAIN_DEVICE_LIST, showCount + 1)
        setLastConsumerTime(uid, KEY_MAIN_DEVICE_LIST, System.currentTimeMillis())
    }

    // 点击播放页toolbar红点
    fun onPlayerPageRedDotClicked(deviceInfo: DeviceInfo?) {
        if(deviceInfo == null) return

        // Same guard as onMainPageRedDotClicked: the count stops at 3, after which the toolbar dot
        // never returns.
        if(!shouldShowPlayerPageRedDot(deviceInfo)) {
            AntsLog.d(TAG, "clickPlayerPageRedDot playerPageRedDotShow false")
            return
        }

        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_PLAYER_PAGE)
        setShowCount(uid,KEY_PLAYER_PAGE, showCount + 1)
        // 存储时间，用于判断下次的显示时间
        setLastConsumerTime(uid, KEY_PLAYER_PAGE, System.currentTimeMillis())
    }

    // 保存播放页底部入口的点击时间，用于判断何时再次显示
    fun markPlayerPageBottomHookTime(deviceInfo: DeviceInfo?) {
        // Only the click time is written, without an eligibility check; this hook's show count is
        // advanced by shouldShowPlayerPageBottomHook itself.
        if (deviceInfo == null) return
        val uid = deviceInfo.getUid()
        // 存储时间，用于判断下次的显示时间
        setLastConsumerTime(uid, KEY_PLAYER_PAGE_BOTTOM_HOOK, System.currentTimeMillis())
    }

    // 消息Fragment
    fun incrementMainMessagePageBottomHookCount(deviceInfo: DeviceInfo?) {
        // Increments without any eligibility check; shouldShowMainMessagePageBottomHook resets
        // this counter to 0 when it fires.
        if (deviceInfo == null) return
        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_MAIN_MESSAGE_PAGE_BOTTOM_HOOK)
        setShowCount(uid, KEY_MAIN_MESSAGE_PAGE_BOTTOM_HOOK, showCount + 1)
    }

    // 老消息Fragment
    fun incrementAlarmPageOldHookCount(deviceInfo: DeviceInfo?) {
        // Counterpart of the message-page increment, reset to 0 by shouldShowAlarmPageShareHook.
        if (deviceInfo == null) return
        val uid = deviceInfo.getUid()
        val showCount = getShowCount(uid, KEY_ALARM_PAGE_OLD_HOOK)

        setShowCount(uid, KEY_ALARM_PAGE_OLD_HOOK, showCount + 1)
    }

    /**
     * 基础条件：
     * 1. 中国服务器
     * 2. 自己的设备
     * 3. AB 开关开启
     * 4. 没有有效的云存套餐和高级告警套餐
     * 5. 分享次数 < 5
     */
    fun isBaseDeviceEligible(deviceInfo: DeviceInfo?) : Boolean {
        if (deviceInfo == null) return false

        // All six values are computed before they are combined, so both cloud lookups run even
        // when an earlier condition already fails; the log line then shows every input.
        val isChina = CountryManager.isChinaServer()
        val isMyDevice = deviceInfo.isMyDevice()
        val aBFlag = AppConfig2.isDeviceShareByOrderTime()
        val hasValidCloudPlan = hasValidCloudPlan(deviceInfo.getUid())
        val hasValidAlarmPlan = hasSeniorAlertPlan(deviceInfo.getUid())
        val shareCountCondition = isShareCountBelowLimit(deviceInfo)

        AntsLog.d(
            TAG, "baseDeviceCondition isChina = $isChina " +
                "isMyDevice = $isMyDevice " +
                "aBFlag = $aBFlag " +
                "hasValidCloudPlan = $hasValidCloudPlan " +
                "hasValidAlarmPlan = $hasValidAlarmPlan " +
                "shareCountCondition = $shareCountCondition"
        )

        return isChina
            && isMyDevice
            && aBFlag
            && !hasValidCloudPlan
            && !hasValidAlarmPlan
            && shareCountCondition
    }

    /**
     * Checks only the AB flag and the server condition from isBaseDeviceEligible, with no
     * device-level checks.
     */
    fun isSupportedRegion() : Boolean {
        return AppConfig2.isDeviceShareByOrderTime() && CountryManager.isChinaServer()
    }

    /**
     * Returns 2 as soon as any visible non-4G device reports 2; otherwise 1 if any device reported
     * 1, else 0. A null device list gives 0.
     */
    fun getShareHintType() : Int {
        val deviceList = DevicesManager.getInstance().getVisibleDevices() ?: return 0

        var baseShow = 0

        deviceList.forEach {
            if (!it.isSupport4G) {
                val hintShareType = getShareHintShowType(it)
                if (hintShareType == 2) {
                    return 2
                } else if (hintShareType == 1) {
                    baseShow = 1
                }
            }
        }
        return baseShow
    }

    fun getShareHintShowType(deviceInfo: DeviceInfo?) : Int {
        if (deviceInfo == null) return 0

        if (deviceInfo.isSupport4G) return 0  // 4G设备不展示

        if(!isBaseDeviceEligible(deviceInfo)) {
            AntsLog.d(TAG, "shareHintShowType baseDeviceCondition false")
            return 0
        }

        val activeTime = deviceInfo.activeTime
        if(activeTime == 0L) {
            AntsLog.d(TAG, "shareHintShowType activateTime == 0L")
            return 0
        }

        val currentDayDiff = daysBetween(activeTime * 1000, System.currentTimeMillis())

        // 1 while the device is under 8 whole days from activation, 2 from day 8 on; for example,
        // activation 10 days ago gives 2.
        return if (currentDayDiff < 8) {
            1
        } else {
            2
        }
    }

    fun isShareCountBelowLimit(deviceInfo: DeviceInfo): Boolean {
        // Strictly below 5, so a device already shared 5 times fails the base check.
        return deviceInfo.shareCount < 5
    }

    /**
     * 是否有有效的高级告警套餐
     */
    fun hasSeniorAlertPlan(uid: String): Boolean {
        val cloudInfo = CloudManager.getInstance().getDeviceCloudInfo(uid)
        // Counts only an in-service senior-alert plan; a payType of 90 is excluded.
        return cloudInfo != null && cloudInfo.isInService() && cloudInfo.isSeniorAlert() && cloudInfo.payType != 90
    }

    /**
     * 是否有有效的云存套餐
     */
    fun hasValidCloudPlan(uid: String): Boolean {
        val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        // Uses findDeviceCloudInfo rather than getDeviceCloudInfo and also requires hasBind();
        // payType 90 is excluded as in hasSeniorAlertPlan.
        return cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind() && (cloudInfo.payType != 90)
    }


    fun getLastConsumerTime(uid: String, key: String): Long {
        // Each entry point and device has its own value; a missing key reads as 0L, which callers
        // treat as never recorded.
        val finalKey = key + uid + KEY_LAST_CONSUMER_TIME
        return SecurePreferences.getDefault().getLongWithDefault(finalKey, 0L)
    }

    fun getLastEnterPlayerPageTime(uid: String): Long {
        AntsLog.d(TAG, "getLastEnterPlayerPageTime  uid = $uid")
        // Uses the same timestamp storage under KEY_PLAYER_ENTER_RECORD, so a missing record reads
        // as 0L.
        return getLastConsumerTime(uid, KEY_PLAYER_ENTER_RECORD)
    }
    /**
     * 存储本次可用的时间，用于 判断下次可以显示的时间
     */
    fun setLastConsumerTime(uid: String, key: String, time: Long) {
        val finalKey = key + uid + KEY_LAST_CONSUMER_TIME
        SecurePreferences.getDefault().putLong(finalKey, time)
    }

    fun setLastEnterPlayerPageTime(uid: String, time: Long) {
        AntsLog.d(TAG, "setLastEnterPlayerPageTime  time = $time uid = $uid")
        setLastConsumerTime(uid, KEY_PLAYER_ENTER_RECORD, time)
    }

    // 获取点击次数
    fun getShowCount(uid: String, key: String): Int {
        // Missing counts read as 0. Depending on the entry key, the value is a click count (red
        // dots), a display count (player bottom hook) or an event count (message hooks).
        val finalKey = key + uid + KEY_SHOW_COUNT
        return SecurePreferences.getDefault().getIntWithDefault(finalKey, 0)
    }

    fun setShowCount(uid: String, key: String, count: Int) {
        val finalKey = key + uid + KEY_SHOW_COUNT
        SecurePreferences.getDefault().putInt(finalKey, count)
    }

    /**
     * 计算两个毫秒级时间戳之间的天数差
     *
     * @param startTime 开始时间（毫秒级时间戳）
     * @param endTime 结束时间（毫秒级时间戳）
     * @return 天数差（向零取整）；startTime 为 0 时返回 -1
     */
    fun daysBetween(startTime: Long, endTime: Long): Int {
        // 0 means no timestamp and yields -1, which fails every >= or > day test in this object.
        if (startTime == 0L) return -1
        val diffMillis = endTime - startTime
        // Integer division truncates toward zero: 86,399,999 ms gives 0 days and 172,800,000 ms
        // gives 2. A start later than the end gives zero or a negative value.
        return (diffMillis / (24 * 60 * 60 * 1000)).toInt()
    }
}
