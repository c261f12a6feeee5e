/*
 * Hosts the Wi-Fi diagnosis flow in container Rs, starting with DiagnosisWifiNewSecondFragment.
 * Fragments call onFragmentSwitch to replace the current one, and each replacement goes on the
 * back stack. Back and the navigation icon pop one fragment at a time and finish the activity only
 * when the stack is empty. The activity also finishes when a ConnectionExitEvent arrives on RxBus.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.DiagnosisWifiNewSecondFragment;
import com.uber.autodispose.AutoDispose;
import com.syvolin.log.AntsLog;

import callback3.FragmentSwitchListener;
import event.ConnectionExitEvent;
import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DiagnosisWifiActivity extends CameraConnectionRootActivity implements FragmentSwitchListener {
    private static final String TAG = "DiagnosisWifiActivity";

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n3);
        setTitle(R.string.Zp0);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);
        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.Rs, new DiagnosisWifiNewSecondFragment());
            ft.commit();
        }
        registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentSwitch(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.Rs, targetFragment);
        // Recording the replace on the back stack is what lets onNavigationIconClick undo it with
        // popBackStack.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onNavigationIconClick(View v) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void registerRxBus() {
        // Events are delivered on the main thread before finish() runs. The subscription is
        // disposed through AutoDispose with the scope returned by getScopeProvider.
        RxBus.getInstance().toObservable(ConnectionExitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(connectionExitEvent -> {
                    AntsLog.d(TAG, "rxbus call ConnectionExitEvent");
                    finish();
                });
    }
}
