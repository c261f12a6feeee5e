package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The notice module's ReceiverCloudDiamondView under the name the player layout gives it.
 */
public class ReceiverCloudDiamondView extends com.dorvania.yicamera.notice.ReceiverCloudDiamondView {

    public ReceiverCloudDiamondView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
