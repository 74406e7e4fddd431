package functional;

import io.reactivex.annotations.NonNull;

/**
 * Maps a non-null input to a result.
 */
public interface Function2<T, R>
{
    R apply(@NonNull T p0) throws Exception;
}
