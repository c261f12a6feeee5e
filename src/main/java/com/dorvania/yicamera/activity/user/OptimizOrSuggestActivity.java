/*
 * Runs a feedback form: a contact field that must be empty or a valid email or phone number, a
 * text field capped at 200 characters, a feedback type, a device list from RxBus and up to five
 * picked photos or videos. Pressing the OK button validates the form, then either hands the photos
 * to FeedbackUploadPhotoUtil or posts an empty UrlList; any UrlList on the bus stores its joined
 * URLs and submits the feedback through HttpClientFactory. A separate log path writes device, app
 * and logcat details to a cache file, merges in the tails of two SDK log files on a background
 * task, asks CloudDeviceApi for an upload URL and posts the bytes there. Fields such as uids,
 * uploadUrls, userContact and the merge-task flag carry state between these event-driven steps.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.OptimizCommitSucDialog;
import com.dorvania.yicamera.util.ClickThrottle;
import com.dorvania.yicamera.util.FeedbackUploadPhotoUtil;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.LogcatCollector;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.UriPathUtil;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.FeedbackSelectTypeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;
import app.config.CountryManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.cloud2.CloudDeviceApi;
import app.cloud2.JsonResponseHandler;

import app.event.DeviceListHolder;
import app.event.UrlList;

import eventbus.RxBus;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Acts as the TextWatcher for the content field; clicks set with setOnClickListener(this) arrive
 * in the onClick override, which calls the base class first.
 */
public class OptimizOrSuggestActivity extends SimpleBarRootActivity implements TextWatcher {


    private static final String TAG = "OptimizOrSuggestActivity";
    private EditText edtUser;
    private EditText edtContent;
    private Button btnOk;
    /**
     * Comma-joined UIDs from the latest DeviceListHolder event, empty when that event has no
     * devices, and null until any event arrives; sent as-is with the feedback.
     */
    private String uids;
    private User user;
    private String mUrl;
    /**
     * Set from each UrlList just before sendFeedback2 reads it.
     */
    private String uploadUrls;
    /**
     * Lets only one MergeLogFileTask run at a time: cleared when a task starts, set again in
     * onCreate and onPostExecute.
     */
    private boolean bIsMergeFileTaskFinished;
    private MergeLogFileTask mergeFileAsyncTask;
    /**
     * Latest content text captured in onTextChanged and measured in afterTextChanged.
     */
    private CharSequence temp;
    /**
     * Byte cap on how much of each SDK log is appended to the merged file.
     */
    private static final long CONTRAL_FILE_SIZE = 500000;
    /**
     * Both SDK log streams live on the activity, but are opened and closed inside
     * MergeLogFileTask.doInBackground.
     */
    private FileInputStream oldAvapisLogFileInputStream;
    private FileInputStream oldIotcapiLogFileInputStream;
    /**
     * CR LF bytes used as the line separator in every written file.
     */
    byte[] lineChange = {0xD, 0xA};
    private TextView tvDeviceSelect;
    /**
     * Paths of picked media; SelectPhotoAdapter reads this list directly, so each change must be
     * followed by notifyDataSetChanged.
     */
    private List<String> selectPhotos = new ArrayList<String>();
    private RecyclerView rvFeedbackPhoto;

    /**
     * Taken from the launching intent and may be null when the extra is absent.
     */
    private String qid;
    private List<DeviceInfo> devices;

    private TextView tvRestrictedCharacters;
    private int editStart;
    private int editEnd;

    private FeedbackSelectTypeView feedbackSelectTypeView;
    /**
     * Zero-based index of the chosen type; sendFeedback2 sends it plus one.
     */
    private int feedbackSelectTypePosition;
    private OptimizCommitSucDialog optimizCommitSucDialog = null;
    /**
     * Trimmed contact stored by sendAppLog and read later by getUploadLogUrl to name the uploaded
     * log.
     */
    private String userContact;


    /**
     * Returns "versionName versionCode", for example "1.2 34", or an empty string if the package
     * lookup throws.
     */
    private String getAppVersionInfo(Context context) {
        String appVersionInfo = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            appVersionInfo = packageInfo.versionName + " " + packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionInfo;
    }

    /**
     * Uses the external cache directory when the platform reports one and falls back to internal
     * cache, so log files always have a writable root.
     */
    private String getRootFilePath() {
        if (getExternalCacheDir() != null) {
            return getExternalCacheDir().getAbsolutePath();
        } else {
            return getCacheDir().getAbsolutePath();
        }
    }

