// Stand-in for com.badlogic.gdx.math.EarClippingTriangulator under the name a2.EarClippingTriangulator.
package a2;

public class EarClippingTriangulator extends com.badlogic.gdx.math.EarClippingTriangulator {
}
