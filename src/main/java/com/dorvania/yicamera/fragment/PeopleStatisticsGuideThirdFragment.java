/*
 * Shows the last guide page, where the user draws a rectangle on the device's latest snapshot. If
 * that snapshot cannot be loaded, a bundled drawable is shown instead. onCreateView reads the
 * saved corners and the uid from the launching intent and looks up the device, then calls
 * initView, which needs both. initView scales the image and the rectangle into screen pixels. On
 * confirm, saveAlarmRegion maps the rectangle back to a 1280×720 space and returns it as the
 * activity result. Y values travel negated in the intent in both directions.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.edmodo.cropper.CropImageView;
import com.syvolin.callspi.app.BaseFragment;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeopleStatisticsGuideThirdFragment extends BaseFragment {
    private static final String TAG = "peopleStatisticsGuideSecondFragment";
    private CropImageView cropImageView;
    /**
     * Read from the intent and used only to look up the device.
     */
    private String uid;
    private View view;
    private ViewPager mViewPager;
    private DeviceInfo mDevice;

    /**
     * Corners in the 1280×720 space, with Y kept positive here; all four zero means no region was
     * passed in.
     */
    private int nTopLeftX = 0;
    private int nTopLeftY = 0;
    private int nBottomRightX = 0;
    private int nBottomRightY = 0;
    /**
     * Size of the crop view's coordinate space, set to the screen's long and short sides.
     */
    private int actualWidth;
    private int actualHeight;

    private static final int BITMAP_WIDTH = 1280;
    private static final int BITMAP_HEIGHT = 720;
    private static final int DEFAULT_GUIDE_LINES_VALUES = 0;
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

    /**
     * Default crop window in screen pixels, used when no saved region exists.
     */
    private float fResetCropWindowTopX;
    private float fResetCropWindowTopY;
    private float fResetCropWindowBottomX;
    private float fResetCropWindowBottomY;



    /**
     * Must run after mDevice and the corner fields are set, which onCreateView does first.
     */
    private void initView() {
        cropImageView = view.findViewById(R.id.g);
        cropImageView.setScreenDensity(ScreenUtil.density);

        ImageView nextBtn = (ImageView) view.findViewById(R.id.A8);
        ImageView backBtn = (ImageView) view.findViewById(R.id.o8);

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            // 解析文件
            fis = new FileInputStream(mDevice.getLastDeviceSnapPath());
            bitmap = BitmapFactory.decodeStream(fis);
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
        // decodeStream returns null for undecodable data without throwing, so this also covers a
        // corrupt file.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.Cc);
        }

        // The image is stretched to exactly screen long side by short side, so crop coordinates
        // are screen pixels.
        Bitmap resetBitmap = BitmapUtil.resizeBitmap(bitmap, ScreenUtil.screenLongSide, ScreenUtil.screenShortSide);
        actualWidth = ScreenUtil.screenLongSide;
        actualHeight = ScreenUtil.screenShortSide;

        //设置裁剪图片
        cropImageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        cropImageView.setImageBitmap(resetBitmap);
        //是否可设置拉伸
        cropImageView.setFixedAspectRatio(false);
        //设置高宽比例
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        cropImageView.setGuidelines(DEFAULT_GUIDE_LINES_VALUES);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.U61));
        list.add(getString(R.string.T61));
        list.add(getString(R.string.S61));
        cropImageView.setPromptText(list);

        //设置截图区域的位置
        if (0 == nTopLeftX && 0 == nTopLeftY && 0 == nBottomRightX && 0 == nBottomRightY) {
            cropImageView.setActualCropRect(fResetCropWindowTopX, fResetCropWindowTopY, fResetCropWindowBottomX, fResetCropWindowBottomY);
        } else {
            // Scales from 1280×720 to the screen; the incoming Y is negative, so 0 - n makes it
            // positive. E.g. on 1920×1080 with x=320 and y=-180, the corner becomes (480, 270).
            float fResetRateX = ((float) actualWidth) / ((float) BITMAP_WIDTH);
            float fResetRateY = ((float) actualHeight) / ((float) BITMAP_HEIGHT);

            cropImageView.setActualCropRect(nTopLeftX * fResetRateX, (0 - nTopLeftY) * fResetRateY,
                    nBottomRightX * fResetRateX, (0 - nBottomRightY) * fResetRateY);
        }

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm stores the region and ends the activity.
                saveAlarmRegion();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewPager != null) {
                    // Back returns to the second guide page.
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });

    }

    private void saveAlarmRegion() {
        Rect drawingRect = new Rect();
        cropImageView.getDrawingRect(drawingRect);
        RectF rectF = cropImageView.getActualCropRect();

        // Inverse of the scaling in initView; e.g. on a 1920-wide screen the rate is 2/3, so a
        // right edge at 1152 becomes 768.
        float fRateX = ((float) BITMAP_WIDTH) / ((float) actualWidth);
        float fRateY = ((float) BITMAP_HEIGHT) / ((float) actualHeight);

        // The int cast truncates toward zero; top and left are clamped to at least 0, bottom and
        // right to at most 720 and 1280.
        nTopLeftY = Math.max(0, (int) (rectF.top * fRateY));
        nBottomRightY = Math.min(BITMAP_HEIGHT, (int) (rectF.bottom * fRateY));
        nTopLeftX = Math.max(0, (int) (rectF.left * fRateX));
        nBottomRightX = Math.min(BITMAP_WIDTH, (int) (rectF.right * fRateX));

        Intent data = new Intent();
        data.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
        //Y方向用负数，但界面上看是正数
        data.putExtra("alarm_region_crop_top_left_y", 0 - nTopLeftY);
        data.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
        data.putExtra("alarm_region_crop_bottom_right_y", 0 - nBottomRightY);
        // When detached, no result is set, though the fields have already been updated.
        if (getActivity() != null) {
            getActivity().setResult(getActivity().RESULT_OK, data);
            getActivity().finish();
        }
    }

    public PeopleStatisticsGuideThirdFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView finds its views through it.
        view = inflater.inflate(R.layout.D2, null);
        if (getActivity() != null) {
            uid = getActivity().getIntent().getStringExtra("uid");// 传递的参数
            // Missing extras default to 0, so a launch without a saved region uses the default
            // strip.
            nTopLeftX = getActivity().getIntent().getIntExtra("alarm_region_crop_top_left_x", 0);
            nTopLeftY = getActivity().getIntent().getIntExtra("alarm_region_crop_top_left_y", 0);
            nBottomRightX = getActivity().getIntent().getIntExtra("alarm_region_crop_bottom_right_x", 0);
            nBottomRightY = getActivity().getIntent().getIntExtra("alarm_region_crop_bottom_right_y", 0);
        }
        // Default strip spans the middle fifth of the long side and the full short side.
        fResetCropWindowTopX = 2.0f * ScreenUtil.screenLongSide / 5;
        fResetCropWindowTopY = 0;
        fResetCropWindowBottomX = 3.0f * ScreenUtil.screenLongSide / 5;
        fResetCropWindowBottomY = ScreenUtil.screenShortSide;

        // uid stays null if the fragment is detached or the extra is absent; the result supplies
        // the snapshot path.
        mDevice = DevicesManager.getInstance().findByUid(uid);
        // Runs inside onCreateView, before onViewCreated, so the views are wired before the view
        // is returned.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Used only by the back button.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }
}
