package com.dorvania.yicamera.bean

/**
 * 三段式数据解析对象
 * */
class TypedPayload(
    val length: Int,
    val type: String,
    val data: String
)
