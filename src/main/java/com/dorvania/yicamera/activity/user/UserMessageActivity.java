/*
 * Hosts an AlertFragment in the R.id.wr container and configures it from two intent extras: the
 * page type and whether a back button is shown.
 */
package com.dorvania.yicamera.activity.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.AlertFragment;
import com.syvolin.callspi.app.BaseActivity;

@Route(path = "/system/album/timelapsed")
public class UserMessageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d7);
        AlertFragment fragment = new AlertFragment();
        // -1 marks a missing extra; in that case the fragment keeps its own default page type.
        int type = getIntent().getIntExtra("alertPageType", -1);
        if (type != -1) {
            fragment.setAlertPageType(type);
        }
        // When the extra is absent, the back button is hidden.
        boolean showBackButton = getIntent().getBooleanExtra("canReturn", false);
        fragment.isShowBackBtn(showBackButton);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.wr, fragment);
        transaction.commit();
    }
}
