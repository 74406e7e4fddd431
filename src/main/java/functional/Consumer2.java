package functional;

/**
 * Callback taking one value that may throw.
 */
public interface Consumer2<T>
{
    void accept(T p0) throws Exception;
}
