package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvolin.base.util.SecurePreferences;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether the splash page downloads the cloud-storage pictures again: when the server's list of
 * picture urls parsed and differs (in order) from the stored one, or the stored first picture is
 * missing; not when the server sent no list while the picture is there. (Parsing stores the price
 * link too, which the test removes.)
 */
@RunWith(RobolectricTestRunner.class)
public class CloudImageListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restore() {
        SecurePreferences.getDefault().remove("CLOUD_STORAGE_INTERNATIONAL_PRICE_KEY");
    }

    private static CloudImageList images(String first, String second) {
        return new CloudImageList("{\"price_link\":\"https://pay.example/price\",\"images\":[{\"index\":0,\"url\":\"" + first
                + "\"},{\"index\":1,\"url\":\"" + second + "\"}]}");
    }

    @Test
    public void picturesAreFetchedAgainWhenTheListChangesOrTheFileIsGone() throws Exception {
        String stored = folder.newFile("start0.png").getPath();
        String gone = new File(folder.getRoot(), "missing.png").getPath();
        CloudImageList old = images("https://img.example/a.png", "https://img.example/b.png");
        CloudImageList none = new CloudImageList("{}");

        assertFalse(CloudImageList.shouldUpdateImages(images("https://img.example/a.png", "https://img.example/b.png"), old, stored));
        assertTrue(CloudImageList.shouldUpdateImages(images("https://img.example/a.png", "https://img.example/c.png"), old, stored));
        assertTrue(CloudImageList.shouldUpdateImages(images("https://img.example/b.png", "https://img.example/a.png"), old, stored));
        assertTrue(CloudImageList.shouldUpdateImages(old, none, stored));
        assertFalse(CloudImageList.shouldUpdateImages(none, old, stored));
        assertTrue(CloudImageList.shouldUpdateImages(images("https://img.example/a.png", "https://img.example/b.png"), old, gone));
        assertTrue(CloudImageList.shouldUpdateImages(none, old, gone));
    }
}
