package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Configuration;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;

import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;

import stubs.audio.ShadowRealTimeAudioTrack;
import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * Pressing a level tile in the main menu plays its click (a PCM sound from assets) through the game's mixer: the mixed
 * samples reach the audio track, which plays at the stored SFX volume. A game created again in the same process
 * releases the track of the mixer it replaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class, ShadowRealTimeAudioTrack.class})
public class SoundJobTest {

    @Test
    public void levelTileClickIsMixedAtTheSfxVolume() throws Exception {
        // the player's stored setting: effects at half volume
        Configuration.setSoundsVolume(50);
        Configuration.storeConfiguration();
        final AudioTrack[] track = {null};
        final int[] loud = {0};
        ShadowAudioTrack.addAudioDataListener((t, data, format) -> {
            track[0] = t;
            for (byte b : data)
                if (b != 0) loud[0]++;
        });
        GameRun run = GameScenes.toMainMenu();
        run.run(500);
        assertEquals("silence before the click", 0, loud[0]);
        for (int button : GameScenes.group(303)) {
            SpriteCollection icons = (SpriteCollection) Variables.property1.get(button);
            if (icons.retrieveFirstSprite() != -1 && GameScenes.value(Variables.property0, icons.retrieveFirstSprite()) == 2880) {
                GameScenes.tap(run, button, false);
                break;
            }
        }
        assertTrue("the click was not mixed", run.runUntil(() -> loud[0] > 0, 3000));
        float volume = ReflectionHelpers.getField(track[0], "mLeftVolume");
        assertEquals(0.5f, volume, 0.001f);

        // the game's activity is destroyed and created again in the same process: the new game's mixer replaces
        // the old one, whose stream thread ends and releases its track
        AudioTrack first = track[0];
        run.controller.pause().stop().destroy();
        Robolectric.buildActivity(LorlaTro_2.class).setup();
        assertTrue("the replaced mixer still holds its track",
                run.runUntil(() -> first.getState() == AudioTrack.STATE_UNINITIALIZED, 5000));
    }
}
