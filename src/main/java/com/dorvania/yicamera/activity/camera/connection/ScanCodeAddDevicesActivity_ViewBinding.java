/*
 * Binds a ScanCodeAddDevicesActivity to its views and clears those bindings again on unbind. The
 * one-argument constructor uses the activity's window decor view as the source. The two-argument
 * constructor looks up the scanner as a ZXingScannerView and sends debounced back-button clicks to
 * onClickView. The button is kept in btnBackView so that unbind can detach its listener.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvania.yicamera.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanCodeAddDevicesActivity_ViewBinding implements Unbinder {
    private ScanCodeAddDevicesActivity target;

    private View btnBackView;

    public ScanCodeAddDevicesActivity_ViewBinding(ScanCodeAddDevicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanCodeAddDevicesActivity_ViewBinding(final ScanCodeAddDevicesActivity target, View source) {
        this.target = target;

        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'mScannerView'", ZXingScannerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickView'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }


    @Override
    public void unbind() {
        ScanCodeAddDevicesActivity boundTarget = this.target;
        // Target is set to null on the first unbind, so a second call throws instead of clearing
        // twice.
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.mScannerView = null;

            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
        }
    }
}
