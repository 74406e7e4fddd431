package com.evtedor.app.guide.listener;

/**
 * Callback fired while the guide layer switches pages.
 */
public interface OnPageChangedListener {
    /**
     * 当遮罩层切换到下一页的时候回调(切换过程中)
     *
     * @param page 当前页
     */
    void onPageChanged(int page);
}
