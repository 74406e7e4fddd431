/*
 * Adds no members to VersionedLiveData and behaves exactly like it.
 */
package app.live;

public class VersionedMutableLiveData<T> extends VersionedLiveData<T> {

}
