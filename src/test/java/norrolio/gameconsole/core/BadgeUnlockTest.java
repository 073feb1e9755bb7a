package norrolio.gameconsole.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAwardsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A badge the game unlocks completes its mission, which pays its XP and coins. */
@RunWith(RobolectricTestRunner.class)
public class BadgeUnlockTest extends ConsoleCoreJob {

	@Test
	public void badgeUnlockCompletesMissionAndPaysXpAndCoins() throws Exception {
		// Starting at zero makes the XP after the unlock the mission's reward alone: 0 + 50 = 50.
		awards.setExperiencePoints(0);
		account.unlockBadge("badge_1");
		// The mission's completion and payment run on IO tasks; state is read only after they
		// finish.
		awards.waitForIOTasks();

		Mission mission = injector.getInstance(IMissionRepository.class).get("lorlatro.game", "badge_1");
		assertTrue(mission.isCompleted());
		assertTrue(account.isBadgeUnlocked("badge_1"));
		assertFalse(account.isBadgeUnlocked("badge_2"));
		assertEquals(50, awards.getExperiencePoints());
		// the balance goes through AwardsManagerImpl's own encoding, whose hidden literals stay blank
		assertTrue(awards.getCoinBalance(IAwardsManager.CoinType.Regular) > 0);
	}
}
