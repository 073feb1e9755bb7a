package LorlaTro.tools.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SATCheckerTest {

	private static OrientedBox box(int x, int y, int angle) {
		OrientedBox b = new OrientedBox();
		b.setLocation(x, y);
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
