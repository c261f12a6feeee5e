package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The baby photo's crop screen (opened from the baby profile with the picked photo's path, after the
 * profile made the icon folder): done saves the crop as a 120 x 120 JPEG in that folder and hands
 * its path back; a photo that cannot be read cancels the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIconSelectActivityTest {

    private File photo;
    private File cropped;

    @After
    public void removeFiles() {
        if (photo != null) photo.delete();
        if (cropped != null) cropped.delete();
    }

    @Test
    public void doneSavesTheCropAndHandsBackItsPath() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + UserIconSelectActivity.USER_ICON_CAMERA_PATH);
        dir.mkdirs();
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIconSelectActivity.class)
                .putExtra("UserIconFullPath", photo.getAbsolutePath());
        UserIconSelectActivity screen = Fixtures.open(UserIconSelectActivity.class, intent);

        screen.findViewById(R.id.a3).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        cropped = new File(shadowOf(screen).getResultIntent().getStringExtra("CroppedUserIconPath"));
        assertEquals(dir.getAbsolutePath(), cropped.getParentFile().getAbsolutePath());
        Bitmap saved = BitmapFactory.decodeFile(cropped.getAbsolutePath());
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
    }

    @Test
    public void anUnreadablePhotoCancels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIconSelectActivity.class)
                .putExtra("UserIconFullPath", "/nowhere/picked.png");
        UserIconSelectActivity screen = Robolectric.buildActivity(UserIconSelectActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
