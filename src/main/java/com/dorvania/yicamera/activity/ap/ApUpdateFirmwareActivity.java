/*
 * Runs a firmware upload to a camera over its Wi-Fi access point. Creation posts MSG_START, which
 * resets the screen and opens a TCP connection to a fixed address and port with a 3000 ms connect
 * timeout. Once the session opens, the app announces the update file's length and a checksum read
 * from secure preferences. The device's "ap_update_name" reply triggers streaming the file in 1 KB
 * chunks, and its "ap_trans_result" reply ends in MSG_FINISH or MSG_ERR. Screen changes go through
 * mHandler, while a second handler moves the progress bar forward on a timer until the result
 * arrives.
 */
package com.dorvania.yicamera.activity.ap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.discovery.ConnectListener;
import app.discovery.SocketClient;

@Route(path = "/ap/upgrade")
public class ApUpdateFirmwareActivity extends SimpleBarRootActivity implements ConnectListener {
    private static final String TAG = "ApUpdateFirmwareActivity";
    private static final int FIRMWARE_PORT_UPLOAD = 6000;
    /**
     * Connect timeout in milliseconds: 3 * 1000 = 3000 ms before mSocketTimeoutRunnable reports an
     * error.
     */
    private static final int FIRMWARE_CONNECT_TIMEOUT = 3 * 1000;
    private static final String FIRMWARE_IP_ADDRESS = "192.168.10.1";
    /**
     * %d takes the local file length and %s the stored checksum; the length goes out as a quoted
     * JSON string, and the name is always "update.tar" whatever the local path is.
     */
    private static final String REQ_FILE_SIZE_CHECK = "{\"operator\": \"ap_update_name\", \"name\": \"update.tar\", \"length\": \"%d\", \"md5\":\"%s\"}";
    private ImageView ivPic;
    private TextView tvUploadMsg;
    private TextView tvUploadVersion;
    private TextView tvUploadNoteTitle;
    private TextView tvUploadNote;
    private TextView tvProgress;
    private ProgressBar pbUpload;
    private Button btnNext;

    private boolean isUploading = false;
    /**
     * Set only by MSG_FINISH; back and navigation then return to MainActivity instead of just
     * closing.
     */
    private boolean isUploadDone = false;
    /**
     * Simulated percentage; progressRunnable raises it from 0 to at most 99, and only MSG_FINISH
     * shows 100.
     */
    private int progress = 0;
    private String mNewVersion;
    /**
     * Non-null only between onSessionOpened and stopSocketSession, which releases it and clears
     * it.
     */
    private SocketSession socketSession;
    /**
     * Runs progressRunnable on its own handler so the ticker can be cancelled without touching
     * messages queued on mHandler.
     */
    private Handler mHandlerTime = new Handler();
    private String mDid;

    /**
     * Message codes run MSG_ERR 0, MSG_CANCEL 1, MSG_FINISH 2, MSG_START 3, then
     * MSG_PROCESS_UPLOADING 5.
     */
    public static final int MSG_ERR = 0;
    public static final int MSG_CANCEL = MSG_ERR + 1;
    public static final int MSG_FINISH = MSG_CANCEL + 1;
    public static final int MSG_START = MSG_FINISH + 1;
    public static final int MSG_PROCESS_UPLOADING = 5;