    private void getUploadLogUrl(final File file) {
        CloudDeviceApi cloudDeviceApi = new CloudDeviceApi(user.getUserToken(), user.getUserTokenSecret());
        String millis = Long.toString(System.currentTimeMillis());

        String contact;
        if (isAlphaDigitUnderline(userContact)) {
            contact = userContact;
        }else {
            contact = millis;
        }
        String logName = "android_" + contact;
        cloudDeviceApi.uploadLog(user.getUserAccount(), logName, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // A reply that is not JSON only logs; no upload follows.
                AntsLog.d(TAG, "can't get upload url.");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                // optString yields an empty string if the key is missing, and uploadFile still
                // runs with it.
                mUrl = response.optString("uploadUrl");
                AntsLog.d(TAG, "uploadUrl:" + mUrl);
                uploadFile(mUrl, file);
            }
        });
    }

    /**
     * The pattern is anchored at both ends, so find() succeeds only when the whole string matches;
     * an empty string fails because the class needs at least one character.
     */
    private boolean isAlphaDigitUnderline (String strData) {
        String gpsPattern = "^[a-zA-Z0-9_]+$";
        Pattern pattern = Pattern.compile(gpsPattern);
        Matcher matcher = pattern.matcher(strData);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window to keep the focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.e7);
        setTitle(R.string.A82);

        qid = getIntent().getStringExtra("feedback_question_id");

        edtUser = (EditText) findView(R.id.Nl);
        tvRestrictedCharacters = (TextView) findView(R.id.oX0);
        edtUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the contact field holds a valid email or phone number, the keyboard is
                // asked to show on the focused view after a 200 ms delay.
                if(!edtUser.getText().toString().isEmpty() &&(ValidatorUtil.isValidEmail(edtUser.getText().toString())||ValidatorUtil.isValidPhoneNumber(edtUser.getText().toString()))){
                    showInputKeyboard(true);
                }
            }
        });
        feedbackSelectTypeView = (FeedbackSelectTypeView) findView(R.id.hm0);
        feedbackSelectTypeView.setItemClickListener(new FeedbackSelectTypeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AntsLog.e("===", "=position:" + position);
                feedbackSelectTypePosition = position;
            }
        });
        edtContent = (EditText) findView(R.id.Gl);
        // The activity itself watches the content field to enforce the 200-character cap.
        edtContent.addTextChangedListener(this);
        btnOk = (Button) findView(R.id.h9);
        // onClick acts only on this button's id; for the device selector below, only the base
        // class call runs.
        btnOk.setOnClickListener(this);
        tvDeviceSelect = (TextView) findView(R.id.cQ0);
        tvDeviceSelect.setOnClickListener(this);
        rvFeedbackPhoto = (RecyclerView) findViewById(R.id.un0);
        rvFeedbackPhoto.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The adapter shows picked media plus an add cell, backed by selectPhotos.
        rvFeedbackPhoto.setAdapter(new SelectPhotoAdapter());

        user = AccountManager.getInstance().getUser();
        // Starts filling the logcat ring buffer that writeFeedbackAndLog reads; onDestroy stops
        // it.
        LogcatCollector.getInstance().start();
        bIsMergeFileTaskFinished = true;

        // Both subscriptions end with the activity scope through AutoDispose, so events after
        // destruction do not touch the views.
        RxBus.getInstance().toObservable(DeviceListHolder.class)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<DeviceListHolder>() {
                       @Override
                       public void accept(DeviceListHolder feedbackSelectDeviceEvent) throws Exception {
                           devices = feedbackSelectDeviceEvent.getDevices();
                           // The non-empty check guarantees each builder ends with a comma for
                           // deleteCharAt to remove. Example: devices "Hall"/u1 and "Door"/u2 give
                           // the text "Hall,Door" and uids "u1,u2".
                           if (devices != null && devices.size() > 0) {
                               StringBuilder nickName = new StringBuilder("");
                               StringBuilder uidSb = new StringBuilder("");
                               for (DeviceInfo devicelist : devices) {
                                   nickName.append(devicelist.nickName);
                                   nickName.append(",");
                                   uidSb.append(devicelist.getUid());
                                   uidSb.append(",");
                               }
                               nickName.deleteCharAt(nickName.length() - 1);
                               uidSb.deleteCharAt(uidSb.length() - 1);
                               uids = uidSb.toString();
                               tvDeviceSelect.setText(nickName);
                           } else {
                               uids = "";
                               tvDeviceSelect.setText("");
                           }
                       }
                   }
                );
        // Any UrlList on the bus triggers submission, including the empty one onClick posts when
        // no media was picked.
        RxBus.getInstance().toObservable(UrlList.class)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<UrlList>() {
                    @Override
                    public void accept(UrlList feedbackUploadEvent) throws Exception {
                        uploadUrls = feedbackUploadEvent.joinUrls();
                        sendFeedback2();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogcatCollector.getInstance().stop();
    }

    /**
     * Writes a report file named contact_account.txt under the cache log folder, replacing any
     * older file with that name. Each info line is followed by two CRLFs; in the China region the
     * account line and a list of visible device UIDs are added. When isUpload is true, the logcat
     * buffer follows in oldest-first order, and four CRLFs close the file.
     */
    private File writeFeedbackAndLog(String userContact, String feedBackContent, boolean isUpload) throws IOException {
        File log = new File(getRootFilePath() + "/log");
        if (!log.exists()) {
            log.mkdirs();
        }
        File f = new File(log, userContact + "_" + user.getUserAccount() + ".txt");
        FileOutputStream fos = new FileOutputStream(f);
        // The file name was built before this substitution, so an empty contact gives a name such
        // as "_account.txt" while the body says "no input".
        if (userContact.equals("")) {
            userContact = "no input";
        }
        if (feedBackContent.equals("")) {
            feedBackContent = "no input";
        }
        String[] info = null;
        // Only the China-region form includes the account id.
        if (CountryManager.isChinaCountry()) {
            info = new String[]{
                    "ProductModel: " + Build.MODEL,
                    "AppVersionInfo: " + getAppVersionInfo(this),
                    "UserID: " + user.getUserAccount(),
                    "Contact: " + userContact,
                    "Advice: " + feedBackContent
            };
        } else {
            info = new String[]{
                    "ProductModel: " + Build.MODEL,
                    "AppVersionInfo: " + getAppVersionInfo(this),
                    "Contact: " + userContact,
                    "Advice: " + feedBackContent
            };
        }
        for (String str : info) {
            fos.write(str.getBytes());
            fos.write(lineChange);
            fos.write(lineChange);
        }
        // Lists the UID of each visible device, one per line, under a heading line.
        if (CountryManager.isChinaCountry()) {
            fos.write("Devices Id:".getBytes());
            fos.write(lineChange);
            for (DeviceInfo s : DevicesManager.getInstance().getVisibleDevices()) {
                fos.write(s.UID.getBytes());
                fos.write(lineChange);
            }
            fos.write(lineChange);
            fos.write(lineChange);
        }
        if (isUpload) {
            // The collected lines form a ring buffer of 2000 entries
            int c = LogcatCollector.lineCount;
            // Before the buffer wraps, entries 0 to c-1 are already in write order.
            if (!LogcatCollector.linesWrapped) {
                for (int i = 0; i < c; i++) {
                    fos.write(LogcatCollector.lines[i].getBytes());
                    fos.write(lineChange);
                }
            } else {
                // After wrapping, c is the next slot to overwrite and so holds the oldest entry;
                // with c = 5 the order is 5 to 1999, then 0 to 4.
                for (int i = c; i < 2000; i++) {
                    fos.write(LogcatCollector.lines[i].getBytes());
                    fos.write(lineChange);
                }
                for (int i = 0; i < c; i++) {
                    fos.write(LogcatCollector.lines[i].getBytes());
                    fos.write(lineChange);
                }
            }
        }
        // Four CRLFs mark the end of the report.
        fos.write(lineChange);
        fos.write(lineChange);
        fos.write(lineChange);
        fos.write(lineChange);
        fos.flush();
        fos.close();
        return f;
    }

    /**
     * Writes the report with logcat lines, then merges SDK logs only when the log switch is
     * non-zero. A request made while a merge is running is dropped after the report file is
     * written. Any exception is printed and nothing is uploaded.
     */
    private void sendAppLog() {
        userContact = edtUser.getText().toString().trim();
        String feedBackContent = edtContent.getText().toString().trim();
        try {
            File logFile = writeFeedbackAndLog(userContact, feedBackContent, true);
            if (AppConfig2.getLogSwitch() != 0) {
                // Fixed paths under external storage; the task skips files that do not exist.
                File avapisLogFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/belvavia/yicamera/log//AVAPIs_log.txt");
                File iotcapiLogFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/belvavia/yicamera/log//IOTCAPI_log.txt.0");
                // The merged file keeps the report's name but sits in the cache root, not in the
                // log subfolder, so it never overwrites its source.
                String mergeFileName = getRootFilePath() + File.separator + logFile.getName();
                if (bIsMergeFileTaskFinished) {
                    bIsMergeFileTaskFinished = false;
                    mergeFileAsyncTask = new MergeLogFileTask(logFile, avapisLogFile, iotcapiLogFile, mergeFileName);
                    mergeFileAsyncTask.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the report and then the tail of each SDK log into one file off the UI thread;
     * onPostExecute then starts the upload on the UI thread.
     */
    public class MergeLogFileTask extends AsyncTask<Void, Void, File> {
        public File appLogFile;
        public File avapisLogFile;
        public File iotcapiLogFile;
        public String mergeFileName;

        public MergeLogFileTask(File appLogFile, File avapisLogFile, File iotcapiLogFile, String mergeFileName) {
            this.appLogFile = appLogFile;
            this.avapisLogFile = avapisLogFile;
            this.iotcapiLogFile = iotcapiLogFile;
            this.mergeFileName = mergeFileName;
        }

        @Override
        public File doInBackground(Void... params) {
            boolean isAvapisLog = true;
            boolean isIotcapiLog = true;
            FileInputStream appLogFileInputStream = null;
            FileOutputStream mergeFileOutputStream = null;
            try {
                appLogFileInputStream = new FileInputStream(appLogFile);
                if (avapisLogFile.exists()) {
                    // The opened streams are stored in activity fields, and the finally block
                    // below closes them.
                    oldAvapisLogFileInputStream = new FileInputStream(avapisLogFile);
                } else {
                    isAvapisLog = false;
                }
                if (iotcapiLogFile.exists()) {
                    oldIotcapiLogFileInputStream = new FileInputStream(iotcapiLogFile);
                } else {
                    isIotcapiLog = false;
                }
                File mergedFile = new File(mergeFileName);
                // The file is opened for writing, so a merged file left by an earlier send with
                // the same name is replaced rather than extended.
                mergeFileOutputStream = new FileOutputStream(mergedFile, false);
                byte[] buf = new byte[1024];
                int bytesRead;
                int byteHasReadNum = 0;
                // The whole report is copied first, with no size cap.
                while ((bytesRead = appLogFileInputStream.read(buf)) != -1) {
                    mergeFileOutputStream.write(buf, 0, bytesRead);
                }
                if (isAvapisLog) {
                    // Only the tail of a large SDK log is appended
                    if (avapisLogFile.length() > CONTRAL_FILE_SIZE) {
                        // Example: an 800000-byte log skips 300000 bytes, leaving the last 500000.
                        oldAvapisLogFileInputStream.skip(avapisLogFile.length() - CONTRAL_FILE_SIZE);
                    }
                    // The counter is shared by both logs, so it is reset for each.
                    byteHasReadNum = 0;
                    // After the skip, at most the cap remains unless the file grows meanwhile; the
                    // break then stops at most one 1024-byte buffer past the cap.
                    while ((bytesRead = oldAvapisLogFileInputStream.read(buf)) != -1) {
                        mergeFileOutputStream.write(buf, 0, bytesRead);
                        byteHasReadNum += bytesRead;
                        if (byteHasReadNum > CONTRAL_FILE_SIZE) {
                            break;
                        }
                    }
                    // Four CRLFs separate the first SDK log from the second.
                    mergeFileOutputStream.write(lineChange);
                    mergeFileOutputStream.write(lineChange);
                    mergeFileOutputStream.write(lineChange);
                    mergeFileOutputStream.write(lineChange);
                }
                if (isIotcapiLog) {
                    // Same tail rule as the first log, with no trailing separator.
                    if (iotcapiLogFile.length() > CONTRAL_FILE_SIZE) {
                        oldIotcapiLogFileInputStream.skip(iotcapiLogFile.length() - CONTRAL_FILE_SIZE);
                    }
                    byteHasReadNum = 0;
                    while ((bytesRead = oldIotcapiLogFileInputStream.read(buf)) != -1) {
                        mergeFileOutputStream.write(buf, 0, bytesRead);
                        byteHasReadNum += bytesRead;
                        if (byteHasReadNum > CONTRAL_FILE_SIZE) {
                            break;
                        }
                    }
                }
                mergeFileOutputStream.flush();
                return mergedFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closes every stream that was opened, whether the copy succeeded or not.
                try {
                    if (mergeFileOutputStream != null) {
                        mergeFileOutputStream.close();
                    }
                    if (appLogFileInputStream != null) {
                        appLogFileInputStream.close();
                    }
                    if (oldAvapisLogFileInputStream != null) {
                        oldAvapisLogFileInputStream.close();
                    }
                    if (oldIotcapiLogFileInputStream != null) {
                        oldIotcapiLogFileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPostExecute(File mergeFile) {
            if (mergeFile != null) {
                AntsLog.d(TAG, "merge file is success!");


                getUploadLogUrl(mergeFile);
            }
            bIsMergeFileTaskFinished = true;
        }
    }


    /**
     * Submits the untrimmed content and contact, the device UIDs, qid, the joined media URLs and
     * the type as askType, where the first type at position 0 is sent as "1". Success hides the
     * loading state and shows the confirmation dialog; failure hides it and shows an error
     * message.
     */
    private void sendFeedback2() {
        String content = edtContent.getText().toString();
        String contact = edtUser.getText().toString();
        int askType = feedbackSelectTypePosition + 1;
        AntsLog.d(TAG, "uids" + uids + "qid:" + qid + "askType:" + askType + "uploadurl:" + uploadUrls);
        HttpClientFactory.getClient(false).submitFeedback(content, contact, uids, qid, uploadUrls, String.valueOf(askType), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int i, Void aVoid) {
                AntsLog.e("===", "==反馈成功=" + i);
                dismissLoading();
                showCommitSucDialog();
            }

            @Override
            public void onFailure(int i, final Bundle bundle) {
                AntsLog.e("===", "==反馈失败=" + i);
                dismissLoading();
                getHelper().showMessage(R.string.xt1);
            }
        });
    }

    private void showCommitSucDialog() {
        // A new dialog is created and shown under the tag "TAG" on each success.
        optimizCommitSucDialog = new OptimizCommitSucDialog();
        optimizCommitSucDialog.show(getSupportFragmentManager(), "TAG");
    }

    /**
     * Runs the show or hide call on the UI thread after 200 ms. Show targets whichever view has
     * focus when it runs, and hide uses the contact field's window token.
     */
    private void showInputKeyboard(final boolean isShow) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(getCurrentFocus(), 0);
                }
            }, 200);
        } else {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    imm.hideSoftInputFromWindow(edtUser.getWindowToken(), 0);
                }
            }, 200);
        }
    }

    /**
     * Shows a custom-styled short toast near the bottom, offset 440 px, with the contact-format
     * hint text.
     */
    private void showInputPhoneOrEmailFormateTip() {
        TextView tip = new TextView(this);
        tip.setText(R.string.t72);
        tip.setTextColor(getResources().getColor(R.color.Ny));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setPadding(getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6),
                getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6));
        tip.setBackgroundResource(R.drawable.Bc);
        Toast toast = new Toast(this);
        toast.setView(tip);
        toast.setGravity(Gravity.BOTTOM, 0, 440);
        toast.setDuration(Toast.LENGTH_SHORT );
        toast.show();
    }

    /**
     * Same styled toast for missing content, placed from the top with a 540 px offset.
     */
    private void showNoInputTip() {
        TextView tip = new TextView(this);
        tip.setText(R.string.z82);
        tip.setTextColor(getResources().getColor(R.color.Ny));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setPadding(getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6),
                getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6));
        tip.setBackgroundResource(R.drawable.Bc);
        Toast mToast = new Toast(this);
        mToast.setView(tip);
        mToast.setGravity(Gravity.TOP, 0, 540);
        mToast.setDuration(Toast.LENGTH_SHORT );
        mToast.show();
    }

    /**
     * Binds each picked item to a thumbnail with a remove control, and the extra cell to a picker
     * button.
     */
    public class SelectPhotoAdapter extends BaseRecyclerAdapter {

        public SelectPhotoAdapter() {
            super(R.layout.oq);
        }

        @Override
        public int getItemCount() {
            // Fewer than five items add an add cell; otherwise five cells hold media only.
            // Examples: 0 gives 1 cell, 4 gives 5 with the add cell, 5 gives 5 with none.
            return selectPhotos.size() < 5 ? selectPhotos.size() + 1 : 5;
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, final int position) {
            // Positions past the last item are the add cell; the U01 view shows only while nothing
            // is picked.
            if (position >= selectPhotos.size()) {
                holder.getImageView(R.id.iG).setVisibility(View.GONE);
                holder.getImageView(R.id.SE).setVisibility(View.GONE);
                if (selectPhotos != null && selectPhotos.size() > 0) {
                    holder.getView(R.id.U01).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.U01).setVisibility(View.VISIBLE);
                }
                holder.getImageView(R.id.PC).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.PC).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system picker for images or videos, with request code 6004
                        // matching onActivityResult.
                        Intent intent = new Intent(android.content.Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        startActivityForResult(intent, 6004);
                    }
                });
            } else {
                String path = selectPhotos.get(position);
                holder.getImageView(R.id.iG).setVisibility(View.VISIBLE);
                GlideUtils.displayCenterCrop(OptimizOrSuggestActivity.this, path, holder.getImageView(R.id.iG));
                holder.getImageView(R.id.SE).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.PC).setVisibility(View.GONE);
                holder.getView(R.id.U01).setVisibility(View.GONE);
                holder.getImageView(R.id.SE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions are captured at bind time; notifyDataSetChanged rebinds every
                        // cell so later removals use current indexes.
                        selectPhotos.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6004 && data != null) {
            if (data.getData() == null){
                return;
            }
            Uri uri = data.getData();
            String path = UriPathUtil.getRealPathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                try {
                    AntsLog.e("===", "==path=" + path);
                    new File(path);
                    if (!TextUtils.isEmpty(path)) {
                        // Both branches add the path, so any picked file type is accepted.
                        if (path.endsWith("png") || path.endsWith("jpg")) {
                            selectPhotos.add(path);
                            rvFeedbackPhoto.getAdapter().notifyDataSetChanged();
                        } else {
                                selectPhotos.add(path);
                                rvFeedbackPhoto.getAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.h9) {
            if (!ClickThrottle.shouldAllowClick()) return;
            if(!TextUtils.isEmpty(edtContent.getText().toString())){
                boolean phone = ValidatorUtil.isValidEmail(edtUser.getText().toString()) || ValidatorUtil.isValidPhoneNumber(edtUser.getText().toString());
                if (edtUser.getText().toString().isEmpty() || phone) {
                    if (selectPhotos != null && selectPhotos.size() > 0) {
                            new FeedbackUploadPhotoUtil(getLifecycle()).startUpload(selectPhotos);
                    } else {
                        RxBus.getInstance().post(new UrlList());
                    }
                }else {
                    showInputPhoneOrEmailFormateTip();
                }
            }else {
                showNoInputTip();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not only the changed part.
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editStart = edtContent.getSelectionStart();
        editEnd = edtContent.getSelectionEnd();
        tvRestrictedCharacters.setText(temp.length() + "/200");
        if (temp.length() > 200) {
            ToastUtil.showShortToast("当前输入超过限制");
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            edtContent.setText(s);
            edtContent.setSelection(tempSelection);
        }
    }

    /**
     * Reads the whole file into a byte array, or returns null for a null file. The loop continues
     * until len bytes are read or end of file is reached, so a file that shrinks yields fewer
     * bytes.
     */
    public byte[] getByte(File file) throws Exception {
        byte[] buffer = null;
        if (file != null) {
            InputStream fis = new FileInputStream(file);
            int len = (int) file.length();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(len);
            if (len > Integer.MAX_VALUE) {
                System.out.println("this file is max ");
                return null;
            }
            byte[] fileBuffer = new byte[len];
            int readLen = 0;
            while (readLen < len) {
                int read = fis.read(fileBuffer, readLen, len - readLen);
                if (read < 0) {
                    break;
                }
                readLen += read;
                bos.write(fileBuffer, readLen - read, read);
            }
            buffer = bos.toByteArray();
            bos.close();
            fis.close();
        }
        return buffer;
    }

    /**
     * POSTs the file bytes as the raw request body to the given URL with no content type. A read
     * error is printed and no request is sent; a failed request hides the loading state.
     */
    private void uploadFile(String url, final File file) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(getByte(file));
            AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    AntsLog.d(TAG, "upload fail！");
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    AntsLog.d(TAG, "upload success！");
                    isFinishing();
                }
            };
            client.post(this, url, byteArrayEntity, null, asyncHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
