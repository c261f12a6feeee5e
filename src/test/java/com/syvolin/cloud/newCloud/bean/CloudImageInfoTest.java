package com.syvolin.cloud.newCloud.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The cloud images of an alert day (CloudImageManager, the cloud image index page): they are
 * listed newest first, and an image's signed link is fetched again once its expiry second (from
 * the link's Expires) has passed; an image without one keeps its link.
 */
public class CloudImageInfoTest {

    private static CloudImageInfo image(long createTime, long expireTime) {
        CloudImageInfo image = new CloudImageInfo();
        image.createTime = createTime;
        image.expireTime = expireTime;
        return image;
    }

    @Test
    public void imagesAreListedNewestFirstAndTheirLinksExpireBySecond() {
        CloudImageInfo early = image(1_000, 0), middle = image(2_000, 0), late = image(3_000, 0);
        List<CloudImageInfo> day = new ArrayList<>(Arrays.asList(middle, early, late));
        Collections.sort(day);
        assertEquals(Arrays.asList(late, middle, early), day);

        long now = System.currentTimeMillis() / 1000;
        assertTrue(image(1_000, now - 5).isExpire());
        assertFalse(image(1_000, now + 60).isExpire());
        assertFalse(image(1_000, 0).isExpire());
    }
}
