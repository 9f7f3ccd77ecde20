// Stands in for graphics.Color under the shrunk static names the files read (e = WHITE, t = CHARTREUSE).
package graphics;

public class Color extends com.badlogic.gdx.graphics.Color {
    public static final com.badlogic.gdx.graphics.Color e = WHITE;
    public static final com.badlogic.gdx.graphics.Color t = CHARTREUSE;
}
