package tasks;

/**
 * Marker for a listener told when a task fails; the task reaches it through its wrapper.
 */
public interface OnFailureListener {
}
