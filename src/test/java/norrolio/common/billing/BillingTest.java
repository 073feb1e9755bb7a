package norrolio.common.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import norrolio.common.DalrodexSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK init binds Play billing only when a billing key is set (the game sets none); the
 * billing stand-in answers that billing is unavailable, so nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * The billing flow reports its steps as tracked page views, and this checks for one containing
	 * part.
	 */
	private static boolean tracked(String part) {
		for (String page : GoogleAnalyticsTracker.getInstance().getTrackedPageViews()) {
			if (page.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private static void init(Application app) throws Exception {
		// The future is awaited, then the main looper is idled, so posted callbacks such as
		// onServiceConnected run before the checks.
		DalrodexSdk.init(app, 2000, null).get(60, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void billingIsBoundOnlyWithAKeyAndAnswersUnpaid() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the device's Play store service, in its own process
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), new Binder());
		init(app);
		// With no key set, nothing is bound and no billing step is tracked.
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		assertFalse(tracked("BillingV3Flow/"));

		// a game that sets a billing key
		Field key = DalrodexSdk.class.getDeclaredField("sBillingPublicKey");
		key.setAccessible(true);
		key.set(null, "game-billing-key");
		init(app);
		assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
		// The bound Binder answers no billing calls, and the flow records that billing is
		// unavailable.
		assertTrue(tracked("BillingV3Flow/onServiceConnected/responseCode=BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE/"));
	}
}
