/*
 * Drives the firmware download screen for one device. onCreate reads the device id, download path,
 * new version, expected MD5 and device name from the launching intent, then posts MSG_START to
 * mHandler. That message switches the views into the downloading state and runs a FileDownloadTask
 * that is given the same handler. Later messages update the progress bar; after MSG_OVER, the
 * cached file's MD5 decides between the finished screen and the error screen. The single button
 * either restarts the download after an error or opens the system Wi-Fi settings, after which
 * onResume moves to ApDirectActivity if the joined network's SSID equals the device name.
 */
package com.dorvania.yicamera.activity.ap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.connection.ApDirectActivity;
import com.dorvania.yicamera.util.FileDownloadTask;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.WifiAdmin;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.Md5Utils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.io.File;

public class ApDownloadFirmwareActivity extends SimpleBarRootActivity {
    private static final String TAG = "ApDownloadFirmwareActivity";
    private TextView tvDownloadMsg;
    private TextView tvDownloadVersion;
    private TextView tvDownloadNote;
    private TextView tvDownloadNoteTitle;
    private TextView tvProgress;
    private ProgressBar pbDownload;
    private Button btnNext;
    private ImageView ivPic;
    /**
     * Message codes that mHandler handles; mHandler is also passed to every FileDownloadTask this
     * screen starts.
     */
    public static final int MSG_ERR = 0;
    public static final int MSG_CANCEL = 1;
    public static final int MSG_FINISH = 2;
    public static final int MSG_START = 3;
    public static final int MSG_OVER = 4;
    public static final int MSG_PROCESS_DOWNLOADING = 5;
    private boolean isDownloading = false;
    private FileDownloadTask mTask;

    private String mDid;
    private String mDownloadPath;
    private String mMd5;
    private String mNewVersion;
    private String mDeviceName;

