package mvp;

/**
 * The presenter contract under the name the screens use for their createPresenter; it is
 * {@link Presenter}, which {@link BasePresenter} implements.
 */
public interface MvpPresenter<V extends MvpView> extends Presenter<V> {
}
