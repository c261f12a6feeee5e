/*
 * Builds a camera preview's top control bar: a camera-name dropdown at the start, an online
 * indicator in the centre and three tap-only icons at the end. The icons only forward taps to
 * callbacks. The dropdown keeps its open flag and an anchor point in remembered state. The anchor
 * is measured from the arrow icon after layout and used to place the menu popup. Picking a menu
 * entry closes the menu and passes that entry's displayed text to onCameraSelect, which defaults
 * to doing nothing.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.dorvania.yicamera.R
import kotlin.math.roundToInt

/**
 * Holds no state of its own; what the online dot and the orientation icon show comes only from the
 * online and isLandscape arguments.
 */
@Composable
fun ControlBar(
    cameraName: String,
    online: Boolean,
    isLandscape: Boolean,
    onPowerSave: () -> Unit,
    onSettings: () -> Unit,
    onToggleOrientation: () -> Unit,
    onCameraSelect: (String) -> Unit = {}
) {
    // The three parts are placed by alignment inside one Box rather than in a Row, so the
    // indicator stays centred on the full width whatever the side contents measure.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        CameraDropdown(
            cameraName = cameraName,
            onSelect = onCameraSelect,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
        )
        OnlineStatusIndicator(
            online = online,
            modifier = Modifier.align(Alignment.Center)
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // Passing indication = null with its own remembered interaction source gives a plain
            // tap with no ripple; each remember call site yields a separate source per icon.
            Image(
                painter = painterResource(R.drawable.QN),
                contentDescription = "省电模式",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onPowerSave() }
            )
            Image(
                painter = painterResource(R.drawable.RN),
                contentDescription = "设置",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onSettings() }
            )
            // Tapping only reports a toggle request; the icon changes only when the caller passes
            // back a new isLandscape.
            Image(
                painter = painterResource(
                    if (isLandscape) R.drawable.PN else R.drawable.ON
                ),
                contentDescription = "横竖屏切换",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onToggleOrientation() }
            )
        }
    }
}

@Composable
private fun OnlineStatusIndicator(
    online: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The dot's colour and the label's string resource are both chosen by the same online
        // flag, so the two always agree.
        val color = if (online) Color(0xFF00FF00) else Color.Gray
        Canvas(modifier = Modifier.size(8.dp)) { drawCircle(color = color) }
        Text(
            text = stringResource(if (online) R.string.OC2 else R.string.NC2),
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

@Composable
private fun CameraDropdown(
    cameraName: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The open flag and anchor coordinates persist across recompositions; the anchor stays at 0,0
    // until the arrow icon is first laid out.
    var expanded by remember { mutableStateOf(false) }
    var anchorX by remember { mutableFloatStateOf(0f) }
    var anchorY by remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // Both labels are resolved during composition so the click lambdas hand onSelect the exact
    // text shown, not a resource id.
    val singleLabel = stringResource(R.string.v32)
    val loopLabel = stringResource(R.string.w32)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = cameraName,
                color = Color.White,
                fontSize = 13.sp
            )
            Image(
                painter = painterResource(R.drawable.IN),
                contentDescription = "选择模式",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .onGloballyPositioned { coords ->
                        val offset = coords.positionInParent()
                        // The anchor is the icon's bottom centre, relative to its parent layout:
                        // an icon at x=100px, width 40px, y=10px, height 40px gives (120, 50).
                        anchorX = offset.x + coords.size.width / 2f
                        anchorY = offset.y + coords.size.height
                    }
            )
        }

        if (expanded) {
            // This first popup is a full-size transparent layer that closes the menu on any tap
            // outside the entries, and it also closes on the popup's own dismiss request.
            Popup(onDismissRequest = { expanded = false }) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) { expanded = false }
                )
            }

            // Centre the menu horizontally under the arrow icon.
            val popupWidth = 180.dp
            // Example at density 2: 180dp is 360px, so an anchorX of 120 gives offsetX 120 - 180 =
            // -60, and an anchorY of 50 gives offsetY 50 + 32 = 82.
            val widthPx = with(density) { popupWidth.toPx() }
            val offsetX = (anchorX - widthPx / 2f).roundToInt()
            val offsetY = (anchorY + with(density) { 16.dp.toPx() }).roundToInt()

            // The offset is counted from the top-start of the popup's parent layout, so the menu
            // sits 16dp below the arrow's bottom edge.
            Popup(alignment = Alignment.TopStart, offset = IntOffset(offsetX, offsetY)) {
                Box(
                    modifier = Modifier.width(popupWidth)
                ) {
                    // matchParentSize stretches the background to whatever size the Column gives
                    // the Box, so the menu's height follows its entries.
                    Image(
                        painter = painterResource(R.drawable.KN),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.matchParentSize()
                    )
                    Column(
                        modifier = Modifier.padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping an entry first clears the open flag and then calls onSelect;
                        // both popups therefore leave composition on the next recomposition.
                        Text(
                            text = stringResource(R.string.v32),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    expanded = false
                                    onSelect(singleLabel)
                                }
                                .padding(vertical = 14.dp),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // A hairline divider inset by 16dp on each side separates the two entries.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .height(0.5f.dp)
                                .background(Color.Black.copy(alpha = 0.08f))
                        )
                        // Behaves like the first entry but reports the second label.
                        Text(
                            text = stringResource(R.string.w32),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    expanded = false
                                    onSelect(loopLabel)
                                }
                                .padding(vertical = 14.dp),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
