/*
 * Lets the user drag a crop window over the device's last snapshot and returns the chosen region
 * as coordinates in a fixed 1280x720 space. onCreate reads any earlier region from the intent
 * extras and works out a default window, and then initView builds the screen. initView loads the
 * snapshot, scales it to the screen's long and short sides, and places the crop window. It uses
 * the default window when no region was passed in, and otherwise the passed region scaled to
 * screen pixels. On confirm, saveAlarmRegion converts the window back to 1280x720, clamps it, and
 * returns it with RESULT_OK under the same extra keys.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.edmodo.cropper.CropImageView;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudPeopleStatisticsMonitorAreaActivity extends BaseActivity {
    private final static String TAG = "CloudPeopleStatisticsMonitorAreaActivity";
    private final static int DEFAULT_ASPECT_RATIO_VALUES = 10;
    private final static int DEFAULT_GUIDE_LINES_VALUES = 0;
    /**
     * Width and height of the coordinate space in which regions are exchanged with the caller,
     * independent of the screen size.
     */
    private final static int BITMAP_WIDTH = 1280;
    private final static int BITMAP_HEIGHT = 720;
    private CropImageView cropImageView;
    /**
     * Region corners in the 1280x720 space. The Y values arrive from the intent negated, and all
     * four being zero means no region was stored.
     */
    private int nTopLeftX = 0;
    private int nTopLeftY = 0;
    private int nBottomRightX = 0;
    private int nBottomRightY = 0;
    /**
     * Screen long and short sides, which is the size the snapshot is scaled to, so crop-window
     * coordinates are screen pixels.
     */
    private int actualWidth, actualHeight;

    private String uid;
    private DeviceInfo mDevice;

    /**
     * Default crop window in screen pixels, computed in onCreate and used when no region was
     * passed in.
     */
    private float fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY;

    private void initView() {
        cropImageView = (CropImageView) findViewById(R.id.g);
        cropImageView.setScreenDensity(DisplayUtil.density);
        ImageView targetConfirmView = (ImageView) findViewById(R.id.A8);
        ImageView backView = (ImageView) findViewById(R.id.o8);

        // 加载截图
        FileInputStream fis = null;
        Bitmap bitmap = null;
        // Any failure is caught and printed, including a missing file or a missing device record
        // that makes the path lookup throw, and the bitmap is then left null.
        try {
            fis = new FileInputStream(mDevice.getLastDeviceSnapPath());
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // decodeStream returns null for undecodable data, so both that case and a failed read fall
        // back to the bundled drawable.
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.Cc);
        }
        actualWidth = DisplayUtil.screenLongSide;
        actualHeight = DisplayUtil.screenShortSide;
        // Scaling to exactly actualWidth x actualHeight keeps the screen-to-1280x720 ratios used
        // here and in saveAlarmRegion consistent.
        Bitmap finalBitmap = BitmapUtil.resizeBitmap(bitmap, actualWidth, actualHeight);

        cropImageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        cropImageView.setImageBitmap(finalBitmap);

        cropImageView.setFixedAspectRatio(false);
        cropImageView.setAspectRatio(10, 10);
        cropImageView.setGuidelines(0);

        List<String> listPromptText = new ArrayList<String>();
        listPromptText.add(getString(R.string.U61));
        listPromptText.add(getString(R.string.T61));
        listPromptText.add(getString(R.string.S61));
        cropImageView.setPromptText(listPromptText);

        AntsLog.d(TAG, "nTopLeftX=" + nTopLeftX + " nTopLeftY=" + nTopLeftY + " nBottomRightX=" + nBottomRightX + " nBottomRightY=" + nBottomRightY);
        AntsLog.d(TAG, "fResetCropWindowTopX=" + fResetCropWindowTopX + " fResetCropWindowTopY=" + fResetCropWindowTopY + " fResetCropWindowBottomX=" + fResetCropWindowBottomX + " fResetCropWindowBottomY=" + fResetCropWindowBottomY);
        // All-zero corners mean no stored region, so the centred default window is shown instead.
        if (0 == nTopLeftX && 0 == nTopLeftY && 0 == nBottomRightX && 0 == nBottomRightY) {
            cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
        } else {
            // Scales from the 1280x720 space up to the screen. For example, on a 1920x1080 screen
            // both ratios are 1.5.
            float fZoomInWidthRatio = (float) actualWidth / (float) BITMAP_WIDTH;
            float fZoomInHeightRatio = (float) actualHeight / (float) BITMAP_HEIGHT;

            // Stored Y values are negative, so negating them gives positive screen offsets. For
            // example, a stored top Y of -180 on a 1920x1080 screen becomes 180 * 1.5 = 270.
            float top = (0 - nTopLeftY) * fZoomInHeightRatio;
            float bottom = (0 - nBottomRightY) * fZoomInHeightRatio;
            float left = (nTopLeftX) * fZoomInWidthRatio;
            float right = (nBottomRightX) * fZoomInWidthRatio;

            cropImageView.setActualCropRect(left, top, right, bottom);
        }

        targetConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlarmRegion();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void popupDialog(final boolean bSetting) {
        int messageId = bSetting ? R.string.W61 : R.string.V61;
        getHelper().showConfirmDialog(messageId, R.string.JT1, false, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (bSetting) {
                    Intent intent = new Intent();
                    intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
                    intent.putExtra("alarm_region_crop_top_left_y", 0 - nTopLeftY);
                    intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
                    intent.putExtra("alarm_region_crop_bottom_right_y", 0 - nBottomRightY);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }

                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                // do nothing
            }
        });
    }

    private void saveAlarmRegion() {
        Rect rectCompare = new Rect();
        cropImageView.getDrawingRect(rectCompare);

        RectF rectF = cropImageView.getActualCropRect();

        // Inverse of the ratios in initView, mapping screen pixels back to the 1280x720 space. On
        // a 1920x1080 screen each ratio is 1280/1920 = 720/1080 ≈ 0.667.
        float fZoomInWidthRatio = (float) BITMAP_WIDTH / (float) actualWidth;
        float fZoomInHeightRatio = (float) BITMAP_HEIGHT / (float) actualHeight;

        // Truncates and then clamps the corners into 0..1280 and 0..720. For example, a window
        // left of 480 and top of 270 on 1920x1080 gives 320 and 180. From here on the Y fields
        // hold positive values.
        nTopLeftY = Math.max(0, (int) (rectF.top * fZoomInHeightRatio));
        nBottomRightY = Math.min(BITMAP_HEIGHT, (int) (rectF.bottom * fZoomInHeightRatio));
        nTopLeftX = Math.max(0, (int) (rectF.left * fZoomInWidthRatio));
        nBottomRightX = Math.min(BITMAP_WIDTH, (int) (rectF.right * fZoomInWidthRatio));

        Intent intent = new Intent();
        intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
        // Y values are written negated, which matches how initView reads them back. A top of 180
        // is sent as -180.
        intent.putExtra("alarm_region_crop_top_left_y", 0 - nTopLeftY);
        intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
        intent.putExtra("alarm_region_crop_bottom_right_y", 0 - nBottomRightY);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the activity started with request code 4004 is cancelled, this screen also reports
        // cancellation to its own caller and closes.
        if (requestCode == 4004) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.D2);
        uid = getIntent().getStringExtra("uid");
        // Missing extras default to zero, so a caller that sends no region gets the default
        // window.
        nTopLeftX = getIntent().getIntExtra("alarm_region_crop_top_left_x", 0);
        nTopLeftY = getIntent().getIntExtra("alarm_region_crop_top_left_y", 0);
        nBottomRightX = getIntent().getIntExtra("alarm_region_crop_bottom_right_x", 0);
        nBottomRightY = getIntent().getIntExtra("alarm_region_crop_bottom_right_y", 0);

        mDevice = DeviceManager.getInstance().findByUid(uid);

        // The default window is a vertical band over the middle fifth of the long side at full
        // height. On a 1920x1080 screen it runs from x 768 to 1152 and from y 0 to 1080.
        fResetCropWindowTopX = 1.0f * DisplayUtil.screenLongSide * 2.0f / 5.0f;
        fResetCropWindowTopY = 0.0f;
        fResetCropWindowBottomX = 1.0f * DisplayUtil.screenLongSide * 3.0f / 5.0f;
        fResetCropWindowBottomY = 1.0f * DisplayUtil.screenShortSide;

        // initView must run after the corner fields, mDevice and the default window are set,
        // because it reads all of them.
        initView();
    }
}
