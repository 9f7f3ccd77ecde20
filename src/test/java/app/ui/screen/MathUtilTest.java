/*
 * Pins MathUtil's nearest-of-four and nearest-of-three choices and its static counter.
 */
package app.ui.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The handle editor picks the handle nearest the touch with these rules. */
public class MathUtilTest {

    @Test
    public void nearestHandleNeedsDistanceUnder150AndTiesGoFirst() {
        // Results are 1-based: positions 2 and 3 tie at 90 and the first wins; 0 means no distance
        // is under 150.
        assertEquals(2, MathUtil.closestOfFour(200, 90, 90, 300));
        assertEquals(4, MathUtil.closestOfFour(200, 190, 190, 149));
        assertEquals(0, MathUtil.closestOfFour(150, 151, 200, 300));
        assertEquals(2, MathUtil.closestOfThree(160, 149, 149));
        assertEquals(0, MathUtil.closestOfThree(150, 150, 150));
    }

    @Test
    public void counterCyclesThroughTwoToMaxThenWraps() {
        // counter is static state shared across calls, so it is reset first; with max 3 it goes 2,
        // 3, then back to 1.
        MathUtil.counter = 1;
        assertEquals(2, MathUtil.cycleCounter(3));
        assertEquals(3, MathUtil.cycleCounter(3));
        assertEquals(1, MathUtil.cycleCounter(3));
        assertEquals(1, MathUtil.cycleCounter(1));
    }
}
