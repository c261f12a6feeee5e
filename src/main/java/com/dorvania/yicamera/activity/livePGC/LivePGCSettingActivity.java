/*
 * Lets the user configure and start a camera live broadcast on Weibo, collecting a title, a
 * channel, a cover image, a Weibo binding and a playback option, and showing a one-time agreement
 * popup when the window first gains focus. Pressing preview or complete runs checkAndStart, which
 * validates the form and then calls fetchUploadUrl. That upload step calls checkLiveState, which
 * polls the camera through previewHandler and, when the camera allows it, creates the Weibo live,
 * fetches its stream, registers it with the backend and fills the shared videoInfo. pollTask on
 * stateHandler watches liveState and either opens the player or reports failure. The preview flag
 * decides whether the player opens as a preview or as a published live.
 */
package com.dorvania.yicamera.activity.livePGC;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.obtevel.UserIconSelectActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.LiveApi;
import com.dorvania.yicamera.base.ShareManager;
import com.dorvania.yicamera.bean.LivePGCReplayInfo;
import com.dorvania.yicamera.bean.LivePGCVideoInfo;
import com.dorvania.yicamera.bean.WeiboAuthInfo;
import com.dorvania.yicamera.fragment.SimpleDialogFragment;
import com.dorvania.yicamera.http.live.request.LiveCloseRequest;
import com.dorvania.yicamera.http.live.request.LiveCreateRequest;
import com.dorvania.yicamera.http.live.request.LiveWeiboRequest;
import com.dorvania.yicamera.listener.DialogActionListener;
import com.dorvania.yicamera.listener.WeiboAuthListener;
import com.dorvania.yicamera.manager.CameraManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtil;
import com.dorvania.yicamera.util.ImageUtil;
import com.dorvania.yicamera.util.UriUtil;
import com.dorvania.yicamera.view.CheckBoxLayout;
import com.dorvania.yicamera.view.EdittextLayout;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class LivePGCSettingActivity extends SimpleBarRootActivity implements CheckBoxLayout.CheckBoxListener {
    /**
     * ivPrivateLiveIcon displays the cropped cover; tapping either image view opens the photo
     * source popup.
     */
    private ImageView ivPrivateLiveIcon, tvAddPGCLiveBg;
    /**
     * File path handed to the camera app as EXTRA_OUTPUT; read back when request 7001 returns to
     * start cropping.
     */
    private String photoPath;
    /**
     * Starts empty, so if no crop has happened the File built from it does not exist and
     * uploadCoverImage falls back to the default cover drawable.
     */
    private String croppedIconPath = "";
    /**
     * hasBackground is set by a crop result (6005), channelChosen by a channel result (7003); both
     * gate checkAndStart. preview chooses between opening the player for a preview and publishing
     * first.
     */
    private boolean hasBackground, channelChosen, preview;

    // 0: pending, 1: live stream started, 2: failed to start
    private int liveState;
    private EditText edtLiveTitle;
    private TextView tvComplete;
    private TextView tvPreview;
    private TextView tvChooseChannel;

    /**
     * Its text also serves as the bind state: onClick compares it with the unbind string to decide
     * between unbinding and authorizing.
     */
    private TextView weiboTextView;
    /**
     * Filled by fetchUploadUrl and used as the PUT target for the cover image.
     */
    private String uploadUrl;

    /**
     * Runs checkStateTask; its callbacks are removed in onDestroy.
     */
    private Handler previewHandler = new Handler();

    /**
     * Device uid taken from the "uid" intent extra; copied into videoInfo.cameraUid.
     */
    private String cameraUid;
    /**
     * Created and connected in onCreate; every state check and retry goes through this instance.
     */
    private AntsCamera camera;

    /**
     * Set from the channel selector's result; only channelCode is sent along in videoInfo.
     */
    private String channelName, channelCode;
    /**
     * cbPlayback lives in the main layout; the other three are in the agreement popup and stay
     * null until showAgreementPopup inflates it.
     */
    private CheckBoxLayout cbPlayback, stangerWatchCheckBox, contentHealthLegalCheckBox, agreeAgreementCheckBox;
    private PopupWindow iconPopupWindow, agreementPopupWindow;
    /**
     * Non-null only after a stored or fresh authorization; checkLiveState refuses to proceed
     * without a non-empty accessToken here.
     */
    private WeiboAuthInfo weiboAccount;
    /**
     * Checked by checkAndStart, which shows a toast instead of starting while it is false.
     */
    private boolean weiboAuthorized;
    private LabelLayout llWeiboAuthorize;
    /**
     * Comes from the upload-URL response; sent with the Weibo create request and stored in
     * videoInfo.channelId.
     */
    private String liveChannelId;
    /**
     * Selector position of the last chosen channel, -1 when none; passed to the selector so it can
     * restore the selection.
     */
    private int lastChannelPos = -1;
    /**
     * Runs pollTask, which reposts itself on this handler until liveState leaves 0.
     */
    private Handler stateHandler = new Handler();
    private Button agreeButton;
    /**
     * onWindowFocusChanged fires on every focus gain; this flag limits the agreement popup to the
     * first one per activity instance.
     */
    private boolean agreementShown = false;
    /**
     * Mirrors the three agreement checkboxes; the agree button is enabled only while all three are
     * true.
     */
    private boolean stangerChecked, contentChecked, agreementChecked;

    /**
     * Single instance built up field by field across the nested API callbacks and then handed to
     * the player as a Parcelable.
     */
    final LivePGCVideoInfo videoInfo = new LivePGCVideoInfo();

    /**
     * Re-queries the camera with state 3, reusing the current preview flag; scheduled 2 s after
     * results 1, 3 and 4.
     */
    private Runnable checkStateTask = new Runnable() {
        @Override
        public void run() {
            checkLiveState(camera, 3, preview);
        }
    };

    // Waits until the live stream has been started or has failed
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // liveState is written by the API callbacks in checkLiveState; checkAndStart resets it
            // to 0 before each start, so this branch waits.
            if (liveState == 1) {
                dismissLoading(9999);
                if (preview) {
                    // A preview goes straight to the player; a real start first updates the Weibo
                    // live, and the player is opened from those callbacks.
                    startPlayer(videoInfo);
                } else {
                    publishWeiboLive();
                }
            } else if (liveState == 2) {
                dismissLoading(9999);
                getHelper().showToast(getString(R.string.live_pgc_start_failed));
                // CLEAR_TOP returns to an existing MainActivity by finishing the activities above
                // it, including this one.
                Intent intent = new Intent(LivePGCSettingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // Still pending (0): check again in 2 s. Example: a success 5 s after polling
                // starts is seen on the third run, at 4 s or at 6 s depending on timing.
                stateHandler.postDelayed(pollTask, 2 * 1000);
            }
        }
    };

    /**
     * Resolves the picked or captured image URI to a file path and starts the cropper at 375x267.
     * If the path cannot be resolved, nothing starts and no 6005 result arrives, so the old cover
     * stays.
     */
    private void cropImage(Uri cropImageUri) {
        Intent intent = new Intent(this, UserIconSelectActivity.class);
        String picturePath = UriUtil.getPath(this, cropImageUri);
        AntsLog.d("LivePGCSettingActivity", "Image=" + cropImageUri + " path=" + picturePath);
        if (!TextUtils.isEmpty(picturePath)) {
            intent.putExtra("UserIconFullPath", picturePath);
            intent.putExtra("LIVE_CROPPED_IMAGE_WIDTH", 375);
            intent.putExtra("LIVE_CROPPED_IMAGE_HEIGHT", 267);
            intent.putExtra("LIVE_CROPPED_IMAGE_NAME", "cropped.jpg");
            startActivityForResult(intent, 6005);
        }
    }

    /**
     * Always opens the player with source 0. Only a non-preview start finishes this screen, so
     * after a preview the user comes back to the form.
     */
    private void startPlayer(LivePGCVideoInfo videoInfo) {
        Bundle extras = new Bundle();
        Intent intent = new Intent(LivePGCSettingActivity.this, LivePGCPlayerActivity.class);
        intent.putExtra("LIVE_PGC_VIDEO_FROM", 0);
        extras.putParcelable("LIVE_VIDEO_INFO", videoInfo);
        intent.putExtras(extras);
        startActivity(intent);
        if (!preview) {
            finish();
        }
    }

    /**
     * Stores the preview flag for later retries and callbacks, then asks the camera for its live
     * state. Without a Weibo token it only clears all loading and asks the user to bind Weibo.
     */
    private void checkLiveState(final AntsCamera camera, int state, final boolean preview) {
        this.preview = preview;
        if (weiboAccount != null && !TextUtils.isEmpty(weiboAccount.accessToken)) {
            // Reconnects before every command, since this method is re-entered from retries and
            // scheduled checks.
            camera.connect();
            camera.getCommandHelper().checkPGCLiveState(state, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    AntsLog.d("LivePGCSettingActivity", "result : " + result);
                    // Result 1 does two things at once: it schedules a recheck with state 3 in 2 s
                    // and runs the create → stream info → backend chain. Each failing step sets
                    // liveState to 2.
                    if (result.intValue() == 1) {
                        previewHandler.postDelayed(checkStateTask, 2 * 1000);

                        // videoInfo.title keeps the trimmed user text, while the Weibo request
                        // title gets the publish_live_title string as a prefix.
                        final String title = edtLiveTitle.getText().toString().trim();

                        final LiveCreateRequest request = new LiveCreateRequest();
                        request.setAccessToken(weiboAccount.accessToken);
                        request.setTitle(getString(R.string.publish_live_title) + title);
                        request.setChannelId(liveChannelId);
                        request.setType("2");
                        LiveApi.startLiveStreamFromWeibo(request, new LiveApi.ApiCallback<LivePGCVideoInfo>() {
                            @Override
                            public void onResult(boolean success, int code, LivePGCVideoInfo liveInfo) {
                                if (success) {
                                    LiveWeiboRequest weiboRequest = new LiveWeiboRequest();
                                    weiboRequest.setAccessToken(weiboAccount.accessToken);
                                    weiboRequest.setLiveId(liveInfo.liveId);
                                    weiboRequest.setType(1);
                                    // Kept from the create response because the stream-info
                                    // response that follows replaces liveInfo as the data source.
                                    final String imageUrl = liveInfo.imageUrl;
                                    LiveApi.getLiveStreamInfoFromWeibo(weiboRequest, new LiveApi.ApiCallback<LivePGCVideoInfo>() {
                                        @Override
                                        public void onResult(boolean success, int code, LivePGCVideoInfo livePGCVideoInfo) {
                                            if (success) {
                                                AntsLog.d("LivePGCSettingActivity", "getLiveStreamInfoFromWeibo id:" + livePGCVideoInfo.liveId + " url: " + livePGCVideoInfo.streamUrl);
                                                videoInfo.liveId = livePGCVideoInfo.liveId;
                                                videoInfo.imageUrl = imageUrl;
                                                videoInfo.cameraUid = cameraUid;
                                                videoInfo.title = title;
                                                videoInfo.channelCode = channelCode;
                                                videoInfo.streamUrl = livePGCVideoInfo.streamUrl;    // 微博提供的流地址
                                                // Tells the backend whether this is a preview or a
                                                // live broadcast, using the flag passed to this
                                                // call.
                                                videoInfo.state = preview ? "PREVIEW" : "LIVING";
                                                // Playback is "1" when the playback checkbox is
                                                // selected, which initViews sets as the default.
                                                videoInfo.playback = cbPlayback.isSelected() ? "1" : "0";
                                                videoInfo.channelId = liveChannelId;
                                                AntsLog.d("LivePGCSettingActivity", "before postLiveStreamInfoToAcme :" + videoInfo.toString());
                                                LiveApi.postLiveStreamInfo(videoInfo, new LiveApi.ApiCallback<LivePGCVideoInfo>() {
                                                    @Override
                                                    public void onResult(boolean success, int code, LivePGCVideoInfo livePGCVideoInfo) {
                                                        if (success) {
                                                            AntsLog.d("LivePGCSettingActivity", "postLiveStreamInfoToAcme success: " + code);
                                                            // Push, playback and chat endpoints come from the
                                                            // backend response and are what the player activity
                                                            // needs.
                                                            videoInfo.pushUrl = livePGCVideoInfo.pushUrl;
                                                            videoInfo.pushKey = livePGCVideoInfo.pushKey;
                                                            videoInfo.rtmpUrl = livePGCVideoInfo.rtmpUrl;
                                                            videoInfo.replayId = livePGCVideoInfo.replayId;
                                                            videoInfo.hlsUrl = livePGCVideoInfo.hlsUrl;
                                                            videoInfo.flvUrl = livePGCVideoInfo.flvUrl;
                                                            videoInfo.chatId = livePGCVideoInfo.chatId;
                                                            videoInfo.chatToken = livePGCVideoInfo.chatToken;
                                                            // Success is only recorded here; pollTask, started
                                                            // by a later result 5, sees it and opens the player
                                                            // or publishes.
                                                            liveState = 1;
                                                        } else {
                                                            dismissLoading(9999);
                                                            // Failure is recorded for pollTask, which then
                                                            // returns to MainActivity; the toast appends the
                                                            // numeric error code.
                                                            liveState = 2;
                                                            getHelper().showToast(getString(R.string.live_start_live_yi_fail) + code);
                                                            AntsLog.d("LivePGCSettingActivity", "postLiveStreamInfoToAcme failed: " + code);
                                                        }
                                                    }
                                                });
                                            } else {
                                                dismissLoading(9999);
                                                liveState = 2;
                                                getHelper().showToast(getString(R.string.live_start_weibo_get_stream_fail) + code);
                                                AntsLog.d("LivePGCSettingActivity", "getLiveStreamInfoFromWeibo failed: " + code);
                                            }
                                        }
                                    });
                                } else {
                                    dismissLoading(9999);
                                    liveState = 2;
                                    getHelper().showToast(getString(R.string.live_start_live_weibo_fail) + code);
                                    AntsLog.d("LivePGCSettingActivity", "startLiveStreamFromWeibo failed: " + code);
                                }
                            }
                        });
                    } else if (result.intValue() == 3
                            || result.intValue() == 4) {
                        // camera is not ready yet, check again later
                        previewHandler.postDelayed(checkStateTask, 2 * 1000);
                    } else if (result.intValue() == 2 ||
                            result.intValue() == 6) {
                        // Results 2 and 6 stop the check and offer a retry or cancel dialog.
                        dismissLoading();
                        showOpenError();
                    } else if (result.intValue() == 5) {
                        dismissLoading();
                        // Result 5 starts pollTask at once and schedules no further camera check,
                        // so liveState alone decides what happens next.
                        stateHandler.postDelayed(pollTask, 0);
                    }
                }

                @Override
                public void onError(int error) {
                    // A transport error gets the same retry dialog as results 2 and 6.
                    dismissLoading();
                    AntsLog.d("LivePGCSettingActivity", "error");
                    showOpenError();
                }
            });
        } else {
            // dismissAllLoading rather than dismissLoading, because checkAndStart opened a loading
            // view with id 9999.
            dismissAllLoading();
            getHelper().showToast(getString(R.string.live_pgc_bind_weibo_msg));
        }
    }

    // Uploads the cropped cover (or the default one) to the given URL, then checks the live state
    private void uploadCoverImage(final String url, String path) {
        // A null or empty URL (fetchUploadUrl failed) skips the upload and goes straight to
        // checkLiveState with state 1, so the live can still start without a custom cover.
        if (!TextUtils.isEmpty(url)) {
            FileInputStream fis = null;
            try {
                File file = new File(path);
                Bitmap bitmap = null;
                // A missing file, including the initial empty path, uploads the bundled default
                // cover instead.
                if (!file.exists()) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_pgc_bg_default);
                } else {
                    fis = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(fis);
                }
                // The file is deleted after decoding. A second start without a new crop therefore
                // finds no file and uploads the default cover.
                file.delete();
                // Copied to a final local so the anonymous AsyncTask can capture it.
                final Bitmap bitmapToUpload = bitmap;
                AsyncTask<Void, Void, Integer> updateLivePGCImageTask = new AsyncTask<Void, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Void... params) {
                        // -1 remains the result when the request throws, which onPostExecute
                        // treats like any non-200 status.
                        int statusCode = -1;
                        HttpClient client = null;
                        try {
                            client = new DefaultHttpClient();
                            HttpPut request = new HttpPut(url);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // JPEG compression at quality 100 and the HTTP PUT run on the
                            // background thread; only decoding happened on the caller's thread.
                            bitmapToUpload.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            byte[] data = bos.toByteArray();
                            request.setEntity(new ByteArrayEntity(data));
                            HttpResponse response = client.execute(request);
                            statusCode = response.getStatusLine().getStatusCode();
                        } catch (Exception e) {
                            AntsLog.d("LivePGCSettingActivity", "Exception : " + e.toString());
                            e.printStackTrace();
                        } finally {
                            if (client != null) {
                                // Shutting down the connection manager releases the per-upload
                                // DefaultHttpClient whether or not the request succeeded.
                                client.getConnectionManager().shutdown();
                            }
                        }
                        return statusCode;
                    }

                    @Override
                    protected void onPostExecute(Integer statusCode) {
                        AntsLog.d("LivePGCSettingActivity", "onPostExecute : " + statusCode);
                        // Both branches continue to checkLiveState with state 1; a non-200 status
                        // only adds a toast, so a failed cover upload does not block going live.
                        if (statusCode.intValue() == HttpURLConnection.HTTP_OK) {
                            checkLiveState(camera, 1, preview);
                        } else {
                            checkLiveState(camera, 1, preview);
                            getHelper().showToastById(R.string.live_update_image_fail);
                        }
                    }
                };
                updateLivePGCImageTask.execute();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                AntsLog.d("LivePGCSettingActivity", "FileNotFoundException : " + e.toString());
            } finally {
                // The stream is closed right after decoding, before the task runs; the task only
                // needs the decoded bitmap.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            checkLiveState(camera, 1, preview);
            AntsLog.w("LivePGCSettingActivity", "Path cannot be null ! ");
        }
    }

    private void initViews() {
        ivPrivateLiveIcon = (ImageView) findView(R.id.ivPrivateLiveIcon);
        tvAddPGCLiveBg = (ImageView) findView(R.id.tvAddPGCLiveBg);
        tvPreview = (TextView) findView(R.id.tvPreview);
        tvComplete = (TextView) findView(R.id.tvComplete);
        LabelLayout llChooseLiveChannelLabel = (LabelLayout) findView(R.id.llChooseLiveChannel);
        tvChooseChannel = llChooseLiveChannelLabel.getTitleView();
        EdittextLayout edtLiveTitleLayout = (EdittextLayout) findView(R.id.edtLiveTitle);
        cbPlayback = (CheckBoxLayout) findView(R.id.llPlayback);
        // Playback recording defaults to on.
        cbPlayback.setSelected(true);

        ivPrivateLiveIcon.setOnClickListener(this);
        tvAddPGCLiveBg.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        llChooseLiveChannelLabel.setOnClickListener(this);
        cbPlayback.setCheckBoxListener(this);

        edtLiveTitle = edtLiveTitleLayout.getEdittext();
        // Caps the title at 24 characters.
        edtLiveTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        cbPlayback.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        edtLiveTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        llWeiboAuthorize = (LabelLayout) findView(R.id.llWeiboAuthorize);
        weiboTextView = (TextView) llWeiboAuthorize.getDescriptionView();
        llWeiboAuthorize.setOnClickListener(this);

        // Restores a stored Weibo authorization from ShareSDK's platform DB. If the screen name is
        // empty, the labels keep their layout text, but the account still counts as authorized.
        if (ShareManager.isAuthorized(this, ShareManager.ShareChooser.SinaWeibo)) {
            AntsLog.w("LivePGCSettingActivity", " has been authorized");
            PlatformDb db = ShareManager.getPlatform(this, ShareManager.ShareChooser.SinaWeibo).getDb();
            weiboAccount = WeiboAuthInfo.fromDb(db);
            if (!TextUtils.isEmpty(weiboAccount.screenName)) {
                llWeiboAuthorize.getTitleView().setText(weiboAccount.screenName);
                weiboTextView.setText(R.string.live_pgc_weibo_unbind);
            }
            weiboAuthorized = true;
        } else {
            weiboAuthorized = false;
            llWeiboAuthorize.getTitleView().setText(R.string.live_pgc_weibo_bind_label);
            weiboTextView.setText(R.string.live_pgc_weibo_bind);
        }
        // Icon paddings are zeroed so these rows line up with the rest of the form; only the right
        // playback icon keeps 10 dp.
        llChooseLiveChannelLabel.getIconView().setPadding(0, 0, 0, 0);
        llWeiboAuthorize.getIconView().setPadding(0, 0, 0, 0);
        cbPlayback.getLeftIcon().setPadding(0, 0, 0, 0);
        cbPlayback.getRightIcon().setPadding(DisplayUtil.dpToPx(10f), 0, 0, 0);
    }

    /**
     * Checks in this order, title, channel, Weibo, cover, and shows a toast for the first that
     * fails. Only when all pass does it reset liveState to 0 and show the 9999 loading view that
     * later steps dismiss.
     */
    private void checkAndStart() {
        if (TextUtils.isEmpty(edtLiveTitle.getText().toString().trim())) {
            getHelper().showToast(getString(R.string.live_pgc_toast_input_title));
        } else if (!channelChosen) {
            getHelper().showToast(getString(R.string.live_pgc_toast_choose_channel));
        } else if (!weiboAuthorized) {
            getHelper().showToast(getString(R.string.live_pgc_toast_bind_weibo));
        } else if (!hasBackground) {
            getHelper().showToastById(R.string.live_pgc_toast_choose_bg);
        } else {
            liveState = 0;
            showLoading(9999);
            fetchUploadUrl();
        }
    }

    /**
     * Called after every agreement checkbox change and once when the popup is built, so the button
     * starts disabled.
     */
    private void updateAgreeButton() {
        boolean enable = stangerChecked && contentChecked && agreementChecked;
        agreeButton.setEnabled(enable);
    }

    @Override
    public void onCheckBoxChanged(CheckBoxLayout cbLayout, boolean isSelected) {
        if (cbLayout != cbPlayback) {
            if (cbLayout == agreeAgreementCheckBox) {
                agreementChecked = isSelected;
            } else if (cbLayout == contentHealthLegalCheckBox) {
                contentChecked = isSelected;
            } else if (cbLayout == stangerWatchCheckBox) {
                stangerChecked = isSelected;
            }
            updateAgreeButton();
        }
    }

    /**
     * Builds the full-screen agreement popup once and reuses it. The subtitle gets
     * LinkMovementMethod so links in its text can be tapped. Agree only dismisses it; disagree
     * also finishes the activity.
     */
    private void showAgreementPopup() {
        if (!agreementShown) {
            agreementShown = true;
            if (agreementPopupWindow == null) {
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.pop_live_agreement, null);
                stangerWatchCheckBox = (CheckBoxLayout) view.findViewById(R.id.cbStrangerWatch);
                contentHealthLegalCheckBox = (CheckBoxLayout) view.findViewById(R.id.cbContentHealth);
                agreeAgreementCheckBox = (CheckBoxLayout) view.findViewById(R.id.cbAgreeAgreement);
                agreeAgreementCheckBox.setCheckBoxListener(this);
                contentHealthLegalCheckBox.setCheckBoxListener(this);
                stangerWatchCheckBox.setCheckBoxListener(this);
                agreeButton = (Button) view.findViewById(R.id.agreementAgree);
                agreeButton.setOnClickListener(this);
                agreeAgreementCheckBox.getSubTitle().setText(R.string.live_agreement_agree_subtitle);
                TextView serviceAgreement = agreeAgreementCheckBox.getSubTitle();
                serviceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                updateAgreeButton();
                View disagreeButton = view.findViewById(R.id.agreementDisagree);
                disagreeButton.setOnClickListener(this);


                agreementPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Shown over the decor view at 0,0, covering the form until the user agrees or
            // disagrees.
            agreementPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Dims the screen to 0.6 and shows a focusable photo source popup; dismissing it by any route
     * restores full brightness through the dismiss listener.
     */
    private void showIconPopup() {
        getHelper().dimBackground(0.6f, true);
        if (iconPopupWindow == null) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.pop_setup_user_icon, null);
            iconPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            iconPopupWindow.setOutsideTouchable(true);
            // A background drawable is set alongside setOutsideTouchable so touches outside the
            // content close the popup.
            iconPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            iconPopupWindow.setAnimationStyle(R.style.popAlarmAnimation);
            iconPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            iconPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getHelper().dimBackground(1f, false);
                }
            });
            view.findViewById(R.id.btnPhotograph).setOnClickListener(this);
            view.findViewById(R.id.btnMobileAlbumForm).setOnClickListener(this);
            view.findViewById(R.id.btnCancel).setOnClickListener(this);

            // Taps on the popup's root view, outside its buttons, also dismiss it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iconPopupWindow.dismiss();
                }
            });
        }
        iconPopupWindow.setFocusable(true);
        iconPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7001 && resultCode == RESULT_OK) {
            // The camera result carries no data; the photo is read back from photoPath, which was
            // set before launching the camera.
            cropImage(Uri.fromFile(new File(photoPath)));
        } else if (requestCode == 7002 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            cropImage(uri);
        } else if (requestCode == 6005 && resultCode == RESULT_OK) {
            hasBackground = true;
            // The cropper reports the saved file path; this path is what uploadCoverImage later
            // reads and deletes.
            croppedIconPath = data.getStringExtra("CroppedUserIconPath");
            Bitmap bitmap = ImageUtil.decodeFile(croppedIconPath);
            AntsLog.d("LivePGCSettingActivity", "cropImage=" + croppedIconPath);
            ivPrivateLiveIcon.setImageBitmap(bitmap);
        } else if (requestCode == 7003 && resultCode == RESULT_OK) {
            channelChosen = true;
            channelName = data.getStringExtra("LIVE_VIDEO_CHOOSE_CHANNEL_NAME");
            channelCode = data.getStringExtra("LIVE_VIDEO_CHOOSE_CHANNEL_CODE");
            // Falls back to -1 when the selector returns no position.
            lastChannelPos = data.getIntExtra("LIVE_VIDEO_CHOOSE_CHANNEL_LAST_SELECTED_POS", -1);
            tvChooseChannel.setText(channelName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhotograph:
                iconPopupWindow.dismiss();
                // Reuses one fixed file name and deletes any old copy first, so the camera app
                // writes a fresh file.
                photoPath = FileUtil.getFilePath(this, "/.ants/home/user_icon_camera/", "private_live_Icon.jpg");
                File out = new File(photoPath);
                if (out.exists()) {
                    out.delete();
                }
                Uri uri = Uri.fromFile(out);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, 7001);
                break;
            case R.id.btnMobileAlbumForm:
                iconPopupWindow.dismiss();

                Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                intentFromGallery.setType("image/*");
                startActivityForResult(intentFromGallery, 7002);
                break;
            case R.id.btnCancel:
                iconPopupWindow.dismiss();
                break;
            case R.id.ivPrivateLiveIcon:
            case R.id.tvAddPGCLiveBg:
                showIconPopup();
                break;
            case R.id.tvPreview:
                AntsLog.d("LivePGCSettingActivity", "tvPreview");
                // The preview flag must be set before checkAndStart, since every later step reads
                // the field.
                preview = true;
                checkAndStart();
                break;
            case R.id.tvComplete:
                AntsLog.d("LivePGCSettingActivity", "tvComplete");
                preview = false;
                checkAndStart();
                break;
            case R.id.llChooseLiveChannel:
                Intent intentChooseChannel = new Intent(LivePGCSettingActivity.this, LivePGCSelectChannelActivity.class);
                intentChooseChannel.putExtra("LIVE_VIDEO_CHOOSE_CHANNEL_LAST_SELECTED_POS", lastChannelPos);
                startActivityForResult(intentChooseChannel, 7003);
                break;
            case R.id.llWeiboAuthorize:
                // The description text shows whether the account is bound; bound accounts get an
                // unbind confirmation, others start authorization.
                if (weiboTextView.getText().toString().equals(this.getString(R.string.live_pgc_weibo_unbind))) {
                    getHelper().showDialog(R.string.live_pgc_weibo_unbind_dialog, R.string.cancel, R.string.sure, new DialogActionListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment fragment) {
                            // Unbinding clears the labels and the flag, so checkAndStart blocks
                            // until Weibo is bound again.
                            ShareManager.removeAccount(LivePGCSettingActivity.this, ShareManager.ShareChooser.SinaWeibo);
                            weiboTextView.setText(R.string.live_pgc_weibo_bind);
                            llWeiboAuthorize.getTitleView().setText(R.string.live_pgc_weibo_bind_label);
                            weiboAuthorized = false;
                        }

                        @Override
                        public void onLeftClick(SimpleDialogFragment fragment) {

                        }
                    });
                } else {
                    ShareManager.authorize(this, ShareManager.ShareChooser.SinaWeibo, new WeiboAuthListener() {
                        @Override
                        public void onAuthorized(PlatformDb platDB, final WeiboAuthInfo info) {
                            // The account and flag are set directly, and the view updates are
                            // posted with runOnUiThread.
                            weiboAccount = info;
                            weiboAuthorized = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    weiboTextView.setText(R.string.live_pgc_weibo_unbind);
                                    llWeiboAuthorize.getTitleView().setText(info.screenName);
                                }
                            });
                        }

                        @Override
                        public void onAuthorizeFailed(PlatformDb platDB, Throwable throwable) {
                            AntsLog.d("LivePGCSettingActivity", "onAuthorizeFailed");
                            weiboAccount = null;
                            weiboAuthorized = false;
                            // A failed authorization closes the whole settings screen.
                            finish();
                        }
                    });
                }
                break;
            case R.id.agreementDisagree:
                agreementPopupWindow.dismiss();
                finish();
                break;
            case R.id.agreementAgree:
                // Agreeing only closes the popup; the checkbox state is not stored beyond the
                // popup.
                agreementPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the folder under external storage that holds the camera photo, then builds the
        // camera from the device registered under the uid extra and connects it before the views
        // are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pgc_setting);
        setTitle(R.string.live_pgc_setting_title);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ants/home/user_icon_camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cameraUid = getIntent().getStringExtra("uid");
        camera = CameraFactory.createCamera(CameraManager.getInstance().getDevice(cameraUid).toCameraInfo());
        camera.connect();
        ShareManager.getInstance().init(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both periodic runnables so no camera checks or polls run against a destroyed
        // activity.
        previewHandler.removeCallbacks(checkStateTask);
        if (stateHandler != null) {
            stateHandler.removeCallbacks(pollTask);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The agreement popup is shown on the first focus gain; agreementShown ignores later ones.
        if (hasFocus) {
            showAgreementPopup();
        }
    }

    /**
     * Retry restarts the camera check with state 1 and the current preview flag. Cancel closes the
     * Weibo live if one was already registered (liveState 1); otherwise it just finishes.
     */
    private void showOpenError() {
        getHelper().showDialog(R.string.live_open_error, R.string.live_open_cancel, R.string.live_open_again, new DialogActionListener() {
            @Override
            public void onRightClick(SimpleDialogFragment fragment) {
                showLoading();
                checkLiveState(camera, 1, preview);
            }

            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                if (liveState == 1) {
                    showLoading();
                    closeWeiboLive();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * On success stores the upload target and live channel id before uploading. On failure it
     * still calls uploadCoverImage with null, which skips the upload but continues the start;
     * liveChannelId then keeps any earlier value.
     */
    private void fetchUploadUrl() {
        LiveApi.getUploadUrl(new LiveApi.ApiCallback<LivePGCVideoInfo>() {
            @Override
            public void onResult(boolean success, int code, LivePGCVideoInfo info) {
                if (success) {
                    uploadUrl = info.channelId;
                    liveChannelId = info.liveChannelId;
                    uploadCoverImage(uploadUrl, croppedIconPath);
                } else {
                    uploadCoverImage(null, croppedIconPath);
                    getHelper().showToastById(R.string.live_get_upload_url_fail);
                }
            }
        });
    }

    private void publishWeiboLive() {
        // The message combines the "living" label and the title through the publish_message format
        // string; it is built before authorization so the callback can reuse it.
        final String message = String.format(getString(R.string.publish_message), getString(R.string.live_pgc_living), videoInfo.title);
        // Authorizes again to get a current access token, then updates the Weibo live with flag
        // "0", the prefixed title, the channel and the message. The player opens whether the
        // update succeeds or fails, and even if authorization fails.
        ShareManager.authorize(this, ShareManager.ShareChooser.SinaWeibo, new WeiboAuthListener() {
            @Override
            public void onAuthorized(PlatformDb platDB, WeiboAuthInfo info) {
                LiveCloseRequest request = new LiveCloseRequest();
                request.setAccessToken(info.accessToken);
                request.setLiveId(videoInfo.liveId);
                request.setFlag("0");
                request.setTitle(getString(R.string.publish_live_title) + videoInfo.title);
                request.setChannelId(videoInfo.channelId);
                request.setContent(message);
                LiveApi.updateWeiboLive(request, new LiveApi.ApiCallback<String>() {
                    @Override
                    public void onResult(boolean success, int code, String weiboLiveId) {
                        AntsLog.w("LivePGCSettingActivity", "updateWeiboLive weiboLive id :" + weiboLiveId + " success:\u3000" + success);
                        startPlayer(videoInfo);
                    }
                });

            }

            @Override
            public void onAuthorizeFailed(PlatformDb platDB, Throwable throwable) {
                AntsLog.w("LivePGCSettingActivity", " onAuthorizeFailed : " + throwable);
                startPlayer(videoInfo);
            }
        });
    }

    /**
     * Authorizes, sends close flag "1" for the Weibo live, then closes the backend live by
     * replayId. Every branch, including an authorization failure, dismisses loading and finishes
     * the activity.
     */
    private void closeWeiboLive() {
        ShareManager.authorize(this, ShareManager.ShareChooser.SinaWeibo, new WeiboAuthListener() {
            @Override
            public void onAuthorized(PlatformDb platDB, WeiboAuthInfo info) {
                LiveCloseRequest request = new LiveCloseRequest();
                request.setAccessToken(info.accessToken);
                request.setLiveId(videoInfo.liveId);
                request.setCloseFlag("1");
                LiveApi.updateWeiboLive(request, new LiveApi.ApiCallback<String>() {
                    @Override
                    public void onResult(boolean isSuccess, int code, String weiboLiveId) {
                        if (isSuccess) {
                            AntsLog.w("LivePGCSettingActivity", " sina weibo live has been closed ... weiboLive id : " + weiboLiveId);
                            // The backend close only runs after Weibo reports success; if the
                            // Weibo close fails, the backend live is left as it is.
                            LiveApi.closeLive(videoInfo.replayId, new LiveApi.ApiCallback<LivePGCReplayInfo>() {
                                @Override
                                public void onResult(boolean success, int code, LivePGCReplayInfo livePGCReplayInfo) {
                                    if (success) {
                                        AntsLog.w("LivePGCSettingActivity", " LivePGCReplayInfo : " + livePGCReplayInfo);
                                        dismissLoading();
                                    } else {
                                        AntsLog.w("LivePGCSettingActivity", " failed to close, error code: " + code);
                                        dismissLoading();
                                    }
                                    finish();
                                }
                            });
                        } else {
                            AntsLog.w("LivePGCSettingActivity", " failed to close sina weibo live... error code: " + code);
                            dismissLoading();
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onAuthorizeFailed(PlatformDb platDB, Throwable throwable) {
                AntsLog.w("LivePGCSettingActivity", " onAuthorizeFailed : " + throwable.getMessage());
                dismissLoading();
                finish();
            }
        });
    }

}
