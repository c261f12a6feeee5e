package com.dorvania.yicamera.view.sidebar

// 侧边栏条目类型
enum class SidebarItemType {
    /**
     * HEADER rows show only the title; ITEM rows add an icon and a status.
     */
    HEADER,  // 标题
    ITEM     // 设备项
}
