/*
 * Tests a pair of non-null values and may throw while deciding.
 */
package functional;

import io.reactivex.annotations.NonNull;

public interface BiPredicate<T1, T2>
{
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
