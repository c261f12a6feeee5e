/*
 * Lets the user drag a rectangle over the camera's last snapshot, or over a default picture if
 * none can be read, to pick the motion-alarm region, then sends it to the camera. The region
 * arrives in the intent as corners in a fixed 1280x720 space. initView scales it to screen pixels
 * for the crop view, and saveAlarmRegion scales the user's rectangle back, clamps it and sends it
 * through setMotionDetect. The camera's reply opens a result dialog. When ROI is supported, that
 * dialog also asks whether to open or close ROI mode, and doSetMotionRectRoi sends that choice
 * before the activity finishes with a result intent. Corners, the pending-dialog flag and the
 * command outcome are saved in the instance state, so a recreated activity rebuilds the crop
 * window and shows the same dialog again.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.edmodo.cropper.CropImageView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;
import alert.AlertSpec;
import eventbus.RxBus;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraAlarmRegionActivity extends BaseActivity {
    private static final String TAG = "CameraAlarmRegionActivity";

    /**
     * Keys for the saved-instance bundle only; the intent extras read in onCreate and returned to
     * the caller use the separate "alarm_region_crop_..." names.
     */
    private static final String ALARM_REGION_CROP_TOP_LEFT_X = "region_crop_top_left_x";
    private static final String ALARM_REGION_CROP_TOP_LEFT_Y = "region_crop_top_left_y";
    private static final String ALARM_REGION_CROP_BOTTOM_RIGHT_X = "region_crop_bottom_right_x";
    private static final String ALARM_REGION_CROP_BOTTOM_RIGHT_Y = "region_crop_bottom_right_y";

    /**
     * Size of the coordinate space the region is read in, sent to the camera in and returned in;
     * screen rectangles are scaled to and from these numbers.
     */
    private static final int BITMAP_WIDTH = 1280;
    private static final int BITMAP_HEIGHT = 720;
    /**
     * A 10:10 ratio is passed to the crop view, but setFixedAspectRatio(false) is set first, so
     * the rectangle can still take any shape.
     */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
    private static final int DEFAULT_GUIDE_LINES_VALUES = 0;
    private CropImageView cropImageView;
    private int actualWidth;
    private int actualHeight;
    /**
     * Corners of the default centered crop window in screen pixels, computed once in onCreate and
     * reused by initView and the reset button.
     */
    private float fResetCropWindowTopX;
    private float fResetCropWindowTopY;
    private float fResetCropWindowBottomX;
    private float fResetCropWindowBottomY;

    private RelativeLayout rlCameraAlarmRegionBackground;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    private String uid;
    //ROI
    private String ROI_CLOSE = "close_roi";
    /**
     * CLOSE_ROI and OPEN_ROI are the mode values passed to setMotionRectRoiMode; SET_RECT_ROI tags
     * the loading indicator so showLoading and dismissLoading match up.
     */
    private static final int CLOSE_ROI = 1;
    private static final int OPEN_ROI = 2;
    private static final int SET_RECT_ROI = 3;
    private String ROI_SUCCESS = "success";
    private String REGION_ROI_SUCCESS = "region_roi_success";

    /**
     * isShowDialog is true from the camera's reply until the user presses a dialog button, and
     * setMotionDetectRet holds that reply's outcome; together they let onRestoreInstanceState show
     * the same dialog again.
     */
    private boolean isShowDialog = false;
    private boolean setMotionDetectRet = false;
    /**
     * Current region corners in the 1280x720 space, with Y kept non-negative inside this class;
     * saveAlarmRegion overwrites them with the user's rectangle.
     */
    private int nTopLeftX = 0;
    private int nTopLeftY = 0;
    private int nBottomRightX = 0;
    private int nBottomRightY = 0;
    private boolean isRoiSupport = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_alarm_region);
        uid = getIntent().getStringExtra("uid");
        nTopLeftX = getIntent().getIntExtra("alarm_region_crop_top_left_x",0);
        nTopLeftY = getIntent().getIntExtra("alarm_region_crop_top_left_y",0);
        nBottomRightX = getIntent().getIntExtra("alarm_region_crop_bottom_right_x",0);
        nBottomRightY = getIntent().getIntExtra("alarm_region_crop_bottom_right_y",0);
        // Y values may arrive negative, which is the sign this class uses when it sends them to
        // the camera, so abs turns them into plain offsets from the top.
        nBottomRightY = Math.abs(nBottomRightY);
        nTopLeftY = Math.abs(nTopLeftY);
        isRoiSupport = getIntent().getBooleanExtra("isRoiSupport",false);
        // findByUid's result is dereferenced right away, so the "uid" extra must name a device the
        // manager knows.
        mDevice = DevicesManager.getInstance().findByUid(uid);
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());

        // Builds a box 190dp wide and 160dp tall centered on the screen; for example, a
        // 1080-pixel-wide screen where dip2px(95) gives 285 yields left 255 and right 825.
        fResetCropWindowTopX = ScreenUtil.screenWidth / 2 - ScreenUtil.dip2px(95.0F);
        fResetCropWindowTopY = ScreenUtil.screenHeight / 2 - ScreenUtil.dip2px(80.0F);
        fResetCropWindowBottomX = ScreenUtil.screenWidth / 2 + ScreenUtil.dip2px(95.0F);
        fResetCropWindowBottomY = ScreenUtil.screenHeight / 2 + ScreenUtil.dip2px(80.0F);
        initView();
    }

    /**
     * Runs after onCreate, so the saved corners replace the intent's values; initView runs a
     * second time so the crop window is rebuilt from them.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        nTopLeftX = savedInstanceState.getInt(ALARM_REGION_CROP_TOP_LEFT_X,0);
        nTopLeftY = savedInstanceState.getInt(ALARM_REGION_CROP_TOP_LEFT_Y,0);
        nBottomRightX = savedInstanceState.getInt(ALARM_REGION_CROP_BOTTOM_RIGHT_X,0);
        nBottomRightY = savedInstanceState.getInt(ALARM_REGION_CROP_BOTTOM_RIGHT_Y,0);
        isShowDialog = savedInstanceState.getBoolean("isShowDialog",false);
        isRoiSupport = savedInstanceState.getBoolean("isRoiSupport",false);
        setMotionDetectRet = savedInstanceState.getBoolean("setMotionDetectRet",false);
        initView();
        // These strings are restored after initView because initView does not read them; they only
        // feed the result intent.
        ROI_CLOSE = savedInstanceState.getString("close_open_roi");
        ROI_SUCCESS = savedInstanceState.getString(REGION_ROI_SUCCESS);
        // If a result dialog was open when the activity was destroyed, the same kind of dialog is
        // shown again with the saved command outcome.
        if (isShowDialog){
            if (isRoiSupport){
                popupDialogRoi(setMotionDetectRet);
            } else {
                popupDialog(setMotionDetectRet);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRoiSupport",isRoiSupport);
        outState.putBoolean("isShowDialog",isShowDialog);
        outState.putInt(ALARM_REGION_CROP_TOP_LEFT_X,nTopLeftX);
        // abs keeps the saved Y corners non-negative, matching what onCreate does with the intent
        // values.
        outState.putInt(ALARM_REGION_CROP_TOP_LEFT_Y,Math.abs(nTopLeftY));
        outState.putInt(ALARM_REGION_CROP_BOTTOM_RIGHT_X,nBottomRightX);
        outState.putInt(ALARM_REGION_CROP_BOTTOM_RIGHT_Y,Math.abs(nBottomRightY));
        outState.putString("close_open_roi",ROI_CLOSE);
        outState.putString(REGION_ROI_SUCCESS,ROI_SUCCESS);
        outState.putBoolean("setMotionDetectRet",setMotionDetectRet);
    }

    /**
     * Builds the screen from the current corner fields and wires the four buttons; because
     * onRestoreInstanceState calls it again, everything it sets up must be safe to redo.
     */
    private void initView() {
        cropImageView = findViewById(R.id.crop_image_view);
        cropImageView.setScreenDensity(ScreenUtil.screenDensity);
        rlCameraAlarmRegionBackground = findViewById(R.id.rl_camera_alarm_region_background);

        final ImageView ivCameraAlarmRegionSave = findViewById(R.id.iv_camera_alarm_region_save);
        ImageView ivCameraAlarmRegionClose = findViewById(R.id.iv_camera_alarm_region_close);
        Button btnCameraAlarmRegionCancel = findViewById(R.id.btn_camera_alarm_region_cancel);
        Button btnCameraAlarmRegionReset = findViewById(R.id.btn_camera_alarm_region_reset);
        FileInputStream inputStream = null;
        Bitmap sourceImage = null;
        // Any failure to open or decode the snapshot file is only logged; sourceImage then stays
        // null and the default drawable below takes its place.
        try {
            inputStream = new FileInputStream(mDevice.showLastDeviceSnapPath());
            sourceImage=BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (sourceImage == null) {//图片默认处理
           sourceImage = BitmapFactory.decodeResource(getResources(), R.drawable.camera_alarm_region_default);
        }
        // The image is resized to exactly the screen size, so crop-view coordinates are screen
        // pixels, and these two values are the divisors for every coordinate conversion.
        actualWidth = ScreenUtil.screenWidth;
        actualHeight = ScreenUtil.screenHeight;
        Bitmap resizedImage = BitmapUtil.resizeBitmap(sourceImage, actualWidth, actualHeight);

        AntsLog.d(TAG, "actualWidth=" + actualWidth + ",actualHeight=" + actualHeight +
                ",resizedImage.getHeight()=" + resizedImage.getHeight() +
                ",resizedImage.getHeight()=" + resizedImage.getHeight());
        cropImageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        cropImageView.setImageBitmap(resizedImage);
        AntsLog.d("CameraAlarmRegionActivityDebug", "ScreenUtil.screenHeight=" + ScreenUtil.screenWidth + ",ScreenUtil.screenWidth=" + ScreenUtil.screenHeight +
                ",sourceImage.getHeight()=" + sourceImage.getHeight() + ",sourceImage.getWidth()=" + sourceImage.getWidth() +
                ",resizedImage.getHeight()=" + resizedImage.getHeight() +
                ",resizedImage.getWidth()=" + resizedImage.getWidth()
                + ",actualWidth=" + actualWidth + ",actualHeight=" + actualHeight);
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        cropImageView.setGuidelines(DEFAULT_GUIDE_LINES_VALUES);

        // The prompt resource is split at newlines because the crop view takes its prompt as a
        // list of separate lines.
        List<String> textList = new ArrayList<>();
        String promptText = getString(R.string.alarm_region_prompt);
        String[] textArray = promptText.split("\n");
        for (int i = 0; i < textArray.length; i++) {
            textList.add(textArray[i]);
        }
        cropImageView.setPromptText(textList);

        // All four corners being zero means no region has been set yet; the default centered box
        // is shown, the background overlay is hidden and the save button is made visible.
        if (nTopLeftX == 0 && nTopLeftY == 0 && nBottomRightX == 0 && nBottomRightY == 0) {
            rlCameraAlarmRegionBackground.setVisibility(View.GONE);
            ivCameraAlarmRegionSave.setVisibility(View.VISIBLE);
            cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
        } else {
            // Scales from the 1280x720 space to screen pixels; for example, on a 1920x1080 screen
            // both factors are 1.5, so a saved corner (100,50) becomes (150,75).
            float fScaleWidthFactor = (float) actualWidth / (float) BITMAP_WIDTH;
            float fScaleHeightFactor = (float) actualHeight / (float) BITMAP_HEIGHT;
            AntsLog.d(TAG, "actualWidth=" + actualWidth + ",actualHeight=" + actualHeight +
                    ",BITMAP_WIDTH=" + BITMAP_WIDTH + "BITMAP_HEIGHT=" + BITMAP_HEIGHT );

            float left = (float) nTopLeftX * fScaleWidthFactor;
            float top = (float) nTopLeftY * fScaleHeightFactor;
            float right = (float) nBottomRightX * fScaleWidthFactor;
            float bottom = (float) nBottomRightY * fScaleHeightFactor;

            AntsLog.d(TAG, "nTopLeftX=" + nTopLeftX + ",nTopLeftY=" + nTopLeftY + ",nBottomRightX=" + nBottomRightX + ",nBottomRightY=" + nBottomRightY);
            cropImageView.setActualCropRect(left, top, right, bottom);
            AntsLog.d(TAG, "getMotionDetect onResult:fScaleWidthFactor=" + fScaleWidthFactor + ",fScaleHeightFactor=" + fScaleHeightFactor
                    + ",left=" + left + ",right=" + right + ",top=" + top + ",bottom=" + bottom);
        }

        ivCameraAlarmRegionSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlarmRegion();
            }
        });

        ivCameraAlarmRegionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reset only moves the window back to the default box and shows the save button; nothing
        // is sent until save is tapped.
        btnCameraAlarmRegionReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCameraAlarmRegionBackground.setVisibility(View.GONE);
                ivCameraAlarmRegionSave.setVisibility(View.VISIBLE);
                cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
            }
        });

        // Cancel and close finish without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        btnCameraAlarmRegionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    /**
     * Result dialog used when ROI is not supported; only the left button does anything, returning
     * the corners with RESULT_OK on success or RESULT_CANCELED on failure.
     */
    private void popupDialog(final boolean success) {
        int titleId = success ? R.string.alarm_region_set_success : R.string.alarm_region_set_failed;
        getHelper().showMessageDialog(titleId, true, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                isShowDialog = false;
                if (success) {
                    Intent intent = new Intent();
                    // These are the corners just computed by saveAlarmRegion, with Y still
                    // non-negative, under the same extra names onCreate reads.
                    intent.putExtra("alarm_region_crop_top_left_x",nTopLeftX);
                    intent.putExtra("alarm_region_crop_top_left_y",nTopLeftY);
                    intent.putExtra("alarm_region_crop_bottom_right_x",nBottomRightX);
                    intent.putExtra("alarm_region_crop_bottom_right_y",nBottomRightY);
                    setResult(RESULT_OK,intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }

            // Left empty, so the right button leaves the dialog's outcome to the left button
            // alone.
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * Result dialog used when ROI is supported. On failure, the user can only acknowledge it,
     * which cancels. On success, the left button sends OPEN_ROI and the right button sends
     * CLOSE_ROI, and the activity finishes only after that second command replies.
     */
    private void popupDialogRoi(final boolean isSuccess) {
        if (!isSuccess) {
            getHelper().showMessageDialogById(R.string.alarm_region_set_failed, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    isShowDialog = false;
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else {
            getHelper().showTitledDialogById(R.string.alarm_region_set_success, R.string.alarm_region_roi_message,
                    R.string.alarm_region_roi_open, R.string.alarm_region_roi_close, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // The flag is cleared before the command goes out, so the dialog is
                            // not shown again if the activity is recreated while it waits.
                            isShowDialog = false;
                            doSetMotionRectRoi(OPEN_ROI,isSuccess);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            isShowDialog = false;
                            doSetMotionRectRoi(CLOSE_ROI,isSuccess);
                        }
                    });
        }
    }

    /**
     * Converts the user's rectangle into the 1280x720 space, stores it in the corner fields and
     * sends it to the camera; the reply opens the result dialog that matches isRoiSupport.
     */
    private void saveAlarmRegion() {
        // An AlertSpec event is posted on the bus before any conversion or camera command, so it
        // goes out even if the command later fails.
        RxBus.getInstance().post(new AlertSpec());
        Rect screenCropBounds = new Rect();
        // The view's drawing rectangle is only logged; the conversion uses getActualCropRect
        // alone.
        cropImageView.getDrawingRect(screenCropBounds);
        RectF actualCropRect = cropImageView.getActualCropRect();
        AntsLog.d(TAG, "screen:" + screenCropBounds.toString() + ", crop:" + actualCropRect.toString());

        // These are the inverse of initView's factors. On a 1920x1080 screen both are about 0.667,
        // so a crop bottom of 1100 gives 733, which the min clamps to 720, and a negative left
        // clamps to 0.
        float fScaleWidthFactor = (float) BITMAP_WIDTH / (float) actualWidth;
        float fScaleHeightFactor = (float) BITMAP_HEIGHT / (float) actualHeight;
        nTopLeftY = Math.max(0, (int) (actualCropRect.top * fScaleHeightFactor));
        nBottomRightY = Math.min(BITMAP_HEIGHT, (int) (actualCropRect.bottom * fScaleHeightFactor));

        nTopLeftX = Math.max(0, (int) (actualCropRect.left * fScaleWidthFactor));
        nBottomRightX = Math.min(BITMAP_WIDTH, (int) (actualCropRect.right * fScaleWidthFactor));

        AntsLog.d(TAG, "bitmap:" + BITMAP_WIDTH + "," + BITMAP_HEIGHT + ";crop:(" + nTopLeftX + "," + (0 - nTopLeftY) + "," + nBottomRightX + "," + (0 - nBottomRightY) + ")");
        // The loading indicator is shown before connecting, and both callbacks dismiss it before
        // opening a dialog.
        showLoading();
        mAntsCamera.connect();
        // Y corners are sent negated while X corners are sent as they are; the leading 1 and 5 are
        // passed to setMotionDetect unchanged.
        mAntsCamera.getCommandHelper().setMotionDetect(1, 5, nTopLeftX, 0 - nTopLeftY, nBottomRightX, 0 - nBottomRightY, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg result) {
                AntsLog.d(TAG, "setMotionDetect onResult isRoiSupport=" + isRoiSupport);
                dismissLoading();
                // The outcome is recorded before the dialog opens so that onSaveInstanceState can
                // keep it if the activity is recreated while the dialog is up.
                isShowDialog = true;
                setMotionDetectRet = true;
                if (isRoiSupport) {
                    popupDialogRoi(true);
                } else {
                    popupDialog(true);
                }
            }

            @Override
            public void onError(int error) {
                AntsLog.d(TAG, "setMotionDetect onError isRoiSupport=" + isRoiSupport);
                dismissLoading();
                isShowDialog = true;
                setMotionDetectRet = false;
                if (isRoiSupport) {
                    popupDialogRoi(false);
                } else {
                    popupDialog(false);
                }
                // After the failure dialog, a disconnect toast is added only when the camera no
                // longer reports being connected.
                if(!mAntsCamera.isConnected()){
                    getHelper().showToast(R.string.camera_disconnected);
                }
            }
        });
    }

    /**
     * Sends the chosen ROI mode and then finishes with a result; isSuccess is the outcome of the
     * earlier region command and decides between RESULT_OK with corners and RESULT_CANCELED.
     */
    private void doSetMotionRectRoi(final int mode,final boolean isSuccess) {
        AntsLog.d(TAG, "doSetMotionRectRoi");
        showLoading(SET_RECT_ROI);
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().setMotionRectRoiMode(mode,new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {
                AntsLog.d(TAG, "doSetMotionRectRoi onResult isSuccess="+isSuccess+" mode" +mode);
                // Acts only while isForegroundRunning is true; otherwise this callback neither
                // dismisses the loading indicator nor finishes the activity.
                if (isForegroundRunning) {
                    dismissLoading(SET_RECT_ROI);
                    Intent intent = new Intent();
                    if (isSuccess){
                        intent.putExtra("alarm_region_crop_top_left_x",nTopLeftX);
                        intent.putExtra("alarm_region_crop_top_left_y",nTopLeftY);
                        intent.putExtra("alarm_region_crop_bottom_right_x",nBottomRightX);
                        intent.putExtra("alarm_region_crop_bottom_right_y",nBottomRightY);
                        ROI_SUCCESS = "success";
                        intent.putExtra("roi_success", ROI_SUCCESS);
                        // mode is CLOSE_ROI or OPEN_ROI as chosen in popupDialogRoi, and it is
                        // reported back as "close_roi" or "open_roi".
                        if (mode==CLOSE_ROI){
                            ROI_CLOSE = "close_roi";
                        }else {
                            ROI_CLOSE = "open_roi";
                        }
                        intent.putExtra("close_open_roi",ROI_CLOSE);
                        setResult(RESULT_OK,intent);
                    } else {
                        ROI_CLOSE = "close_roi";
                        intent.putExtra("close_open_roi",ROI_CLOSE);
                        ROI_SUCCESS = "fail";
                        intent.putExtra("roi_success", ROI_SUCCESS);
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            }

            // The region itself was saved, so this still returns RESULT_OK with the corners, but
            // roi_success is "fail" and the ROI state is reported as closed whichever mode was
            // requested.
            @Override
            public void onError(int error) {
                AntsLog.d(TAG, "doSetMotionRectRoi onResult isSuccess="+isSuccess+" onError" + error);
                if (isForegroundRunning) {
                    dismissLoading(SET_RECT_ROI);
                    Intent intent = new Intent();
                    if (isSuccess){
                        intent.putExtra("alarm_region_crop_top_left_x",nTopLeftX);
                        intent.putExtra("alarm_region_crop_top_left_y",nTopLeftY);
                        intent.putExtra("alarm_region_crop_bottom_right_x",nBottomRightX);
                        intent.putExtra("alarm_region_crop_bottom_right_y",nBottomRightY);
                        intent.putExtra("roi_success", "fail");
                        ROI_CLOSE = "close_roi";
                        intent.putExtra("close_open_roi",ROI_CLOSE);
                        setResult(RESULT_OK,intent);
                    } else {
                        ROI_CLOSE = "close_roi";
                        intent.putExtra("close_open_roi",ROI_CLOSE);
                        intent.putExtra("roi_success", "fail");
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            }
        });
    }
}
