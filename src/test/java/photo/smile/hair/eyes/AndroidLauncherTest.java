/*
 * Exercises AndroidLauncher under Robolectric with native graphics: the game fragment and ad views
 * after start, the ad calls and the ads preference, the gallery and camera paths, permission
 * refusals and recreation. A photo arrives through receiveResult and leaves a pending action and
 * the image-ready flag set. The next resume turns it into one runnable on the game fragment's
 * queue. The tests run that runnable on a separate thread and read the JPEG it saves as bad.jpg in
 * the pictures directory.
 */
package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import game.GameFragment;
import game.ResourceIds;

/** The launcher under Robolectric: its layout, the ad stand-ins, photos in, permissions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidLauncherTest extends LauncherTestBase {

    @Test
    public void startAttachesGameBannerAndNativeSlots() {
        GameFragment fragment = launcher.gameFragment;
        assertTrue(fragment.isAdded());
        // The fragment's view must sit directly inside the gameContainer view.
        assertSame(launcher.findViewById(ResourceIds.gameContainer), fragment.getView().getParent());
        assertNotNull(fragment.getGame());

        // The banner view's parent is aligned to the bottom of its RelativeLayout, and the banner
        // view holds exactly one child.
        View banner = (View) launcher.bannerAdView.getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(1, launcher.bannerAdView.getChildCount());

        // Both native-ad slots start hidden; slot() returns each template's parent, the view whose
        // visibility is toggled.
        assertEquals(View.GONE, slot(ResourceIds.topNativeTemplate).getVisibility());
        assertEquals(View.GONE, slot(ResourceIds.bottomNativeTemplate).getVisibility());
    }

    @Test
    public void adCallsActOnTheStandIns() {
        for (int id : new int[]{ResourceIds.topNativeTemplate, ResourceIds.bottomNativeTemplate}) {
            // The same checks run for both slots: show must return true and make the slot visible,
            // and hide must make it gone; each change is posted, so the looper is idled before
            // reading.
            boolean top = id == ResourceIds.topNativeTemplate;
            assertTrue(top ? launcher.requestTopNativeAd(true) : launcher.requestBottomNativeAd(true));
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, slot(id).getVisibility());
            if (top) launcher.requestTopNativeAd(false); else launcher.requestBottomNativeAd(false);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, slot(id).getVisibility());
        }

        launcher.setBannerVisible(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, launcher.bannerAdView.getVisibility());
        launcher.setBannerVisible(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, launcher.bannerAdView.getVisibility());

        // The interstitial shows as a dialog; after it is dismissed another must be ready, so a
        // second call shows a different dialog.
        assertTrue(launcher.showInterstitialAd());
        ShadowLooper.idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        // dismissed: the next ad has loaded and shows
        assertTrue(launcher.showInterstitialAd());
        ShadowLooper.idleMainLooper();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With the ads flag off no native ad is requested, neither at the start nor on a hide.
        launcher.getSharedPreferences("ads", 0).edit().putBoolean("enabled", false).commit();
        // commit writes the flag synchronously, so the recreated activity already sees ads
        // disabled when it starts.
        controller.recreate();
        // recreate replaces the activity, so launcher is pointed at the new instance.
        launcher = controller.get();
        // Idling between calls lets any posted ad work run; every request, including the hide,
        // must report false.
        for (boolean show : new boolean[]{true, false, true}) {
            ShadowLooper.idleMainLooper();
            assertFalse(launcher.requestTopNativeAd(show) || launcher.requestBottomNativeAd(show));
        }
    }

    @Test
    public void galleryPickIsLoadedOnResume() throws Exception {
        // A 300 x 200 solid red PNG in the cache dir, handed back through a file uri.
        File photo = writePhoto(new File(launcher.getCacheDir(), "pick.png"), Color.RED, 300, 200);
        launcher.pickImage(1, 1);
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.getAction());
        // The result carries the file uri as its data, as a gallery pick would; pickImage(1, 1)
        // leaves pending action 1 and a ready image.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, launcher.getPendingAction());
        assertTrue(launcher.isImageReady());

        // Resuming clears the pending action and the ready flag and posts the load to the GL
        // queue.
        Runnable glWork = resumeAndTakeGlWork();
        assertEquals(0, launcher.getPendingAction());
        assertFalse(launcher.isImageReady());
        runOffMainThread(glWork);
        // The runnable decoded the photo and saved it at full size as bad.jpg.
        assertSavedPhoto(Color.RED, 300, 200);
    }

    /** Each capture, not the one before it: the camera writes every capture to the same file. */
    @Test
    public void cameraResultIsLoadedOnResume() throws Exception {
        // Robolectric runs none of the game's frames, so its screens are not built: the game records
        // what reaches setTexture, and the textures are made on a GL that does nothing.
        List<String> textures = new ArrayList<>();
        // The game field is replaced by reflection with a Haireyes whose setTexture records each
        // texture's size and mode.
        Field game = GameFragment.class.getDeclaredField("game");
        game.setAccessible(true);
        game.set(launcher.gameFragment, new Haireyes(launcher) {
            @Override
            public void setTexture(Texture texture, int mode) {
                textures.add(texture.getWidth() + "x" + texture.getHeight() + " mode " + mode);
            }
        });
        GL20 gl = Gdx.gl;
        // This GL returns 0 from int-returning calls and null from all others, so texture creation
        // runs without a real context.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        try {
            takeTwoCaptures();
        } finally {
            Gdx.gl = gl;
        }
        // Each capture reaches the game in order with its own size, and mode 2 from pickImage(2,
        // 2).
        assertEquals(List.of("300x200 mode 2", "160x240 mode 2"), textures);
    }

    private void takeTwoCaptures() throws Exception {
        // Two captures of different colour and size go to the same output file; checking each one
        // shows the second is not left over from the first.
        for (int[] capture : new int[][]{{Color.BLUE, 300, 200}, {Color.YELLOW, 160, 240}}) {
            launcher.pickImage(2, 2);
            ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The camera intent carries the output uri; the test writes the photo into the file
            // behind it, as a camera app would.
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writePhoto(cameraFile(output), capture[0], capture[1], capture[2]);
            // A camera result has no data intent, so the photo is read from the output file.
            shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, null);
            // Camera with mode 2 leaves pending action 4; camera with mode 1 leaves 2, as shown
            // below.
            assertEquals(4, launcher.getPendingAction());
            assertTrue(launcher.isImageReady());

            runOffMainThread(resumeAndTakeGlWork());
            assertSavedPhoto(capture[0], capture[1], capture[2]);
            // Loading deletes the camera file once it has been read.
            assertFalse(cameraFile(output).exists());
        }
    }

    @Test
    public void unreadableCameraPhotoIsReportedInsideTheGlWork() throws Exception {
        launcher.pickImage(2, 1);
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Text bytes in place of an image make the decode fail.
        Files.write(cameraFile(output).toPath(), "not a photo".getBytes());
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(2, launcher.getPendingAction());

        // The failure is handled inside the runnable: the file is still deleted, and a toast
        // reports the problem once the looper runs.
        runOffMainThread(resumeAndTakeGlWork());
        assertFalse(cameraFile(output).exists());
        ShadowLooper.idleMainLooper();
        assertEquals("This photo cannot be used. Please choose another photo !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledCameraLoadsNothing() {
        launcher.pickImage(2, 1);
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // A cancelled result leaves no ready image, so a resume posts nothing even with a type
        // set.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(launcher.isImageReady());
        int posted = launcher.gameFragment.getRunnables().size;
        // A set type lets resume post GL work, so an unchanged count shows that nothing was
        // pending.
        launcher.gameFragment.getGame().setType(Haireyes.Ty.A);
        controller.pause().resume();
        assertEquals(posted, launcher.gameFragment.getRunnables().size);
    }

    @Test
    public void photoWaitsUntilTheGameHasAMode() throws Exception {
        File photo = writePhoto(new File(launcher.getCacheDir(), "pick.png"), Color.GREEN, 300, 200);
        launcher.pickImage(1, 2);
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Gallery with mode 2 leaves pending action 3.
        assertEquals(3, launcher.getPendingAction());

        Array<Runnable> runnables = launcher.gameFragment.getRunnables();
        int posted = runnables.size;
        // With no game type set, resume posts nothing and the image stays ready.
        controller.pause().resume();
        assertEquals(posted, runnables.size);
        assertTrue(launcher.isImageReady());

        launcher.gameFragment.getGame().setType(Haireyes.Ty.A);
        // Once the type is set, onMenuShown posts the waiting load itself.
        launcher.onMenuShown();
        assertEquals(posted + 1, runnables.size);
        runOffMainThread(runnables.peek());
        assertSavedPhoto(Color.GREEN, 300, 200);
    }

    @Test
    public void deniedCameraPermissionShowsItsMessage() {
        // Without the camera permission, checkPermission returns false and requests it with code
        // 333.
        assertFalse(launcher.checkPermission(7));
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(333, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Denied with no rationale, the toast points to the app settings; denied with a rationale,
        // it asks the user to restart and choose again.
        launcher.onRequestPermissionsResult(333, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Enable permissions in Settings/Apps/FoxEyes", ShadowToast.getTextOfLatestToast());

        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        launcher.onRequestPermissionsResult(333, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Not permissions enough. Restart app and choose again!!", ShadowToast.getTextOfLatestToast());

        // Granting through the application shadow makes the next check pass.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(launcher.checkPermission(7));
    }

    @Test
    public void recreatedActivityFindsTheRestoredFragment() {
        GameFragment before = launcher.gameFragment;
        // recreate restores the fragment from saved state; the new activity must find a new
        // fragment instance that is added, has the new activity as its game's listener and sits in
        // the new gameContainer.
        controller.recreate();
        AndroidLauncher again = controller.get();
        assertNotSame(launcher, again);
        // Pointed at the new activity right away, so the shared field refers to the live activity
        // even if an assertion below fails.
        launcher = again;
        assertNotNull(again.gameFragment);
        assertNotSame(before, again.gameFragment);
        assertTrue(again.gameFragment.isAdded());
        assertSame(again, again.gameFragment.getGame().getListener());
        assertSame(again.findViewById(ResourceIds.gameContainer), again.gameFragment.getView().getParent());
    }

    /** The file behind the FileProvider uri handed to the camera (its cache-path root is the cache dir). */
    private File cameraFile(Uri output) {
        // Only the last path segment is used, so the file sits directly in the cache dir.
        return new File(launcher.getCacheDir(), output.getLastPathSegment());
    }

    private View slot(int templateId) {
        return (View) launcher.findViewById(templateId).getParent();
    }

    /** The game is past its menu (Robolectric never runs its frames); resume, then the one runnable posted for the GL thread. */
    private Runnable resumeAndTakeGlWork() {
        // A set type lets resume post the load; exactly one runnable must be added, and peek
        // returns the last one.
        launcher.gameFragment.getGame().setType(Haireyes.Ty.A);
        Array<Runnable> runnables = launcher.gameFragment.getRunnables();
        int posted = runnables.size;
        controller.pause().resume();
        assertEquals(posted + 1, runnables.size);
        return runnables.peek();
    }

    /** Glide's blocking get refuses the main thread; the GL thread is another thread too. */
    private static void runOffMainThread(Runnable work) throws InterruptedException {
        // Any throwable from the work is stored and rethrown as an AssertionError on the test
        // thread, so a failure on the worker still fails the test.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        // Waits at most 20 seconds; a thread still alive after that fails the test.
        thread.join(20000);
        assertFalse("GL work still running", thread.isAlive());
        if (failure.get() != null)
            throw new AssertionError("GL work threw", failure.get());
    }

    private static Bitmap photo(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File writePhoto(File file, int color, int width, int height) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the launcher receives the source pixels exactly.
            photo(color, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void assertSavedPhoto(int color, int width, int height) throws IOException {
        // The saved file is a JPEG, so the centre pixel is compared channel by channel with a
        // tolerance of 8.
        byte[] jpeg = Files.readAllBytes(new File(launcher.getPicturesDirectory(), "bad.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull("bad.jpg holds no image", saved);
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        int pixel = saved.getPixel(width / 2, height / 2);
        assertEquals(Color.red(color), Color.red(pixel), 8);
        assertEquals(Color.green(color), Color.green(pixel), 8);
        assertEquals(Color.blue(color), Color.blue(pixel), 8);
    }
}
