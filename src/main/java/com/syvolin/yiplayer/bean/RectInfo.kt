package com.syvolin.yiplayer.bean

import androidx.annotation.Keep

/**
 * One rectangle of an AI magic task, in image pixels: x and y and its width w and height h, as
 * AIMagicTask.getRects reads them from "[x, y, w, h]" arrays. AIMagicUtil takes x and y as the
 * rectangle's centre.
 */
@Keep
class RectInfo {
    var x: Int = 0
    var y: Int = 0
    var w: Int = 0
    var h: Int = 0
}