    /**
     * Created with the activity and handles messages on its thread, so socket callbacks send
     * messages here instead of touching views themselves.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERR:
                    // The session is closed and the ticker removed first, so no later tick can
                    // move the bar on the error screen.
                    stopSocketSession();
                    mHandlerTime.removeCallbacks(progressRunnable);
                    AntsLog.d(TAG, "MSG_ERR");
                    isUploading = false;
                    ivPic.setBackgroundResource(R.drawable.n3);
                    tvUploadMsg.setText(getString(R.string.PG0));
                    tvUploadNoteTitle.setVisibility(View.INVISIBLE);
                    tvUploadNote.setGravity(Gravity.CENTER);
                    tvUploadNote.setText(getString(R.string.QG0));
                    tvProgress.setVisibility(View.INVISIBLE);
                    pbUpload.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    // This label is the one onClick compares against to decide that a press means
                    // retry.
                    btnNext.setText(getString(R.string.KQ0));
                    break;
                case MSG_CANCEL:
                    AntsLog.d(TAG, "MSG_CANCEL");
                    isUploading = false;
                    break;
                case MSG_FINISH:
                    stopSocketSession();
                    mHandlerTime.removeCallbacks(progressRunnable);
                    AntsLog.d(TAG, "MSG_FINISH");
                    isUploading = false;
                    isUploadDone = true;
                    ivPic.setBackgroundResource(R.drawable.m3);
                    tvUploadMsg.setText(getString(R.string.NG0));
                    tvUploadNoteTitle.setVisibility(View.INVISIBLE);
                    tvUploadNote.setGravity(Gravity.CENTER);
                    tvUploadNote.setText(getString(R.string.OG0));
                    // The bar is set to 100 here because the ticker stops at 99.
                    pbUpload.setProgress(100);
                    tvProgress.setText(StringFormatUtils.format2(
                            ApUpdateFirmwareActivity.this.getString(R.string.RG0), "：" + 100 + "%"));
                    // Hiding the bar makes onBackPressed and onNavigationIconClick stop treating
                    // the upload as running.
                    tvProgress.setVisibility(View.INVISIBLE);
                    pbUpload.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText(getString(R.string.lm0));
                    break;
                case MSG_START:
                    // post only queues the ticker, so its first run comes after this method has
                    // reset progress to 0 and shows 1%.
                    mHandlerTime.post(progressRunnable);
                    AntsLog.d(TAG, "MSG_START");
                    isUploading = true;
                    ivPic.setBackgroundResource(R.drawable.o3);
                    tvUploadMsg.setText(getString(R.string.MG0));
                    tvUploadNoteTitle.setVisibility(View.VISIBLE);
                    tvUploadNote.setGravity(Gravity.LEFT);
                    tvUploadNote.setText(getString(R.string.TG0));
                    tvProgress.setVisibility(View.VISIBLE);
                    pbUpload.setVisibility(View.VISIBLE);
                    progress = 0;
                    pbUpload.setProgress(progress);
                    tvProgress.setText(StringFormatUtils.format2(
                            ApUpdateFirmwareActivity.this.getString(R.string.RG0), "：" + progress + "%"));
                    btnNext.setVisibility(View.INVISIBLE);
                    // The connection is opened last, so the screen is already reset before any
                    // socket callback arrives.
                    connectSocket();
                    break;
                case MSG_PROCESS_UPLOADING:
                    isUploading = true;
                    AntsLog.d(TAG, "MSG_PROCESS_UPLOADING");
                    // Only redraws the value progressRunnable has already raised; nothing here
                    // changes progress.
                    pbUpload.setProgress(progress);
                    tvProgress.setText(StringFormatUtils.format2(
                            ApUpdateFirmwareActivity.this.getString(R.string.RG0), "：" + progress + "%"));
                    break;
            }
        }
    };

    /**
     * Either onSessionOpened or onFailed removes the timeout posted below; if neither arrives
     * within 3000 ms, the timeout closes any session and shows the error screen.
     */
    private void connectSocket() {
        SocketClient socketClient = new SocketClient(FIRMWARE_IP_ADDRESS,
                FIRMWARE_PORT_UPLOAD);
        socketClient.connect(this);
        mHandler.postDelayed(mSocketTimeoutRunnable, FIRMWARE_CONNECT_TIMEOUT);
    }

