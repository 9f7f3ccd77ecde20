package helpers;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import photo.smile.hair.eyes.AndroidLauncher;
import utils.Links;

/**
 * The export of both editors: reads a region of the bound frame buffer and saves it as a picture.
 */
public class DisplayHelper {

    /**
     * Runs on the GL thread while the editor's frame buffer is bound. Both editors draw it upside
     * down, so the rows come back from glReadPixels (bottom row first) in picture order. The two
     * flags are not used here.
     */
    public static void saveRegion(AndroidLauncher activity, int x, int y, int w, int h, boolean flipX, boolean flipY) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
        Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);

        int[] colors = new int[w * h];
        for (int i = 0; i < colors.length; i++) {
            int r = pixels.get() & 0xff;
            int g = pixels.get() & 0xff;
            int b = pixels.get() & 0xff;
            int a = pixels.get() & 0xff;
            colors[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);

        File file = new File(activity.getPicturesDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Links.prepareFile(file);
        activity.saveBitmapAsUri(bitmap, file);
        bitmap.recycle();
    }
}
