package app.swipeback;

/**
 * Implemented by screens that decide whether an edge swipe may go back.
 */
public interface SwipeBackCapable {
    /**
     * 判断是否可侧滑返回的条件
     *
     * @return 返回true可以侧滑返回
     */
    boolean canSwipeBack();
}
