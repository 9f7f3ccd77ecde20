/*
 * One shared instance, reachable only through INSTANCE, whose toString returns the text
 * kotlin.Unit.
 */
package app.util;

public final class UnitValue {

    // Singleton instance
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
