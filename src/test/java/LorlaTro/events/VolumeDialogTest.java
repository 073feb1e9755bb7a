package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Configuration;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import platforms.Android.GameRun;
import platforms.Android.PersistenceStorage;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The main menu's volume button opens the volume dialog (297) with a slider per volume; dragging the sound's knob
 * (295, animation 22) to its track's left end sets the sound volume to 0; the dialog, shown over the frozen menu, closes
 * with its button, which stores the volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class VolumeDialogTest {

    @Test
    public void draggingTheSoundKnobSetsTheVolumeAndClosingStoresIt() {
        GameRun run = GameScenes.toMainMenu();
        // The volume button is the one MissionsButtonTest.button finds for 5760.
        GameScenes.tap(run, MissionsButtonTest.button(5760), true);
        // The dialog holds two knobs, one per volume, and the one with animation 22 is the sound
        // knob.
        assertTrue(run.runUntil(() -> GameScenes.group(295).length == 2, 3000));
        int sound = -1;
        for (int knob : GameScenes.group(295))
            if (Indicators.getSpriteAnimationId(GameManager.getInstance(), knob) == 22) sound = knob;
        assertEquals(100, Configuration.getSoundsVolume());
        // Dragging 350 pixels left goes past the track's left end, and the volume still reads 0.
        GameScenes.drag(run, sound, -350, true);
        assertEquals(0, Configuration.getSoundsVolume());
        // Only the sound slider moved, so the music stays at its default of 100.
        assertEquals(100, Configuration.getMusicVolume());

        // The first group-62 button is used unless one has property0 17280.
        int close = GameScenes.group(62)[0];
        for (int b : GameScenes.group(62))
            if (GameScenes.value(Variables.property0, b) == 17280) close = b;
        GameScenes.tap(run, close, true);
        assertTrue(run.runUntil(() -> GameScenes.group(297).length == 0 && GameScenes.group(295).length == 0
                && !GameManager.getInstance().isCurrentlyFrozen(), 3000));
        // The stored record holds the sound volume as a big-endian int at byte 12. Reading 0 here
        // proves closing stored it.
        assertEquals(0, ByteBuffer.wrap(PersistenceStorage.get("ConfigurationRecord")).getInt(12));
    }
}
