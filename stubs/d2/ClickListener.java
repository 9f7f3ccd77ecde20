// Stand-in for scene2d.utils.ClickListener under the shrunk package d2 (the same class as d2.e_2).
package d2;

public class ClickListener extends e_2 {
}