    /**
     * The handler is bound to the looper of the thread that builds the activity, so all view
     * changes below happen on that thread; each case sets the whole visible state of the screen
     * for one phase.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Error state: the progress views are hidden and the button text becomes KQ0,
                // which onClick reads as a request to retry.
                case MSG_ERR:
                    AntsLog.d(TAG, "MSG_ERR");
                    isDownloading = false;
                    ivPic.setBackgroundResource(R.drawable.n3);
                    tvDownloadMsg.setText(getString(R.string.PG0));
                    tvDownloadNoteTitle.setVisibility(View.INVISIBLE);
                    tvDownloadNote.setGravity(Gravity.CENTER);
                    tvDownloadNote.setText(getString(R.string.QG0));
                    tvProgress.setVisibility(View.INVISIBLE);
                    pbDownload.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText(getString(R.string.KQ0));
                    break;
                case MSG_CANCEL:
                    AntsLog.d(TAG, "MSG_CANCEL");
                    isDownloading = false;
                    break;
                // Progress is set to 100 and then hidden; the JG0 button text makes onClick open
                // the Wi-Fi settings instead of retrying.
                case MSG_FINISH:
                    AntsLog.d(TAG, "MSG_FINISH");
                    isDownloading = false;
                    ivPic.setBackgroundResource(R.drawable.m3);
                    tvDownloadMsg.setText(getString(R.string.IG0));
                    tvDownloadNoteTitle.setVisibility(View.INVISIBLE);
                    tvDownloadNote.setGravity(Gravity.CENTER);
                    tvDownloadNote.setText(StringFormatUtils.format2(getString(R.string.KG0, mDeviceName)));
                    tvProgress.setText(StringFormatUtils.format2(getString(R.string.RG0), "：100%"));
                    pbDownload.setProgress(100);
                    tvProgress.setVisibility(View.INVISIBLE);
                    pbDownload.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText(getString(R.string.JG0));
                    break;
                // The progress bar becomes visible here and stays visible until MSG_ERR or
                // MSG_FINISH, which is the test that back handling uses.
                case MSG_START:
                    AntsLog.d(TAG, "MSG_START");
                    isDownloading = true;
                    ivPic.setBackgroundResource(R.drawable.o3);
                    tvDownloadMsg.setText(getString(R.string.LG0));
                    tvDownloadNoteTitle.setVisibility(View.VISIBLE);
                    tvDownloadNote.setGravity(Gravity.LEFT);
                    tvDownloadNote.setText(getString(R.string.TG0));
                    tvProgress.setVisibility(View.VISIBLE);

                    pbDownload.setVisibility(View.VISIBLE);
                    pbDownload.setProgress(0);
                    tvProgress.setText(StringFormatUtils.format2(getString(R.string.RG0), "：0%"));

                    btnNext.setVisibility(View.INVISIBLE);
                    // A new task is built on every start, so a retry never reuses an old one;
                    // mTask keeps it so onDestroy can cancel it.
                    FileDownloadTask task = new FileDownloadTask(ApDownloadFirmwareActivity.this, mDid, mNewVersion);
                    task.setHandler(mHandler);
                    mTask = task;
                    task.execute(mDownloadPath);
                    break;
                // The flag stays true until checkFirmwareMd5 posts MSG_FINISH or MSG_ERR.
                case MSG_OVER:
                    AntsLog.d(TAG, "MSG_OVER");
                    isDownloading = true;
                    checkFirmwareMd5();
                    break;
                // arg1 carries the percentage; for example, arg1 = 42 moves the bar to 42 and
                // appends "：42%" to the RG0 text.
                case MSG_PROCESS_DOWNLOADING:
                    AntsLog.d(TAG, "MSG_PROCESS_DOWNLOADING");
                    isDownloading = true;
                    pbDownload.setProgress(msg.arg1);
                    tvProgress.setText(StringFormatUtils.format2(getString(R.string.RG0), "：" + msg.arg1 + "%"));
                    break;
            }
        }
    };

    /**
     * Verifies the downloaded file by recomputing its MD5 and comparing it with the value from the
     * intent, then posts the matching result message. If mDid is empty or has at most 5
     * characters, nothing is posted and the screen stays in the downloading state.
     */
    private void checkFirmwareMd5() {
        if (!TextUtils.isEmpty(mDid) && mDid.length() > 5) {
            // The path is the cache root, then the fourth and fifth characters of the device id,
            // then the version; for example, did "abcdefgh" with version "1.2" gives root/de/1.2.
            String filePath = FileNameUtils.getCacheRootPath(ApDownloadFirmwareActivity.this) + File.separator + mDid.substring(3, 5) + File.separator + mNewVersion;
            if (TextUtils.isEmpty(filePath)) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_ERR;
                mHandler.sendMessage(msg);
                return;
            }
            String md5 = Md5Utils.getFileMd5(new File(filePath));
            // String.equals is case-sensitive, so the expected MD5 must use the same letter case
            // as the value Md5Utils returns.
            if (mMd5.equals(md5)) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_FINISH;
                mHandler.sendMessage(msg);
            } else {
                // On a mismatch, the file that getDeviceFilePath names for this device is deleted
                // before the error screen is posted.
                FileNameUtils.delete(new File(FileNameUtils.getDeviceFilePath(this, mDid)));
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_ERR;
                mHandler.sendMessage(msg);
            }
        }
    }

    private void downLoadFirmware(final String did, String url, String version) {
        FileNameUtils.delete(new File(FileNameUtils.getDeviceFilePath(this, did)));
        FileNameUtils.downloadToDeviceDir(this, url, did, version, new FileNameUtils.FileCallback() {
            @Override
            public void onFilePath(String strSavedPath) {
                AntsLog.e(TAG, "downloadFirmwareFile:" + strSavedPath);
                isDownloading = false;
                if (!TextUtils.isEmpty(strSavedPath)) {
                    String md5 = Md5Utils.getFileMd5(new File(strSavedPath));
                    if (mMd5.equals(md5)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_FINISH;
                        mHandler.sendMessage(msg);
                    } else {
                        FileNameUtils.delete(new File(FileNameUtils.getDeviceFilePath(ApDownloadFirmwareActivity.this, did)));
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_ERR;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_ERR;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h0);
        setTitle(R.string.sO2);
        hideBaseLine(true);
        setBackground(R.color.Ny);
        isConnectHotspot = false;
        ivPic = (ImageView) findView(R.id.lI);
        tvDownloadMsg = (TextView) findView(R.id.yQ0);
        tvDownloadVersion = (TextView) findView(R.id.CQ0);
        tvDownloadNoteTitle = (TextView) findView(R.id.AQ0);
        tvDownloadNote = (TextView) findView(R.id.zQ0);
        tvProgress = (TextView) findView(R.id.DW0);
        pbDownload = (ProgressBar) findView(R.id.Kc0);
        btnNext = (Button) findView(R.id.g9);
        btnNext.setOnClickListener(this);
        // These keys must match the ones the launching screen puts in the intent; an absent extra
        // reads as null.
        mDid = getIntent().getStringExtra("did");
        mDownloadPath = getIntent().getStringExtra("INTENT_DOWNLOAD_PATH");
        mNewVersion = getIntent().getStringExtra("INTENT_NEW_VERSION");
        mDeviceName = getIntent().getStringExtra("name");
        mMd5 = getIntent().getStringExtra("INTENT_MD5_CODE");
        tvDownloadVersion.setText(getString(R.string.hN2) + "：" + mNewVersion);
        // Posting MSG_START, rather than calling the code directly, queues the download start to
        // run after onCreate returns.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_START;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The running task is cancelled with interruption allowed, and every message already
        // queued is dropped (a null token matches all), so queued progress or result messages
        // never reach the views of a destroyed activity.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The left button closes the screen; the right button does nothing, so the download keeps
     * running.
     */
    private void exitUpdateDialog() {
        getHelper().showConfirmDialog(R.string.HG0,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        finish();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                }
        );
    }

    @Override
    public void onNavigationIconClick(View view) {
        // A visible progress bar means a download is in progress, so leaving needs confirmation;
        // in any other state the normal back behaviour applies.
        if (pbDownload.getVisibility() == View.VISIBLE) {
            exitUpdateDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the navigation icon, so the hardware back key and the toolbar act alike.
        if (pbDownload.getVisibility() == View.VISIBLE) {
            exitUpdateDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only when onClick has opened the Wi-Fi settings. It is cleared first so
        // that later resumes do not check again; if the SSID does not match, the user must press
        // the button again.
        if (isConnectHotspot) {
            isConnectHotspot = false;
            String ssid = getCurrentWifiName();
            // The match is an exact, case-sensitive comparison between the current SSID and the
            // device name from the intent.
            if (ssid != null && ssid.equals(mDeviceName)) {
                Intent intent = new Intent(this, ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                intent.putExtra("apDirect", true);
                startActivity(intent);
                finish();
            }
        }
    }

    private void gotoMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        this.finish();
    }

    private boolean isConnectHotspot;

    /**
     * Returns the SSID only when getWifiConnectState reports 1; in every other state it returns
     * null, which onResume treats as no match.
     */
    private String getCurrentWifiName() {
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        int wifiState = wifiAdmin.getWifiConnectState(this);
        if (1 == wifiState) {
            String wifiSsid = wifiAdmin.getSsid();
            // strip the quotes the SSID may be wrapped in
            if (wifiSsid != null
                    && wifiSsid.startsWith("\"")
                    && wifiSsid.length() > 2)
                wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
            // For example, a raw value of "\"cam01\"" becomes cam01; a value of just two quote
            // characters is left unchanged because its length is not greater than 2.
            return wifiSsid;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The button's role comes from its current text: only the error state sets KQ0, so every
        // other text leads to the Wi-Fi settings.
        if (v.getId() == R.id.g9) {
            if (btnNext.getText().toString().equals(getString(R.string.KQ0))) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_START;
                mHandler.sendMessage(msg);
            } else {
                // The try block guards against devices where no activity handles the settings
                // intent; isConnectHotspot is set only if startActivity returns normally.
                try {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    isConnectHotspot = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
