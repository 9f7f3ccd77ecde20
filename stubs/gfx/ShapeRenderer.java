// Stands in for glutils.ShapeRenderer under the name gfx.ShapeRenderer; its shrunk members are glutils.ShapeRenderer's.
package gfx;

public class ShapeRenderer extends glutils.ShapeRenderer {
}
