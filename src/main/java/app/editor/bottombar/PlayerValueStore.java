/*
 * An MvpView presenter with no members of its own; all behaviour comes from BasePresenter.
 */
package app.editor.bottombar;

import mvp.BasePresenter;
import mvp.MvpView;

public final class PlayerValueStore extends BasePresenter<MvpView> {

}
