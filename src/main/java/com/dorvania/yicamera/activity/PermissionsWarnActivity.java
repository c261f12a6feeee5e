package com.dorvania.yicamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;

/**
 * Opened for the permissions the user turned down for good, listed in the
 * "EXTRA_KEY_ALWAYS_DENIED_LIST" extra. It asks for them once: the first button opens the app's
 * settings page, the second one closes. An empty list closes at once.
 */
public class PermissionsWarnActivity extends BaseActivity {
    private boolean isDialogShown = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isDialogShown) {
            return;
        }
        isDialogShown = true;
        ArrayList<String> deniedList = getIntent().getStringArrayListExtra("EXTRA_KEY_ALWAYS_DENIED_LIST");
        if (deniedList == null || deniedList.isEmpty()) {
            finish();
            return;
        }
        AntsLog.d("PermissionsWarnActivity", "always denied: " + deniedList);
        getHelper().showMessageButtonsDialogById(R.string.permission_warn_message, R.string.permission_warn_button_first,
                R.string.permission_warn_button_second, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment df) {
                        df.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment df) {
                        df.dismiss();
                        finish();
                    }
                });
    }
}
