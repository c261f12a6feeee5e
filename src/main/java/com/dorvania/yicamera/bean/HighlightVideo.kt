/*
 * Mutable holder pairing a video's title and drawable resource with its URL.
 */
package com.dorvania.yicamera.bean

data class HighlightVideo(
    var title: String,
    var drawableId: Int,
    var videoUrl: String
)
