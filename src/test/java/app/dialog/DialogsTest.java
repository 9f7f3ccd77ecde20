/*
 * Drives the launcher activity from LauncherTestBase and checks what each game-facing call shows:
 * the help dialog chosen by a step id, the exit prompt, the rating and more-apps dialogs with the
 * store intents their action buttons start, a toast, and the JPEG that drawDesign writes through
 * MediaStore. Dialogs and toasts are posted to the main looper, so each check idles it before
 * reading. The export test swaps Gdx.gl for a proxy that fakes glReadPixels, then restores it in a
 * finally block.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import photo.smile.hair.eyes.AndroidLauncher;
import photo.smile.hair.eyes.LauncherTestBase;
import photo.smile.hair.eyes.R;

/** The launcher's dialogs, toast and picture export, as the game reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends LauncherTestBase {

    /**
     * Showing a dialog is posted to the main looper; idling first lets ShadowDialog see the new
     * dialog instead of the previous one.
     */
    private Dialog latest() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachStepIdShowsItsHelpAndCloses() {
        // Each row holds a step id, the dialog class it must open and the string resource its
        // dialog_text must show.
        Object[][] steps = {
            {1, DetectEyesDialog.class, R.string.detect_eyes_text},
            {2, SetSizeDialog.class, R.string.set_size_text},
            {3, LocateLibsDialog.class, R.string.locate_lids_text},
            {4, CreditDialog.class, R.string.exit_text},
            {5, EnjoyDialog.class, R.string.enjoy_text},
            {11, CropImageDialog.class, R.string.crop_image_text},
            {12, PaintDialog.class, R.string.paint_text},
            {13, ThreeStepEnjoyDialog.class, R.string.three_step_text}};
        for (Object[] step : steps) {
            launcher.openStep((Integer) step[0]);
            Dialog dialog = latest();
            assertSame(step[1], dialog.getClass());
            assertTrue(dialog.isShowing());
            assertEquals(launcher.getString((Integer) step[2]),
                    ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
            // dialog_close must dismiss the dialog, so the next step starts with nothing showing.
            dialog.findViewById(R.id.dialog_close).performClick();
            assertFalse(dialog.isShowing());
        }
        // Step 6 must open no dialog: the latest dialog stays the one closed above, still hidden.
        Dialog last = ShadowDialog.getLatestDialog();
        launcher.openStep(6);
        assertSame(last, latest());
        assertFalse(last.isShowing());
    }

    /** Records exitApp instead of ending the test's JVM. */
    public static class ExitRecordingLauncher extends AndroidLauncher {
        /**
         * Starts false and is read by the test after Leave is tapped.
         */
        boolean exited;

        @Override
        public void exitApp() {
            exited = true;
        }
    }

    /** The exit prompt's Stay is dialog_close (above); Leave closes it and leaves through exitApp. */
    @Test
    public void exitPromptLeaveEndsTheAppThroughExitApp() {
        // A separate activity of this subclass is built so the launcher's real exitApp is never
        // reached; it is torn down at the end.
        ActivityController<ExitRecordingLauncher> exiting = Robolectric.buildActivity(ExitRecordingLauncher.class).setup();
        exiting.get().openStep(4);
        Dialog prompt = latest();
        assertSame(CreditDialog.class, prompt.getClass());
        // dialog_action is the Leave button.
        prompt.findViewById(R.id.dialog_action).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(exiting.get().exited);
        exiting.pause().stop().destroy();
    }

    @Test
    public void rateTapShowsRatingDialogAndDeveloperLinkOpensTheStore() {
        launcher.onRateClicked(true);
        Dialog rating = latest();
        assertSame(RatingDialog.class, rating.getClass());
        assertTrue(rating.isShowing());
        // The rating dialog's action opens the store page for this package through an ACTION_VIEW
        // intent.
        rating.findViewById(R.id.dialog_action).performClick();
        assertFalse(rating.isShowing());
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + launcher.getPackageName(),
                store.getDataString());

        // With false, the next started activity is the developer page.
        launcher.onRateClicked(false);
        Intent developer = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void promoDialogLinksToTheDeveloperPage() {
        launcher.showPromoDialog();
        Dialog promo = latest();
        assertSame(MoreAppsDialog.class, promo.getClass());
        promo.findViewById(R.id.dialog_action).performClick();
        assertFalse(promo.isShowing());
        assertEquals(launcher.getString(R.string.more_apps_url),
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void showToastShowsTheMessage() {
        launcher.showToast("Saved");
        // The toast is posted to the main looper, so the looper is idled before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    /** Rows come back bottom first from GL; the editors draw upside down, so row 0 is the top. */
    @Test
    public void drawDesignSavesTheBoundFrameBufferRegionAsPicture() {
        // w * h = 128 pixels; the proxy makes the first 64 red and the other 64 blue, all opaque.
        final int w = 16, h = 8;
        final int[] read = new int[4];
        GL20 gl = Gdx.gl;
        // The proxy returns null for every GL20 call; only glReadPixels does work, recording x, y,
        // width and height and writing RGBA bytes into the buffer passed as argument 6.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glReadPixels")) {
                        for (int i = 0; i < 4; i++) read[i] = (Integer) args[i];
                        ByteBuffer pixels = (ByteBuffer) args[6];
                        // Byte offset i * 4 is red, + 2 is blue and + 3 is alpha; green is never
                        // written.
                        for (int i = 0; i < w * h; i++)
                            pixels.put(i * 4 + (i < w * h / 2 ? 0 : 2), (byte) 255).put(i * 4 + 3, (byte) 255);
                    }
                    return null;
                });
        ShadowContentResolver resolver = shadowOf(launcher.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The launcher's MediaStore insert is expected to give back id 1; a stream registered for
        // that uri captures the JPEG it writes.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);

        try {
            // Region at x 3, y 5, 16 x 8; with flipY true the bottom-first GL rows are turned, so
            // red ends up at the top.
            launcher.drawDesign(3, 5, w, h, false, true);
        } finally {
            // Restored in finally, so a failing call still leaves later tests with the real GL.
            Gdx.gl = gl;
        }

        assertEquals(3, read[0]);
        assertEquals(5, read[1]);
        assertEquals(w, read[2]);
        assertEquals(h, read[3]);
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        assertEquals("Pictures/Sharingan", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertNotNull(picture);
        assertEquals(w, picture.getWidth());
        assertEquals(h, picture.getHeight());
        // Row 1, near the top, must be red and row h - 2, near the bottom, blue; the loose
        // thresholds allow for JPEG loss.
        assertTrue(Color.red(picture.getPixel(w / 2, 1)) > 200 && Color.blue(picture.getPixel(w / 2, 1)) < 60);
        assertTrue(Color.blue(picture.getPixel(w / 2, h - 2)) > 200 && Color.red(picture.getPixel(w / 2, h - 2)) < 60);
    }
}
