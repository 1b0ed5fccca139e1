/*
 * Checks TimeUtil.isTimeBetween, which takes a full "yyyy-MM-dd-HH:mm:ss" stamp and two clock
 * times, for windows that cross an hour and for one that stays inside a single hour.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The windows of the noon and evening stamina activity (ActivityPanel), as "yyyy-MM-dd-HH:mm:ss" times. */
class TimeUtilTest {

	@Test
	void aTimeIsInAWindowThatSpansTheHour() {
		assertTrue(TimeUtil.isTimeBetween("2026-12-14-12:45:10", "12:00:00", "13:05:00"));
		assertTrue(TimeUtil.isTimeBetween("2026-12-14-13:04:59", "12:00:00", "13:05:00"));
		assertTrue(TimeUtil.isTimeBetween("2026-12-14-19:30:00", "19:00:00", "20:10:00"));
		assertFalse(TimeUtil.isTimeBetween("2026-12-14-13:06:00", "12:00:00", "13:05:00"));
		// 13:04:59 counts as inside while 13:05:30 counts as outside, so a stamp in the end's own
		// minute but past its seconds is already out.
		assertFalse(TimeUtil.isTimeBetween("2026-12-14-13:05:30", "12:00:00", "13:05:00"));
		assertFalse(TimeUtil.isTimeBetween("2026-12-14-11:59:59", "12:00:00", "13:05:00"));
	}

	@Test
	void aWindowWithinOneHourHoldsOnlyTheMinutesBetweenItsEnds() {
		assertTrue(TimeUtil.isTimeBetween("2026-12-14-12:35:00", "12:30:00", "12:45:00"));
		assertFalse(TimeUtil.isTimeBetween("2026-12-14-12:10:00", "12:30:00", "12:45:00"));
		assertFalse(TimeUtil.isTimeBetween("2026-12-14-12:45:30", "12:30:00", "12:45:00"));
	}
}
