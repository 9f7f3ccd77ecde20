/*
 * Static helpers that pick the 1-based index of the smallest of three or four distances, returning
 * 0 when none is under 150, plus a shared counter that steps toward a maximum and wraps back to 1.
 */
package app.ui.screen;

public class MathUtil {

        /**
         * Ties go to the earliest argument, because a, b, c are tested in that order. Example:
         * (200, 90, 90, 400) returns 2, and any NaN makes the minimum NaN, so the result is 0.
         */
        public static int closestOfFour(double a, double b, double c, double d) {
                double min = Math.min(Math.min(a, b), Math.min(c, d));
                if (min < 150)
                        {
                                if (min == a) {
                                                return 1;
                                            } else if (min == b) {
                                                    return 2;
                                                } else if (min == c) {
                                                        return 3;
                                                    } else {
                                                            // must be d
                                                            return 4;
                                                        }
                            } else {
                                        return 0;
                                    }
            }

        /**
         * Example: (160, 149, 300) returns 2, and (150, 200, 300) returns 0 because 150 is not
         * below the limit.
         */
        public static int closestOfThree(double a, double b, double c) {
                double min = Math.min(Math.min(a, b), c);
                if (min < 150)
                        {
                                if (min == a) {
                                                return 1;
                                            } else if (min == b) {
                                                    return 2;
                                                } else {
                                                        // must be c
                                                        return 3;
                                                    }
                            } else {
                                        return 0;
                                    }
            }

        /**
         * Shared by all callers, so separate users of cycleCounter advance the same value.
         */
        public static int counter = 1;

        /**
         * Example with max 3: the calls return 2, 3, then 1 after the wrap, then 2. When max is 1
         * or less, or counter is out of range, it resets and returns 1.
         */
        public static int cycleCounter(int max) {
                if (counter >= 1 && counter < max) {
                                counter += 1;
                                return counter;
                            } else {
                                    counter = 1;
                                    return counter;
                                }
            }
    }
