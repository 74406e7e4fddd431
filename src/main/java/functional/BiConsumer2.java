package functional;

/**
 * Callback taking two values that may throw.
 */
public interface BiConsumer2<T1, T2>
{
    void accept(T1 p0, T2 p1) throws Exception;
}
