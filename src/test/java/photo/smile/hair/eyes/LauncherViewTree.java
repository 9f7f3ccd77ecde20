/*
 * Dumps the started launcher's window both as text and as a picture. record walks the decor view
 * through describe, which writes one line per view, indented two spaces per level. describe
 * recurses into each ViewGroup's children in order. record then draws the same root into an ARGB
 * bitmap and saves it as a PNG.
 */
package photo.smile.hair.eyes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Not part of the suite: starts AndroidLauncher under Robolectric and records what shows, as its
 * view tree (target/launcher-view-tree.txt, also printed) and a picture (target/launcher.png).
 * Run: mvn -B test -Dtest=LauncherViewTree
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherViewTree extends LauncherTestBase {

    @Test
    public void record() throws IOException {
        View root = launcher.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(root, 0, tree);
        System.out.print(tree);
        // Files.write does not create target, so that directory must already exist.
        Files.write(Paths.get("target", "launcher-view-tree.txt"), tree.toString().getBytes(StandardCharsets.UTF_8));

        // The root has to be laid out first: a zero width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void describe(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry throw NotFoundException, so the numeric id is
                // written instead.
                out.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(' ').append(view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible");
        // Left and top are positions within the parent view, not the window.
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView)
            out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), depth + 1, out);
    }
}
