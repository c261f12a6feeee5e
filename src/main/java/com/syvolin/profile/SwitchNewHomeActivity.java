/*
 * Shows one labeled switch whose starting state comes from the profile service's isTablet(); when
 * the user flips it, the choice is stored as 1 (on) or 2 (off) under PREF_KEY_NEW_HOME_PAGE in the
 * default SecurePreferences, the profile service's finishPage is called with this activity, and
 * the screen closes itself.
 */
package com.syvolin.profile;

import android.os.Bundle;

import app.account.AppHost;
import app.router.AppRouter;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.SimpleBarRootActivity;
import com.syvolin.uikit.widget.LabelLayout;
import com.syvolin.base.view.zjSwitch;

public class SwitchNewHomeActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    private final AppHost mProfileService = AppRouter.getService(AppHost.class).setAlias("profile").getService();

    /**
     * Indicator view of the xe label row, kept so onSwitchChanged can tell this switch apart from
     * any other caller.
     */
    private zjSwitch swSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T);
        setTitle(getString(R.string.RI1));
        LabelLayout labelLayout = findView(R.id.xe);
        swSwitch = (zjSwitch) labelLayout.getIndicatorView();
        swSwitch.setOnSwitchChangedListener(this);
        swSwitch.setChecked(mProfileService.isTablet());
    }

    @Override
    public void onSwitchChanged(zjSwitch zjSwitch, boolean isChecked) {
        // Other switches reporting to this listener are ignored, so only this row writes the
        // preference and closes the screen.
        if (zjSwitch == swSwitch) {
            // true为新版首页 1开启 false为旧版首页2
            int newHome = isChecked ? 1 : 2;
            SecurePreferences.getDefault().putInt("PREF_KEY_NEW_HOME_PAGE", newHome);
            mProfileService.finishPage(this);
            finish();
        }

    }

}
