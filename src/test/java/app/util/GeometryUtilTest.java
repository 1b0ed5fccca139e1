/*
 * Pins GeometryUtil's angle in degrees from one point to another and the sign of the short turn
 * from a heading toward a target, with no turn inside the given accuracy.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The aim and turn rules that homing enemies and the funnel use to follow the plane. */
class GeometryUtilTest {

	@Test
	void aimsAtTargetAndTurnsTheShortWay() {
		// Straight up the y axis gives 90, and (-5, -5) from the origin gives -135, so angles come
		// out signed rather than in 0 to 360.
		assertEquals(90.0, GeometryUtil.angleDegrees(100, 100, 100, 300), 1e-6);
		assertEquals(-135.0, GeometryUtil.angleDegrees(0, 0, -5, -5), 1e-6);
		// From 350 to 10 the short way is +20 across zero rather than -340, so the answer is 1;
		// the reverse gives -1.
		assertEquals(1, GeometryUtil.turnDirection(350f, 10f, 5f));
		assertEquals(-1, GeometryUtil.turnDirection(10f, 350f, 5f));
		assertEquals(-1, GeometryUtil.turnDirection(200f, 100f, 5f));
	}

	@Test
	void noTurnWithinAccuracy() {
		// A 2-degree gap is within the 5-degree accuracy, so 0; an 8-degree gap is outside it, so
		// a turn.
		assertEquals(0, GeometryUtil.turnDirection(42f, 44f, 5f));
		assertEquals(1, GeometryUtil.turnDirection(42f, 50f, 5f));
	}
}
