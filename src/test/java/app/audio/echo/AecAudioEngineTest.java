package app.audio.echo;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Hanging up the two-way talk closes the engine while its record thread may be mid-block; the
 * thread must still find the processor it is using.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AecAudioEngineTest {

    @Test
    public void close2LetsTheRecordThreadFinishItsBlockBeforeReleasing() throws Exception {
        CountDownLatch inBlock = new CountDownLatch(1), go = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        AecAudioEngine engine = new AecAudioEngine();
        engine.aecProcessor = new AecProcessor() {
            int hold() {
                calls.incrementAndGet();
                inBlock.countDown();
                try {
                    go.await();
                } catch (InterruptedException ignored) {
                }
                return 0;
            }

            @Override
            public int restart() {
                return hold();
            }

            @Override
            public int process(byte[] near, int nearOffset, byte[] far, int farOffset, int length) {
                return hold();
            }
        };
        assertEquals(0, engine.openAudio(8000, 1, 0, 0, 4));
        engine.trackFlag = true;
        assertEquals(0, engine.start6());
        inBlock.await();
        // the held block ends by restarting the canceller once more
        engine.aecRestartFlag = true;

        Thread closer = new Thread(engine::close2);
        closer.start();
        while (closer.getState() != Thread.State.WAITING && closer.getState() != Thread.State.TERMINATED)
            Thread.sleep(1);
        go.countDown();
        closer.join();
        assertEquals(2, calls.get());
    }
}
