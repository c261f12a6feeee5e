/*
 * Shows a QR code for the text passed in the "extra" intent string and lets the user save an image
 * of it to external storage. onCreate shows a placeholder image, then posts generation to the
 * handler. genBarcodeBitmap encodes the text, keeps the central part of the matrix and draws a
 * drawable in the centre, and the result replaces the placeholder. The save button renders the
 * view held in wechatScan to a bitmap, and saveBarcode writes it as PNG and asks the media scanner
 * to index it. The generated bitmap is kept in a field and recycled in onDestroy.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class CameraBarcodeActivity extends SimpleBarRootActivity {


    private static final String TAG = "CameraBarcodeActivity";
    /**
     * Generated QR bitmap; null until the posted generation succeeds, and null again after
     * onDestroy recycles it.
     */
    private Bitmap bitmap;
    private ImageView mBarImageView;
    private String qrCode;

    private View saveBtn;
    private View wechatScan;

    /**
     * Returns null, after showing the failure message, for empty text or an encoding error, so
     * callers must check for null before using the result.
     */
    private Bitmap genBarcodeBitmap(String Barcode, int width) {
        int codeWidth;
        try {
            AntsLog.d(TAG, "Barcode:" + Barcode);
            if (TextUtils.isEmpty(Barcode)) {
                showFailure();
                return null;
            }
            codeWidth=width;
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

            BitMatrix matrixBit = new QRCodeWriter().encode(Barcode, BarcodeFormat.QR_CODE, codeWidth, codeWidth, hints);

            // Only the central 90% of the square matrix is kept, which trims part of the margin
            // the writer adds. For width 1000 the bitmap is 900x900 and reads the matrix from
            // offset (1000 - 900) / 2 = 50 on each axis.
            double Q=0.9;
            int bmpWidth = (int)(codeWidth*Q);
            int bmpHeight =(int)(codeWidth*Q);
            int startHeight =(codeWidth-bmpHeight)/2;
            int startWidth=(codeWidth-bmpWidth)/2;

            int pixels[] = new int[bmpHeight * bmpWidth];
            for (int y = 0; y < bmpHeight; y++) {
                for (int x = 0; x < bmpWidth; x++) {
                    if (matrixBit.get(x+startWidth,y+startHeight)) {
                        pixels[y * bmpWidth + x] = 0xff000000;  //black
                    } else {
                        pixels[y * bmpWidth + x] = 0xffffffff;  //white
                    }
                }
            }

            // RGB_565 has no alpha channel, which is enough for a black-and-white image; the pixel
            // array is row-major with stride bmpWidth.
            Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
            bmp.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
            AntsLog.d(TAG, "screen width:" + codeWidth + ", height:" + codeWidth + ", bitmap width:" + bmp.getWidth() + ", height:" + bmp.getHeight());
            Canvas canvas = new Canvas(bmp);
            Drawable drawable = getResources().getDrawable(R.drawable.vO);
            // Centres the drawable at one fifth of the bitmap size. For a 900 px bitmap the side
            // is 180, and the bounds run from (900 - 180) / 2 = 360 to (900 + 180) / 2 = 540 on
            // both axes.
            drawable.setBounds((bmpWidth - bmpWidth / 5) / 2,
                    (bmpHeight - bmpHeight / 5) / 2,
                    (bmpWidth + bmpWidth / 5) / 2,
                    (bmpHeight + bmpHeight / 5) / 2);
            drawable.draw(canvas);
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
            showFailure();
            return null;
        }
    }

    /**
     * Paints the view onto a white ARGB_8888 bitmap at its current size. The view must already be
     * laid out with a non-zero width and height, since Bitmap.createBitmap rejects zero sizes.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }



    /**
     * Always writes to the same barcode.png in the user directory, replacing any earlier save; the
     * directory is created first if it is absent.
     */
    private void saveBarcode(Bitmap bitmap) {
        String dirPath = FileUtils.getExternalUserDirPath() + "/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dirPath + "barcode.png";
        if (bitmap != null && path != null) {
            FileOutputStream out = null;
            try {
                File file = new File(path);
                out = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();

                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                sendBroadcast(intent);
                // The success message is shown only after compress and flush have returned without
                // throwing.
                getHelper().showMessage(R.string.d62);

            } catch (Exception e) {
                // A write failure is logged and the failure message is shown. The stream is still
                // closed below.
                e.printStackTrace();
                showFailure();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showFailure() {
        getHelper().showMessage(R.string.JN2);
    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled; it saves a rendering of the wechatScan view, not the
        // bitmap field.
        if (view.getId() == R.id.Ro0) {
            saveBarView(wechatScan);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Z0);
        setTitle(R.string.eF0);

        qrCode = getIntent().getStringExtra("extra");
        mBarImageView = (ImageView) findViewById(R.id.v5);
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tj0);
        mBarImageView.setImageBitmap(defaultBitmap);

        saveBtn = findViewById(R.id.Ro0);
        saveBtn.setOnClickListener(this);
        wechatScan = findViewById(R.id.pc1);
        // Posting defers generation until after onCreate returns, so the placeholder is shown
        // first. The code width is the screen's short side less 50 dp.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                bitmap = genBarcodeBitmap(qrCode, DisplayUtil.screenShortSide - DisplayUtil.dpToPx(50.0F));
                if (bitmap != null) {
                    mBarImageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before generation ran or after it failed.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Sets the drawing cache options, captures the view through loadBitmapFromView, saves the
     * result, then releases the cache.
     */
    public void saveBarView(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        Bitmap b = loadBitmapFromView(view);
        saveBarcode(b);
        view.destroyDrawingCache();
    }
}
