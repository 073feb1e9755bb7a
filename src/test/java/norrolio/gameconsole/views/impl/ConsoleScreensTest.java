/*
 * Opens the console's activities under Robolectric the way the game and the catalog start them.
 * Each flow is followed by clicking views and building the next activity from the intent the
 * previous one started. startConsole resets MoDi's static instance, reruns the application's
 * onCreate and waits for the SDK init, so each test begins from a freshly bootstrapped console.
 * The screens work asynchronously, so runUntil advances the main looper in steps until a condition
 * holds. nextStarted and started pull started intents off the shadow to chain one screen into the
 * next.
 */
package norrolio.gameconsole.views.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.activities.GameDialogActivity;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.activities.RedirectToMarketActivity;
import norrolio.gameconsole.controllers.AbstractMissionWallController.MissionWallEntry;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAwardsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The console's screens as the program reaches them: the catalog from the game's exit, a game's
 * page from the catalog, the award dialog and its go-to menu, and the tutorial on the first
 * catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleScreensTest {

	/**
	 * Extra keys put on the intents that start Catalog and GamePageActivity; PACKAGE names the
	 * game a screen is opened for.
	 */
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
		// onCreate is called again by hand after the reset, so the application's start-up repeats
		// against the new injector before the init.
		app.onCreate();
		// as the game polls getDalrodexInitStatus: bootstrap from the assets, awards init
		DalrodexSdk.init(app, 2000, null).get(60, TimeUnit.SECONDS);
	}

	/** The intent LorlaTro_2.openDalrodexCatalog builds. */
	private Activity openCatalogFromGameExit() {
		Intent intent = new Intent(app, Catalog.class);
		// The test app's own package goes in PACKAGE, so the catalog is opened as if by this game
		// on leaving it.
		intent.putExtra(PACKAGE, app.getPackageName());
		intent.putExtra(LAUNCH_EVENT, "launchEvent_exitGame");
		intent.setAction(Intent.ACTION_VIEW);
		return Robolectric.buildActivity(Catalog.class, intent).setup().get();
	}

	/**
	 * Up to 200 rounds, each with 50 ms of main-looper time and a 20 ms real sleep so work on
	 * other threads can progress. That is 10 s of looper time and about 4 s of sleeping before it
	 * gives false; an interrupt gives false at once.
	 */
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
		// The lambda stores each polled intent in the one-element array, since it cannot assign a
		// local; the wait ends at the first started activity of any class, and the next line
		// checks that class.
		assertTrue(runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** The next started activity that passes the test; others started meanwhile are skipped. */
	private static Intent started(Activity activity, Predicate<Intent> test) {
		final Intent[] next = new Intent[1];
		assertTrue(runUntil(() -> {
			Intent intent;
			// Drains every intent started so far on each round and discards those that fail the
			// test, so earlier unrelated starts do not stop the match.
			while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
				if (test.test(intent)) {
					next[0] = intent;
					return true;
				}
			}
			return false;
		}));
		return next[0];
	}

	private static boolean startsClass(Intent intent, Class<?> expected) {
		// An intent with no explicit component never matches, and the null check keeps
		// getClassName from throwing on it.
		return intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName());
	}

	private void unlock(String... badges) throws Exception {
		for (String badge : badges) {
			DalrodexSdk.getAccountService().unlockBadge(badge);
		}
		// waitForIOTasks runs once after all unlocks, so the awards manager's background work has
		// finished before a screen reads the results.
		MoDi.getInjector(app).getInstance(IAwardsManager.class).waitForIOTasks();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String firstMission(ListAdapter missions) {
		// Reads the title of the wall's top entry through its MissionWallEntry, which is how the
		// tests observe the sort order.
		return ((MissionWallEntry) missions.getItem(0)).getMission().getTitle();
	}

	@Test
	public void missionWallSortsTheMissionsAndThePersonalBarShowsTheStats() throws Exception {
		unlock("badge_2"); // 100 XP to the 100 a player starts with: rank 1 (150 XP); rank 2 needs 400
		Activity catalog = openCatalogFromGameExit();
		IAwardsManager awards = MoDi.getInjector(app).getInstance(IAwardsManager.class);
		assertEquals(String.valueOf(awards.getCoinBalance(IAwardsManager.CoinType.Regular)),
				text(catalog, R.id.pb_coinsValueTextView));
		// 200 is the 100 starting XP plus badge_2's 100; the remaining-XP line then asks for 200
		// more to reach level 2 (400 − 200).
		assertEquals("200", text(catalog, R.id.pb_xpValueTextView));
		assertEquals("Player", text(catalog, R.id.pb_rankTextView));
		assertEquals(app.getString(R.string.mw_needed_to_reach_level, 200, 2), text(catalog, R.id.mw_remaingXpTextView));

		// the user pulls the personal bar up: the wall lists the missions, featured first
		((SlidingDrawer) catalog.findViewById(R.id.mission_wall_drawer)).open();
		ListView list = (ListView) catalog.findViewById(R.id.MissionWallListView);
		// The list fills only after the drawer opens, so the test waits for at least three entries
		// before reading the first.
		assertTrue(runUntil(() -> list.getAdapter().getCount() >= 3));
		assertEquals("First Steps", firstMission(list.getAdapter()));

		// a tap on the sort bar opens the sort menu; "completed first" puts the completed mission on top
		View sortBar = catalog.findViewById(R.id.mission_wall_sort_bar);
		// A single ACTION_UP at (1, 1), with no preceding down, is dispatched straight to the sort
		// bar.
		sortBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The click passes the row's own item id, as a tap on that fourth row would.
		items.performItemClick(null, 3, items.getItemIdAtPosition(3));
		assertTrue(runUntil(() -> "On a Roll".equals(firstMission(list.getAdapter()))));
		assertEquals(app.getString(R.string.completed), text(catalog, R.id.SortOptionTextView));

		// a mission that the missions sync deprecates leaves the wall
		int count = list.getAdapter().getCount();
		IMissionRepository missions = MoDi.getInjector(app).getInstance(IMissionRepository.class);
		Mission firstSteps = missions.get("lorlatro.game", "badge_1");
		firstSteps.setDeprecated(true);
		// Nothing refreshes the wall by hand: the repository update alone has to make the list
		// shrink.
		missions.update(firstSteps);
		assertTrue(runUntil(() -> list.getAdapter().getCount() == count - 1));
	}

	@Test
	public void marketRedirectAndRateUsDialogsOpenTheMarket() throws Exception {
		// reaching rank 2 (400 XP), which asks for a rating
		unlock("badge_1", "badge_2", "badge_3");
		Activity catalog = openCatalogFromGameExit();
		Activity dialog = Robolectric.buildActivity(GameDialogActivity.class,
				started(catalog, i -> startsClass(i, GameDialogActivity.class))).setup().get();
		// Next is pressed until the button is gone, at most 8 times, so a sequence that never ends
		// cannot loop forever.
		for (int award = 0; award < 8 && dialog.findViewById(R.id.next_button) != null; award++) {
			dialog.findViewById(R.id.next_button).performClick();
		}
		Activity rateUs = Robolectric.buildActivity(RedirectToMarketActivity.class,
				started(dialog, i -> startsClass(i, RedirectToMarketActivity.class))).setup().get();
		rateUs.findViewById(R.id.redirect_ok_button).performClick();
		assertTrue(rateUs.isFinishing());
		// The market URI must name the app's package followed by '&', so the id has to be followed
		// by more query parameters.
		started(rateUs, i -> String.valueOf(i.getData()).startsWith("market://details?id=" + app.getPackageName() + "&"));

		// a market game's page: its action goes through the redirect dialog to the market
		Intent page = new Intent(app, GamePageActivity.class);
		page.putExtra(PACKAGE, "dalrodex.sample.puzzle");
		Activity gamePage = Robolectric.buildActivity(GamePageActivity.class, page).setup().get();
		assertTrue(runUntil(() -> "Block Drop".equals(text(gamePage, R.id.game_page_game_title))));
		// The page's action button starts the redirect dialog rather than the market directly; the
		// market intent only follows the OK press.
		gamePage.findViewById(R.id.game_page_action).performClick();
		Activity redirect = Robolectric.buildActivity(RedirectToMarketActivity.class,
				started(gamePage, i -> startsClass(i, RedirectToMarketActivity.class))).setup().get();
		redirect.findViewById(R.id.redirect_ok_button).performClick();
		assertTrue(redirect.isFinishing());
		started(redirect, i -> String.valueOf(i.getData()).startsWith("market://details?id=dalrodex.sample.puzzle&"));
	}

	@Test
	public void shareFromTheAwardDialogEndsAsCancelled() throws Exception {
		unlock("badge_1");
		Activity catalog = openCatalogFromGameExit();
		Activity dialog = Robolectric.buildActivity(GameDialogActivity.class,
				started(catalog, i -> startsClass(i, GameDialogActivity.class))).setup().get();
		dialog.findViewById(R.id.share_button).performClick();
		// the Facebook stand-in cancels the sign-in; the dialog stays for Next
		assertTrue(runUntil(() -> {
			// Searches every page view the analytics tracker recorded for the cancelled-login
			// entry, which may be recorded only after the click has returned.
			for (String page : GoogleAnalyticsTracker.getInstance().getTrackedPageViews()) {
				if (page.contains("Facebook/Login/canceled/ref:")) {
					return true;
				}
			}
			return false;
		}));
		// Next still being present shows the dialog neither advanced nor closed after the
		// cancelled share.
		assertNotNull(dialog.findViewById(R.id.next_button));
	}

	private static String titles(GridView grid) {
		StringBuilder titles = new StringBuilder();
		// getView is called without a convertView, so each item gets a new view; a null adapter
		// gives an empty string, which matches none of the expected title lists.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			View game = grid.getAdapter().getView(i, null, grid);
			titles.append(((TextView) game.findViewById(R.id.txtGameTitle)).getText()).append(';');
		}
		return titles.toString();
	}

	/** A finger put down at a point of a view, delivered through the window as the device does. */
	private static void touch(Activity activity, View view, int x, int y) {
		int[] at = new int[2];
		// getLocationInWindow gives the view's offset in the window, turning x and y relative to
		// the view into window coordinates for the decor view.
		view.getLocationInWindow(at);
		activity.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
	}

	@Test
	public void toolbarSwitchesBetweenPromotedMyGamesAndCategories() {
		Activity catalog = openCatalogFromGameExit();
		GridView grid = (GridView) catalog.findViewById(R.id.gridview);
		View strip = catalog.findViewById(R.id.categories_toolbar);
		assertTrue(runUntil(() -> titles(grid).equals("LorlaTro;Block Drop;Tower Guard;")
				&& strip.getVisibility() == View.GONE));
		for (int page = 0; page < 3; page++) { // a new user's tutorial first
			catalog.findViewById(R.id.gt_close_ok_btn).performClick();
		}
		catalog.findViewById(R.id.top_toolbar_my_games).performClick();
		assertTrue(runUntil(() -> titles(grid).equals("LorlaTro;"))); // the installed games only

		catalog.findViewById(R.id.top_toolbar_categories).performClick();
		View tabs = catalog.findViewById(R.id.categories_tabs);
		// the strip opens with the categories, Arcade in the middle
		assertTrue(runUntil(() -> titles(grid).equals("LorlaTro;") && strip.getVisibility() == View.VISIBLE
				&& tabs.getHeight() > 0));
		assertEquals("Arcade", text(catalog, R.id.category_tab3_text));
		// a tap on the right of the tabs moves to the next category, Puzzle
		touch(catalog, tabs, tabs.getWidth() - 1, 1);
		assertTrue(runUntil(() -> titles(grid).equals("Block Drop;")));

		// The logo button returns to the promoted games, which hides the categories strip again.
		catalog.findViewById(R.id.top_toolbar_playbox).performClick();
		assertTrue(runUntil(() -> titles(grid).equals("LorlaTro;Block Drop;Tower Guard;")
				&& strip.getVisibility() == View.GONE));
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
		// The action button shows the install text because the game is not on the device.
		assertEquals(app.getString(R.string.install_game_and_mission_desc),
				((TextView) gamePage.findViewById(R.id.game_page_action)).getText().toString());
	}

	@Test
	public void awardDialogLeadsToTheGoToMenu() throws Exception {
		DalrodexSdk.getAccountService().unlockBadge("badge_1");
		MoDi.getInjector(app).getInstance(IAwardsManager.class).waitForIOTasks();
		Activity catalog = openCatalogFromGameExit();
		Intent dialogIntent = nextStarted(catalog, GameDialogActivity.class);
		// DialogType tells the award dialog apart from the go-to menu, which the tutorial test
		// receives through the same activity class.
		assertEquals("AwardDialog", dialogIntent.getStringExtra("DialogType"));
		Activity dialog = Robolectric.buildActivity(GameDialogActivity.class, dialogIntent).setup().get();
		assertEquals("First Steps", ((TextView) dialog.findViewById(R.id.mission_title_text)).getText().toString());

		// Next through the awards (the mission, and any level-up it brought) to the go-to menu
		for (int award = 0; award < 5 && dialog.findViewById(R.id.next_button) != null; award++) {
			dialog.findViewById(R.id.next_button).performClick();
		}
		// After the last award, the go-to menu's buttons appear in place of Next within the same
		// activity.
		View moreGames = dialog.findViewById(R.id.goto_menu_button_more_games);
		assertNotNull(moreGames);
		moreGames.performClick();
		assertTrue(dialog.isFinishing());
		// Pins the result code that the more-games button leaves for the caller.
		assertEquals(0xE003, shadowOf(dialog).getResultCode());
	}

	@Test
	public void tutorialShowsOnTheFirstCatalogAndEndsInTheGoToMenu() {
		Activity catalog = openCatalogFromGameExit();
		// gt_award_flipper exists only while the tutorial is shown, so its appearance marks the
		// start, and its absence at the end shows the tutorial closed.
		assertTrue(runUntil(() -> catalog.findViewById(R.id.gt_award_flipper) != null));
		for (int page = 0; page < 3; page++) {
			catalog.findViewById(R.id.gt_close_ok_btn).performClick();
		}
		Intent menu = nextStarted(catalog, GameDialogActivity.class);
		assertEquals("GoToMenu", menu.getStringExtra("DialogType"));
		// AfterTutorial marks a go-to menu opened by the end of the tutorial rather than by an
		// award.
		assertTrue(menu.getBooleanExtra("AfterTutorial", false));
		assertEquals(null, catalog.findViewById(R.id.gt_award_flipper));
	}
}
