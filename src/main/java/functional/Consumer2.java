package functional;

/**
 * Callback taking one value that may throw; the same thing as RxJava's Consumer, so a Consumer2
 * can be handed to subscribe and doOnSuccess.
 */
public interface Consumer2<T> extends io.reactivex.functions.Consumer<T>
{
    void accept(T t) throws Exception;
}
