/*
 * Checks that put returns the value it displaced (null for a new key), and that a keys()
 * enumerator still yields the keys present when it was made while entries are removed and added.
 */
package LorlaTro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import LorlaTro.tools.java.MutableInteger;

import org.junit.Test;

public class IntHashtableTest {

	/** put hands back the value it replaced (callers recycle it), and keys() can be walked while the table changes. */
	@Test
	public void putReturnsOldValueAndKeysSnapshotSurvivesChanges() {
		IntHashtable table = new IntHashtable(100, 75, 1000);
		MutableInteger first = new MutableInteger().setValue(1);
		assertNull(table.put(7, first));
		assertSame(first, table.put(7, new MutableInteger().setValue(2)));
		table.put(-3, "a");
		table.put(12, "b");

		// Walks 7, -3 and 12; each moves to key+1000, so the size stays 3 and no moved key is
		// visited.
		IntHashtable.IntHashtableEnumerator keys = table.keys();
		int seen = 0;
		while (keys.hasMoreElements()) {
			int key = keys.nextElementInt();
			table.remove(key);
			table.put(key + 1000, "moved");
			seen++;
		}
		assertEquals(3, seen);
		assertEquals(3, table.size());
		assertFalse(table.containsKey(7));
		assertEquals("moved", table.get(1007));
	}
}
