/*
 * Wraps java.lang.reflect.Array to create arrays of a runtime element type and set elements.
 */
package prilelix;

import java.lang.reflect.Array;

public final class ArrayHelper {

    public static Object newArray(Class c, int length) {
        return Array.newInstance(c, length);
    }

    public static void setElement(Object array, int index, Object e) {
        Array.set(array, index, e);
    }

}
