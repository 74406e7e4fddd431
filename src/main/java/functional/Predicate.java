/*
 * Tests one non-null value, returning true or false, and may throw.
 */
package functional;

import io.reactivex.annotations.NonNull;

public interface Predicate<T>
{
    boolean test(@NonNull T t) throws Exception;
}
