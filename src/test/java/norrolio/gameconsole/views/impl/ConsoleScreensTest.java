package norrolio.gameconsole.views.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.activities.GameDialogActivity;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.services.IAwardsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The console's screens as the program reaches them: the catalog from the game's exit, a game's
 * page from the catalog, the award dialog and its go-to menu, and the tutorial on the first
 * catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleScreensTest {

	private static final String LAUNCH_EVENT = "norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY";
	private static final String PACKAGE = "norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY";

	private Application app;

	@Before
	public void startConsole() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The injector is a process singleton: the SDK starts again with this test's app.
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		app.onCreate();
		// as the game polls getDalrodexInitStatus: bootstrap from the assets, awards init
		DalrodexSdk.init(app, 2000, null).get(60, TimeUnit.SECONDS);
	}

	/** The intent LorlaTro_2.openDalrodexCatalog builds. */
	private Activity openCatalogFromGameExit() {
		Intent intent = new Intent(app, Catalog.class);
		intent.putExtra(PACKAGE, app.getPackageName());
		intent.putExtra(LAUNCH_EVENT, "launchEvent_exitGame");
		intent.setAction(Intent.ACTION_VIEW);
		return Robolectric.buildActivity(Catalog.class, intent).setup().get();
	}

	private static boolean runUntil(BooleanSupplier condition) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	private static Intent nextStarted(Activity activity, Class<?> expected) {
		final Intent[] next = new Intent[1];
		assertTrue(runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	@Test
	public void catalogOpensFromGameExitWithThePromotedGames() {
		Activity catalog = openCatalogFromGameExit();
		GridView grid = (GridView) catalog.findViewById(R.id.gridview);
		assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
		GameCatalogView first = (GameCatalogView) grid.getAdapter().getView(0, null, grid);
		assertEquals("LorlaTro", ((TextView) first.findViewById(R.id.txtGameTitle)).getText().toString());
	}

	@Test
	public void marketGameInCatalogOpensItsGamePage() {
		Activity catalog = openCatalogFromGameExit();
		GridView grid = (GridView) catalog.findViewById(R.id.gridview);
		assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
		// Block Drop: a market game not on the device
		((ConsoleGridView) grid).activate(1);
		Intent page = nextStarted(catalog, GamePageActivity.class);
		Activity gamePage = Robolectric.buildActivity(GamePageActivity.class, page).setup().get();
		assertTrue(runUntil(() -> "Block Drop".equals(
				((TextView) gamePage.findViewById(R.id.game_page_game_title)).getText().toString())));
		assertEquals(app.getString(R.string.install_game_and_mission_desc),
				((TextView) gamePage.findViewById(R.id.game_page_action)).getText().toString());
	}

	@Test
	public void awardDialogLeadsToTheGoToMenu() throws Exception {
		DalrodexSdk.getAccountService().unlockBadge("badge_1");
		MoDi.getInjector(app).getInstance(IAwardsManager.class).waitForIOTasks();
		Activity catalog = openCatalogFromGameExit();
		Intent dialogIntent = nextStarted(catalog, GameDialogActivity.class);
		assertEquals("AwardDialog", dialogIntent.getStringExtra("DialogType"));
		Activity dialog = Robolectric.buildActivity(GameDialogActivity.class, dialogIntent).setup().get();
		assertEquals("First Steps", ((TextView) dialog.findViewById(R.id.mission_title_text)).getText().toString());

		// Next through the awards (the mission, and any level-up it brought) to the go-to menu
		for (int award = 0; award < 5 && dialog.findViewById(R.id.next_button) != null; award++) {
			dialog.findViewById(R.id.next_button).performClick();
		}
		View moreGames = dialog.findViewById(R.id.goto_menu_button_more_games);
		assertNotNull(moreGames);
		moreGames.performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(0xE003, shadowOf(dialog).getResultCode());
	}

	@Test
	public void tutorialShowsOnTheFirstCatalogAndEndsInTheGoToMenu() {
		Activity catalog = openCatalogFromGameExit();
		assertTrue(runUntil(() -> catalog.findViewById(R.id.gt_award_flipper) != null));
		for (int page = 0; page < 3; page++) {
			catalog.findViewById(R.id.gt_close_ok_btn).performClick();
		}
		Intent menu = nextStarted(catalog, GameDialogActivity.class);
		assertEquals("GoToMenu", menu.getStringExtra("DialogType"));
		assertTrue(menu.getBooleanExtra("AfterTutorial", false));
		assertEquals(null, catalog.findViewById(R.id.gt_award_flipper));
	}
}
