package com.dorvania.yicamera.view.sidebar

// 设备类型枚举
enum class SidebarDeviceType {
    /**
     * Passed with every click so the listener knows how to treat the device.
     */
    CAMERA,      // 摄像头
    FEEDER,      // 投食机
    RING,        // 门铃
    DOG          // 智能宠物狗
}
