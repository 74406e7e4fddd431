/*
 * Combines two non-null inputs into a non-null result; apply may throw.
 */
package functional;

import io.reactivex.annotations.NonNull;

public interface BiFunction2<T1, T2, R>
{
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
