package com.dorvania.yicamera.view.sidebar

/**
 * 侧边栏数据项
 * @param type 条目类型
 * @param deviceType 设备类型（仅ITEM使用）
 * @param title 标题
 * @param iconResId 图标资源ID（仅ITEM使用）
 * @param status 状态（仅ITEM使用）
 * @param onClick 点击回调
 */
class SidebarItem(
    val type: SidebarItemType,
    val deviceType: SidebarDeviceType? = null,
    val title: String,
    val iconResId: Int? = null,
    val status: Status? = null,
    val onClick: (() -> Unit)? = null
) {
    /**
     * NONE hides the indicator, the same as a null status. Rings and the phone camera use it.
     */
    enum class Status {
        ONLINE,  // 在线
        OFFLINE, // 离线
        NONE     // 无状态
    }
}