    private void exitUpdateDialog(boolean closeSoftApOnExit) {
        // The left button closes the activity; the right button does nothing, so the upload keeps
        // running.
        getHelper().showConfirmDialog(R.string.HG0, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and drops the
     * activities above it; this activity then finishes.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A visible progress bar means an upload is running, so leaving needs confirmation; after
        // success it goes to the main screen, and from the error screen it just closes.
        if (pbUpload.getVisibility() == View.VISIBLE) {
            exitUpdateDialog(true);
        } else if (isUploadDone) {
            gotoMainActivity();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.g9:
                // The button is visible only on the error screen (labelled KQ0, meaning retry) or
                // the finished screen (any other label, meaning go to main).
                if (btnNext.getText().toString().equals(ApUpdateFirmwareActivity.this.getString(R.string.KQ0))) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_START;
                    mHandler.sendMessage(msg);
                } else {
                    gotoMainActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k0);
        setTitle(R.string.sO2);
        hideBaseLine(true);
        setBackground(R.color.Ny);
        isUploading = false;
        isUploadDone = false;
        ivPic = findView(R.id.lI);
        tvUploadMsg = findView(R.id.U11);
        tvUploadVersion = findView(R.id.X11);
        tvUploadNoteTitle = findView(R.id.W11);
        tvUploadNote = findView(R.id.V11);
        tvProgress = findView(R.id.DW0);
        pbUpload = findView(R.id.Pc0);
        btnNext = findView(R.id.g9);
        btnNext.setOnClickListener(this);
        // The "did" extra picks both the version shown and the file path that onSessionOpened and
        // onDataReceived read.
        mDid = getIntent().getStringExtra("did");
        mNewVersion = FileUtils.getLatestVersion(this, mDid);
        tvUploadVersion.setText(getString(R.string.hN2) + "：" + mNewVersion);

        // The upload starts without user action as soon as the screen is built.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_START;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDataReceived(SocketSession session, byte[] message) {
        // Each message is parsed as one whole JSON object; empty messages are ignored, and
        // malformed JSON or a missing "operator" throws JSONException, which is printed and
        // dropped.
        if (message.length > 0) {
            try {
                String recvData = new String(message);
                AntsLog.e(TAG, "recvData = " + recvData);
                JSONObject recvJson = new JSONObject(recvData);
                String operator = recvJson.getString("operator");
                // optString gives "" when "state" is missing, so such an ap_trans_result goes to
                // the error branch.
                String state = recvJson.optString("state");

                if (operator.equals("ap_update_name")) {
                    long sendSize = 0;
                    String filePath = FileUtils.getDeviceFilePath(this, mDid);
                    File file = new File(filePath);
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(file);
                        byte[] bytes = new byte[1024];
                        int length;
                        // Each chunk carries only the bytes read, so the device gets exactly the announced length
                        while ((length = fileInputStream.read(bytes, 0, bytes.length)) > 0) {
                            byte[] sendMsgData = new byte[length];
                            System.arraycopy(bytes, 0, sendMsgData, 0, length);
                            socketSession.send(new SocketMessage(sendMsgData));
                            sendSize += length;
                        }
                        AntsLog.e(TAG, "sendSize = " + sendSize);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (operator.equals("ap_trans_result")) {
                    // Only the exact state "OK" counts as success; any other value shows the error
                    // screen.
                    if (state.equals("OK")) {
                        isUploading = false;
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_FINISH;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_ERR;
                        mHandler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataSent(SocketSession session, SocketMessage message) {

    }

    @Override
    public void onDestroy() {
        // Releases the session and cancels both the ticker and the connect timeout, so neither
        // fires after the activity is gone.
        stopSocketSession();
        mHandlerTime.removeCallbacks(progressRunnable);
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        super.onDestroy();
    }

    private void stopSocketSession() {
        // The null check lets error, finish, timeout, failure and destroy all call this, even more
        // than once.
        if (socketSession != null) {
            socketSession.release();
            socketSession = null;
        }
    }

    @Override
    public void onFailed(Exception e) {
        // The timeout is cancelled first so it cannot post a second MSG_ERR after this one.
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        stopSocketSession();
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_ERR;
        msg.obj = e.toString();
        mHandler.sendMessage(msg);
        AntsLog.E(e.toString());
    }

    @Override
    public void onNavigationIconClick(View v) {
        if (pbUpload.getVisibility() == View.VISIBLE) {
            exitUpdateDialog(true);
        } else if (isUploadDone) {
            gotoMainActivity();
        } else {
            finish();
        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run adds 1 and schedules the next run 600 ms later, stopping at 99; starting
            // from 0 that takes 99 ticks, about 59.4 seconds.
            if (progress < 99) {
                progress += 1;

                Message msg = mHandler.obtainMessage();
                msg.what = MSG_PROCESS_UPLOADING;
                mHandler.sendMessage(msg);
                mHandlerTime.postDelayed(progressRunnable, 600);
            }
        }
    };

    private Runnable mSocketTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only if neither onSessionOpened nor onFailed removed it within the connect
            // timeout.
            stopSocketSession();
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_ERR;
            msg.obj = "socket timeout";
            mHandler.sendMessage(msg);
            AntsLog.E("socket timeout");
        }
    };


    @Override
    public void onSessionClosed(SocketSession session, Exception exception) {

    }

    @Override
    public void onSessionOpened(SocketSession session) {
        // The connection succeeded, so the pending timeout is cancelled before any other work.
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        socketSession = session;
        String filePath = FileUtils.getDeviceFilePath(this, mDid);
        File file = new File(filePath);
        // Files under 40 * 1024 = 40,960 bytes are rejected without sending anything, and the
        // MSG_ERR handler then releases the session just stored.
        if (file.length() < 40 * 1024) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_ERR;
            mHandler.sendMessage(msg);
        } else {
            // For a 5,000,000-byte file the request carries length "5000000" and the checksum
            // stored under the version key read in onCreate.
            String reqFileSizeCheck = StringFormatUtils.format2(REQ_FILE_SIZE_CHECK, file.length(), SecurePreferences.getDefault().getString(mNewVersion));
            AntsLog.e(TAG, "reqFileSizeCheck = " + reqFileSizeCheck);
            socketSession.send(new SocketMessage(reqFileSizeCheck));
        }
    }
}
