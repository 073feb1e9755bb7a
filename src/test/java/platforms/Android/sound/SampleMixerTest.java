/*
 * Feeds two PCM slots to SampleMixer and listens to what reaches the shadowed audio track. Slot 0
 * loops a level of 20000 and slot 1 plays a level of 15000 once. The listener decodes each written
 * sample, counts samples at the 16-bit maximum, and notes when 20000 is heard after slot 1
 * reported its end.
 */
package platforms.Android.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import stubs.audio.ShadowRealTimeAudioTrack;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRealTimeAudioTrack.class})
public class SampleMixerTest {

    /** frames of stereo s16le PCM at one level, left in the buffer as ResourceManager leaves it (unflipped). */
    private static ByteBuffer pcm(int frames, int level) {
        // Four bytes per frame, two channels of two bytes each. The loop writes frames * 2
        // samples, each with the low byte first.
        ByteBuffer b = ByteBuffer.allocateDirect(frames * 4);
        for (int i = 0; i < frames * 2; i++)
            b.put((byte) level).put((byte) (level >> 8));
        return b;
    }

    @Test
    public void sumsPlayingSlotsClampedAndReportsAOneShotFinished() throws Exception {
        ShadowAudioTrack.setMinBufferSize(8192);
        final AtomicInteger clamped = new AtomicInteger();
        final CountDownLatch finished = new CountDownLatch(1);
        final CountDownLatch loopHeardAlone = new CountDownLatch(1);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            for (int i = 0; i + 1 < data.length; i += 2) {
                // Rebuilds a little-endian sample: the low byte is masked to stay positive, and
                // the high byte keeps its sign through the shift.
                int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                if (sample == Short.MAX_VALUE)
                    clamped.incrementAndGet();
                // 20000 alone can only be slot 0 playing without slot 1, so it is counted only
                // after the one-shot has finished.
                if (sample == 20000 && finished.getCount() == 0) {
                    loopHeardAlone.countDown();
                }
            }
        });
        final AtomicInteger finishedSlot = new AtomicInteger(-1);
        SampleMixer mixer = new SampleMixer(22050, 16, 2, 8);
        mixer.setListener(new SampleMixer.Listener() {
            public void onLoaded(int slot) {
            }

            public void onComplete(int slot) {
                finishedSlot.set(slot);
                finished.countDown();
            }
        });
        mixer.buffer(0, pcm(22050, 20000), 22050 * 4);
        mixer.buffer(1, pcm(2205, 15000), 2205 * 4);
        // 2205 frames at 22050 frames per second last a tenth of a second, 100 ms.
        assertEquals(100, mixer.getLength(1));

        mixer.play(0, true);
        // While both play, 20000 + 15000 = 35000 goes past 32767, so the mix must clamp.
        mixer.play(1, false);

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(1, finishedSlot.get());
        assertTrue("20000 + 15000 is written as 32767", clamped.get() > 0);
        assertTrue("the looping slot plays on alone", loopHeardAlone.await(10, TimeUnit.SECONDS));
    }
}
