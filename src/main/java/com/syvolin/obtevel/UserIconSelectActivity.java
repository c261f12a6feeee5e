/*
 * Lets the user crop the image file named by the "UserIconFullPath" extra into a fixed-ratio icon
 * and returns the saved file's path. onCreate reads the source path, output size and optional file
 * name from the intent and computes where the output goes under external storage. initView then
 * decodes the image downsampled and turned upright per EXIF, scales it to the screen's shorter
 * side, and shows it in a CropImageView. Complete crops the image, scales it to the requested
 * size, writes a JPEG, and sets RESULT_OK with "CroppedUserIconPath", or RESULT_CANCELED if the
 * save fails. Paths and sizes sit in static fields shared by all instances.
 */
package com.syvolin.obtevel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.obtevel.util.BitmapUtil;

import com.edmodo.cropper.CropImageView;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserIconSelectActivity extends BaseActivity {
    private static final String TAG = "UserIconSelectActivity";
    /**
     * Static, and onCreate replaces it only when the name extra is non-empty, so a name from an
     * earlier launch stays in effect for a later launch that omits it.
     */
    private static String strCroppedUserIconName = "cropped_user_icon.jpg";
    /**
     * Output size in pixels; onCreate sets it again from the intent extras each time, with 120 as
     * the default.
     */
    private static int mOutputX = 120;
    private static int mOutputY = 120;
    private static String strUserIconPath;
    private static String strCroppedUserIconPath = null;
    private static String strCroppedUserIconFullPath = null;

    private Bitmap bmResizedImage;
    // 缩放后的宽高
    private int actualWidth;
    private int actualHeight;

    public static final String USER_ICON_CAMERA_PATH = "/.ants/home/user_icon_camera/";

    private static final int IMAGE_MAX_WIDTH = 720;
    private static final int IMAGE_MAX_HEIGHT = 1280;
    private CropImageView cropImageView;

    private static final int DEFAULT_ASPECT_RATIO_VALUES = 1; //宽高比
    private static final int DEFAULT_GUIDE_LINES_VALUES = 0; //是否显示辅助线

    /**
     * Reads only the image bounds, then doubles the scale until both dimensions divided by it fall
     * below the limits. Example: a 4000x3000 image gives 4000, then 2000, then 1000, then 500
     * across, so scale 8, with 3000/8 = 375 below 1280. A file that cannot be decoded leaves the
     * bounds at -1, so the result is 1.
     */
    private static int getImageScale(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int scale = 1;
        // The test uses >=, so an image exactly 720 wide still gets a scale of 2.
        while (options.outWidth / scale >= IMAGE_MAX_WIDTH
                || options.outHeight / scale >= IMAGE_MAX_HEIGHT) {
            scale *= 2;
        }
        return scale;
    }

    private void initView() {
        cropImageView = (CropImageView) findViewById(R.id.o);
        cropImageView.setBackgroundColor(getResources().getColor(R.color.V));

        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            try {
                // If the file cannot be opened, the activity cancels and finishes; the return
                // still runs the finally block, where fis is null.
                fis = new FileInputStream(strUserIconPath);
            } catch (Exception e1) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The power-of-two factor from getImageScale divides both decoded dimensions by
            // roughly that amount.
            options.inSampleSize = getImageScale(strUserIconPath);
            bitmap = BitmapFactory.decodeStream(fis, null, options);

            int exifRotation = FileUtils.getExifRotation(strUserIconPath);

            // A nonzero EXIF rotation rebuilds the bitmap through a rotation matrix so the crop
            // shows the image upright. A 90 or 270 degree turn swaps width and height, and the
            // scaling below reads them from the rotated bitmap.
            if (exifRotation != 0) {
                Matrix m = new Matrix();
                m.setRotate(exifRotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                        true);
            }

        } catch (Exception e) {
            // Any exception while decoding or rotating cancels the activity, including a null
            // bitmap reaching getWidth when the rotation is nonzero.
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (null == bitmap) {
            // A decode that returns null without throwing falls back to a bundled drawable, so the
            // screen still shows an image.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.Xd);
        }

        actualWidth = DisplayUtils.getShorterSide(this);
        // The height keeps the aspect ratio at the shorter-side width. Example: a shorter side of
        // 1080 and a 500x375 bitmap give 1080 / 500 * 375 = 810.
        actualHeight = (int) (actualWidth * 1.0f / bitmap.getWidth() * bitmap.getHeight());
        bmResizedImage = BitmapUtil.scaleBitmap(bitmap, actualWidth, actualHeight);

        cropImageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cropImageView.setImageBitmap(bmResizedImage);

        cropImageView.setScreenDensity(getResources().getDisplayMetrics().density);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        // This second call, using the requested output size, comes after the 1:1 call, so the crop
        // frame follows the output's shape.
        cropImageView.setAspectRatio(mOutputX, mOutputY);
        cropImageView.setGuidelines(DEFAULT_GUIDE_LINES_VALUES);
        cropImageView.resetActualCropRect();

        Button cancelBtn = (Button) findViewById(R.id.Z2);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                UserIconSelectActivity.this.finish();
            }
        });
        Button btnComplete = (Button) findViewById(R.id.a3);

        btnComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The result must be set before finish(), because finish() sends the result code
                // that is set at that moment.
                UserIconSelectActivity.this.saveAndReturn(UserIconSelectActivity.this);
                UserIconSelectActivity.this.finish();
            }
        });
    }

    /**
     * Static wrapper that just calls saveSelectedUserIcon on the given activity.
     */
    public static void saveAndReturn(UserIconSelectActivity userIconScaleActivity) {
        userIconScaleActivity.saveSelectedUserIcon();
    }

    private boolean saveScaledBitmap() {
        Bitmap croppedImage = cropImageView.getCroppedImage();

        // The crop is stretched to exactly mOutputX x mOutputY without filtering; the crop frame
        // was given that same ratio.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(croppedImage, mOutputX,
                mOutputY, false);
        FileOutputStream outputStream = null;

        try {

            // The directory must already exist; otherwise opening the stream throws and the method
            // returns false.
            File file = new File(strCroppedUserIconPath, strCroppedUserIconName);
            if (file.exists()) {
                // An existing file with the same name is deleted first, so the new icon replaces
                // it.
                file.delete();
            }

            outputStream = new FileOutputStream(file);

            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            resizedBitmap.recycle();
            // True is returned once compress has run without an exception.
            return true;
        } catch (Exception fnfe) {
            fnfe.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    private void saveSelectedUserIcon() {
        Intent result = new Intent();

        int statusCode;
        boolean bSaveSucc = saveScaledBitmap();
        if (bSaveSucc) {
            // This path points at the written file because both are built from the same static
            // directory and name.
            result.putExtra("CroppedUserIconPath", strCroppedUserIconFullPath);
            statusCode = RESULT_OK;
        } else {
            statusCode = RESULT_CANCELED;
        }

        // On failure the intent is still sent, but it carries no path extra.
        setResult(statusCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.S);

        Intent intent = this.getIntent();
        strUserIconPath = intent.getStringExtra("UserIconFullPath");

        // Missing extras fall back to 120 x 120 pixels.
        mOutputX = getIntent().getIntExtra("LIVE_CROPPED_IMAGE_WIDTH", 120);
        mOutputY = getIntent().getIntExtra("LIVE_CROPPED_IMAGE_HEIGHT", 120);

        String croppedImageName = getIntent().getStringExtra("LIVE_CROPPED_IMAGE_NAME");
        if (!TextUtils.isEmpty(croppedImageName)) {
            strCroppedUserIconName = croppedImageName;
        }

        // The directory path ends with a slash so the name can be appended directly for the full
        // path. saveScaledBitmap passes the directory and the name to File separately.
        strCroppedUserIconPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + USER_ICON_CAMERA_PATH;
        strCroppedUserIconFullPath = strCroppedUserIconPath + strCroppedUserIconName;
        // initView runs last because it reads strUserIconPath, and its complete button uses the
        // output paths set above.
        initView();
    }
}
