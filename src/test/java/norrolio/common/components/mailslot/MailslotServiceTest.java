/*
 * Tests the award mailslot of MailslotService: setUp clears the MoDi singleton, takes the service
 * from a fresh injector and runs MailslotCreationBootstrapper so the award mailslot exists before
 * any call. poll sends one dequeueAll and collects the messages of its single answer. The tests
 * check that an empty mailslot still answers, and that an enqueued award arrives once with its
 * fields and is gone on the next poll.
 */
package norrolio.common.components.mailslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import norrolio.common.utils.Countdown;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.bootstrap.MailslotCreationBootstrapper;
import norrolio.gameconsole.core.models.messages.MessageCategories;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The award mailslot as the bootstrap creates it and AwardsManagerImpl polls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailslotServiceTest {

	private MailslotService mMailslots;

	@Before
	public void setUp() throws Exception {
		// Clearing the static instance by reflection means each test starts from a new injector,
		// rather than one an earlier test left behind.
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		MoDi injector = MoDi.getInjector(app);
		mMailslots = injector.getInstance(MailslotService.class);
		injector.getInstance(MailslotCreationBootstrapper.class)
				.bootstrap(app.getSharedPreferences("bootstrap", 0), new Countdown(1000));
	}

	/** Messages of one dequeueAll answer; fails unless exactly one answer comes. */
	private List<MailslotMessage> poll() throws InterruptedException {
		final CountDownLatch answers = new CountDownLatch(1);
		final List<MailslotMessage> got = new ArrayList<MailslotMessage>();
		final int[] calls = {0};
		mMailslots.dequeueAll(MailslotCreationBootstrapper.AWARD_MAILSLOT, MessageCategories.AWARD_CATEGORY,
				new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						calls[0]++;
						got.addAll(mMailslots.extractBundledMessagesList(resultData));
						answers.countDown();
					}
				});
		// The latch releases after the first answer; the 100 ms sleep then gives any second answer
		// time to arrive before calls is checked to be exactly 1.
		assertTrue("no answer", answers.await(5, TimeUnit.SECONDS));
		Thread.sleep(100);
		assertEquals(1, calls[0]);
		return got;
	}

	@Test
	public void emptyMailslotStillAnswers() throws Exception {
		assertTrue(poll().isEmpty());
	}

	@Test
	public void enqueuedAwardIsDeliveredOnce() throws Exception {
		// Registered before enqueue, so the returned message can be cast back to TestAward.
		TestAward.register();
		TestAward award = new TestAward();
		award.Level = 3;
		mMailslots.enqueue(award);

		List<MailslotMessage> first = poll();
		assertEquals(1, first.size());
		assertEquals(3, ((TestAward) first.get(0)).Level);
		assertTrue(poll().isEmpty());
	}

	public static class TestAward extends MailslotMessage {
		private static final java.util.UUID TYPE = java.util.UUID.fromString("0b0c7e3a-5a53-4c55-9c1e-000000000001");
		public int Level;

		static void register() {
			registerMessageType(TYPE, TestAward.class);
		}

		@Override
		public java.util.UUID getType() {
			return TYPE;
		}

		@Override
		public java.util.UUID getCategory() {
			return MessageCategories.AWARD_CATEGORY;
		}
	}
}
