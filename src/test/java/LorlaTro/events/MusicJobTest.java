/*
 * Drives the game to a level after storing a music volume of 75, then checks that a MediaPlayer
 * held by ResourceManager reaches the started state at a left volume of 0.75 and loops. The
 * started helper reads ResourceManager's private static myPlayers array by reflection, so the test
 * polls it through runUntil until the level has begun its music.
 */
package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Configuration;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import platforms.Android.GameRun;

import platforms.base.ResourceManager;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The level's music sprite (group 34) starts sound 0, a WAV from assets, on a MediaPlayer: it loops at the stored
 * music volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class MusicJobTest {

    // Returns the first started player, or null; entries that are not MediaPlayers, and players in
    // any other shadow state, such as prepared but not yet started, are skipped.
    private static MediaPlayer started() {
        for (Object p : (Object[]) ReflectionHelpers.getStaticField(ResourceManager.class, "myPlayers"))
            if (p instanceof MediaPlayer && ((ShadowMediaPlayer) Shadow.extract(p)).getState() == ShadowMediaPlayer.State.STARTED)
                return (MediaPlayer) p;
        return null;
    }

    @Test
    public void levelMusicLoopsAtTheMusicVolume() throws Exception {
        // the device's decoder: half a second of audio for any source
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Stored before the level loads, so the game reads 75 from the configuration; the
        // assertion expects it to reach the player as 0.75.
        Configuration.setMusicVolume(75);
        Configuration.storeConfiguration();
        GameRun run = GameScenes.toLevel();
        assertTrue(run.runUntil(() -> started() != null, 5000));
        ShadowMediaPlayer music = Shadow.extract(started());
        assertEquals(0.75f, music.getLeftVolume(), 0.001f);
        assertTrue(started().isLooping());
    }
}
