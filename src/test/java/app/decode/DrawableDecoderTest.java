/*
 * Checks that DrawableDecoder wraps a bitmap drawable in a resource sized at four bytes per pixel
 * and returns null for a null source, and that ByteArrayHolder reports its array length.
 */
package app.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import app.codec.Options;
import bytes.ByteArrayHolder;
import com.bumptech.glide.load.engine.Resource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableDecoderTest {

    @Test
    public void decodedDrawableReportsFourBytesAPixel() throws Exception {
        Drawable source = new BitmapDrawable(null, Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        Resource<Drawable> resource = new DrawableDecoder().decode(source, 10, 20, new Options());
        // 10 x 20 pixels at 4 bytes each (ARGB_8888) gives 800.
        assertEquals(800, resource.getSize());
        assertNotNull(resource.get());
        // A null drawable yields a null resource rather than an exception.
        assertNull(new DrawableDecoder().decode(null, 1, 1, new Options()));
        assertEquals(5, new ByteArrayHolder(new byte[5]).getSize());
    }
}
