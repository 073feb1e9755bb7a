package LorlaTro.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionMapTest {

	/** The mask is taken after the sprite's transform: a mirrored frame is solid where the plain one is clear. */
	@Test
	public void overlapFollowsTheTransform() {
		// 4x2 frame, solid only in its left column
		int[] frame = { 0xff000000, 0, 0, 0, 0x80000000, 0, 0, 0 };
		// This is a one-pixel solid probe, and collidesWith places it at a pixel offset within the
		// frame.
		CollisionMap dot = new CollisionMap(new int[] { 0xffffffff }, 1, 1, 0);

		CollisionMap plain = new CollisionMap(frame, 4, 2, 0);
		// Transform 2 mirrors the frame horizontally, which moves the solid column to x 3.
		CollisionMap mirrored = new CollisionMap(frame, 4, 2, 2);
		// The half-alpha pixel 0x80000000 at (0, 1) still counts as solid.
		assertTrue(plain.collidesWith(dot, 0, 1));
		assertFalse(plain.collidesWith(dot, 3, 1));
		assertTrue(mirrored.collidesWith(dot, 3, 1));
		assertFalse(mirrored.collidesWith(dot, 0, 1));

		// a quarter turn clockwise stands the frame up (2x4): the left column becomes the top row
		CollisionMap turned = new CollisionMap(frame, 4, 2, 5);
		assertTrue(turned.collidesWith(dot, 0, 0));
		assertFalse(turned.collidesWith(dot, 0, 3));
	}
}
