/*
 * Walks every nested class of R by reflection and checks that each int field's id resolves, in the
 * app's resources, to a type and entry name matching its class and field names.
 */
package dalrodex.norrolio.gameconsole.com;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The given R keeps its ids: every field names the packaged resource of its type and name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RTest {

	@Test
	public void everyFieldIsThePackagedResource() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName() + "/" + field.getName(),
						resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
				checked++;
			}
		}
		// The total of fields across all nested classes; adding or removing a resource changes it.
		assertEquals(211, checked);
	}
}
