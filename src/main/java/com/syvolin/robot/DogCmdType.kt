/*
 * Lists the robot commands, each with the integer code it carries and a label for display or
 * logging.
 */
package com.syvolin.robot

/**
 * Codes rise in declaration order but with gaps, so ordinal and rawValue match only for HEART and
 * UP_JUMP.
 */
enum class DogCmdType(val rawValue: Int) {
    HEART(0), // 发送心跳

    // 生活
    UP_JUMP(1),//上跳
    CLIMB_STAIRS(4),//爬楼梯
    //控制
    DAMPING(90), //关闭
    GET_DOWN(106),//趴下
    STAND(122),//站立
    //模式
    MODEL_MOVE(138),//运动
    MODEL_AUTOCHTHONOUS(154),//原地

    LOW_SPEED(174),  //低
    MIDDLE_SPEED(175),  //中
    HIGH_SPEED(176),  //高
    FALL_RECOVERY(282),  //跌倒自恢复

    UP(283),  //前进
    DOWN(284),//后退
    LEFT(285),//左移
    RIGHT(286),  //右移

    VIDEO(287),
    TURN_LEFT(288),//左转
    TURN_RIGHT(289),  //右转
    PTZ(290),  //抬头低头
    STOP_HEART(291), //停止发送心跳

    UP_DOWN(292), //俯仰
    LEFT_RIGHT(293), //摇头
    TURN_LEFT_RIGHT(294), //转向
    SOME_ACTION(295), //左右transform

    /**
     * The semicolon ends the entry list and is required because a function follows.
     */
    ;

    /**
     * The when covers every entry and each branch returns, so a new constant will not compile
     * until it gets a label here; labels mix Chinese and English text.
     */
    fun getKeyValue(): String {
        when (this) {
            HEART -> return "发送心跳"
            UP_JUMP -> return "向上跳"
            CLIMB_STAIRS -> return "爬楼梯"
            DAMPING -> return "Idle"
            STAND -> return "Stand"
            GET_DOWN -> return "Lie"
            MODEL_MOVE -> return "Move"
            MODEL_AUTOCHTHONOUS -> return "模式-原地"
            LOW_SPEED -> return "Slow"
            MIDDLE_SPEED -> return "Normal"
            HIGH_SPEED -> return "Fast"
            FALL_RECOVERY -> return "摔倒恢复"
            UP -> return "前进"
            DOWN -> return "后退"
            LEFT -> return "左移"
            RIGHT -> return "右移"
            TURN_LEFT -> return "左转"
            TURN_RIGHT -> return "右转"
            VIDEO -> return "播放视频"
            PTZ -> return "PTZ"
            STOP_HEART -> return "Stop Heart"
            UP_DOWN -> return "Pro 1"
            LEFT_RIGHT -> return "Pro 2"
            TURN_LEFT_RIGHT -> return "Pro 3"
            SOME_ACTION -> return "Pro 4"
        }
    }
}
