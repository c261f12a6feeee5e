package com.syvolin.base.glide;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fetcher behind yuv:// image URLs: the file a URL names holds one serialized YUV frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideImageFetcherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void yuvFrameWrittenToFileReadsBack() throws Exception {
        GlideImageFetcher fetcher = new GlideImageFetcher(new GlideUrl("yuv://frame"));
        File file = folder.newFile("frame.yuv");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new GlideImageFetcher.YUVData(new byte[24], 4, 4));
        }

        assertEquals(4, fetcher.readYuvData(file.getPath()).width);
    }
}
