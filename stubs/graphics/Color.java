// Stands in for graphics.Color under the shrunk static names the files read (e = WHITE, t = CHARTREUSE, y = GOLD, F = SCARLET).
package graphics;

public class Color extends com.badlogic.gdx.graphics.Color {
    public static final com.badlogic.gdx.graphics.Color e = WHITE;
    public static final com.badlogic.gdx.graphics.Color t = CHARTREUSE;
    public static final com.badlogic.gdx.graphics.Color y = GOLD;
    public static final com.badlogic.gdx.graphics.Color F = SCARLET;
}
