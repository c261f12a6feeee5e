/*
 * Shows the DID passed in the "did" extra and lets the user copy it to the clipboard, confirming
 * with a centered toast. onCreate binds the views and schedules a soft keyboard request 200 ms
 * later on a Handler. onDestroy removes that pending request.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

public class CameraApCodeActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "CameraApCodeActivity";
    private Handler mHandler = new Handler();
    protected TextView tvDID;
    private TextView tvCopyDid;
    private String did;
    @Override
    public void onClick(View v) {
        // The copy happens only for the copy view and only when the DID is non-empty. The
        // clipboard gets the raw DID without the label prefix shown in tvDID.
        if (v == null) {
            return;
        }

        if (v.getId() == R.id.kP0) {
                if(!TextUtils.isEmpty(did)){
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("" + did);
                    Toast toast = Toast.makeText(this, getResources().getString(R.string.qA0), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Y0);
        setTitle(getString(R.string.OK0));
        tvDID = (TextView) findViewById(R.id.BP0);
        tvCopyDid = (TextView)findViewById(R.id.kP0);
        tvCopyDid.setOnClickListener(this);
        did = getIntent().getStringExtra("did");
        // When the extra is missing, did is null; the label then shows the text "null" and copying
        // is skipped.
        tvDID.setText(getString(R.string.DL2) + ": " + did);
        AntsLog.d(TAG, "mDevice.DID=" + did);
        // Waits 200 ms before asking for the soft keyboard for the focused view. Any exception
        // from the input method call is caught and printed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null){
                        imm.showSoftInput(getCurrentFocus(),0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the delayed keyboard request from running after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
