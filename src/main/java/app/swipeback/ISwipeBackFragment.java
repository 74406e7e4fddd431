package app.swipeback;

/** A fragment (also an ISupportFragment) that a SwipeBackFragmentHelper can close by swiping. */
public interface ISwipeBackFragment {
}
