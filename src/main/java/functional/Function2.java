package functional;

import io.reactivex.annotations.NonNull;

/**
 * Maps a non-null input to a result; the same thing as RxJava's Function, so a Function2 can be
 * handed to map and flatMap.
 */
public interface Function2<T, R> extends io.reactivex.functions.Function<T, R>
{
    R apply(@NonNull T t) throws Exception;
}
