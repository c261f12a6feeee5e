package com.dorvania.yicamera.bean

import androidx.annotation.Keep

/**
 * TX 动检配置，直接存储的实体类
 * */
@Keep
data class TxDetectInfo(
    var aiPeople: Int = 0,//人形侦测
    var aiPet: Int = 0,//宠物侦测
    var aiCar: Int = 0,//车辆侦测
    var aiMove: Int = 0,//移动侦测
    var checkRuleSwitch: Int = 0
)
