package stubs.audio;

/*
 * Stand-in for the device's audio output under Robolectric: an AudioTrack whose playback head
 * moves in real time once play() is called (at the track's sample rate, never past what was
 * written). Robolectric's own AudioTrack counts every written frame as played at once, so the
 * game's SampleMixer stream thread, which waits for the head before writing the next buffer,
 * would never wait. Install it with
 *   @Config(shadows = {ShadowRealTimeAudioTrack.class})
 * ShadowAudioTrack's statics (setMinBufferSize, addAudioDataListener) keep working; a larger
 * min buffer (e.g. ShadowAudioTrack.setMinBufferSize(8192)) lets the stream thread sleep
 * between buffers instead of yielding.
 */

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowRealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playStartNanos = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (playStartNanos < 0)
            playStartNanos = System.nanoTime();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        int written = super.getPlaybackHeadPosition();
        if (playStartNanos < 0)
            return 0;
        long played = (System.nanoTime() - playStartNanos) * track.getSampleRate() / 1000000000L;
        return (int) Math.min(written, played);
    }
}
