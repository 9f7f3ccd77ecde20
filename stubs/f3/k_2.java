package f3;

/** Stand-in for the shrunk name of Glide's com.bumptech.glide.util.Preconditions: d is checkNotNull. */
public final class k_2 {
    public static <T> T d(T arg) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg);
    }
}
