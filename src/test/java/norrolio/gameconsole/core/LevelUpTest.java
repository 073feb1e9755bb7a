/*
 * Sets the XP just below rank 2, unlocks badge_2 so its mission's XP crosses the threshold, then
 * polls for awards and expects a LevelUpMessage from level 1 to 2.
 */
package norrolio.gameconsole.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mission whose XP reaches the next rank's levels the player up, and the screens poll the award. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpTest extends ConsoleCoreJob {

	@Test
	public void reachingRankXpLevelsUp() throws Exception {
		// With badge_2's 100 XP, 390 becomes 490, past the 400 that rank 2 needs, while 390 alone
		// still reads as rank 1.
		awards.setExperiencePoints(390);
		assertEquals(1, awards.getCurrentExperienceLevel().getRank());
		account.unlockBadge("badge_2");
		awards.waitForIOTasks();
		assertEquals(2, awards.getCurrentExperienceLevel().getRank());

		final CountDownLatch polled = new CountDownLatch(1);
		// The same Runnable is passed as both pollForAwards callbacks, so the latch opens
		// whichever one is called; await gives false after 5 s if neither is.
		Runnable done = new Runnable() {
			public void run() {
				polled.countDown();
			}
		};
		awards.pollForAwards(done, done);
		assertTrue(polled.await(5, TimeUnit.SECONDS));
		// levelUp stays null when no LevelUpMessage was polled; if several were polled, the last
		// one is kept.
		LevelUpMessage levelUp = null;
		for (MailslotMessage msg : awards.getPolledAwards()) {
			if (msg instanceof LevelUpMessage)
				levelUp = (LevelUpMessage) msg;
		}
		assertEquals(1, levelUp.FromLevel);
		assertEquals(2, levelUp.ToLevel);
	}
}
