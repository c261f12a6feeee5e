/*
 * Lets the user draw a rectangular rail-detection region over the camera's last snapshot and sends
 * that region to the device. Coordinates arrive in the launching intent in a 1280x720 space. They
 * are scaled to screen pixels for the crop window and scaled back when the user confirms.
 * saveAlarmRegion sends the region through the camera's command helper, and its callback opens one
 * of two result dialogs depending on isRoiSupport. The ROI dialog then sends a second command that
 * picks open or close mode before the activity finishes with a result. Coordinates, the dialog
 * flag and the last command outcome go into instance state, so a recreated activity rebuilds the
 * view and reopens any pending dialog.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.dialog.BabyRailDetectionDialog;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.edmodo.cropper.CropImageView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraAlarmRailRegionActivity extends BaseActivity {
    private static final String TAG = "CameraAlarmRailRegionActivity";
    /**
     * Passed to the crop view as both sides of the aspect ratio, but setFixedAspectRatio(false)
     * means the ratio is not enforced while dragging.
     */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
    private static final int DEFAULT_GUIDE_LINES_VALUES = 0;

    private String uid;

    private AntsCamera mAntsCamera;
    private DeviceInfo mDevice;
    private CropImageView cropImageView;
    private RelativeLayout relativeLayout;
    private RelativeLayout rlCameraAlarmRegionBackground;

    private static final String ALARM_REGION_CROP_TOP_LEFT_X = "region_crop_top_left_x";
    private static final String ALARM_REGION_CROP_TOP_LEFT_Y = "region_crop_top_left_y";
    private static final String ALARM_REGION_CROP_BOTTOM_RIGHT_X = "region_crop_bottom_right_x";
    private static final String ALARM_REGION_CROP_BOTTOM_RIGHT_Y = "region_crop_bottom_right_y";

    /**
     * Default crop window in screen pixels, computed in onCreate and applied when no region is
     * stored and whenever reset is tapped.
     */
    private float fResetCropWindowTopX;
    private float fResetCropWindowTopY;
    private float fResetCropWindowBottomX;
    private float fResetCropWindowBottomY;

    /**
     * Screen size the preview bitmap is scaled to; this is the screen-side unit used to convert to
     * and from the 1280x720 device space.
     */
    private int actualWidth;
    private int actualHeight;
    /**
     * Coordinate space the device uses for the region; saved coordinates are clamped to 0..1280
     * and 0..720.
     */
    private static final int BITMAP_WIDTH = 1280;
    private static final int BITMAP_HEIGHT = 720;
    /**
     * Mutable and reported to the caller as "close_open_roi"; it is also saved in instance state.
     */
    private String ROI_CLOSE = "close_roi";
    private static final int CLOSE_ROI = 1;
    private static final int OPEN_ROI = 2;
    private String ROI_SUCCESS = "success";
    private String REGION_ROI_SUCCESS = "region_roi_success";
    /**
     * True from the moment a result dialog is opened until one of its buttons is tapped, so
     * onRestoreInstanceState knows whether to show the dialog again.
     */
    private boolean isShowDialog = false;
    /**
     * Outcome of the last setBabyRailDetect call, replayed into the reopened dialog after
     * recreation.
     */
    private boolean setMotionDetectRet = false;
    /**
     * Loading id passed to showLoading and dismissLoading for the ROI mode command.
     */
    private static final int SET_RECT_ROI = 0x00000003;
    /**
     * Region in the 1280x720 device space with Y kept positive; the sign is flipped only when
     * sending to the device.
     */
    private int nTopLeftX = 0;
    private int nTopLeftY = 0;
    private int nBottomRightX = 0;
    private int nBottomRightY = 0;
    /**
     * Passed through unchanged as the first argument of setBabyRailDetect.
     */
    private int isOpen = 0;
    private boolean isRoiSupport = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.Q0);
        uid = getIntent().getStringExtra("uid");
        nTopLeftX = getIntent().getIntExtra("alarm_region_crop_top_left_x", 0);
        nTopLeftY = getIntent().getIntExtra("alarm_region_crop_top_left_y", 0);
        nBottomRightX = getIntent().getIntExtra("alarm_region_crop_bottom_right_x", 0);
        nBottomRightY = getIntent().getIntExtra("alarm_region_crop_bottom_right_y", 0);
        isOpen = getIntent().getIntExtra("APP_BABY_RAIL_ISOPEN", 0);
        // Any negative incoming Y values are made positive here, so the scaling in initView always
        // works with positive Y.
        nBottomRightY = Math.abs(nBottomRightY);
        nTopLeftY = Math.abs(nTopLeftY);
        isRoiSupport = getIntent().getBooleanExtra("isRoiSupport", false);
        // Without a uid there is no device or camera, so the view is never built.
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DeviceManager.getInstance().findByUid(uid);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            // Centres the default window on the screen: 95dp either side horizontally and 80dp
            // either side vertically, which is a 190dp by 160dp box.
            fResetCropWindowTopX = DisplayUtil.screenLongSide / 2 - DisplayUtil.dpToPx(95.0F);
            fResetCropWindowTopY = DisplayUtil.screenShortSide / 2 - DisplayUtil.dpToPx(80.0F);
            fResetCropWindowBottomX = DisplayUtil.screenLongSide / 2 + DisplayUtil.dpToPx(95.0F);
            fResetCropWindowBottomY = DisplayUtil.screenShortSide / 2 + DisplayUtil.dpToPx(80.0F);
            initView();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overrides the intent values read in onCreate with the coordinates that were current when
        // state was saved.
        nTopLeftX = savedInstanceState.getInt(ALARM_REGION_CROP_TOP_LEFT_X, 0);
        nTopLeftY = savedInstanceState.getInt(ALARM_REGION_CROP_TOP_LEFT_Y, 0);
        nBottomRightX = savedInstanceState.getInt(ALARM_REGION_CROP_BOTTOM_RIGHT_X, 0);
        nBottomRightY = savedInstanceState.getInt(ALARM_REGION_CROP_BOTTOM_RIGHT_Y, 0);
        isShowDialog = savedInstanceState.getBoolean("isShowDialog",false);
        isRoiSupport = savedInstanceState.getBoolean("isRoiSupport", false);
        setMotionDetectRet = savedInstanceState.getBoolean("setMotionDetectRet", false);
        // Runs after the coordinates are restored, so the crop window shows the saved region
        // rather than the one from the intent.
        initView();
        ROI_CLOSE = savedInstanceState.getString("close_open_roi");
        ROI_SUCCESS = savedInstanceState.getString(REGION_ROI_SUCCESS);
        // Reopens whichever dialog variant was showing, using the outcome saved from the last
        // command.
        if (isShowDialog) {
            if (isRoiSupport) {
                popupDialogRoi(setMotionDetectRet);
            } else {
                popupDialog(setMotionDetectRet);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRoiSupport", isRoiSupport);
        outState.putBoolean("isShowDialog",isShowDialog);
        outState.putInt(ALARM_REGION_CROP_TOP_LEFT_X, nTopLeftX);
        // Y is stored as an absolute value, matching the positive-Y rule that onCreate applies to
        // intent values.
        outState.putInt(ALARM_REGION_CROP_TOP_LEFT_Y, Math.abs(nTopLeftY));
        outState.putInt(ALARM_REGION_CROP_BOTTOM_RIGHT_X, nBottomRightX);
        outState.putInt(ALARM_REGION_CROP_BOTTOM_RIGHT_Y, Math.abs(nBottomRightY));
        outState.putString("close_open_roi", ROI_CLOSE);
        outState.putString(REGION_ROI_SUCCESS, ROI_SUCCESS);
        outState.putBoolean("setMotionDetectRet", setMotionDetectRet);
    }

    /**
     * Builds the preview, places the crop window and wires the buttons. It reads mDevice, so it
     * only works after onCreate has resolved the device from uid.
     */
    private void initView() {
        cropImageView = (CropImageView) findViewById(R.id.g);
        cropImageView.setScreenDensity(DisplayUtil.density);
        rlCameraAlarmRegionBackground = (RelativeLayout) findViewById(R.id.e);

        final ImageView complete = (ImageView) findViewById(R.id.A8);
        ImageView cancel = (ImageView) findViewById(R.id.o8);
        Button reset = (Button) findViewById(R.id.Sb);
        Button close = (Button) findViewById(R.id.Rb);


        FileInputStream fis = null;
        Bitmap sourceImage = null;
        // Any failure while opening or decoding the last snapshot leaves sourceImage null. The
        // stream is closed in finally whether or not decoding succeeds.
        try {
            String deviceSnapPath = mDevice.showLastDeviceSnapPath();
            fis = new FileInputStream(deviceSnapPath);
            sourceImage = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Falls back to a bundled drawable, so the crop view always has an image.
        if (sourceImage == null) {
            sourceImage = BitmapFactory.decodeResource(getResources(), R.drawable.Cc);
        }
        // The preview is sized to the screen's long and short sides, which is why actualWidth and
        // actualHeight use the same values.
        Bitmap resizedImage = BitmapUtil.resizeBitmap(sourceImage, DisplayUtil.screenLongSide, DisplayUtil.screenShortSide);
        actualWidth = DisplayUtil.screenLongSide;
        actualHeight = DisplayUtil.screenShortSide;
        cropImageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        cropImageView.setImageBitmap(resizedImage);
        AntsLog.d("CameraAlarmRegionActivityDebug", "ScreenUtil.screenHeight=" + DisplayUtil.screenLongSide + ",ScreenUtil.screenWidth=" + DisplayUtil.screenShortSide +
                ",sourceImage.getHeight()=" + sourceImage.getHeight() + ",sourceImage.getWidth()=" + sourceImage.getWidth() + ",resizedImage.getHeight()=" + resizedImage.getHeight() + ",resizedImage.getWidth()=" + resizedImage.getWidth() + ",actualWidth=" + actualWidth + ",actualHeight=" + actualHeight);
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        cropImageView.setGuidelines(DEFAULT_GUIDE_LINES_VALUES);
        List<String> labelList = new ArrayList<>();
        // Each line of the string resource becomes a separate prompt line in the crop view.
        String[] labels = getString(R.string.wO0).split("\n");
        for (int i = 0; i < labels.length; i++) {
            labelList.add(labels[i]);
        }
        cropImageView.setPromptText(labelList);
        // All four coordinates at zero means no stored region, so the default centred window is
        // shown instead.
        if (nTopLeftX == 0 && nTopLeftY == 0 && nBottomRightX == 0 && nBottomRightY == 0) {
            rlCameraAlarmRegionBackground.setVisibility(View.GONE);
            complete.setVisibility(View.VISIBLE);
            cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
        } else {

            // Scales the device region to screen pixels. Example: on a 1920x1080 screen both
            // factors are 1.5, so nTopLeftX 100 and nBottomRightY 400 become left 150 and bottom
            // 600.
            float fScaleWidthFactor = (float) actualWidth / (float) BITMAP_WIDTH;
            float fScaleHeightFactor = (float) actualHeight / (float) BITMAP_HEIGHT;
            float left = (float) nTopLeftX * fScaleWidthFactor;
            float top = (float) nTopLeftY * fScaleHeightFactor;
            float right = (float) nBottomRightX * fScaleWidthFactor;
            float bottom = (float) nBottomRightY * fScaleHeightFactor;
            cropImageView.setActualCropRect(left, top, right, bottom);
            AntsLog.d(TAG, "getMotionDetect onResult:fScaleWidthFactor=" + fScaleWidthFactor + ",fScaleHeightFactor=" + fScaleHeightFactor + ",left=" + left + ",right=" + right + ",top=" + top + ",bottom=" + bottom);
        }

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlarmRegion();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Restores the default centred window and the same visibility state used when no region is
        // stored.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCameraAlarmRegionBackground.setVisibility(View.GONE);
                complete.setVisibility(View.VISIBLE);
                cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The rail-detection hint is shown when this view is built, as long as the
        // preference is false and the hint is not already showing.
        boolean showRailHint = SecurePreferences.getDefault().getBooleanWithDefault("APP_BABY_RAIL_HINT", false);
        Log.i("TAG", "showRailHint：" + showRailHint);
        // The fragment-tag check keeps a second hint dialog from stacking when initView runs again
        // after recreation.
        if (!showRailHint && getSupportFragmentManager().findFragmentByTag("TAG") == null) {
            BabyRailDetectionDialog babyRailDetectionDialog = new BabyRailDetectionDialog();
            babyRailDetectionDialog.show(getSupportFragmentManager(), "TAG");
        }

    }

    /**
     * Converts the crop window to device coordinates, stores them in the fields that the result
     * dialogs later return, and sends them to the camera.
     */
    private void saveAlarmRegion() {
        Rect screen = new Rect();
        cropImageView.getDrawingRect(screen);
        RectF crop = cropImageView.getActualCropRect();
        AntsLog.d(TAG, "screen:" + screen.toString() + ", crop:" + crop.toString());
        // Map the crop rectangle from screen space to the 1280x720 bitmap space
        float fScaleWidthFactor = (float) BITMAP_WIDTH / (float) actualWidth;
        float fScaleHeightFactor = (float) BITMAP_HEIGHT / (float) actualHeight;
        // Only the lower bound is clamped for the top and left edges and only the upper bound for
        // the bottom and right edges, so the region cannot extend past the 1280x720 frame.
        nTopLeftY = Math.max(0, (int) (crop.top * fScaleHeightFactor));
        nBottomRightY = Math.min(BITMAP_HEIGHT, (int) (crop.bottom * fScaleHeightFactor));
        nTopLeftX = Math.max(0, (int) (crop.left * fScaleWidthFactor));
        nBottomRightX = Math.min(BITMAP_WIDTH, (int) (crop.right * fScaleWidthFactor));

        AntsLog.d(TAG, "bitmap:" + BITMAP_WIDTH + "," + BITMAP_HEIGHT + ";crop:(" + nTopLeftX + "," + (0 - nTopLeftY) + "," + nBottomRightX + "," + (0 - nBottomRightY) + ")");
        showLoading();
        // Connects before the command is issued; the reply arrives through the callback, where the
        // loading indicator is dismissed.
        mAntsCamera.connect();
        // The device expects the Y coordinates as negative values
        mAntsCamera.getCommandHelper().setBabyRailDetect(isOpen, 5, nTopLeftX, (0 - nTopLeftY), nBottomRightX, (0 - nBottomRightY), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg motionDetect) {
                AntsLog.i("TAG", "motionDetect=" + motionDetect.bottom_right_x);
                dismissLoading();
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
            }
        });
    }

    /**
     * Non-ROI result dialog. Only the left button acts: on success it returns the saved
     * coordinates with RESULT_OK, otherwise it returns RESULT_CANCELED, and it finishes the
     * activity in both cases.
     */
    private void popupDialog(final boolean success) {
        int messageResId = success ? R.string.qW : R.string.pW;

        getHelper().showMessageDialog(messageResId, true, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                isShowDialog = false;
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
                    intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
                    intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
                    intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment fragment) {
            }
        });
    }

    /**
     * ROI result dialog. A failure shows a message that cancels and finishes. A success asks the
     * user to choose between open and close ROI mode, and that choice is sent to the device before
     * the activity finishes.
     */
    private void popupDialogRoi(final boolean success) {
        if (!success) {
            getHelper().showMessageDialogById(R.string.pW, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment fragment) {
                    isShowDialog = false;
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment fragment) {
                }
            });
        } else {

            getHelper().showTitledDialogById(R.string.qW, R.string.Mx2, R.string.uy2, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment fragment) {
                    isShowDialog = false;
                    // This branch runs only on success, so isSuccess reaches doSetMotionRectRoi as
                    // true here and on the right button below.
                    doSetMotionRectRoi(OPEN_ROI, success);
                }

                @Override
                public void onRightClick(SimpleDialogFragment fragment) {
                    isShowDialog = false;
                    doSetMotionRectRoi(CLOSE_ROI, success);
                }
            });

        }
    }

    /**
     * Sends the ROI mode to the camera and finishes with a result. Both callbacks act only while
     * isForegroundRunning; otherwise the loading indicator is left and the activity stays open.
     */
    private void doSetMotionRectRoi(final int mode, final boolean isSuccess) {

        AntsLog.d(TAG, "doSetMotionRectRoi");
        showLoading(SET_RECT_ROI);
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().setMotionRectRoiMode(mode, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                AntsLog.d(TAG, "doSetMotionRectRoi onResult isSuccess=" + isSuccess + " mode" + mode);
                if (isForegroundRunning) {
                    dismissLoading(SET_RECT_ROI);
                    Intent intent = new Intent();
                    // On success the caller gets the coordinates, "success", and "open_roi" or
                    // "close_roi" matching the mode the user picked.
                    if (isSuccess) {

                        intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
                        intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
                        intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
                        intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
                        ROI_SUCCESS = "success";
                        intent.putExtra("roi_success", ROI_SUCCESS);
                        if (mode == CLOSE_ROI) {
                            ROI_CLOSE = "close_roi";

                        } else {
                            ROI_CLOSE = "open_roi";
                        }
                        intent.putExtra("close_open_roi", ROI_CLOSE);

                        setResult(RESULT_OK, intent);
                    } else {
                        ROI_CLOSE = "close_roi";
                        intent.putExtra("close_open_roi", ROI_CLOSE);
                        ROI_SUCCESS = "fail";
                        intent.putExtra("roi_success", ROI_SUCCESS);
                        setResult(RESULT_CANCELED);
                    }

                    finish();

                }
            }

            @Override
            public void onError(int error) {
                AntsLog.d(TAG, "doSetMotionRectRoi onResult isSuccess=" + isSuccess + " onError" + error);

                if (isForegroundRunning) {
                    dismissLoading(SET_RECT_ROI);

                    Intent intent = new Intent();
                    // The rail region had already been set, so the caller still gets RESULT_OK
                    // with the coordinates. roi_success is reported as "fail" and the mode as
                    // "close_roi" because the mode change did not go through.
                    if (isSuccess) {
                        intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
                        intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
                        intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
                        intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
                        intent.putExtra("roi_success", "fail");
                        ROI_CLOSE = "close_roi";
                        intent.putExtra("close_open_roi", ROI_CLOSE);

                        setResult(RESULT_OK, intent);

                    } else {
                        ROI_CLOSE = "close_roi";

                        intent.putExtra("close_open_roi", ROI_CLOSE);
                        intent.putExtra("roi_success", "fail");
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            }
        });
    }
}
