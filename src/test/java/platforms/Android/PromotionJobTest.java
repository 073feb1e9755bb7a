package platforms.Android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.BasicCanvas;
import LorlaTro.events.GameManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.services.promotions.PromotionsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.Background;
import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The promotions list arrives with the periodic sync, which fetches only the banners that best fit the
 * game's placeholders; back in the main menu its two promotion sprites (325, 334) take two different campaigns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class PromotionJobTest {

    @Test
    public void mainMenuPromotionsTakeCampaignsAndBestFitBanners() throws Exception {
        GameRun run = GameRun.start();
        // Three shapes: wide (370x128), screen-sized (800x340) and tall (60x300); the test expects
        // the wide one to be fetched and the tall one never.
        String banners = "[{\"id\":1,\"width\":370,\"height\":128,\"image\":\"http://127.0.0.1:18080/b370.png\"},"
                + "{\"id\":2,\"width\":800,\"height\":340,\"image\":\"http://127.0.0.1:18080/b800.png\"},"
                + "{\"id\":3,\"width\":60,\"height\":300,\"image\":\"http://127.0.0.1:18080/b60.png\"}]";
        // Campaign b weighs 3 against a's 1; both offer the same banners, so only the campaign
        // decides what each sprite gets.
        run.server.put("promotions", "{\"campaigns\":[{\"name\":\"a\",\"url\":\"http://a\",\"weight\":1,\"banners\":" + banners
                + "},{\"name\":\"b\",\"url\":\"http://b\",\"weight\":3,\"banners\":" + banners + "}]}");
        // Each banner URL is given a real image from the assets, so fetching one returns a
        // decodable file.
        for (String b : new String[] {"b370.png", "b800.png", "b60.png"})
            Files.copy(new File("src/main/assets/images/950.png").toPath(), new File(run.server.getFolder(), b).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        assertTrue(run.runUntil(() -> run.room() == 2, 40000));

        // More than zero alarms fired means the sync had been scheduled by the time the menu was
        // reached.
        assertTrue(Background.fireAlarms(run.activity.getApplication(), SyncIntentService.class.getName()) > 0);
        assertTrue(run.runUntil(PromotionsService::isRepositoryUpdateDone, 20000));
        assertTrue(run.server.requests().toString().contains("GET /b370.png 200"));
        assertFalse(run.server.requests().toString().contains("/b60.png"));

        // Leaving for room 0 and coming back rebuilds the menu, this time with the promotions
        // already in the repository.
        BasicCanvas.Canvas.setNextLevel(2, false, false);
        assertTrue(run.runUntil(() -> run.room() == 0, 5000));
        // The time condition gives the fresh menu a moment to fill its sprites before they are
        // read.
        assertTrue(run.runUntil(() -> run.room() == 2 && BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        GameManager m = GameManager.getInstance();
        Object splash = m.getSprite(GameManager.groupsArray[325].Array[0]).UserAux;
        Object skin = m.getSprite(GameManager.groupsArray[334].Array[0]).UserAux;
        assertTrue(splash + " " + skin, splash instanceof Integer && skin instanceof Integer);
        assertNotEquals(splash, skin);
        run.stop();
    }
}
