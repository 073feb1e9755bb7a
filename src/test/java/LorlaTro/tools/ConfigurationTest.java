/*
 * Round-trips Configuration through PersistenceStorage: values are set and stored, overwritten in
 * memory, then loaded back, and each getter must return the stored value.
 */
package LorlaTro.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import platforms.Android.PersistenceStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigurationTest {

	/** The settings chosen in the in-game menu are stored and come back at the next start. */
	@Test
	public void storedSettingsAreReadBack() throws Exception {
		// The storage gets the application context first, as storing and loading go through it.
		PersistenceStorage.setContext(RuntimeEnvironment.getApplication());
		Configuration.setMusicVolume(25);
		Configuration.setSoundsVolume(75);
		Configuration.setHighScore(1234);
		Configuration.setLastScreenWidth(800);
		Configuration.setLastScreenHeight(480);
		Configuration.storeConfiguration();

		// Changed after storing, so the assertions pass only if loadConfiguration overwrites them;
		// the height stays at 480, so its check alone does not prove it was reloaded.
		Configuration.setMusicVolume(100);
		Configuration.setSoundsVolume(0);
		Configuration.setHighScore(0);
		Configuration.setLastScreenWidth(0);
		Configuration.loadConfiguration();

		assertEquals(25, Configuration.getMusicVolume());
		assertEquals(75, Configuration.getSoundsVolume());
		assertEquals(1234, Configuration.getHighScore());
		assertEquals(800, Configuration.getLastScreenWidth());
		assertEquals(480, Configuration.getLastScreenHeight());
		assertEquals(5, Configuration.getSpeed());
	}
}
