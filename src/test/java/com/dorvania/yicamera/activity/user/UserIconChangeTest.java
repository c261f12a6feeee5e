package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.UserIconSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A new profile picture from the account details (UserDetailActivity): the photo the camera took
 * goes on to the crop screen, given the file the camera was asked to save to, and the crop
 * comes back as a file.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIconChangeTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "20");
        // a phone with its storage mounted and the camera allowed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Fixtures.forgetFileProviderRoots();
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void theCamerasPhotoGoesThroughTheCropAndComesBackCropped() throws Exception {
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        detail.findViewById(R.id.b00).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.l9).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(6003, camera.requestCode);

        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(UserIconSelectActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(6005, crop.requestCode);
        File photo = new File(crop.intent.getStringExtra("UserIconFullPath"));
        assertEquals("user_icon.jpg", photo.getName());

        // the camera's photo, then "complete" on the crop screen
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserIconSelectActivity cropScreen = Robolectric.buildActivity(UserIconSelectActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.a3).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        assertTrue(new File(shadowOf(cropScreen).getResultIntent().getStringExtra("CroppedUserIconPath")).isFile());
    }

    @Test
    public void theNextAccountDoesNotGetTheSignedOutAccountsPicture() {
        Fixtures.signIn("1234567", "20").setUserIcon("https://icons.example/1234567.jpg");

        Fixtures.signOut();
        User next = Fixtures.signIn("7654321", "20");

        assertTrue(TextUtils.isEmpty(next.getUserIcon()));
    }
}
