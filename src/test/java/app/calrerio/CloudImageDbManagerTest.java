package app.calrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cloud image index: the images of a camera cached in cl_cloud_image.db, listed by time and by day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudImageDbManagerTest {

    private static final long DAY = 86_400_000L;
    private static final long NOON_1_MAY_2024 = 1_714_564_800_000L;
    private CloudImageDbManager db;

    @Before
    public void setUp() {
        db = new CloudImageDbManager();
        db.init(RuntimeEnvironment.getApplication());
    }

    private static CloudImageInfo image(String id, String uid, long createTime) {
        CloudImageInfo i = new CloudImageInfo();
        i.id = id;
        i.uid = uid;
        i.createTime = createTime;
        i.imageUrl = "https://oss/" + id + ".jpg";
        i.imagePassword = "pw-" + id;
        i.headerId = 7;
        i.type = CloudImageInfo.CATEGORY_HUMAN;
        return i;
    }

    private static String ids(List<CloudImageInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (CloudImageInfo i : list) {
            sb.append(i.id).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void imagesOfACameraAreListedByTimeAndByDay() {
        long t = NOON_1_MAY_2024;
        assertTrue(db.addCloudImageList(Arrays.asList(image("a", "CAM1", t), image("b", "CAM1", t + 3_600_000),
                image("c", "CAM1", t + DAY), image("x", "CAM2", t + 60_000))));

        assertEquals("c b a", ids(db.queryCloudImageList("CAM1", 0, 0)));
        assertEquals("a b", ids(db.queryCloudImageListWithLimit("CAM1", t, t + DAY - 1, -1, true)));
        // the newest one, as CloudImageManager.getLatestCreateTime asks for it
        List<CloudImageInfo> latest = db.queryCloudImageListWithLimit("CAM1", 0, 1, 1, false);
        assertEquals("c", ids(latest));
        assertEquals("https://oss/c.jpg", latest.get(0).imageUrl);
        assertEquals("pw-c", latest.get(0).imagePassword);
        assertEquals(7, latest.get(0).headerId);
        assertEquals(CloudImageInfo.CATEGORY_HUMAN, latest.get(0).type);
        assertEquals(Arrays.asList("2024-05-01", "2024-05-02"), db.getImageDays("CAM1"));

        CloudImageInfo moved = image("b", "CAM1", t + 2 * DAY);
        moved.imageUrl = "https://oss/b2.jpg";
        assertTrue(db.updateCloudImageList(Collections.singletonList(moved)));
        assertEquals("b c a", ids(db.queryCloudImageList("CAM1", 0, 0)));
        assertEquals(Arrays.asList("2024-05-01", "2024-05-02", "2024-05-03"), db.getImageDays("CAM1"));

        assertTrue(db.deleteCloudImageListByTime("CAM1", t + DAY, t + 2 * DAY));
        assertEquals("a", ids(db.queryCloudImageList("CAM1", 0, 0)));
        assertEquals("x", ids(db.queryCloudImageList("CAM2", 0, 0)));
        assertTrue(db.deleteCloudImageListById(Arrays.asList(image("x", "CAM2", 0))));
        assertTrue(db.queryCloudImageList("CAM2", 0, 0).isEmpty());
    }

    @Test
    public void retiringRemovesTheCamerasImagesCreatedMoreThanThatManyDaysAgo() {
        long now = System.currentTimeMillis();
        db.addCloudImageList(Arrays.asList(image("old", "CAM1", now - 32 * DAY), image("new", "CAM1", now - 30 * DAY),
                image("other", "CAM2", now - 32 * DAY)));

        // 31 days, as CloudVideoFragment2 passes by default: more milliseconds than an int holds
        assertTrue(db.retireOutOfDate("CAM1", 31));
        assertEquals("new", ids(db.queryCloudImageList("CAM1", 0, 0)));
        // another camera's images are left alone
        assertEquals("other", ids(db.queryCloudImageList("CAM2", 0, 0)));
    }

    @Test
    public void aDatabaseLeftByANewerVersionIsRebuiltAndUsable() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase newer = app.openOrCreateDatabase(CloudImageDbManager.CloudImageDbHelper.DB_NAME, Context.MODE_PRIVATE, null);
        newer.execSQL(CloudImageDbManager.CloudImageDbHelper.CREATE_TABLE_SQL);
        newer.setVersion(2);
        newer.close();

        assertTrue(db.addCloudImageList(Collections.singletonList(image("a", "CAM1", NOON_1_MAY_2024))));
        assertEquals("a", ids(db.queryCloudImageList("CAM1", 0, 0)));
    }
}
