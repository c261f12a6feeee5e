/*
 * Handles the reply to a scan-bind request and decides where the user goes next. It holds the
 * requesting activity and the scanned value, and it reads and writes the activity's loading
 * overlay and retry counter through that activity's static accessors. Codes 20000, 56003 and 57005
 * open a barcode connection screen, and 57003 schedules another request through
 * RetryScanBindRunnable. Any other code, or a failed request, opens barcode generation instead.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;

import static com.dorvania.yicamera.activity.camera.connection.Wait4GConnectionActivity.getFlLoading;
import static com.dorvania.yicamera.activity.camera.connection.Wait4GConnectionActivity.getRetryCount;
import static com.dorvania.yicamera.activity.camera.connection.Wait4GConnectionActivity.setRetryCount;

class ScanBindCallback extends ApiCallback<String> {
    final Wait4GConnectionActivity activity;
    final String result;
    public ScanBindCallback(final Wait4GConnectionActivity activity, final String result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void onSuccess(int code, String data) {
        AntsLog.e("Wait4GConnectionActivity", "------------scan bind result data " + data);

        // Accepted codes open the barcode connection screen chosen by region. The scanned value is
        // forwarded as show_did, along with the caller's INTENT_FROM and BIND_TYPE extras.
        if (code == 20000 || code == 56003) {
            getFlLoading(activity).setVisibility(View.GONE);
            Intent intent = new Intent(activity, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
            intent.putExtra("sim4G", true);
            intent.putExtra("show_did", result);
            intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
            intent.putExtra("BIND_TYPE", activity.getIntent().getStringExtra("BIND_TYPE"));
            activity.startActivity(intent);
        } else if (code == 57003) {
            AntsLog.d("Wait4GConnectionActivity", "V5_NOT_BINDING_CODE");
            // not bound yet: poll again every 3 seconds, up to 20 attempts
            setRetryCount(activity, getRetryCount(activity)+1);
            // The counter is incremented before this check. The first 57003 makes it 1 and
            // retries, and the 19th makes it 19 and still retries. The 20th makes it 20 and falls
            // back to barcode generation.
            if (getRetryCount(activity) < 20) {
                // Passing this callback means each retry reuses the same activity and scanned
                // value, and the loading overlay stays visible while waiting.
                activity.getHandler().postDelayed(new RetryScanBindRunnable(this), 3000);
            } else {
                getFlLoading(activity).setVisibility(View.GONE);
                Intent intent = new Intent(activity, GenerateAndScanBarcodeActivity.class);
                intent.putExtra("sim4G", true);
                intent.putExtra("wifiName", "");
                intent.putExtra("wifiPassword", "");
                intent.putExtra("INTENT_FROM", "4G连接");
                activity.startActivity(intent);
            }
        } else if (code == 57005) {
            getFlLoading(activity).setVisibility(View.GONE);
            Intent intent = new Intent(activity, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
            intent.putExtra("sim4G", true);
            intent.putExtra("show_did", result);
            intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
            intent.putExtra("BIND_TYPE", activity.getIntent().getStringExtra("BIND_TYPE"));
            activity.startActivity(intent);
        } else {
            getFlLoading(activity).setVisibility(View.GONE);
            AntsLog.e("Wait4GConnectionActivity", "bind failed " + code);
            // bind失败
            Intent intent = new Intent(activity, GenerateAndScanBarcodeActivity.class);
            intent.putExtra("sim4G", true);
            intent.putExtra("wifiName", "");
            intent.putExtra("wifiPassword", "");
            intent.putExtra("INTENT_FROM", "4G连接");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int code, Bundle bundle) {
        // A failed request falls back to barcode generation, as an unrecognised code does.
        getFlLoading(activity).setVisibility(View.GONE);
        AntsLog.e("Wait4GConnectionActivity", "scan bind request failed " + code);
        Intent intent = new Intent(activity, GenerateAndScanBarcodeActivity.class);
        intent.putExtra("sim4G", true);
        intent.putExtra("wifiName", "");
        intent.putExtra("wifiPassword", "");
        intent.putExtra("INTENT_FROM", "4G连接");
        activity.startActivity(intent);
    }
}
