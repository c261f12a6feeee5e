package com.dorvania.yicamera.soundfile;

import static org.junit.Assert.assertEquals;

import com.dorvania.yicamera.room.AppDataBase;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recordings cache: the phone's stored recordings are loaded on the io thread when the manager
 * is made, while a sync with the server may already have put newer entries in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aVoiceSyncedBeforeTheStoredOnesArriveStaysCached() throws Exception {
        AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // the stored recordings, read before the sync wrote, are handed over only after it
        List<Runnable> load = new ArrayList<>();
        RxJavaPlugins.setOnSingleSubscribe((single, observer) -> !(observer instanceof ConsumerSingleObserver) ? observer
                : new SingleObserver() {
                    public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
                    public void onSuccess(Object stored) { load.add(() -> observer.onSuccess(stored)); }
                    public void onError(Throwable e) { observer.onError(e); }
                });
        VoiceManager manager = new VoiceManager("voice-sync-user");
        Voice remote = new Voice();
        remote.setId(7001L);
        remote.setUserid("voice-sync-user");
        BaseResponse<List<Voice>> list = new BaseResponse<>();
        list.setCode(20000);
        list.data = Collections.singletonList(remote);
        Field api = VoiceManager.class.getDeclaredField("voiceApi");
        api.setAccessible(true);
        api.set(manager, Proxy.newProxyInstance(VoiceApi.class.getClassLoader(), new Class<?>[] {VoiceApi.class},
                (proxy, method, args) -> Single.just(list)));

        assertEquals(1, manager.getVoices(true).blockingGet().size());
        load.get(0).run();
        assertEquals(1, manager.getVoiceCount());
        AppDataBase.getInstance().voiceDAO().deleteVoice(remote);
    }
}
