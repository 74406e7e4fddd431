/*
 * Callback taking two values, returning nothing, and allowed to throw.
 */
package functional;

public interface BiConsumer2<T1, T2>
{
    void accept(T1 t1, T2 t2) throws Exception;
}
