/*
 * Draws a bordered capsule with a hint label on the right and a knob on the left that the user
 * drags sideways. The knob's position is one remembered float in pixels. Each drag delta is added
 * to it and clamped to the track's usable length. When the drag ends, the knob either fires
 * onUnlocked (if it is in the last tenth of the track) or snaps back to the start.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvania.yicamera.R
import kotlin.math.roundToInt

/**
 * 滑动解锁按钮。
 *
 * - 圆角胶囊外框，白色 40% 透明描边 1dp
 * - 右侧提示文字，白色 60% 透明，距右 30dp
 * - 左侧滑块可横向拖动
 * - 释放时若拖到 90% 以上则触发 [onUnlocked] 回调，否则回弹
 */
@Composable
fun SlideToUnlockWidget(onUnlocked: () -> Unit) {
    // Sizes are fixed in dp, so the track length does not follow the parent's width.
    val totalWidth = 254.dp
    val totalHeight = 66.dp
    val knobSize = 54.dp
    val cornerRadius = 34.dp

    // Knob displacement in pixels, not dp. It survives recomposition and changes only through drag
    // deltas and the drag-stop handler.
    var offsetX by remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // Travel range is 254 - 54 - 8 = 192dp, the 8dp leaving room at both ends. At density 2.0 this
    // is 384px, so a release at or beyond 345.6px unlocks.
    val maxOffsetPx = with(density) { (totalWidth - knobSize - 8.dp).toPx() }

    Box(
        modifier = Modifier
            .width(totalWidth)
            .height(totalHeight)
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.4f),
                shape = RoundedCornerShape(cornerRadius)
            )
    ) {
        // 右侧提示文字
        Text(
            text = stringResource(R.string.A32),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 30.dp),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 13.sp
        )

        // 左侧滑块
        val draggableState = rememberDraggableState { delta ->
            offsetX = (offsetX + delta).let { it.coerceIn(0f, maxOffsetPx) }
        }
        // Offset comes before the other modifiers, so the whole knob, including its start padding,
        // moves by offsetX. After a successful unlock, offsetX is left at the end rather than
        // reset to zero.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), 0) }
                .size(knobSize)
                .align(Alignment.CenterStart)
                .padding(start = 4.dp)
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        if (offsetX >= maxOffsetPx * 0.9f) onUnlocked()
                        else offsetX = 0f
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.WN),
                contentDescription = "解锁",
                modifier = Modifier.size(knobSize)
            )
        }
    }
}
