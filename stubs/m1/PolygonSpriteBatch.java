// Stand-in for com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch carrying the shrunk Batch members of m1.a_2.
package m1;

public class PolygonSpriteBatch extends com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch implements Batch {
}
