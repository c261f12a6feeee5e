/*
 * Handles the camera-permission dialog shown by the bridge's callWithCallback: the left button
 * requests the activity's permissionArray with code 103 and its listener; the right button does
 * nothing.
 */
package com.syvolin.base.h5

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil

class PermissionDialogCallback(var activity_: H5Activity) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        PermissionUtil.from(activity_)
                .request(this, 103, activity_.permissionRequestListener, *activity_.permissionArray)

    }

    override fun onRightClick(dialog: SimpleDialogFragment) {

    }
}
