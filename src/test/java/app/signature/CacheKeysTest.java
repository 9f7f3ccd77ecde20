/*
 * Checks cache keys by running them into a SHA-256 digest and comparing the result with the digest
 * of the bytes each key should contribute: ObjectKey, EmptySignature, Options holding disk and
 * memory options, and the UI-mode and app-version signatures. digest() runs a key's
 * updateDiskCacheKey; sha() hashes raw parts in order.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.codec.Option;
import app.codec.Options;
import com.bumptech.glide.load.Key;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The copied Glide keys and options, digested the way Glide digests a Key. */
@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {

    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    private static byte[] sha(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (byte[] p : parts) md.update(p);
        return md.digest();
    }

    @Test
    public void objectKeyDigestsToStringBytesAndComparesByObject() throws Exception {
        // ObjectKey hashes the UTF-8 bytes of its object's string form, so 42 contributes "42".
        assertArrayEquals(sha("42".getBytes(StandardCharsets.UTF_8)), digest(new ObjectKey(42)));
        assertEquals(new ObjectKey("a"), new ObjectKey("a"));
        assertNotEquals(new ObjectKey("a"), new ObjectKey("b"));
        // EmptySignature adds nothing, so it matches sha() with no parts.
        assertArrayEquals(sha(), digest(EmptySignature.getInstance()));
    }

    @Test
    public void optionsReadBackAndDigestThroughTheirOptions() throws Exception {
        // This disk option's updater writes the key bytes and then the value's low byte.
        Option<Integer> size = Option.disk("size", 7, (keyBytes, value, md) -> {
            md.update(keyBytes);
            md.update(value.byteValue());
        });
        Option<String> tag = Option.memory("tag", "none");
        Options options = new Options();
        assertEquals(Integer.valueOf(7), options.get(size));
        // Setting null is kept as an explicit value rather than falling back to the default, and
        // the digest holds only the size key and its value, 3.
        options.set(size, 3).set(tag, null);
        assertEquals(Integer.valueOf(3), options.get(size));
        assertNull(options.get(tag));
        assertArrayEquals(sha("size".getBytes(StandardCharsets.UTF_8), new byte[] {3}), digest(options));

        Options copy = new Options();
        copy.putAll(options);
        assertEquals(options, copy);
        // remove drops the explicit null, so get falls back to the default "none".
        assertEquals("none", copy.remove(tag).get(tag));
    }

    @Test
    public void uiModeSignatureSeparatesNightModeOfTheSameVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Key day = UiModeSignature.create(context);
        assertEquals(day, UiModeSignature.create(context));
        // XOR with 0x30 flips the night-mode bits of the shared configuration, so the same context
        // must now give a different key.
        context.getResources().getConfiguration().uiMode ^= 0x30;
        assertNotEquals(day, UiModeSignature.create(context));
        assertEquals(AppVersionSignature.obtain(context), AppVersionSignature.obtain(context));
    }
}
