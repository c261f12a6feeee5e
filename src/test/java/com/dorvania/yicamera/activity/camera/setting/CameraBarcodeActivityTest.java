package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.FileUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Camera settings, the device QR code page (opened with the code in "extra", as the settings
 * screens open it): save renders the scan area with its QR image into a picture file and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBarcodeActivityTest {

    private File saved;

    @After
    public void removeFile() {
        if (saved != null) {
            saved.delete();
        }
    }

    @Test
    public void saveWritesThePictureOfTheQrArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBarcodeActivity.class)
                .putExtra("extra", "qr-code-0001");
        CameraBarcodeActivity screen = Fixtures.open(CameraBarcodeActivity.class, intent);
        saved = new File(FileUtils.getExternalUserDirPath() + "/barcode.png");
        saved.delete();
        ShadowToast.reset();

        screen.findViewById(R.id.Ro0).performClick();

        assertTrue(saved.length() > 0);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int area = screen.findViewById(R.id.pc1).getHeight();
        assertTrue(area > 0);
        assertEquals(area, picture.getHeight());
        assertEquals(screen.getString(R.string.d62), ShadowToast.getTextOfLatestToast());
    }
}
