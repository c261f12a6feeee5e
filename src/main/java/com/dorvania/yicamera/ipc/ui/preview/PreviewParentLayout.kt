/*
 * Chooses a landscape or portrait preview inside a full-width 9:16 frame and passes the camera
 * choice straight to the preview composable.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PreviewParentLayout(
    isPortraitMode: Boolean,
    useFrontCamera: Boolean,
) {
    // The frame is 9:16 in both modes, so at 360 wide it is 640 tall. A centred 16:9 child is then
    // 360 by about 202, leaving bands above and below; a 9:16 child fills the frame exactly.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f),
        contentAlignment = Alignment.Center,
    ) {
        if (!isPortraitMode) {
            // 横屏子容器：16:9
            CameraPreview640x360(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                portrait = false,
                front = useFrontCamera,
            )
        } else {
            // 竖屏子容器：9:16
            CameraPreview640x360(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(9f / 16f),
                portrait = true,
                front = useFrontCamera,
            )
        }
    }
}
