package f3;

/** Stand-in for the shrunk name of Glide's com.bumptech.glide.util.Util: p is hashCode(Object, int). */
public final class l_2 {
    public static int p(Object object, int accumulator) {
        return com.bumptech.glide.util.Util.hashCode(object, accumulator);
    }
}
