/*
 * Checks a RandomAdapter whose getRandom and nextBits both draw from a Random seeded with 7. Its
 * nextInt() and nextInt(10) must equal those of a second Random with the same seed.
 */
package random;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RandomAdapterTest {

    @Test
    public void seededAdapterFollowsItsJavaRandom() {
        java.util.Random seeded = new java.util.Random(7);
        RandomAdapter adapter = new RandomAdapter() {
            @Override
            public java.util.Random getRandom() {
                return seeded;
            }

            @Override
            public int nextBits(int bitCount) {
                return seeded.nextInt() >>> (32 - bitCount);
            }
        };
        java.util.Random expected = new java.util.Random(7);
        assertEquals(expected.nextInt(), adapter.nextInt());
        assertEquals(expected.nextInt(10), adapter.nextInt(10));
    }
}
