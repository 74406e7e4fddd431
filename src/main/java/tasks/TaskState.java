/*
 * Marker interface with a result type parameter and no members.
 */
package tasks;

public interface TaskState<TResult> {
}
