/*
 * Cancels something when called; cancel may throw a checked exception.
 */
package functional;

public interface Cancellable
{
    void cancel() throws Exception;
}
