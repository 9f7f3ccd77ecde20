/*
 * Starts the game on a daemon thread, blocks the test until the game's create has run or the
 * launch has failed, then sends test code to the GL thread as FutureTasks through postRunnable.
 * The two latches and the failure field are the state shared between threads, and start, call and
 * close all rethrow a recorded failure on the test thread. Use start first and close last, as the
 * test's try-with-resources does.
 */
package photo.smile.hair.eyes;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Runs a libGDX game on its own thread under LWJGL3 (Xvfb in CI) and lets a test run code on the GL
 * thread between frames. Each posted runnable runs after one rendered frame.
 */
public final class GdxHarness implements AutoCloseable {

    /**
     * Counted down by the wrapper's create or by the thread's finally block, so start does not
     * wait out its timeout when the launch throws before create.
     */
    private final CountDownLatch created = new CountDownLatch(1);
    /**
     * Opens only when the gdx-main thread ends, which tells call to stop waiting on a dead app.
     */
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile Throwable failure;
    /**
     * Set inside create from Gdx.app; call and close depend on it, so they work only after start
     * returns.
     */
    private Lwjgl3Application app;

    public static GdxHarness start(final ApplicationListener game, final Lwjgl3ApplicationConfiguration config,
                                   long timeoutMs) throws InterruptedException {
        final GdxHarness h = new GdxHarness();
        // Wraps the game only to signal create; every other callback passes straight through.
        final ApplicationListener counted = new ApplicationListener() {
            public void create() {
                game.create();
                h.app = (Lwjgl3Application) Gdx.app;
                h.created.countDown();
            }
            public void resize(int width, int height) { game.resize(width, height); }
            public void render() { game.render(); }
            public void pause() { game.pause(); }
            public void resume() { game.resume(); }
            public void dispose() { game.dispose(); }
        };
        Thread thread = new Thread(() -> {
            try {
                // The constructor runs the main loop and returns only when the app exits, so this
                // thread lives for the whole test.
                new Lwjgl3Application(counted, config);
            } catch (Throwable t) {
                h.failure = t;
            } finally {
                h.created.countDown();
                h.finished.countDown();
            }
        }, "gdx-main");
        thread.setDaemon(true);
        thread.start();
        if (!h.created.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            throw new AssertionError("game not created within " + timeoutMs + " ms");
        }
        // If created opened because the thread failed, this turns that into the test's failure.
        h.rethrow();
        return h;
    }

    private void rethrow() {
        if (failure != null) {
            throw new AssertionError("app ended: " + failure, failure);
        }
    }

    /** Runs c on the GL thread after the current frame and returns its result. */
    public <T> T call(Callable<T> c, long timeoutMs) throws Exception {
        FutureTask<T> task = new FutureTask<>(c);
        app.postRunnable(task);
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            try {
                // Short waits let the loop notice a dead app or the overall deadline between
                // tries.
                return task.get(50, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (finished.getCount() == 0) {
                    rethrow();
                    throw new AssertionError("app ended while waiting");
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("GL thread did not answer within " + timeoutMs + " ms");
                }
            } catch (ExecutionException e) {
                // Checked exceptions from c come through unchanged; Errors such as a failed assert
                // arrive wrapped in a new AssertionError.
                if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
                throw new AssertionError(e.getCause());
            }
        }
    }

    public void run(Runnable r, long timeoutMs) throws Exception {
        call(() -> { r.run(); return null; }, timeoutMs);
    }

    public void waitFrames(int n, long timeoutMs) throws Exception {
        for (int i = 0; i < n; i++) {
            run(() -> { }, timeoutMs);
        }
    }

    /** Polls cond on the GL thread once a frame until it holds; fails after timeoutMs. */
    public void waitUntil(String what, BooleanSupplier cond, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // Each poll is a separate call with the full timeout, so one slow answer can run past end
        // before the check below.
        while (!call(cond::getAsBoolean, timeoutMs)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
    }

    @Override
    public void close() throws Exception {
        if (app != null) {
            app.exit();
        }
        // Waits up to 10 s for the loop to end; if it does not, close still returns and rethrows
        // only a recorded failure.
        finished.await(10, TimeUnit.SECONDS);
        rethrow();
    }
}
