package com.dorvania.yicamera.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Face management (Profile > faces, FaceManageActivity with its FaceManageFragment pages): the
 * faces of the stored face-video alerts are listed one per detected face; a tap opens the face
 * viewer on that face's picture; in edit mode taps select faces, the title counts them and
 * select-all marks every face.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceManageActivityTest {
    private static final String ACCOUNT = "1234567";
    private DeviceInfo device;

    @Before
    public void setUp() {
        Fixtures.startFirebase();
        Fixtures.signIn(ACCOUNT, "9");
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        // a face-detection video alert with two faces, as the server sends it
        Alert alert = new Alert();
        alert.setMUid(ACCOUNT);
        alert.setMDid(device.UID);
        alert.setMTime(System.currentTimeMillis() - 60_000);
        alert.setMCategory(Alert.Companion.getFaceAlertVideoCategory());
        alert.setMessage("{\"faceCount\":2}");
        alert.setPhotoPassword("");
        alert.setVideoPassword("");
        alert.generateId();
        AlertRepo.saveAlerts(alert);
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        AlertRepo.clearAll();
        Fixtures.signOut();
    }

    /** Opened as the profile tab opens it: no extras, the first page shows every camera's faces. */
    private static FaceManageActivity open() {
        FaceManageActivity screen = Robolectric.buildActivity(FaceManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    private static RecyclerView faces(FaceManageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.Vg0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void eachDetectedFaceIsListedAndATapOpensItsPicture() {
        FaceManageActivity screen = open();
        RecyclerView list = faces(screen);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();

        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("photopath").endsWith("_1.jpg"));
        assertEquals(device.UID, viewer.getStringExtra("uid"));
    }

    @Test
    public void editModeCountsTheChosenFacesAndSelectAllTakesEvery() {
        FaceManageActivity screen = open();
        RecyclerView list = faces(screen);
        TextView allChoose = screen.findViewById(R.id.f2);
        screen.findViewById(R.id.Yw).performClick();
        assertFalse(screen.findViewById(R.id.album_download).isEnabled());

        list.getChildAt(0).performClick();

        assertEquals(screen.getString(R.string.g10), allChoose.getText().toString());
        assertTrue(screen.findViewById(R.id.album_download).isEnabled());
        assertTrue(((TextView) screen.findViewById(R.id.v2)).getText().toString().contains("1"));

        allChoose.performClick();

        assertEquals(screen.getString(R.string.j10), allChoose.getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.v2)).getText().toString().contains("2"));
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
