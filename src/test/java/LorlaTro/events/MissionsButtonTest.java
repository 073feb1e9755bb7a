package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Indicators;
import LorlaTro.tools.Variables;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The main menu's buttons of group 175, tapped through their touch areas (group 68): missions opens the SDK's
 * game page, more games its catalog, volume the volume dialog (297); the visible middle of the more-games sprite
 * (group 18) reaches it, and the closed "What's Dalrodex" panel's INSTALL spot takes no tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class MissionsButtonTest {

    @Test
    public void menuButtonsOpenTheGamePageTheCatalogAndTheVolumeDialog() {
        GameRun run = GameScenes.toMainMenu();
        // The three buttons carry the actions missions (11520), more games (8640) and volume
        // (5760).
        assertEquals(3, GameScenes.group(175).length);
        GameScenes.tap(run, button(11520), true);
        // Intents are counted by launch event, so == 1 shows one start per tap, and the later == 2
        // shows a second one.
        assertTrue(run.runUntil(() -> started(run, "launchEvent_gameMissionPage") == 1, 5000));
        GameScenes.tap(run, button(8640), true);
        assertTrue(run.runUntil(() -> started(run, "launchEvent_moreGames") == 1, 5000));
        // the more-games sprite of group 18 takes a tap on its middle
        GameScenes.tap(run, GameScenes.group(18)[0], true);
        assertTrue(run.runUntil(() -> started(run, "launchEvent_moreGames") == 2, 5000));

        // INFO opens the "What's Dalrodex" panel, OK closes it; then INSTALL's spot takes no tap
        int install = GameScenes.group(320)[0];
        GameScenes.tap(run, GameScenes.group(324)[0], true);
        assertTrue(GameManager.getInstance().getSprite(install).myPhysicalSprite.isVisible());
        // INSTALL's centre in pixels (world units / 2880, truncated), read while the panel is
        // open.
        int x = (Indicators.getSpritePositionX(GameManager.getInstance(), install) + Indicators.getSpriteWidth(GameManager.getInstance(), install) / 2) / 2880;
        int y = (Indicators.getSpritePositionY(GameManager.getInstance(), install) + Indicators.getSpriteHeight(GameManager.getInstance(), install) / 2) / 2880;
        GameScenes.tap(run, GameScenes.group(323)[0], true);
        assertFalse(GameManager.getInstance().getSprite(install).myPhysicalSprite.isVisible());
        int startedBefore = run.startedIntents.size();
        // Once OK has hidden the panel, a tap on the same spot must start no intent.
        run.tap(x, y);
        run.run(1000);
        assertEquals(startedBefore, run.startedIntents.size());

        GameScenes.tap(run, button(5760), true);
        assertTrue(run.runUntil(() -> GameScenes.group(297).length == 1, 3000));
    }

    /** The group-175 button whose action (property0) is the given one. */
    static int button(int action) {
        // Throws when no button matches, so a missing button fails with its action in the message.
        for (int b : GameScenes.group(175))
            if (GameScenes.value(Variables.property0, b) == action) return b;
        throw new AssertionError("no button for " + action);
    }

    /** How many times the SDK's page with the given launch event was started. */
    private static int started(GameRun run, String launchEvent) {
        int n = 0;
        // Counts every intent started so far whose launch-event extra matches.
        for (Intent i : run.startedIntents)
            if (launchEvent.equals(i.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY")))
                n++;
        return n;
    }
}
