// Stand-in for scene2d.actions.Actions under the shrunk package c2 (same members as c2.a_2).
package c2;

public class Actions extends a_2 {
}
