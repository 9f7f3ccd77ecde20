// Stand-in for scene2d.utils.ChangeListener under the shrunk package d2 (the same class as d2.d_2).
package d2;

public abstract class ChangeListener extends d_2 {
}
