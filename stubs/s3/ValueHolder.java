package s3;

/** Stand-in for Kotlin's kotlin.jvm.functions.Function0 under the shrunk package's name. */
public interface ValueHolder<V> extends kotlin.jvm.functions.Function0<V> {
}
