/*
 * Supplies the call UI's layout needs under the alias simpleBarRoot: dp-to-pixel conversion goes
 * to ScreenUtil, and the layout is always the simple_bar_root resource.
 */
package com.dorvania.yicamera.exserviceimpl;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;
import com.didi.drouter.annotation.Service;

import app.device2.CallLayoutProvider;

@Service(function = CallLayoutProvider.class, alias = "simpleBarRoot")
public class SimpleBarRootServiceImpl implements CallLayoutProvider {
    @Override
    public int dpToPx(float dp) {
        return ScreenUtil.dpToPx(dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_bar_root;
    }
}
