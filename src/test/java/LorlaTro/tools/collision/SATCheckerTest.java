package LorlaTro.tools.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import org.junit.BeforeClass;
import org.junit.Test;

public class SATCheckerTest {

	/** The sine table the engine reads from data.bin (Short[272], one entry a degree, times 1000). */
	@BeforeClass
	public static void sineTable() {
		// The null check keeps a table that another test in the same JVM already set.
		if (Variables.__arraydataShort == null) {
			// 275 slots make index 272 exist. The 54 Int arrays are left empty.
			Variables.__arraydataShort = new short[275][];
			Variables.__arraydataShort[272] = new short[361];
			for (int d = 0; d <= 360; d++)
				Variables.__arraydataShort[272][d] = (short) Math.round(1000 * Math.sin(Math.toRadians(d)));
			Variables.__arraydataInt = new int[54][0];
		}
	}

	private static OrientedBox box(int x, int y, int angle) {
		OrientedBox b = new OrientedBox();
		b.setLocation(x, y);
		// Sizes, pivot and angle are times 2880, giving a 100 by 20 bar that turns about its
		// centre.
		b.setSize(100 * 2880, 20 * 2880);
		b.setPivot(50 * 2880, 10 * 2880);
		b.setAngle(angle);
		return b;
	}

	/** Rotated boxes go through the separating-axis test: crossing bars hit, while a gap that the bounding boxes miss is seen. */
	@Test
	public void rotatedBoxesHitAndMiss() {
		OrientedBox diagonal = box(0, 0, 45 * 2880);
		assertTrue(diagonal.collidesWith(box(0, 0, 0)));
		// bounding boxes of both overlap, but the bars themselves are apart
		assertFalse(diagonal.collidesWith(box(60 * 2880, -55 * 2880, 45 * 2880)));
	}
}
