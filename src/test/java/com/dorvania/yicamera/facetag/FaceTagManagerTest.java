package com.dorvania.yicamera.facetag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The face tags of the signed-in user, kept in the app's database: a tag list that cannot be
 * fetched (offline) leaves the stored tags in place.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTagManagerTest {

    @After
    public void tearDown() {
        FaceTagManager.getInstance().faceTagDao.deleteAll();
        FaceTagManager.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aTagListThatCannotBeFetchedKeepsTheStoredTags() {
        // the request and its answer run on the calling thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        FaceTagManager manager = FaceTagManager.getInstance();
        FaceTag tag = new FaceTag("Ann", "TESTUID0001");
        tag.faceid = 5;
        manager.faceTagDao.insert(tag);
        manager.faceTagMap.put(tag.faceid, tag);
        manager.faceTagApi = (FaceTagApi) Proxy.newProxyInstance(FaceTagApi.class.getClassLoader(),
                new Class<?>[]{FaceTagApi.class}, (proxy, method, args) -> Single.error(new IOException("offline")));

        manager.fetchAllFaceTagsFromRemote("TESTUID0001");

        assertNotNull(manager.getFaceTag(5));
        assertEquals(1, manager.faceTagDao.getAllFaceTags().blockingGet().size());
    }
}
