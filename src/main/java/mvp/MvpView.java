/*
 * Views supply services looked up by their interface class.
 */
package mvp;

public interface MvpView {

    <T> T getService(Class<T> serviceInterface);
}
