package app.editor.bottombar;

import mvp.BasePresenter;

/**
 * Declares no members of its own; everything comes from BasePresenter.
 */
public final class PlayerValueStore extends BasePresenter<Object> {

}
